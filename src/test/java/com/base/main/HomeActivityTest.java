/*
 * Tests HomeActivity and its dialogs through the real screen. Each test builds the activity, then
 * idles the main looper for a second so the delayed initialize and load steps finish before any
 * check. After each test the shared database is closed so the next one opens it again. The Screens
 * helpers click by id and then idle, read the first TextView inside an id, and find the first
 * ListView in a dialog. await polls until background work changes state. Score, gold, hint, level
 * and character singletons are set or read directly, next to the text the screen shows from them.
 */
package com.base.main;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivodor.comp.CompAct;
import com.brivodor.dic.DicAct;
import com.brivodor.hist.HistAct;
import com.brivodor.setting.SetAct;
import com.elvoro.contactold.free.R;
import com.solvetro.act.GameAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.characters.ChatCharacter;
import app.data.AppDatabase;
import app.dictionary.PopupManager;
import app.game.GoldManager;
import app.game.HintManager;
import app.game.LevelManager;
import app.game.ScoreManager;

import static com.base.main.Screens.await;
import static com.base.main.Screens.click;
import static com.base.main.Screens.first;
import static com.base.main.Screens.idle;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The word game's home screen and everything on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The window's decor view, searched by the click and text helpers for views of the home
     * screen.
     */
    private HomeActivity activity;
    private View root;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        root = activity.getWindow().getDecorView();
    }

    @After
    public void close() {
        // AppDatabase is shared across tests, so it is closed here and the next test's activity
        // opens it again.
        AppDatabase.close();
    }

    @Test
    public void appStartsAndHomePreparesTheDatabaseAndShowsPanelsAndBanner() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppMain);
        // Querying sqlite_master confirms that starting the app created the DHistNewEty table.
        Cursor tables = AppDatabase.get(activity).getHelper().getReadableDatabase()
                .rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{"DHistNewEty"});
        assertTrue(tables.moveToFirst());
        tables.close();
        // text returns the first TextView inside groHint, so a group id is enough to read its
        // label.
        assertEquals("Hint : 3", text(root, R.id.groHint));
        assertEquals("끝말잇기", text(root, R.id.groOptionStart));
        assertEquals(View.VISIBLE, root.findViewById(R.id.groFavorBar).getVisibility());
        // The ad frame must hold at least one child view once the screen has loaded.
        assertTrue(((ViewGroup) activity.findViewById(R.id.frameAdview)).getChildCount() > 0);
        assertEquals("불만이 있으신가요?", PopupManager.get(activity).getItems().get(2).getTitle());
    }

    @Test
    public void scorePanelShowsScoresTheSignedOutStateAndScoreDialogs() {
        ScoreManager.get(activity).setBestScore1(120);
        // The best score is set first and load() then redraws the panel, which shows 120 for the
        // first score and 0 for the second.
        activity.load();
        assertEquals("120", text(root, R.id.groScore1));
        assertEquals("0", text(root, R.id.groScore2));
        assertEquals("Google Play Game 연결 >", text(root, R.id.groName));
        assertEquals(View.GONE, root.findViewById(R.id.groIcon).getVisibility());

        click(root, R.id.groGame2);
        assertEquals("내가먼저 승점", text(ShadowDialog.getLatestDialog(), R.id.groTitle));

        // While signed out, tapping the name starts sign-in for result with request code 3. A
        // cancelled result shows a wait toast and leaves the signed-out label unchanged.
        click(root, R.id.groName); // the icon is hidden while signed out; the name signs in too
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("잠시만 기다려 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("Google Play Game 연결 >", text(root, R.id.groName));
    }

    @Test
    public void shopSellsItemsForGoldRefusesWhenShortAndChargesThroughTheAd() {
        // The shop opens with 3,000 gold shown with a grouping comma. Buying the first item takes
        // 500, leaving 2500, and raises the hint count from 3 to 4.
        click(root, R.id.groOption1);
        Dialog shop = ShadowDialog.getLatestDialog();
        assertEquals("3,000", text(shop, R.id.groTitle));
        click(shop, R.id.groAdd1);
        assertEquals(2500, GoldManager.getInstance(activity).getGold());
        assertEquals("Hint : 4", text(shop, R.id.groList1));

        // Five spends bring the gold from 2500 to 0, which the next check shows, so the second
        // item is refused with a toast and the pass count stays at 3.
        for (int i = 0; i < 5; i++) GoldManager.getInstance(activity).spendGold();
        click(shop, R.id.groAdd2);
        assertEquals(0, GoldManager.getInstance(activity).getGold());
        assertEquals(3, HintManager.getInstance(activity).getPassCount());
        assertEquals("골드가 부족합니다. 골드를 충전해 주세요", ShadowToast.getTextOfLatestToast());

        // The free-gold button asks for confirmation, and groBtn2 accepts. Dismissing the ad
        // dialog counts as watching to the end. The reward lands asynchronously, so await polls
        // until the gold is 2000 before the title is read.
        click(shop, R.id.groGoldFree);
        click(ShadowDialog.getLatestDialog(), R.id.groBtn2);
        ShadowDialog.getLatestDialog().dismiss(); // the ad placeholder, watched to its end
        await(() -> GoldManager.getInstance(activity).getGold() == 2000);
        assertEquals("2,000", text(shop, R.id.groTitle));

        // After the shop closes, the home hint label shows the hint bought earlier.
        click(shop, R.id.groClose);
        assertEquals("Hint : 4", text(root, R.id.groHint));
    }

    @Test
    public void opponentsAvatarAndStartOrderAreSavedAndShown() {
        // Picking row 1 of the opponent dialog leaves characters 1, 2, 5 and 10 owned. After it,
        // the test finds groItem24 shown and groItem25 hidden.
        click(root, R.id.groOption2);
        pick(ShadowDialog.getLatestDialog(), 1);
        ArrayList<Integer> owned = new ArrayList<>();
        for (ChatCharacter c : app.characters.CharacterManager.getStore(activity).loadOwnedCharacters()) {
            if (c.isOwned()) owned.add(c.getCharacterId());
        }
        assertEquals("[1, 2, 5, 10]", owned.toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.groItem24).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.groItem25).getVisibility());

        click(root, R.id.groUserIcon);
        // Row 2 of the avatar dialog selects the char_baby icon.
        pick(ShadowDialog.getLatestDialog(), 2);
        assertEquals(R.drawable.char_baby, app.game.CharacterManager.getInstance(activity).getSelectedItem().getIconRes());

        click(root, R.id.groOptionStart);
        // Row 1 of the start-order dialog changes the button's label and switches make mode on.
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals("내가먼저", text(root, R.id.groOptionStart));
        // the game starts with the player when the make mode is on
        assertTrue(LevelManager.getInstance(activity).isMakeMode());
    }

    @Test
    public void startAndShortcutButtonsOpenTheirScreens() {
        // The two arrays pair up by index, and each getNextStartedActivity call consumes one
        // started intent, so every button is checked against its own screen.
        int[] buttons = {R.id.groStart, R.id.groHist, R.id.groSearch, R.id.groCompl, R.id.groShare};
        Class<?>[] screens = {GameAct.class, HistAct.class, DicAct.class, CompAct.class, SetAct.class};
        for (int i = 0; i < buttons.length; i++) {
            click(root, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The review button starts an intent whose data is a market details link for the app's
        // package.
        click(root, R.id.groReview);
        assertEquals("market://details?id=com.elvoro.contactold.free", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Taps a row of a list dialog, then its close button. */
    private static void pick(Dialog dialog, int position) {
        // The dialog's first ListView is found by searching its decor view. The looper is idled
        // after the item click so the pick is applied before the close button is tapped.
        ListView list = first(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
        idle();
        click(dialog, R.id.groClose);
    }
}
