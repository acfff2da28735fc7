package app.effect.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * A chain of steps played on one view. A step moves the view in from an offset (a fraction of its
 * width, negative from the start side) and grows it from a percentage of its size to another,
 * over its duration in seconds with an overshoot factor; then() begins the next step, which
 * starts when the one before ends. start() and run() both play the chain at once.
 */
public class ViewAnimation {
    private final View view;
    private final ArrayList<Step> steps = new ArrayList<>();
    private Step step = new Step();

    public interface Listener {
        void onFinished();
    }

    private static class Step {
        float offset;
        float fromWidth = 100, toWidth = 100, fromHeight = 100, toHeight = 100;
        double seconds;
        double factor;
    }

    private ViewAnimation(ViewFactory.ViewBuilder builder) {
        View v = builder.getContainer();
        this.view = v != null ? v : builder.getTextView();
        steps.add(step);
    }

    public static ViewAnimation with(Context context, ViewFactory.ViewBuilder builder) {
        return new ViewAnimation(builder);
    }

    public ViewAnimation fromStart(AnimUnit unit, float offset) {
        step.offset = offset;
        return this;
    }

    public ViewAnimation fromEnd(AnimUnit unit, float offset) {
        step.offset = offset;
        return this;
    }

    public ViewAnimation widthRange(AnimUnit unit, int fromPercent, int toPercent) {
        step.fromWidth = fromPercent;
        step.toWidth = toPercent;
        return this;
    }

    public ViewAnimation heightRange(AnimUnit unit, int fromPercent, int toPercent) {
        step.fromHeight = fromPercent;
        step.toHeight = toPercent;
        return this;
    }

    public ViewAnimation duration(double seconds) {
        step.seconds = seconds;
        return this;
    }

    public ViewAnimation factor(double factor) {
        step.factor = factor;
        return this;
    }

    public ViewAnimation then() {
        step = new Step();
        steps.add(step);
        return this;
    }

    public void start(Listener listener) {
        play(0, listener);
    }

    public void run(Listener listener) {
        play(0, listener);
    }

    private void play(final int index, final Listener listener) {
        if (view == null) return;
        if (index >= steps.size()) {
            if (listener != null) listener.onFinished();
            return;
        }
        Step s = steps.get(index);
        view.setTranslationX(s.offset * view.getWidth());
        view.setScaleX(s.fromWidth / 100f);
        view.setScaleY(s.fromHeight / 100f);
        view.animate().translationX(0).scaleX(s.toWidth / 100f).scaleY(s.toHeight / 100f)
                .setDuration((long) (Math.max(0, s.seconds) * 1000))
                .setInterpolator(new OvershootInterpolator((float) (s.factor * 10)))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        play(index + 1, listener);
                    }
                });
    }
}
