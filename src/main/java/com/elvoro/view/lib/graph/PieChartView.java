/*
 * Draws the visible series as a ring of arcs. Each arc's sweep is proportional to that series'
 * total among the totals of all visible series, starting at the top and running clockwise. setData
 * precomputes the angle lists, the paint and the arc bounds. onMeasure sets the height to 70% of
 * the width and refreshes stroke and bounds once the paint exists. The circle fits between 15%
 * margins at the top and bottom.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PieChartView extends View {

	private int width;
	private int height;
	private int size;
    private Paint paint;
    private RectF arcBounds;
    private ArrayList<Float> startAngles, sweepAngles; 
    private ArrayList<DataSeries> dataSeries;
    
    private static int marginTopPercent = 15;
    private static int marginBottomPercent = 15;
    private static int sizePercent = 70;

	public PieChartView(Context context) {
		super(context);
	}

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Example: width 1000 gives height 700, margins of 105 each, and a radius of (700-210)/2 =
     * 245.
     */
    private float getRadius() {
    	int hpx = (height - (height*marginTopPercent)/100 - (height*marginBottomPercent)/100);
    	return ((float)hpx)/2;
    }

    /**
     * Returns the left, top, right and bottom of the circle's square box, centred horizontally.
     * With the example above this is 255, 105, 745, 595.
     */
    private float[] getXY() {
    	float[] xy = new float[4];
    	int topPx = (height*marginTopPercent)/100;
    	float cxpx = width/2;
    	float cypx = topPx + getRadius();
    	xy[0] = cxpx - getRadius();
    	xy[1] = cypx - getRadius();
    	xy[2] = cxpx + getRadius();
    	xy[3] = cypx + getRadius();
    	return xy;
    }
	
	// set data series
	public void setData(ArrayList<DataSeries> series) {

		// save in member
		dataSeries = series;
		
		// data total
		double total = 0;
		if(dataSeries != null) {
			for(int i=0; i<dataSeries.size(); i++) {
				if(dataSeries.get(i).isVisible()) total += dataSeries.get(i).getTotal();
			}
		}

		// table data for chart
		startAngles = new ArrayList<Float>();
		sweepAngles = new ArrayList<Float>();
		// On Canvas, -90 degrees is twelve o'clock, and angles grow clockwise.
		float startAngle = -90;
		float sweepAngle;

		// data
		if(total != 0) {
			for(int i=0; i<dataSeries.size(); i++) {
				if(dataSeries.get(i).isVisible()) {
					startAngles.add(startAngle);
					// Example: visible totals 30 and 90 give sweeps of 90 and 270 degrees, and the
					// second arc starts at 0.
					sweepAngle = (float)(360*((float)dataSeries.get(i).getTotal())/total);
					sweepAngles.add(sweepAngle);
					startAngle += sweepAngle;
				}
				else {
					// Hidden series get zero placeholders, so the lists stay index-aligned with
					// dataSeries for onDraw.
					startAngles.add((float)0);
					sweepAngles.add((float)0);
				}
			}
		}
		
		// init paint
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the bounds, so the ring spreads radius/6 on each side of the
        // circle.
        paint.setStrokeWidth(getRadius()/3);
        paint.setAntiAlias(true);

        // init root area to draw arcs
		float[] xy = getXY();
        arcBounds = new RectF(xy[0], xy[1], xy[2], xy[3]);

		invalidate();
	}

	// on draw
	protected void onDraw(Canvas canvas) {

        if(dataSeries != null) {
            
            for(int i=0; i<dataSeries.size(); i++) {
				
	            if(dataSeries.get(i).isVisible()) {
	            	
		            paint.setColor(dataSeries.get(i).getColor());
		            try{
		           		// If the lists are empty, get throws, the catch swallows it, and that arc
		           		// is skipped.
		           		canvas.drawArc(arcBounds, startAngles.get(i), sweepAngles.get(i), false, paint);
		            }
		            catch (Exception e) {}
	            }
             }
        }
	}

	
	// on measure
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		size = MeasureSpec.getSize(widthMeasureSpec);
		width = size;
		height = (size*sizePercent)/100;

		setMeasuredDimension(width, height);

		// refresh stroke and arc area for the new size
		if(paint != null) {
			paint.setStrokeWidth(getRadius()/3);
			float[] xy = getXY();
			arcBounds.set(xy[0], xy[1], xy[2], xy[3]);
		}
	}
}
