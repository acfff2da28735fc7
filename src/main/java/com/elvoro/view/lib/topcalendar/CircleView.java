package com.elvoro.view.lib.topcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A square view drawing a filled circle and colored arcs around it.
 */
public class CircleView extends View {
	public static int SELECTED_COLOR = 0xFF00D8FF;
	public static int MARKED_COLOR = 0xFFE7E7E7;	
	private int viewSize;	
	/** Fill color as a decimal color string, or null for none. */
	private String fillColor;
	private RectF outerBounds, arcBounds;
	private Paint fillPaint, strokePaint;
	private ArrayList<Integer> arcColors;
	private ArrayList<Float> arcStarts, arcSweeps;

	/**
	 * Constructs a CircleView.
	 * 
	 * @param context
	 *            The context.
	 */
	public CircleView(Context context) {
		super(context);
	}

	/**
	 * Constructs a CircleView.
	 * 
	 * @param context
	 *            The context.
	 * @param attrs
	 *            Attributes of xml.
	 */
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** {@inheritDoc} */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is ignored; the view is always a square of the given width.
		this.viewSize = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(this.viewSize, this.viewSize);
	}

	/**
	 * colors and sweeps need at least as many entries as starts.
	 */
	public void setData(ArrayList<Float> starts, ArrayList<Float> sweeps, ArrayList<Integer> colors, String backColor) {
		this.arcColors = colors;
		this.arcStarts = starts;
		this.arcSweeps = sweeps;
		this.fillColor = backColor;
		// Stroke paint

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(8);
		strokePaint.setAntiAlias(true);

		// Fill paint
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);

		// Make Square

		this.arcBounds=new RectF(16, 16, this.viewSize-16, this.viewSize-16);
		// The fill oval is inset 8 and the arcs 16. With the 8-wide stroke, the ring spans 12 to
		// 20 from each edge, inside the fill. For viewSize 100: fill 8..92, arc path 16..84.
		this.outerBounds=new RectF(8, 8, this.viewSize-8, this.viewSize-8);

		invalidate();
	}

	/** {@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas) {
		// Draw the fill color
		if (this.fillColor!=null){
			// fillColor is a decimal int string; e.g. SELECTED_COLOR 0xFF00D8FF arrives as
			// "-16721665".
			fillPaint.setColor(Integer.parseInt(this.fillColor));
			canvas.drawOval(outerBounds, fillPaint);
		}
		// Draw Circle
		if (this.arcStarts != null){
			// Draw Stroke
			for (int i=0; i<this.arcStarts.size(); i++){		
				strokePaint.setColor(arcColors.get(i));
				canvas.drawArc(arcBounds, this.arcStarts.get(i), this.arcSweeps.get(i),false, strokePaint);
			}
		}
	}	
}
