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
 * Base of ViewSetBuilder: phases played one after another on every target view. A phase is built
 * from the transforms set since the last addPhase: scale and translation go from where the
 * previous phase left the views to the percent given, rotation turns from one angle to another,
 * and a delay holds the phase back before it starts.
 */
public abstract class AnimatorSetBase {

    public static class Phase {
        private final Animation animation;

        Phase(Animation animation) {
            this.animation = animation;
        }

        public Animation getAnimation() {
            return animation;
        }
    }

    protected Context context;
    protected final List<Phase> phases = new ArrayList<>();
    protected final List<View> targetViews = new ArrayList<>();
    protected boolean looping;

    private float scaleX = 1f, scaleY = 1f, moveX, moveY;
    private Float nextScaleX, nextScaleY, nextMoveX, nextMoveY;
    private float pivotX = 0.5f, pivotY = 0.5f;
    private float[] rotation;
    private long delayMs;

    protected AnimatorSetBase(Context context, View... views) {
        this.context = context;
        for (View v : views) {
            if (v != null) targetViews.add(v);
        }
    }

    protected AnimatorSetBase(Context context, ViewFactory.ViewBuilder... items) {
        this.context = context;
        for (ViewFactory.ViewBuilder item : items) {
            if (item == null) continue;
            View v = item.getContainer() != null ? item.getContainer()
                    : item.getTextView() != null ? item.getTextView()
                    : item.getButton() != null ? item.getButton() : item.getImageView();
            if (v != null) targetViews.add(v);
        }
    }

    /** Views are only animated while visible, so they are shown before playing. */
    protected void prepareTargets() {
        for (View v : targetViews) {
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void applyDelay(double seconds) {
        delayMs = Math.max(0, Math.round(seconds * 1000));
    }

    protected void applyScale(TransformMode mode, float xPercent, float yPercent) {
        nextScaleX = xPercent / 100f;
        nextScaleY = yPercent / 100f;
    }

    protected void applyTranslation(TransformMode mode, float xPercent, float yPercent) {
        nextMoveX = xPercent / 100f;
        nextMoveY = yPercent / 100f;
    }

    protected void applyRotation(TransformMode mode, float fromDegrees, float toDegrees) {
        rotation = new float[]{fromDegrees, toDegrees};
    }

    /** Scales to the given percent around a pivot given in percent of the view. */
    protected void applyPivot(TransformMode mode, float xPercent, float yPercent, float pivotXPercent, float pivotYPercent) {
        applyScale(mode, xPercent, yPercent);
        pivotX = pivotXPercent / 100f;
        pivotY = pivotYPercent / 100f;
    }

    /** Turns the pending transforms into one phase of the given length and clears them. */
    protected void addPhase(double seconds) {
        AnimationSet set = new AnimationSet(true);
        float toScaleX = nextScaleX != null ? nextScaleX : scaleX;
        float toScaleY = nextScaleY != null ? nextScaleY : scaleY;
        set.addAnimation(new ScaleAnimation(scaleX, toScaleX, scaleY, toScaleY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY));
        float toMoveX = nextMoveX != null ? nextMoveX : moveX;
        float toMoveY = nextMoveY != null ? nextMoveY : moveY;
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, moveX, Animation.RELATIVE_TO_SELF, toMoveX,
                Animation.RELATIVE_TO_SELF, moveY, Animation.RELATIVE_TO_SELF, toMoveY));
        if (rotation != null) {
            set.addAnimation(new RotateAnimation(rotation[0], rotation[1], Animation.RELATIVE_TO_SELF, pivotX,
                    Animation.RELATIVE_TO_SELF, pivotY));
        }
        set.setDuration(Math.max(0, Math.round(seconds * 1000)));
        set.setStartOffset(delayMs);
        set.setFillAfter(true);
        phases.add(new Phase(set));

        scaleX = toScaleX;
        scaleY = toScaleY;
        moveX = toMoveX;
        moveY = toMoveY;
        nextScaleX = nextScaleY = nextMoveX = nextMoveY = null;
        rotation = null;
        delayMs = 0;
    }
}
