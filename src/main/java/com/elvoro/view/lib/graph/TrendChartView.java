/*
 * Plots the visible series as dots joined by lines across a fixed number of x slots: 7 weekdays,
 * 12 slots, or the days of a month. The y position is each point's percent of the largest point
 * among visible series. setData stores the series and pushes that maximum into every series as its
 * reference total, so DataSeries percents become heights. It also builds the four y-axis labels
 * and picks dot size and line width from the slot count. onMeasure fixes the height at 70% of the
 * width and recomputes the dot radius, because all geometry helpers read width, height and
 * dayCount.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.util.common.ui.tools.ValueFormatter;

import java.util.ArrayList;

public class TrendChartView extends View {

	private Context context;
	private int width;
	private int height;
    private int measuredWidth;
    private int dayCount;
    private Paint labelPaint, pointPaint, gridPaint, axisPaint;
    private ArrayList<DataSeries> series;

    /**
     * Formatted values for the 25, 50, 75 and 100 percent gridlines, built in setData.
     */
    private String label25, label50, label75, label100;
    private int pointRadius;
    
    /**
     * Margins are percents of the width (left, right) or of the height (top, bottom), computed
     * again on each call.
     */
    private static int leftMarginPercent = 5;
    private static int rightMarginPercent = 1;
    private static int topMarginPercent = 10;
    private static int bottomMarginPercent = 8;
    private static int sizePercent = 70;
        
    private String sunLabel;
    private String monLabel;
    private String tueLabel;
    private String wedLabel;
    private String thuLabel;
    private String friLabel;
    private String satLabel;

	/**
	 * Loads the seven weekday labels and builds the four paints. The point stroke width set here
	 * is later replaced by setData.
	 */
	public TrendChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		sunLabel = context.getResources().getString(R.string.mcu_calendar_sun);
		monLabel = context.getResources().getString(R.string.mcu_calendar_mon);
		tueLabel = context.getResources().getString(R.string.mcu_calendar_tue);
		wedLabel = context.getResources().getString(R.string.mcu_calendar_wed);
		thuLabel = context.getResources().getString(R.string.mcu_calendar_thu);
		friLabel = context.getResources().getString(R.string.mcu_calendar_fri);
		satLabel = context.getResources().getString(R.string.mcu_calendar_sat);
		// init paint
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.time_text_gray_light));
        
        // init paint
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(5);
        pointPaint.setAntiAlias(true);
        
        // init paint
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(5);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.BLACK);
        
        // init paint
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(1);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(R.color.back_gray_light_light_light));
        
	}
	
	public TrendChartView(Context context) {
		super(context);

		this.context = context;
		sunLabel = context.getResources().getString(R.string.mcu_calendar_sun);
		monLabel = context.getResources().getString(R.string.mcu_calendar_mon);
		tueLabel = context.getResources().getString(R.string.mcu_calendar_tue);
		wedLabel = context.getResources().getString(R.string.mcu_calendar_wed);
		thuLabel = context.getResources().getString(R.string.mcu_calendar_thu);
		friLabel = context.getResources().getString(R.string.mcu_calendar_fri);
		satLabel = context.getResources().getString(R.string.mcu_calendar_sat);
		
		// init paint
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.time_text_gray_mid));

        // paint
        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(5);
        pointPaint.setAntiAlias(true);
        
        // paint
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(2);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.BLACK);
        
        // paint
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(1);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(R.color.back_gray_light_light_light));
        
	}

	// step
	private int getStep(int type) {

		// Divides the plot-area height by 40, 50 or 60 for types 2, 1 or 0. Example: height 700
		// gives margins of 70 and 56, a plot height of 574, and 14 px for type 2.
		int hpx = (height - (height*topMarginPercent)/100 - (height*bottomMarginPercent)/100);
		if(type==2) return hpx/40;
		else if(type==1) return hpx/50;
		else return hpx/60;
	}
	
	// x position by point index
	private int getXPosition(int index) {

		int lpx = (width*leftMarginPercent)/100;
		int rpx = (width*rightMarginPercent)/100;
		int wpx = width-lpx-rpx;
		// wpx/dayCount is integer division before the float conversion. Example: width 1000 gives
		// lpx 50, rpx 10 and wpx 940. Seven slots give spacing 134, so index 3 sits at x 452.
		float d = wpx/dayCount;
		return (int)(d*(float)index + (float)lpx);
	}
	
	// y position by percent
	private int getYPosition(double percent) {

		int tpx = (height*topMarginPercent)/100;
		int hpx = height - tpx - (height*bottomMarginPercent)/100;
		// 100 percent maps to the top of the plot area and 0 to its bottom. Example: height 700
		// and 25 percent give 70 + 574*75/100 = 500.
		return (int)((double)tpx + (double)hpx*(100 - percent)/100);
	}
	
	// vertical axis line
	private float[] getXLine() {

		// Returns the left axis at the left margin, running from the top edge (y 0) down to the
		// bottom of the plot area.
		float[] xy = new float[4];
		int lpx = (width*leftMarginPercent)/100;
		int tpx = (height*topMarginPercent)/100;
		int hpx = height - tpx - (height*bottomMarginPercent)/100;
		xy[0] = lpx;
		xy[1] = tpx;
		xy[1] = 0;
		xy[2] = lpx;
		xy[3] = hpx+tpx;
		return xy;
	}
	
	// horizontal axis line
	private float[] getYLine() {

		// Returns the x axis along the bottom of the plot area, from one pixel left of the left
		// margin to one pixel before the right margin. Example: a 1000 x 700 view gives y 644 and
		// x from 49 to 989.
		float[] xy = new float[4];
		int tpx = (height*topMarginPercent)/100;
		int hpx = height - tpx - (height*bottomMarginPercent)/100 + tpx;
		int lpx = (width*leftMarginPercent)/100;
		int rpx = (width*rightMarginPercent)/100;
		int wpx = width-lpx-rpx + lpx;
		xy[0] = lpx-1;
		xy[1] = hpx;
		xy[2] = wpx-1;
		xy[3] = hpx;
		return xy;
	}
	
	
	// set data
	public void setData(ArrayList<DataSeries> series, int dayCount) {
	
		// set scale day count
		this.dayCount = dayCount;
		
		// save in member
		this.series = series;
		
		// max value
		double max = 0;
		if(this.series != null) {
			for(int i=0; i<this.series.size(); i++) {
				// Hidden series are left out of the maximum, but the loop below gives the
				// reference to every series.
				if(this.series.get(i).isVisible() && max < this.series.get(i).getMaxValue())
					max = this.series.get(i).getMaxValue();
			}
			
			// set data totals for percent calculation
			for(int i=0; i<this.series.size(); i++)
				this.series.get(i).setTotal(max);
		}
		
		// x - y axis labels
		label100 = ValueFormatter.format(context, (int)max);
		label75 = ValueFormatter.format(context, ((int)max)*75/100);
		label50 = ValueFormatter.format(context, ((int)max)*50/100);
		label25 = ValueFormatter.format(context, ((int)max)*25/100);
		
		// calc points radius
		if(dayCount==7) { pointPaint.setStrokeWidth(5); pointRadius = getStep(2); }
		else if(dayCount==12) { pointPaint.setStrokeWidth(3); pointRadius = getStep(1); }
		else { pointPaint.setStrokeWidth(2); pointRadius = getStep(0); }
		
		// redraw
		invalidate();
	}

	// on draw
	protected void onDraw(Canvas canvas) {

		// margin lines
		float[] xLine = getXLine();
		float[] yLine = getYLine();
		
        // date label
		if(dayCount==7){
			// Weekday labels are drawn 35 px below the x axis, and Paint's default left alignment
			// starts each one at its slot's x.
			canvas.drawText(sunLabel, getXPosition(0), yLine[1] + 35, labelPaint);
			canvas.drawText(monLabel, getXPosition(1), yLine[1] + 35, labelPaint);
			canvas.drawText(tueLabel, getXPosition(2), yLine[1] + 35, labelPaint);
			canvas.drawText(wedLabel, getXPosition(3), yLine[1] + 35, labelPaint);
			canvas.drawText(thuLabel, getXPosition(4), yLine[1] + 35, labelPaint);
			canvas.drawText(friLabel, getXPosition(5), yLine[1] + 35, labelPaint);
			canvas.drawText(satLabel, getXPosition(6), yLine[1] + 35, labelPaint);
            }
        else if(dayCount>=28&&dayCount<=31){
        	// Month ranges label only every seventh slot, plus the first.
        	canvas.drawText("1", getXPosition(0), yLine[1] + 35, labelPaint);
			canvas.drawText("7", getXPosition(7), yLine[1] + 35, labelPaint);
			canvas.drawText("14", getXPosition(14), yLine[1] + 35, labelPaint);
			canvas.drawText("21", getXPosition(21), yLine[1] + 35, labelPaint);
			canvas.drawText("28", getXPosition(28), yLine[1] + 35, labelPaint);
        }
		else if (dayCount==12) {
			// The 12 slots are numbered 1 to 12.
			for(int i=0; i<dayCount;i++) 
				canvas.drawText(String.valueOf(i+1), getXPosition(i), yLine[1] + 35, labelPaint);
		}
		
		// trend data
        if(series != null) {
        
        	// draw grid
        	// 25 %
			int grid25px = getYPosition(25);
			// The gridlines span the same horizontal range as the x axis. Grid, axes and y labels
			// appear only when series is set, while the slot labels above are drawn regardless.
			canvas.drawLine(yLine[0], grid25px, yLine[2], grid25px, gridPaint);
			
			// 50 %
			int grid50px = getYPosition(50);
			canvas.drawLine(yLine[0], grid50px, yLine[2], grid50px, gridPaint);
			
			// 75 %
			int grid75px = getYPosition(75);
			canvas.drawLine(yLine[0], grid75px, yLine[2], grid75px, gridPaint);
			
			// 100 %
			int grid100px = getYPosition(100);
			canvas.drawLine(yLine[0], grid100px, yLine[2], grid100px, gridPaint);
				
        	// axes
        	canvas.drawLine(xLine[0], xLine[1], xLine[2], xLine[3], axisPaint);
        	canvas.drawLine(yLine[0], yLine[1], yLine[2], yLine[3], axisPaint);

			// points
            for(int s=0; s<series.size(); s++) {
				
	            if(series.get(s).isVisible()) {
	            	
	            		// points
				        for(int p=0; p<series.get(s).getPointCount(); p++) {
				        	
				    		// color
				            pointPaint.setColor(series.get(s).getColor());
				            
				            // draw circle and line
				            canvas.drawCircle(getXPosition(p), getYPosition(series.get(s).getPointPercent(p)), pointRadius, pointPaint);
				            // A line to the next point is drawn only while one exists, so the last
				            // point gets a dot alone.
				            if(p < series.get(s).getPointCount()-1)
				            {
				            canvas.drawLine(getXPosition(p), getYPosition(series.get(s).getPointPercent(p)), getXPosition(p+1), getYPosition(series.get(s).getPointPercent(p+1)), pointPaint);
				            }
							// Only the weekly chart writes each point's label 10 px above its dot.
							// In exchange, it skips the y-axis labels below.
							if(dayCount==7)
								canvas.drawText(" "+series.get(s).getPointLabel(p), getXPosition(p), getYPosition(series.get(s).getPointPercent(p))-10, labelPaint);
				        }
	            }
            }
	            
	
	            
	        // Y axis labels
			if(dayCount!=7)	{
				// Y labels sit 10 px right of the left axis start and 10 px above their gridlines.
				int date25px = getYPosition(25)-10;
				canvas.drawText(label25, yLine[0]+10, date25px, labelPaint);
				int date50px = getYPosition(50)-10;
				canvas.drawText(label50, yLine[0]+10, date50px, labelPaint);
				int date75px = getYPosition(75)-10;
				canvas.drawText(label75, yLine[0]+10, date75px, labelPaint);
				int date100px = getYPosition(100)-10;
				canvas.drawText(label100, yLine[0]+10, date100px, labelPaint);
			}
        }
	}

	// on measure
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		width = measuredWidth;
		// The height comes only from the width, and heightMeasureSpec is ignored. Example: width
		// 1000 gives height 700.
		height = (measuredWidth*sizePercent)/100;
		// The radius is recomputed here because getStep depends on the height just measured, using
		// the same type choice as setData.
		pointRadius = getStep(dayCount==7 ? 2 : (dayCount==12 ? 1 : 0));

		setMeasuredDimension(width, height);
	}
	
}
