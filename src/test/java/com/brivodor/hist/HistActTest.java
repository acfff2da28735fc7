/*
 * Records one finished game through SenderProvider, then checks the history screen end to end: the
 * game's row, the child screen listing its word chain, a word look-up from that chain and deleting
 * the game. A fresh HistAct built after the delete shows that the removal is stored, and not only
 * cleared from the first screen's adapter.
 */
package com.brivodor.hist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.elvoro.contactold.free.R;
import com.solvetro.act.ListScreenFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.data.AppDatabase;
import app.suggest.SenderProvider;

import static com.base.main.Screens.click;
import static com.base.main.Screens.idle;
import static com.base.main.Screens.row;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game history: the list, one game's word chain, and deleting a game. */
@RunWith(RobolectricTestRunner.class)
public class HistActTest {

    @After
    public void close() {
        // Closes the database handle that the activities opened.
        AppDatabase.close();
    }

    @Test
    public void historyListsAGameOpensItsChainAndDeletesIt() {
        ArrayList<ListScreenFactory.ListItem> words = new ArrayList<>();
        words.add(new ListScreenFactory.ListItem(5, "사과"));
        words.add(new ListScreenFactory.ListItem(0, "과자"));
        // The two recorded words are what the row later shows as its count of 2.
        SenderProvider.getInstance(RuntimeEnvironment.getApplication()).send(1, words, "5");

        HistAct history = Robolectric.buildActivity(HistAct.class).setup().get();
        idle();
        View game = row(history, R.id.listView, 0);
        assertEquals("끝말잇기", text(game, R.id.groTitle));
        assertEquals("2", text(game, R.id.groCount));
        assertEquals("1위", text(game, R.id.textWin));

        game.findViewById(R.id.groMain).performClick();
        // The row click starts HistChildAct; its intent is read back from the shadow and used to
        // build that screen.
        Intent open = shadowOf(history).getNextStartedActivity();
        HistChildAct chain = Robolectric.buildActivity(HistChildAct.class, open).setup().get();
        idle();
        ListView list = chain.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("참가인원 : 2", text(chain.getWindow().getDecorView(), R.id.groUser1));
        assertEquals("과자", text(row(chain, R.id.listView, 1), R.id.groListBall2));
        // Clicking position 0 looks up the chain's first word; the URL percent-encodes the Hangul,
        // hence the decode.
        list.performItemClick(null, 0, 0);
        assertTrue(Uri.decode(shadowOf(chain).getNextStartedActivity().getDataString()).endsWith("query=사과"));

        click(game, R.id.btnDel);
        // Confirming the delete dialog empties the current adapter at once.
        click(ShadowDialog.getLatestDialog(), R.id.groBtn2);
        assertEquals(0, ((ListView) history.findViewById(R.id.listView)).getAdapter().getCount());
        HistAct again = Robolectric.buildActivity(HistAct.class).setup().get();
        idle();
        assertEquals(0, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
