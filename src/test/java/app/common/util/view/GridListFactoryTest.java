/*
 * Builds a GridList over the ListView of an inflated layout and gives it three words and a bind
 * callback that writes each word into a row's title text. The main looper then lays out the rows.
 * The test expects one child per word, in order. A performItemClick on the third row must reach
 * the click callback with position 2. clear must empty the adapter while leaving the caller's own
 * list of three words untouched.
 */
package app.common.util.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import ui.grid.ViewFactory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list builders' adapter binds each row and reports the tapped position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridListFactoryTest {

    @Test
    public void rowsAreBoundAndATapReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent because it becomes the content view on the next line.
        View root = LayoutInflater.from(activity).inflate(R.layout.dicbody_list, null);
        activity.setContentView(root);
        final int[] tapped = {-1};
        ArrayList<String> words = new ArrayList<>(Arrays.asList("사과", "과일", "일기"));

        GridListFactory.GridList list = GridListFactory.create(activity, root, R.id.listView, R.layout.dicbody_list_adapt)
                .setOnItemClick(position -> tapped[0] = position);
        list.setItems(words).setBindCallback((row, items, position) ->
                ViewFactory.forText(activity, row, R.id.groTitle, R.id.textTitle).setText((String) items.get(position)));
        // The ListView creates its rows only when it is laid out, which happens while the looper
        // idles.
        shadowOf(activity.getMainLooper()).idle();

        ListView listView = root.findViewById(R.id.listView);
        assertEquals(3, listView.getChildCount());
        assertEquals("과일", ((TextView) listView.getChildAt(1).findViewById(R.id.textTitle)).getText().toString());

        // Position and id are both 2, the row's index.
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        assertEquals(2, tapped[0]);

        list.clear();
        assertEquals(0, listView.getAdapter().getCount());
        // The caller's list still holds three words, so clear empties the adapter's data without
        // emptying the list passed to setItems.
        assertEquals(3, words.size());
    }
}
