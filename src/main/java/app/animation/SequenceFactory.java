/*
 * Records an ordered list of animation steps for one or more views and plays the steps one after
 * another. Most builder methods set translation, scale, pivot or rotation values through the base
 * class, then call commitStep. The start methods call playSequence, which starts step 0; each
 * later step is started from the previous step's end callback. After the last step, every view
 * gets the requested visibility, its animation is cleared if clearOnEnd is set, and the optional
 * SequenceEndListener is called.
 */
package app.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import app.ads.support.AppStrings;
import ui.grid.ViewFactory;

public class SequenceFactory {

    private SequenceFactory() {

    }

    /**
     * The returned builder has no views yet; PresetFactory binds them later with setView, setItem
     * or bindItem before starting.
     */
    public static SequenceBuilder create() {
        return new SequenceBuilder();
    }

    public static SequenceBuilder sequenceViews(Context context, View... views) {
        return new SequenceBuilder(context, false, views);
    }

    public static SequenceBuilder sequenceItems(Context context, ViewFactory.ViewBuilder... items) {
        return new SequenceBuilder(context, false, items);
    }

    /**
     * The reverse flag is passed to the base class constructor; nothing in this class reads it
     * directly.
     */
    public static SequenceBuilder reverseSequenceViews(Context context, View... views) {
        return new SequenceBuilder(context, true, views);
    }

    public static SequenceBuilder reverseSequenceItems(Context context, ViewFactory.ViewBuilder... items) {
        return new SequenceBuilder(context, true, items);
    }

    public static class SequenceBuilder extends AnimatorBase {

        /**
         * This is the length of the near-instant steps committed by defaultEffect and the *Default
         * methods. Those steps set a starting state, such as scale 0, just before the visible
         * steps.
         */
        private double defaultDuration = 0.0001;
        /**
         * When true, clearAnimation is called on every view after the last step; the default is
         * false.
         */
        private boolean clearOnEnd;
        private SequenceEndListener listener;

        public interface SequenceEndListener {
            public void onSequenceEnd();
        }

        private SequenceBuilder() {

        }

        private SequenceBuilder(Context context, boolean isReverseSequence, View... views) {
            super(context, isReverseSequence, views);
        }

        private SequenceBuilder(Context context, boolean isReverseSequence, ViewFactory.ViewBuilder... items) {
            super (context, isReverseSequence, items);
        }

        // visibility: 0 = visible, 1 = invisible, 2 = gone once the sequence ends
        private void playSequence(SequenceEndListener listener, final int visibility) {
            this.listener = listener;
            if (visibility != 0) {
                prepareViews();
            }
            playFrom(0, visibility);
        }

        /**
         * Steps are not all started up front. Each step's end callback starts the next, so they
         * run strictly in order. With three steps, for example, the end of step 0 starts step 1,
         * the end of step 1 starts step 2, and the end of step 2 (index size - 1) runs the final
         * block.
         */
        private void playFrom(final int index, final int visibility) {
            if (steps.size() > index) {
                steps.get(index).getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Visibility values other than 0, 1 and 2 leave each view's visibility
                        // unchanged, but the listener is still called.
                        if (steps.size() - 1 == index) {
                            for (int i = 0; i < views.size(); i++) {
                                if (clearOnEnd) {
                                    views.get(i).clearAnimation();
                                }

                                if (visibility == 0) {
                                    views.get(i).setVisibility(View.VISIBLE);
                                } else if (visibility == 1) {
                                    views.get(i).setVisibility(View.INVISIBLE);
                                } else if (visibility == 2) {
                                    views.get(i).setVisibility(View.GONE);
                                }
                            }
                            if (listener != null) {
                                listener.onSequenceEnd();
                            }
                        } else {
                            playFrom(index + 1, visibility);
                        }
                    }
                });

                // Only views that are VISIBLE when this step begins get the animation. If no view
                // is visible, the animation never starts and its end callback never fires. The
                // remaining steps, the visibility change and the listener then never run.
                for (int i = 0; i < views.size(); i++) {
                    if (views.get(i).getVisibility() == View.VISIBLE) {
                        views.get(i).startAnimation(steps.get(index).getAnimation());
                    }
                }
            }
        }

        /**
         * The percentages go to setTranslationPercent, while the pixel methods use setTranslation.
         */
        public SequenceBuilder translateByPercent(double durationSeconds, float xPercent, float yPercent) {
            setTranslationPercent(xPercent, yPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateByPixels(double durationSeconds, int translateX, int translateY) {
            return translateXYPixels(durationSeconds, translateX, translateY);
        }

        /**
         * This starts with visibility 0, so the views end VISIBLE, and with no listener.
         */
        public SequenceBuilder start() {
            playSequence(null, 0);
            return this;
        }

        public SequenceBuilder startWithVisibility(int visibility) {
            playSequence(null, visibility);
            return this;
        }

        public SequenceBuilder startWithVisibilityAndListener(int visibility, SequenceEndListener listener) {
            playSequence(listener, visibility);
            return this;
        }

        public SequenceBuilder startWithListener(SequenceEndListener listener) {
            playSequence(listener, 0);
            return this;
        }

        public SequenceBuilder translateXPixels(double durationSeconds, int translateX) {
            setTranslation(translateX, 0);
            commitStep(durationSeconds);
            return this;
        }

        /**
         * The translation goes to setTranslation with Y fixed at 0, and the two percentages go to
         * setScale; translateYAndScale is the Y-axis counterpart.
         */
        public SequenceBuilder translateXAndScale(double durationSeconds, int translateX, int scaleStartXPercent, int scaleEndXPercent) {
            setTranslation(translateX, 0);
            setScale(scaleStartXPercent, scaleEndXPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXScaleAndPivot(double durationSeconds, int translateX, int scaleStartXPercent, int scaleEndXPercent, int translateStartYPercent, int translateEndYPercent) {
            setTranslation(translateX, 0);
            setScale(scaleStartXPercent, scaleEndXPercent);
            setPivot(translateStartYPercent, translateEndYPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXAndPivot(double durationSeconds, int translateX, int translateStartYPercent, int translateEndYPercent) {
            setTranslation(translateX, 0);
            setPivot(translateStartYPercent, translateEndYPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXYPixels(double durationSeconds, int translateX, int translateY) {
            setTranslation(translateX, translateY);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXYAndScale(double durationSeconds, int translateX, int translateY, int scaleStartXPercent, int scaleEndXPercent) {
            setTranslation(translateX, translateY);
            setScale(scaleStartXPercent, scaleEndXPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXYScaleAndPivot(double durationSeconds, int translateX, int translateY, int scaleStartXPercent, int scaleEndXPercent, int translateStartYPercent, int translateEndYPercent) {
            setTranslation(translateX, translateY);
            setScale(scaleStartXPercent, scaleEndXPercent);
            setPivot(translateStartYPercent, translateEndYPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateXYAndPivot(double durationSeconds, int translateX, int translateY, int translateStartYPercent, int translateEndYPercent) {
            setTranslation(translateX, translateY);
            setPivot(translateStartYPercent, translateEndYPercent);
            commitStep(durationSeconds);
            return this;
        }

        /**
         * This forwards the pivot arguments to setRotation, whereas rotateBy and rotateAroundPivot
         * pass 0 for both.
         */
        public SequenceBuilder rotateWithPivot(double durationSeconds, int pivotStartYPercent, int pivotEndYPercent, int degreesStart, int degreesEnd) {
            setRotation(pivotStartYPercent, pivotEndYPercent, degreesStart, degreesEnd);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder rotateBy(double durationSeconds, int degreesStart, int degreesEnd) {
            setRotation(0, 0, degreesStart, degreesEnd);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateYPixels(double durationSeconds, int translateY) {
            setTranslation(0, translateY);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateYAndScale(double durationSeconds, int translateY, int scaleStartYPercent, int scaleEndYPercent) {
            setTranslation(0, translateY);
            setScale(scaleStartYPercent, scaleEndYPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder translateYAndPivot(double durationSeconds, int translateY, int translateStartXPercent, int translateEndXPercent) {
            setTranslation(0, translateY);
            setPivot(translateStartXPercent, translateEndXPercent);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder rotateAroundPivot(double durationSeconds, int degreesStart, int degreesEnd) {
            setRotation(0, 0, degreesStart, degreesEnd);
            commitStep(durationSeconds);
            return this;
        }

        public SequenceBuilder setClearOnEnd(boolean clearOnEnd) {
            this.clearOnEnd = clearOnEnd;
            return this;
        }

        public SequenceBuilder setStartOffset(double seconds) {
            applyStartOffset(seconds);
            return this;
        }

        /**
         * The offset is drawn between fromRange and toRange by AppStrings.randomInRange. It is
         * then applied the same way setStartOffset applies a fixed value.
         */
        public SequenceBuilder setRandomOffset(double fromRange, double toRange) {
            double offset = AppStrings.getInstance().randomInRange(fromRange, toRange);
            applyStartOffset(offset);
            return this;
        }

        /**
         * This is a hold step: only the translation is set, to 0, 0, before the step is committed
         * for the given time.
         */
        public SequenceBuilder delay(double seconds) {
            setTranslation(0, 0);
            commitStep(seconds);
            return this;
        }

        /**
         * The translate* arguments go to setPivot, not setTranslation, and the translation itself
         * is set to 0, 0. PresetFactory calls this with scale 0 to 100 for grow effects.
         */
        public SequenceBuilder scaleAndTranslate(double durationSeconds, int scaleStartXPercent, int scaleEndXPercent, int translateStartXPercent, int translateEndXPercent) {
            setTranslation(0, 0);
            setScale(scaleStartXPercent, scaleEndXPercent);
            setPivot(translateStartXPercent, translateEndXPercent);
            commitStep(durationSeconds);
            return this;
        }

        /**
         * Commits a defaultDuration step with translation 0, 0 and scale 0, 0, used as the
         * starting state before a growing step.
         */
        public SequenceBuilder defaultEffect() {
            setTranslation(0, 0);
            setScale(0, 0);
            commitStep(defaultDuration);
            return this;
        }

        public SequenceBuilder translateXDefault(int translateX) {
            setTranslation(translateX, 0);
            commitStep(defaultDuration);
            return this;
        }

        /**
         * The *ScaleDefault variants also call setScale(0, 0); the plain *Default variants only
         * set a starting translation.
         */
        public SequenceBuilder translateXScaleDefault(int translateX) {
            setTranslation(translateX, 0);
            setScale(0, 0);
            commitStep(defaultDuration);
            return this;
        }

        public SequenceBuilder translateXYDefault(int translateX, int translateY) {
            setTranslation(translateX, translateY);
            commitStep(defaultDuration);
            return this;
        }

        public SequenceBuilder translateXYScaleDefault(int translateX, int translateY) {
            setTranslation(translateX, translateY);
            setScale(0, 0);
            commitStep(defaultDuration);
            return this;
        }

        public SequenceBuilder translateYDefault(int translateY) {
            setTranslation(0, translateY);
            commitStep(defaultDuration);
            return this;
        }

        public SequenceBuilder translateYScaleDefault(int translateY) {
            setTranslation(0, translateY);
            setScale(0, 0);
            commitStep(defaultDuration);
            return this;
        }
    }
}
