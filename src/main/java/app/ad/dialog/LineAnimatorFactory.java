/*
 * Draws the loading animation for the full-screen ad dialog on a ViewRecLine: four short colored
 * segments, each with a translucent box that grows in from an edge of the view. startAnimation
 * drives a TimeoutScheduler task whose tick values go to drawLines, which rebuilds every shape
 * from the current view size on each tick. stop cancels that task and clears the view. The view
 * must already be laid out, because its size is read with getWidth and getHeight at draw time.
 */
package app.ad.dialog;

import android.content.Context;
import android.view.View;

import com.lib.view.draw.ViewRecLine;
import com.elvoro.contactold.free.R;

import app.lib.support.tools.SizeCalc;
import app.ads.support.TimeoutScheduler;
import app.ui.widget.builder.Dimens;

import java.util.ArrayList;

/**
 * Full Loading Animator Factory...
 *
 */

public class LineAnimatorFactory {
    private LineAnimatorFactory(){
    }

    public static LineAnimator createAnimator(Context act, View dialogView, int _lineViewId){
        return new LineAnimator(act, dialogView, _lineViewId);
    }

    public static class LineAnimator{
        /**
         * Fraction passed to the scheduler; with segmentCount 7 it gives stepCount = 7 / 0.01 =
         * 700.
         */
        private double ratio = 0.01;
        /**
         * Fill for every box; the alpha byte 0x22 makes it a faint translucent black.
         */
        private int lineColor = 0x22000000;

        private int segmentCount = 7;
        private int stepCount;
        private int baseSize = 240;
        private int stepSize = 60;
        private int lineWidth;

        private Context act;
        private ViewRecLine lineView;

        public interface AnimationListener{
            void onStep(boolean sucess, int percent);
        }

        private AnimationListener listener;

        private LineAnimator(Context act, View dialogView, int _lineViewId){
            lineView = (ViewRecLine) dialogView.findViewById(_lineViewId);

            this.act = act;
            lineWidth = Dimens.with(act)
                    .getSize(R.dimen.p60);

            stepCount = (int) (1 * segmentCount / ratio);
        }

        /**
         * Places a vertical segment at three quarters of the width, running from y = d - xIncz to
         * y = d, where d is the growth value passed in. It shades the full width from the top down
         * to d.
         */
        private void addBottomLine(int colr, int xIncz, int xDecz, int viewWidth, int viewHeight,
                                   ArrayList<ViewRecLine.Line> arrLine, ArrayList<ViewRecLine.Box> arrRect) {
            int lineThick = 3 * viewWidth / 4;

            ViewRecLine.Line line = new ViewRecLine.Line(colr, lineWidth);
            line.setStartX(lineThick);
            line.setEndX(lineThick);
            line.setStartY(xDecz - xIncz);
            line.setEndY(xDecz);
            arrLine.add(line);

            ViewRecLine.Box rect = new ViewRecLine.Box(lineColor);
            rect.setLeft(0);
            rect.setRight(viewWidth);
            rect.setTop(0);
            rect.setBottom(xDecz);
            arrRect.add(rect);
        }

        /**
         * Horizontal segment at 81% of the height, starting d in from the right edge and xIncz
         * long; the box shades from that start to the right edge. Example: width 1000 and d 200
         * put the segment at x 800 to 800 + xIncz.
         */
        private void addTopLine(int colr, int xIncz, int xDecz, int viewWidth, int viewHeight,
                                ArrayList<ViewRecLine.Line> arrLine, ArrayList<ViewRecLine.Box> arrRect) {
            int yPos = (int) (viewHeight * 8.1 / 10.0);
            int lineThick = viewWidth - xDecz;

            ViewRecLine.Line line = new ViewRecLine.Line(colr, lineWidth);
            line.setStartX(lineThick);
            line.setEndX(xIncz + lineThick);
            line.setStartY(yPos);
            line.setEndY(yPos);
            arrLine.add(line);

            ViewRecLine.Box rect = new ViewRecLine.Box(lineColor);
            rect.setLeft(lineThick);
            rect.setRight(viewWidth);
            rect.setTop(0);
            rect.setBottom(viewHeight);
            arrRect.add(rect);
        }

        /**
         * Horizontal segment at 32% of the height that ends at x = d; the box shades from the left
         * edge to d over the full height. With height 1000 the segment sits at y 320.
         */
        private void addRightLine(int colr, int xIncz, int xDecz, int viewWidth, int viewHeight,
                                  ArrayList<ViewRecLine.Line> arrLine, ArrayList<ViewRecLine.Box> arrRect) {
            int xPos = (int) (viewHeight * 3.2 / 10.0);

            ViewRecLine.Line line = new ViewRecLine.Line(colr, lineWidth);
            line.setStartX(xDecz - xIncz);
            line.setEndX(xDecz);
            line.setStartY(xPos);
            line.setEndY(xPos);
            arrLine.add(line);

            ViewRecLine.Box rect = new ViewRecLine.Box(lineColor);
            rect.setLeft(0);
            rect.setRight(xDecz);
            rect.setTop(0);
            rect.setBottom(viewHeight);
            arrRect.add(rect);
        }

        /**
         * Vertical segment at a quarter of the width, starting d up from the bottom; the box
         * shades the full width from there to the bottom.
         */
        private void addLeftLine(int colr, int xIncz, int xDecz, int viewWidth, int viewHeight,
                                 ArrayList<ViewRecLine.Line> arrLine, ArrayList<ViewRecLine.Box> arrRect) {
            int lineThick = viewWidth / 4;

            ViewRecLine.Line line = new ViewRecLine.Line(colr, lineWidth);
            line.setStartX(lineThick);
            line.setEndX(lineThick);
            line.setStartY(viewHeight - xDecz);
            line.setEndY(xIncz + viewHeight - xDecz);
            arrLine.add(line);

            ViewRecLine.Box rect = new ViewRecLine.Box(lineColor);
            rect.setLeft(0);
            rect.setRight(viewWidth);
            rect.setTop(viewHeight - xDecz);
            rect.setBottom(viewHeight);
            arrRect.add(rect);
        }

        /**
         * Growth is linear in the tick: d = scale(size, baseSize) * pointNum / stepCount. At tick
         * 350 of 700 it is half the scaled base, for example 240 if the scale gives 480. The
         * segment length xIncz stays fixed. The width feeds the right and top shapes; the height
         * feeds the bottom and left shapes.
         */
        private void drawLines(int pointNum){
            int viewWidth = lineView.getWidth();
            int viewHeight = lineView.getHeight();

            int xIncz = SizeCalc.getInstance().scale(viewWidth, stepSize);
            double xDecz = (double) (SizeCalc.getInstance().scale(viewWidth, baseSize) * pointNum) / stepCount;
            double yDecz = (double) (SizeCalc.getInstance().scale(viewHeight, baseSize) * pointNum) / stepCount;

            ArrayList<ViewRecLine.Line> arrLine = new ArrayList<>();
            ArrayList<ViewRecLine.Box> arrRect = new ArrayList<>();

            addRightLine(0xAABCD5F0, xIncz, (int) xDecz, viewWidth, viewHeight, arrLine, arrRect);
            addTopLine(0xAAEDF1C6, xIncz, (int) xDecz, viewWidth, viewHeight, arrLine, arrRect);

            addBottomLine(0xAAF7A823, xIncz, (int) yDecz, viewWidth, viewHeight, arrLine, arrRect);
            addLeftLine(0xAAF9C6C0, xIncz, (int) yDecz, viewWidth, viewHeight, arrLine, arrRect);

            lineView.setShapes(arrLine, arrRect)
                    .refresh();
        }

        /**
         * The null check lets stop run even if startAnimation never did; clearing the view removes
         * the last frame drawn.
         */
        public LineAnimator stop(){
            if(animationHandle != null){
                animationHandle.cancel();
            }
            lineView.clear();
            return this;
        }

        public LineAnimator makeGone(){
            lineView.setVisibility(View.GONE);
            return this;
        }

        public LineAnimator makeInvisible(){
            lineView.setVisibility(View.INVISIBLE);
            return this;
        }

        /**
         * Kept so stop can cancel the running task.
         */
        TimeoutScheduler.Task animationHandle;
        public void startAnimation(){
            animationHandle = TimeoutScheduler.ofFraction(ratio, stepCount).start(new TimeoutScheduler.Task.Callback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onTick(int percent) {
                    drawLines(percent);
                }
            });
        }

        public void notifyListener(boolean success, int percent){
            if(listener != null){
                listener.onStep(success, percent);
            }
        }
    }
}
