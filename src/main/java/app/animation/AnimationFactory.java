/*
 * Builds ready-made Android view animations for fading, rotating, scaling and translating. Callers
 * reach four inner factory classes through static methods. Those classes are non-static inner
 * classes, so they need an enclosing object: each static method creates one shared outer instance
 * on first use, then returns a new factory. Every factory method returns a new Animation object.
 * Translate, rotate-pivot and scale-pivot values use RELATIVE_TO_SELF, so they are fractions of
 * the animated view's own width or height, not pixels.
 */
package app.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import app.ads.support.ErrorReporterFactory;

public class AnimationFactory {

    /**
     * This shared enclosing instance for the inner factories is created lazily by whichever of the
     * four static accessors runs first, and it is never replaced afterwards.
     */
    private static AnimationFactory instance;

    private AnimationFactory() {
    }

    private AlphaFactory createAlphaFactory() {
        return new AlphaFactory();
    }

    private RotateFactory createRotateFactory() {
        return new RotateFactory();
    }

    private ScaleFactory createScaleFactory() {
        return new ScaleFactory();
    }

    private TranslateFactory createTranslateFactory() {
        return new TranslateFactory();
    }

    /**
     * Only the outer instance is reused; each call returns a new AlphaFactory. The same lazy check
     * is repeated in rotate, scale and translate.
     */
    public static AlphaFactory alpha() {
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance.createAlphaFactory();
    }

    public static RotateFactory rotate() {
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance.createRotateFactory();
    }

    public static ScaleFactory scale() {
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance.createScaleFactory();
    }

    public static TranslateFactory translate() {
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance.createTranslateFactory();
    }

    /**
     * A value of 1.0 moves the view by its full width or height, and 0 leaves it at its laid-out
     * position.
     */
    public class TranslateFactory {

        private TranslateFactory() {

        }

        /**
         * The view starts 0.3 of its own height above its position and ends at that position, with
         * no horizontal movement.
         */
        public Animation slideInFromTop() {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -.3f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        /**
         * All eight values are zero, so the view stays in place for whatever duration the caller
         * sets.
         */
        public Animation noTranslation() {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        /**
         * Each percentage is divided by 100 before it reaches TranslateAnimation. For example,
         * fromXPercent 50 becomes 0.5, so the view starts half its width to the right.
         */
        public Animation translatePercent(float fromXPercent, float toXPercent, float fromYPercent, float toYPercent) {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXPercent / 100f, Animation.RELATIVE_TO_SELF, toXPercent / 100f, Animation.RELATIVE_TO_SELF, fromYPercent / 100f, Animation.RELATIVE_TO_SELF, toYPercent / 100f);
        }

        public Animation translateXPercent(float fromPercent, float toPercent) {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromPercent / 100f, Animation.RELATIVE_TO_SELF, toPercent / 100f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        public Animation translateYPercent(float fromPercent, float toPercent) {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromPercent / 100f, Animation.RELATIVE_TO_SELF, toPercent / 100f);
        }

        /**
         * This mirrors slideInFromTop: the view starts in place and ends 0.3 of its height above
         * it.
         */
        public Animation slideOutToTop() {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -.3f);
        }

        /**
         * When from is less than to, a report goes through ErrorReporterFactory, but the animation
         * is built from the given values either way. These values are fractions, not percentages:
         * 1.0 is one full width.
         */
        public Animation translateXRange(float from, float to) {
            if (from < to) {
                ErrorReporterFactory.getHelper().report();
            }
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        /**
         * The view moves from the given fraction of its width back to its own position; for
         * example, -1.0 enters from one width to the left. translateInFromXValue builds the same
         * animation.
         */
        public Animation translateInFromX(float from) {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        }

        /**
         * This uses the opposite test to translateXRange: it reports when from is greater than to,
         * and still returns the animation.
         */
        public Animation translateXRangeReversed(float from, float to) {
            if (from > to) {
                ErrorReporterFactory.getHelper().report();
            }
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }

        public Animation translateInFromXValue(float from) {
            return new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        }
    }

    /**
     * Pivots are given as fractions of the view's size: 0 is the left or top edge, 0.5 the middle,
     * and 1 the right or bottom edge.
     */
    public class RotateFactory {

        private RotateFactory() {

        }

        public Animation rotateBottomCenter(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1.0f);
        }

        public Animation rotateBottomLeft(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        }

        public Animation rotateBottomRight(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        }

        public Animation rotateLeftCenter(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        public Animation rotateRightCenter(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        public Animation rotateCenter(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        public Animation rotateTopCenter(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        }

        public Animation rotateTopLeft(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f);
        }

        public Animation rotateTopRight(float fromDegrees, float toDegrees) {
            return new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        }
    }

    public class AlphaFactory {

        private AlphaFactory() {
        }

        public Animation alphaRange(float from, float to) {
            return new AlphaAnimation(from, to);
        }

        /**
         * The view fades from fully opaque to 0.2 opacity, so it stays faintly visible at the end.
         */
        public Animation fadeOutSoft() {
            return new AlphaAnimation(1.0f, .2f);
        }

        public Animation fadeIn() {
            return new AlphaAnimation(0.0f, 1f);
        }

    }

    public class ScaleFactory {

        private ScaleFactory() {
        }

        /**
         * The view grows from zero to full size around its center (pivot 0.5, 0.5); scaleOut runs
         * the same pivot in reverse.
         */
        public Animation scaleIn() {
            return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        public Animation scaleOut() {
            return new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        /**
         * With no pivot arguments, ScaleAnimation pivots at the view's top-left corner, the point
         * (0, 0).
         */
        public Animation scaleInTopLeft() {
            return new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        }

        /**
         * Only the width grows, from 0 to full; the height scale stays at 1.0 throughout.
         */
        public Animation scaleInX() {
            // pivot at the bottom-left corner
            return new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        }
    }
}
