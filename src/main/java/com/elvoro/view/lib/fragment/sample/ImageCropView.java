/*
 * Draws a red closed outline through four corner points taken from a LayoutConfig, placed directly
 * in the view's pixel coordinates. setCropInfo stores the config and requests a redraw, and onDraw
 * reads the corners from the config again on every pass before stroking the path. With no config
 * set, nothing is drawn.
 */
package com.elvoro.view.lib.fragment.sample;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ImageCropView extends View {
    private Paint paint;
    /**
     * Reused and reset on each draw instead of being allocated inside onDraw.
     */
    private Path cropPath = new Path();
    private LayoutConfig cropInfo;

    /**
     * Each corner is read as [x, y], so every array needs at least two entries.
     */
    private int[] cornerTopLeft;
    private int[] cornerTopRight;
    private int[] cornerBottomLeft;
    private int[] cornerBottomRight;

    private int cellSize;
    private int cellOffset;
    private int viewWidth;
    private int viewHeight;

    public ImageCropView(Context context) {
        super(context);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(8f);
        paint.setAntiAlias(true);
    }

    /**
     * The corner sources follow the getter names as they stand: getMargin gives top-left, getSize
     * top-right, getPadding bottom-left and getPosition bottom-right.
     */
    private void loadCropPoints() {
        this.cellSize = cropInfo.getWidth();
        this.cellOffset = cropInfo.getCount();

        this.cornerTopLeft = cropInfo.getMargin();
        this.cornerTopRight = cropInfo.getSize();
        this.cornerBottomLeft = cropInfo.getPadding();
        this.cornerBottomRight = cropInfo.getPosition();
    }

    public void setCropInfo(LayoutConfig cropInfo) {
        this.cropInfo = cropInfo;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.cropInfo != null) {
            loadCropPoints();

            cropPath.reset();
            // Corners are joined top-left, top-right, bottom-right, bottom-left and back, so the
            // outline runs around the shape rather than crossing itself.
            cropPath.moveTo(cornerTopLeft[0], cornerTopLeft[1]);
            cropPath.lineTo(cornerTopRight[0], cornerTopRight[1]);
            cropPath.lineTo(cornerBottomRight[0], cornerBottomRight[1]);
            cropPath.lineTo(cornerBottomLeft[0], cornerBottomLeft[1]);
            cropPath.lineTo(cornerTopLeft[0], cornerTopLeft[1]);

            canvas.drawPath(cropPath, paint);
        }
    }

    /**
     * Takes the size from each spec and ignores its mode, so wrap_content fills the bound the
     * parent offers. Example: AT_MOST specs of 1080 and 600 make the view 1080 by 600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }
}
