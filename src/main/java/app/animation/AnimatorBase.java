package app.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

import ui.grid.ViewFactory;

/**
 * Base of SequenceBuilder: collects steps, each one Animation shared by all the views. A step is
 * built from the setters called since the last commitStep: translation (pixels, or percent of the
 * view) adds to where the previous step left the views, scale runs from start to end percent of
 * full size (the last scale is kept when a step sets none), pivot is in percent of the view, and
 * rotation is (pivot x percent, pivot y percent, start degrees, end degrees). A reverse sequence
 * plays every step backwards.
 */
public abstract class AnimatorBase {

    public static class Step {
        private final Animation animation;

        Step(Animation animation) {
            this.animation = animation;
        }

        public Animation getAnimation() {
            return animation;
        }
    }

    protected Context context;
    protected boolean reverse;
    protected final List<Step> steps = new ArrayList<>();
    protected final List<View> views = new ArrayList<>();

    private float curX, curY;
    private boolean curPercent;
    private float lastScale = 1f;

    private Float dx, dy;
    private boolean percent;
    private Float scaleFrom, scaleTo;
    private float pivotX = 50, pivotY = 50;
    private int[] rotation;
    private long offsetMs;

    protected AnimatorBase() {
    }

    protected AnimatorBase(Context context, boolean reverse, View... views) {
        this.context = context;
        this.reverse = reverse;
        for (View v : views) {
            if (v != null) this.views.add(v);
        }
    }

    protected AnimatorBase(Context context, boolean reverse, ViewFactory.ViewBuilder... items) {
        this.context = context;
        this.reverse = reverse;
        for (ViewFactory.ViewBuilder item : items) {
            View v = viewOf(item);
            if (v != null) this.views.add(v);
        }
    }

    private static View viewOf(ViewFactory.ViewBuilder item) {
        if (item == null) return null;
        if (item.getContainer() != null) return item.getContainer();
        if (item.getTextView() != null) return item.getTextView();
        if (item.getButton() != null) return item.getButton();
        return item.getImageView();
    }

    public void setView(Context context, View view) {
        this.context = context;
        views.clear();
        if (view != null) views.add(view);
    }

    public void setItem(Context context, ViewFactory.ViewBuilder item) {
        setView(context, viewOf(item));
    }

    public void bindItem(Context context, ViewFactory.ViewBuilder item) {
        setItem(context, item);
    }

    /**
     * Settles the views: any held animation is stopped and cleared, so they stand where their
     * layout puts them.
     */
    public void run() {
        for (View v : views) {
            v.clearAnimation();
        }
        curX = curY = 0;
        lastScale = 1f;
    }

    /** Views are only animated while visible, so an end state other than visible shows them first. */
    protected void prepareViews() {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void setTranslation(int x, int y) {
        dx = (float) x;
        dy = (float) y;
        percent = false;
    }

    protected void setTranslationPercent(float x, float y) {
        dx = x;
        dy = y;
        percent = true;
    }

    protected void setScale(int startPercent, int endPercent) {
        scaleFrom = startPercent / 100f;
        scaleTo = endPercent / 100f;
    }

    protected void setPivot(int xPercent, int yPercent) {
        pivotX = xPercent;
        pivotY = yPercent;
    }

    protected void setRotation(int pivotXPercent, int pivotYPercent, int fromDegrees, int toDegrees) {
        rotation = new int[]{pivotXPercent, pivotYPercent, fromDegrees, toDegrees};
    }

    protected void applyStartOffset(double seconds) {
        offsetMs = Math.round(seconds * 1000);
    }

    /** Turns the pending settings into one step of the given length and clears them. */
    protected void commitStep(double seconds) {
        AnimationSet set = new AnimationSet(true);
        if (percent != curPercent && dx != null) {
            curX = curY = 0;
            curPercent = percent;
        }
        float fromX = curX, fromY = curY;
        if (dx != null) {
            curX += dx;
            curY += dy;
        }
        int type = curPercent ? Animation.RELATIVE_TO_SELF : Animation.ABSOLUTE;
        float unit = curPercent ? 0.01f : 1f;
        set.addAnimation(new TranslateAnimation(type, fromX * unit, type, curX * unit, type, fromY * unit, type, curY * unit));

        float s0 = scaleFrom != null ? scaleFrom : lastScale;
        float s1 = scaleTo != null ? scaleTo : lastScale;
        set.addAnimation(new ScaleAnimation(s0, s1, s0, s1, Animation.RELATIVE_TO_SELF, pivotX / 100f,
                Animation.RELATIVE_TO_SELF, pivotY / 100f));
        lastScale = s1;

        if (rotation != null) {
            set.addAnimation(new RotateAnimation(rotation[2], rotation[3], Animation.RELATIVE_TO_SELF,
                    rotation[0] / 100f, Animation.RELATIVE_TO_SELF, rotation[1] / 100f));
        }
        set.setDuration(Math.max(0, Math.round(seconds * 1000)));
        set.setStartOffset(offsetMs);
        set.setFillAfter(true);
        if (reverse) set.setInterpolator(t -> 1f - t);
        steps.add(new Step(set));

        dx = dy = null;
        scaleFrom = scaleTo = null;
        rotation = null;
        offsetMs = 0;
    }
}
