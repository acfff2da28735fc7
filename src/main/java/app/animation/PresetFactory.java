/*
 * Offers named animation presets, each of which records a SequenceFactory.SequenceBuilder of steps
 * and a visibility code, and plays them on a view or grid item. A caller gets a PresetBuilder from
 * create(), calls one play* preset method to fill builder and presetKind, and then calls
 * playOnView or playOnItem to bind the target and start. The stored PresetDoneListener is called
 * when the last step ends. If playOnView or playOnItem runs before any preset method, builder is
 * still null and the call throws a NullPointerException.
 */
package app.animation;

import android.content.Context;
import android.view.View;

import ui.grid.ViewFactory;

public class PresetFactory {

    private PresetFactory() {

    }

    private static PresetFactory instance;

    private PresetBuilder newBuilder() {
        return new PresetBuilder();
    }

    /**
     * The shared instance only serves newBuilder, so every call returns a fresh PresetBuilder with
     * its own builder, presetKind and listener.
     */
    public static PresetBuilder create() {
        if (instance == null) {
            instance = new PresetFactory();
        }
        return instance.newBuilder();
    }
    public static final double DURATION_FAST = 0.2;
    public static final double DURATION_NORMAL = 0.3;
    public static final double DURATION_MODERATE = 0.4;
    public static final double DURATION_SLOW = 0.6;
    public static final double DURATION_SLOWER = 0.8;
    public static final double DURATION_LONG = 1.6;
    public static final double DURATION_NONE = 0;
    public static final double DURATION_UNIT = 1.0;
    public static final double DURATION_LONGER = 1.5;
    public static final double DURATION_DOUBLE = 2.0;


    public static class PresetBuilder {
        // visibility applied when the sequence ends: 0 = visible, 2 = gone
        int presetKind;
        /**
         * Holds the steps of the preset method called most recently; each preset replaces it, so
         * only the last one chosen is played.
         */
        SequenceFactory.SequenceBuilder builder;
        PresetDoneListener listener;

        private PresetBuilder() {

        }

        /**
         * This runs from the sequence's end callback. A null listener is allowed, and the end then
         * goes unreported.
         */
        private void notifyFinished() {
            if (listener != null) {
                listener.onPresetDone();
            }
        }

        /**
         * The view is bound to the prepared sequence, and presetKind is passed as the visibility
         * the view receives after the last step. Because the listener field is overwritten,
         * replaying the same PresetBuilder reports only to the newest listener.
         */
        public PresetBuilder playOnView(Context context, View view, PresetDoneListener listener) {
            this.listener = listener;
            builder.setView(context, view);
            builder.startWithVisibilityAndListener(presetKind, new SequenceFactory.SequenceBuilder.SequenceEndListener() {
                @Override
                public void onSequenceEnd() {
                    notifyFinished();
                }
            });
            return this;
        }

        public interface PresetDoneListener {
            public void onPresetDone();
        }


        /**
         * This does not use the preset's builder, presetKind or listener: it creates a new, empty
         * SequenceBuilder, binds the item and calls run on it.
         */
        public PresetBuilder playItem(Context context, ViewFactory.ViewBuilder item) {
            SequenceFactory.SequenceBuilder sequenceBuilder = SequenceFactory.create();
            sequenceBuilder.bindItem(context, item);
            sequenceBuilder.run();
            return this;
        }

        public PresetBuilder playOnItem(Context context, ViewFactory.ViewBuilder item, PresetDoneListener listener) {
            this.listener = listener;
            builder.setItem(context, item);
            builder.startWithVisibilityAndListener(presetKind, new SequenceFactory.SequenceBuilder.SequenceEndListener() {
                @Override
                public void onSequenceEnd() {
                    notifyFinished();
                }
            });
            return this;
        }

        /**
         * The steps are a near-instant defaultEffect with scale 0, then a DURATION_NORMAL step
         * with scale 0 to 100 and pivot arguments 1000 and 100, then a DURATION_LONGER hold.
         * clearOnEnd clears the animation when the hold ends.
         */
        public PresetBuilder playSlideInFromBottom() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).defaultEffect().
                    scaleAndTranslate(DURATION_NORMAL, 0, 100, 1000, 100).delay(DURATION_LONGER);

            return this;
        }

        /**
         * The steps are a near-instant step at translate Y -300 with scale 0, then DURATION_NORMAL
         * with translate Y 300 and scale 0 to 100, then a DURATION_LONGER hold.
         * playPushInFromRight has the same shape with the signs flipped.
         */
        public PresetBuilder playPushInFromLeft() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateYScaleDefault(-300).
                    translateYAndScale(DURATION_NORMAL, 300, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        public PresetBuilder playPushInFromRight() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateYScaleDefault(300).
                    translateYAndScale(DURATION_NORMAL, -300, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        /**
         * xOffset and yOffset go to translateXYPixels over DURATION_NORMAL. With doDamping, an
         * extra DURATION_LONGER step with scale arguments 0 and 0 follows the first scale step.
         */
        public PresetBuilder playCascade(int xOffset, int yOffset, boolean doDamping) {
            presetKind = 0;
            SequenceFactory.SequenceBuilder temp =
                    SequenceFactory.create()
                            .setClearOnEnd(true)
                            .translateXYPixels(DURATION_NORMAL, xOffset, yOffset);
            if (doDamping) {
                builder = temp
                        .scaleAndTranslate(DURATION_NORMAL, 100, 0, 100, 100)
                        .scaleAndTranslate(DURATION_LONGER, 0, 0, 100, 100);

            } else {
                builder = temp.scaleAndTranslate(DURATION_NORMAL, 100, 0, 100, 100);
            }
            return this;
        }

        /**
         * playTiltLeft, playShiftInRight and playShiftInLeft each move by one pixel step (-30, 100
         * and 30) and end with a zero-length delay. They leave clearOnEnd false, so clearAnimation
         * is not called at the end.
         */
        public PresetBuilder playTiltLeft() {
            presetKind = 0;
            builder = SequenceFactory.create().
                    translateXPixels(DURATION_NORMAL, -30).delay(DURATION_NONE);

            return this;
        }

        public PresetBuilder playShiftInRight() {
            presetKind = 0;
            builder = SequenceFactory.create().
                    translateXPixels(DURATION_NORMAL, 100).delay(DURATION_NONE);

            return this;
        }

        public PresetBuilder playShiftInLeft() {
            presetKind = 0;
            builder = SequenceFactory.create().
                    translateXPixels(DURATION_NORMAL, 30).delay(DURATION_NONE);

            return this;
        }

        /**
         * presetKind 2 sets the view to GONE after the last step. The steps are scale 0 to 100
         * over DURATION_NORMAL, a DURATION_UNIT hold, then 100 to 0 over DURATION_FAST, for 1.5 in
         * total.
         */
        public PresetBuilder playPulseOut() {
            presetKind = 2;
            builder = SequenceFactory.create().scaleAndTranslate(DURATION_NORMAL, 0, 100, 0, 100)
                    .delay(DURATION_UNIT).scaleAndTranslate(DURATION_FAST, 100, 0, 100, 0);
            return this;
        }

        /**
         * This has the push-in shape but uses presetKind 2, so the view ends GONE. playSpinOutLeft
         * uses ±300 instead of ±30, and playSpinOutRight uses the Y-axis variants with 30 and -30.
         */
        public PresetBuilder playRotateOutLeft() {
            presetKind = 2;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXScaleDefault(-30).
                    translateXAndScale(DURATION_NORMAL, 30, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        public PresetBuilder playSpinOutLeft() {
            presetKind = 2;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXScaleDefault(-300).
                    translateXAndScale(DURATION_NORMAL, 300, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        public PresetBuilder playSpinOutRight() {
            presetKind = 2;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateYScaleDefault(30).
                    translateYAndScale(DURATION_NORMAL, -30, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        /**
         * There are four steps of 0.05 and two of 0.1, plus a DURATION_FAST delay, for 0.6 in
         * total. The x offsets (-1, 1, 0, 1, 0, -1) sum to zero, and so do the y offsets (-1, 2,
         * -2, 2, -2, 1).
         */
        public PresetBuilder playShake() {
            presetKind = 0;
            builder = SequenceFactory.create().translateXYPixels(0.05, -1, -1)
                    .translateXYPixels(0.05, 1, 2)
                    .translateXYPixels(0.05, 0, -2)
                    .translateXYPixels(0.05, 1, 2)
                    .translateXYPixels(0.1, 0, -2)
                    .translateXYPixels(0.1, -1, 1).delay(DURATION_FAST);
            return this;
        }

        public PresetBuilder playPopIn() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXAndScale(DURATION_FAST, 0, 0, 100)
                    .delay(DURATION_LONGER);

            return this;
        }

        public PresetBuilder playSlideInLeftRotate() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateYScaleDefault(-100).
                    translateYAndScale(DURATION_MODERATE, 100, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        public PresetBuilder playBounceIn() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXAndScale(DURATION_LONG, 0, 100, 0).delay(DURATION_NONE);
            return this;
        }

        public PresetBuilder playRotateInRight() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXScaleDefault(100).
                    translateXAndScale(DURATION_MODERATE, -100, 0, 100).
                    delay(DURATION_LONGER);
            return this;
        }

        public PresetBuilder playRotateInLeft() {
            presetKind = 0;
            builder = SequenceFactory.create().setClearOnEnd(true).
                    translateXScaleDefault(-100).
                    translateXAndScale(DURATION_MODERATE, 100, 0, 100).
                    delay(DURATION_LONGER);

            return this;
        }

        /**
         * The first step passes 0 as xPercent and -xPercentage as yPercent; the second passes
         * -xPercentage as xPercent and 0 as yPercent over DURATION_UNIT. For xPercentage 10, the
         * calls are (0, -10) and then (-10, 0). playWobbleRight uses the same order with positive
         * values.
         */
        public PresetBuilder playWobbleLeft(double durationSeconds, int xPercentage) {
            presetKind = 0;

            builder = SequenceFactory.create()
                    .translateByPercent(durationSeconds, 0, -xPercentage)
                    .translateByPercent(DURATION_UNIT, -xPercentage, 0.0f)
                    .delay(DURATION_LONGER);

            return this;
        }

        public PresetBuilder playWobbleRight(double durationSeconds, int xPercentage) {
            presetKind = 0;

            builder = SequenceFactory.create()
                    .translateByPercent(durationSeconds, 0, xPercentage)
                    .translateByPercent(DURATION_UNIT, xPercentage, 0.0f)
                    .delay(DURATION_LONGER);

            return this;
        }


    }
}
