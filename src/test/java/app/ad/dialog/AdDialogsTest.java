/*
 * Robolectric tests of the ad dialogs against an activity taken through its lifecycle. Each test
 * opens an ad, then drives the main looper, and its clock where a delay is involved, and checks
 * the values passed to the callbacks. An ad is closed by dismissing the latest dialog Robolectric
 * recorded.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.support.AdLoaderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdDialogsTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh activity taken
     * through setup's lifecycle steps.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        // Runs the main-looper tasks that are due now without moving the clock, so posted
        // callbacks have run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the stand-in's full-screen ad, as the user would. */
    private static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        idle();
    }

    @Test
    public void rewardedAdDialogReportsItsRewardOnce() {
        final List<Integer> results = new ArrayList<>();
        // After load, show and close, the test expects exactly one callback, carrying 1, and the
        // dialog no longer showing.
        InterstitialAdFactory.InterstitialAdDialog dialog = InterstitialAdFactory.createDialog(activity).loadAd().display(results::add);
        idle();
        closeAd();
        assertEquals(1, results.size());
        assertEquals(1, (int) results.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adLoaderGrantsRewardOnceThenFinishes() {
        final List<String> events = new ArrayList<>();
        AdLoaderFactory.createDefault(activity, "unit").load(new AdLoaderFactory.AdLoaderBuilder.LoadCallback() {
            @Override public void onRewarded(int amount) { events.add("reward " + amount); }
            @Override public void onFinished() { events.add("finished"); }
        });
        idle();
        closeAd();
        // Moves the looper clock ahead 11 seconds so tasks delayed up to that point run. Only
        // after this are both events checked, with the reward first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertEquals(2, events.size());
        assertEquals("reward 1", events.get(0));
        assertEquals("finished", events.get(1));
    }

    @Test
    public void fullAdDialogShowsTheLoadedAdAndReportsIt() {
        final List<Integer> results = new ArrayList<>();
        FullAdDialogFactory.FullAdDialog dialog = FullAdDialogFactory.createDialog(activity).prepareAd();
        dialog.display(true, false, results::add);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, results.size());
        assertEquals(1, (int) results.get(0));
        assertFalse(dialog.isShowing());

        results.clear();
        // Nothing is idled here, so display must report the 0 within the call itself when its
        // first argument is false.
        FullAdDialogFactory.createDialog(activity).prepareAd().display(false, false, results::add);
        assertEquals(0, (int) results.get(0));
    }
}
