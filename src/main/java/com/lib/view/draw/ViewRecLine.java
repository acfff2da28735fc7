/*
 * Custom view that paints coloured rectangles and then straight lines on top of them. A caller
 * builds Box and Line objects, hands both lists to setShapes, and calls refresh to redraw.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws filled boxes, then lines over them. The shapes are set as a whole and shown on refresh().
 */
public class ViewRecLine extends View {

    /**
     * One paint is shared by every shape, so onDraw resets its style, colour and width before each
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<Line> lines = new ArrayList<>();
    private ArrayList<Box> boxes = new ArrayList<>();

    public ViewRecLine(Context context) {
        super(context);
    }

    public ViewRecLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The lists are kept by reference, so later changes to them show at the next draw. A null list
     * becomes empty. Nothing is redrawn until refresh.
     */
    public ViewRecLine setShapes(ArrayList<Line> lines, ArrayList<Box> boxes) {
        this.lines = lines != null ? lines : new ArrayList<Line>();
        this.boxes = boxes != null ? boxes : new ArrayList<Box>();
        return this;
    }

    public ViewRecLine refresh() {
        invalidate();
        return this;
    }

    /**
     * Unlike setShapes, this redraws at once, leaving a blank view.
     */
    public ViewRecLine clear() {
        lines = new ArrayList<>();
        boxes = new ArrayList<>();
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Boxes are drawn first, so every line lies over them.
        for (Box box : boxes) {
            paint.setColor(box.color);
            canvas.drawRect(box.left, box.top, box.right, box.bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Line line : lines) {
            paint.setColor(line.color);
            // Each line sets its own stroke width, so widths never carry over from one line to the
            // next.
            paint.setStrokeWidth(line.width);
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
    }

    public static class Line {
        private final int color;
        private final int width;
        /**
         * Coordinates are in the view's pixels and start at 0 until their setters are called.
         */
        private int startX, startY, endX, endY;

        public Line(int color, int width) {
            this.color = color;
            this.width = width;
        }

        public void setStartX(int startX) { this.startX = startX; }
        public void setStartY(int startY) { this.startY = startY; }
        public void setEndX(int endX) { this.endX = endX; }
        public void setEndY(int endY) { this.endY = endY; }
    }

    public static class Box {
        private final int color;
        /**
         * A box whose edges are never set stays at 0 on all sides.
         */
        private int left, top, right, bottom;

        public Box(int color) {
            this.color = color;
        }

        public void setLeft(int left) { this.left = left; }
        public void setTop(int top) { this.top = top; }
        public void setRight(int right) { this.right = right; }
        public void setBottom(int bottom) { this.bottom = bottom; }
    }
}
