package app.animation;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, done[0]);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void viewSetPlaysItsPhasesAndEndsGone() {
        View view = attachedView();
        final int[] done = new int[1];
        ViewSetFactory.ofViews(activity, view).scaleBy(50, 50).playOnce(0.2).scaleToFull().playOnce(0.2)
                .startWithVisibilityAndListener(2, () -> done[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, done[0]);
        assertEquals(View.GONE, view.getVisibility());
    }
}
