/*
 * Attaches an AdFragment through FragmentHost and adds it with FragmentHelper to a FrameLayout
 * carrying R.id.frameAdview. Once the main looper runs the transaction, the fragment's view, a
 * LinearLayout linMain holding one AdView, is in the activity. The host's onFragmentCreated has
 * run, and the fragment's activity field is the host activity. Removing the fragment and idling
 * again takes that view out and leaves the container empty.
 */
package app.fragment.base;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.elvoro.contactold.free.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragment.page.AdFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHelperTest {

    @Test
    public void addedFragmentShowsItsViewAndRemovingTakesItAway() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout body = new FrameLayout(activity);
        // The container must carry the id that addFragment targets, because the transaction finds
        // its container by id in the activity's content.
        body.setId(R.id.frameAdview);
        activity.setContentView(body);

        final boolean[] called = new boolean[1];
        // This anonymous subclass only records that onFragmentCreated was reached.
        FragmentHost host = new FragmentHost(activity) {
            @Override
            public void onFragmentCreated(Bundle savedInstanceState) {
                called[0] = true;
            }
        };
        // attachFragment hands back the fragment to add, with the host's activity set on it, as
        // the assertion below checks.
        BaseFragment fragment = host.attachFragment(AdFragment.newInstance(activity, "unit-1"));

        FragmentHelper.FragmentTransactor helper = FragmentHelper.forManager(activity.getSupportFragmentManager());
        helper.addFragment(R.id.frameAdview, fragment);
        // Fragment transactions are posted to the main looper, so the view exists only after the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout main = activity.findViewById(R.id.linMain);
        assertNotNull(main);
        assertEquals(1, main.getChildCount());
        assertTrue(main.getChildAt(0) instanceof AdView);
        assertTrue(called[0]);
        assertEquals(activity, fragment.activity);

        helper.removeFragment(fragment);
        // The removal is posted as well, so the idle is needed before the view is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.linMain));
        assertEquals(0, body.getChildCount());
    }
}
