/*
 * Draws a single filled horizontal bar whose length is a percentage of the view's width. The bar
 * sits between fixed top and bottom offsets, which DisplayUtils.toPx converts from 10 and 30.
 * setBar must run before the first draw, because it creates the paint that onDraw uses.
 */
package com.elvoro.view.lib.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.calendar.DisplayUtils;

public class BarView extends View{

	private int width;
    private Paint paint;
    private int percent;
    private int barLength;
    private RectF rect;
    private int topPx, bottomPx;
    
	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		topPx = DisplayUtils.toPx(context, 10);
		bottomPx = DisplayUtils.toPx(context, 30);
		rect = new RectF(0, 0, 0, 0);
	}
		
	public BarView(Context context) {
		super(context);

		topPx = DisplayUtils.toPx(context, 10);
		bottomPx = DisplayUtils.toPx(context, 30);
		rect = new RectF(0, 0, 0, 0);
	}
	
	// set bar
	public void setBar(int percent, int color) {

		// init paint
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        
        // set bar length
        this.percent = percent;
		invalidate();
	}
	
	
	// on draw
	protected void onDraw(Canvas canvas) {
	
		// Example: width 400 and percent 25 give a bar of 100 px. Integer division drops any
		// fraction.
		barLength = (width * percent)/100;
		rect.set(0, topPx, barLength, bottomPx);
		canvas.drawRect(rect, paint);
	}

	
	// on measure
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		width = MeasureSpec.getSize(widthMeasureSpec);

		// The view is square, because its height is set to the measured width.
		setMeasuredDimension(width, width);
	}

}
