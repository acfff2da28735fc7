/*
 * Checks the animation builders on a view attached to a Robolectric activity. A shake preset and a
 * two-phase scale view set are run to the end by idling the main looper for two seconds. Each must
 * then call its completion listener exactly once and leave the view visible or gone as requested.
 * The pixel translation step is sampled directly at its end time to confirm that its matrix
 * carries the requested x and y offsets.
 */
package app.animation;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationPresetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Places the view at 200 by 100 inside the activity's content, so animations have a window and
     * a size to work on; the label text is never checked.
     */
    private View attachedView() {
        FrameLayout root = new FrameLayout(activity);
        TextView view = new TextView(activity);
        view.setText("끝");
        root.addView(view, 200, 100);
        activity.setContentView(root);
        return view;
    }

    @Test
    public void presetEndsAndCallsItsListener() {
        View view = attachedView();
        final int[] done = new int[1];
        PresetFactory.create().playShake().playOnView(activity, view, () -> done[0]++);
        // After two seconds the shake has ended, and a count of 1 shows the listener fired once,
        // not once per phase.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, done[0]);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void viewSetPlaysItsPhasesAndEndsGone() {
        View view = attachedView();
        final int[] done = new int[1];
        // Each phase lasts 0.2 s: the first scales by 50 on each axis and the second returns to
        // full size. Passing 2 to startWithVisibilityAndListener is the setting under which the
        // view is expected to end GONE.
        ViewSetFactory.ofViews(activity, view).scaleBy(50, 50).playOnce(0.2).scaleToFull().playOnce(0.2)
                .startWithVisibilityAndListener(2, () -> done[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, done[0]);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void translateByPixelsMovesTheViewByThoseOffsets() {
        SequenceFactory.SequenceBuilder sequence = SequenceFactory.sequenceViews(activity, attachedView()).translateByPixels(0.2, 30, 40);
        // steps is read directly, so the Animation can be driven by hand without waiting on the
        // looper.
        Animation step = sequence.steps.get(0).getAnimation();
        // Initialised as a 200 by 100 view in a parent of the same size, matching the attached
        // view.
        step.initialize(200, 100, 200, 100);
        step.setStartTime(0);
        Transformation end = new Transformation();
        // Sampling at 1000 ms, well past the 0.2 s duration, gives the final transform, whose
        // translation should equal the 30 and 40 pixel offsets.
        step.getTransformation(1000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        assertEquals(30f, matrix[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, matrix[Matrix.MTRANS_Y], 0.01f);
    }
}
