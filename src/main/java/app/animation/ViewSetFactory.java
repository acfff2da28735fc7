/*
 * Builds a set of animation phases for one or more views or grid items and plays the phases in
 * order, each started from the previous phase's end callback. Transform methods pass scale,
 * translation, rotation and pivot values to the base class. playOnce, playLooped and
 * resetAndPlayOnce add a phase and set the looping flag, and the start methods launch the chain.
 * In this class, looping changes when ViewSetEndListener fires and makes startPlayback call
 * prepareTargets.
 */
package app.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import ui.grid.ViewFactory;

public class ViewSetFactory {

    private ViewSetFactory() {

    }

    public static ViewSetBuilder ofViews(Context context, View... views) {
        return new ViewSetBuilder(context, views);
    }

    public static ViewSetBuilder ofItems(Context context, ViewFactory.ViewBuilder... items) {
        return new ViewSetBuilder(context, items);
    }

    /**
     * Unlike SequenceFactory.SequenceBuilder, this builder starts each phase on every target
     * whatever its visibility, and it never calls clearAnimation.
     */
    public static class ViewSetBuilder extends AnimatorSetBase {

        private ViewSetEndListener listener;

        private ViewSetBuilder(Context context, View... views) {
            super(context, views);
        }

        private ViewSetBuilder(Context context, ViewFactory.ViewBuilder... items) {
            super(context, items);
        }

        // visibility: 0 = visible, 1 = invisible, 2 = gone once the chain ends
        private void playChainFrom(final int index, final int visibility) {
            // With three looping phases, onSetEnd fires as phase 1 (size - 2) ends. Phase 2 still
            // plays, and its end only applies visibility. With no phases, nothing plays and the
            // listener never fires.
            if (phases.size() > index) {
                phases.get(index).getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (phases.size() - 1 == index) {
                            for (int i = 0; i < targetViews.size(); i++) {
                                // Visibility values other than 0, 1 and 2 leave the targets
                                // unchanged.
                                if (visibility == 0) {
                                    targetViews.get(i).setVisibility(View.VISIBLE);
                                } else if (visibility == 1) {
                                    targetViews.get(i).setVisibility(View.INVISIBLE);
                                } else if (visibility == 2) {
                                    targetViews.get(i).setVisibility(View.GONE);
                                }
                            }
                            // When looping with two or more phases, the listener is skipped here
                            // because it already fired at the second-to-last phase.
                            if ((!looping || phases.size() < 2) && listener != null) {
                                listener.onSetEnd();
                            }
                        } else {
                            // when looping, the listener fires as the second-to-last phase ends
                            if (looping) {
                                // With fewer than two phases, size - 2 never matches an index, so
                                // a looping set with one phase notifies as its last phase ends.
                                if (phases.size() - 2 == index && listener != null) {
                                    listener.onSetEnd();
                                }
                            }
                            playChainFrom(index + 1, visibility);
                        }
                    }
                });

                // With no targets, the animation never starts, so later phases and the listener
                // never run.
                for (int i = 0; i < targetViews.size(); i++) {
                    targetViews.get(i).startAnimation(phases.get(index).getAnimation());
                }
            }
        }

        /**
         * prepareTargets runs when looping is set and again when visibility is non-zero, so a
         * looping set started with a visibility code calls it twice.
         */
        private void startPlayback(ViewSetEndListener listener, final int visibility) {
            this.listener = listener;
            if (looping) {
                prepareTargets();
            }
            if (visibility != 0) {
                prepareTargets();
            }
            playChainFrom(0, visibility);
        }

        public ViewSetBuilder delayBy(double seconds) {
            applyDelay(seconds);
            return this;
        }

        public ViewSetBuilder startWithVisibilityAndListener(int visibility, ViewSetEndListener listener) {
            startPlayback(listener, visibility);
            return this;
        }

        public ViewSetBuilder startWithListener(ViewSetEndListener listener) {
            startPlayback(listener, 0);
            return this;
        }

        /**
         * looping is one field for the whole set, so whichever of playOnce, playLooped or
         * resetAndPlayOnce runs last sets the mode.
         */
        public ViewSetBuilder playOnce(double durationSeconds) {
            looping = false;
            addPhase(durationSeconds);
            return this;
        }

        /**
         * The duration goes to delayBy, not to the phase. Rotation is reset to 0, 0, the delay is
         * applied, and the phase itself is added with 0.01.
         */
        public ViewSetBuilder playLooped(double durationSeconds) {
            looping = true;
            resetRotation();
            delayBy(durationSeconds);
            addPhase(0.01);
            return this;
        }

        public ViewSetBuilder resetAndPlayOnce(double durationSeconds) {
            resetRotation();
            looping = false;
            addPhase(durationSeconds);
            return this;
        }

        /**
         * Passes TransformMode.DEFAULT and the given values to applyScale; resetScale passes 0, 0
         * and scaleToFull passes 100, 100.
         */
        public ViewSetBuilder scaleBy(float xPercent, float yPercent) {
            applyScale(TransformMode.DEFAULT, xPercent, yPercent);
            return this;
        }

        public ViewSetBuilder resetScale() {
            applyScale(TransformMode.DEFAULT, 0, 0);
            return this;
        }

        public ViewSetBuilder scaleToFull() {
            applyScale(TransformMode.DEFAULT, 100, 100);
            return this;
        }

        public ViewSetBuilder translateBy(float xPercent, float yPercent) {
            applyTranslation(TransformMode.DEFAULT, xPercent, yPercent);
            return this;
        }

        public ViewSetBuilder translateToFull() {
            applyTranslation(TransformMode.DEFAULT, 100, 100);
            return this;
        }

        public ViewSetBuilder rotateBy(float xPercent, float yPercent) {
            applyRotation(TransformMode.DEFAULT, xPercent, yPercent);
            return this;
        }

        public ViewSetBuilder resetRotation() {
            applyRotation(TransformMode.DEFAULT, 0, 0);
            return this;
        }

        public ViewSetBuilder pivotBy(float xPercent, float yPercent, float pivotXPercent, float pivotYPercent) {
            applyPivot(TransformMode.DEFAULT, xPercent, yPercent, pivotXPercent, pivotYPercent);
            return this;
        }

        public interface ViewSetEndListener {
            public void onSetEnd();
        }
    }
}
