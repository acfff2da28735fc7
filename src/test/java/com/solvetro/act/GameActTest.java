/*
 * Each test stores an opponent selection, sets the game mode, builds GameAct through Robolectric
 * and then plays by typing into editKey, clicking the game's buttons and advancing the main
 * looper's fake clock. Results are read back from the word ListView's adapter, the latest toast or
 * dialog, and the per-context stores of HintManager, GoldManager, ScoreManager, FavoritesProvider
 * and AppDatabase. waitForPlayer is the sync point after every opponent move: it idles one second
 * at a time until the send button offers the player's turn. AppDatabase is closed after every
 * test.
 */
package com.solvetro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.ads.util.Catalog;
import app.suggest.FavoritesProvider;
import com.brivodor.dic.DicAct;
import app.characters.CharacterManager;
import app.data.AppDatabase;
import app.db.HistoryNewStore;
import app.game.GoldManager;
import app.game.HintManager;
import app.game.LevelManager;
import app.game.ScoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A short word-chain game through GameAct: the player moves first against 한방맨 alone, and the
 * shipped word tables decide which words are known.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActTest {
    /**
     * Robolectric's application; every manager and store in these tests is looked up with it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private GameAct activity;

    /**
     * Runs before every test; playerWinsWhenEveryOpponentGivesUp writes its own selection over
     * this one.
     */
    @Before
    public void chooseOpponent() {
        // Index 9 of the character list is 한방맨.
        CharacterManager.getStore(context).saveSelection(new ArrayList<>(Arrays.asList(9)));
    }

    /** Mode 2 lets the player move first; in mode 1 the opponent opens. */
    private void startGame(int mode) {
        LevelManager.getInstance(context).setGameMode(mode);
        // setup() takes the activity through create, start and resume, and waitForPlayer then lets
        // the fake clock run to the first player turn, so in mode 1 the opponent's opening word is
        // already listed.
        activity = Robolectric.buildActivity(GameAct.class).setup().get();
        waitForPlayer();
    }

    @After
    public void closeDatabase() {
        // Runs after every test, passed or failed, so none leaves the database open.
        AppDatabase.close();
    }

    @Test
    public void gameIsPlayedToItsEndAndSaved() {
        startGame(2);
        send("사과");
        waitForPlayer();
        // The player's 사과 plus the opponent's reply make two rows.
        assertEquals(2, words().size());
        assertEquals("사과", words().get(0).getLabel());
        ListScreenFactory.ListItem answer = words().get(1);
        // The opponent's rows carry icon 10 and the player's rows icon 0, as the hint and back
        // tests also assert.
        assertEquals(10, answer.getIconRes());
        // The reply must start with 과, the last syllable of 사과.
        assertTrue(answer.getLabel().startsWith("과"));

        send("바다");
        // 바다 does not start with the required syllable; the toast builds the expected start from
        // Catalog's entry text for the opponent's word.
        assertEquals(Catalog.instance().lookup(answer.getLabel()).getText() + "(으)로 시작하는 단어를 입력하세요.",
                ShadowToast.getTextOfLatestToast());
        send("사과");
        assertEquals("이미 나온 단어입니다.", ShadowToast.getTextOfLatestToast());
        // Neither rejected word added a row.
        assertEquals(2, words().size());

        // A pass leaves the pass count at 2 and plays the opponent's word back as row 2, after
        // which the opponent replies in row 3.
        activity.findViewById(R.id.groPass).performClick();
        waitForPlayer();
        assertEquals(2, HintManager.getInstance(context).getPassCount());
        assertEquals(4, words().size());
        assertEquals(answer.getLabel(), words().get(2).getLabel());
        String last = words().get(3).getLabel();

        // Starts with the key Catalog gives for the last word, but is not in the word tables,
        // which ends the game.
        String unknown = Catalog.instance().lookup(last).getKey() + "뿡뿡뿡";
        send(unknown);
        // Sixty seconds of fake time let the end-of-game timers run and show the result dialog.
        idle(60);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("멋진 게임이었어요", ((TextView) reward.findViewById(R.id.textTitle)).getText().toString());
        ArrayList<HistoryNewStore.HistoryNewRecord> history = AppDatabase.get(context).getHistory().findAll();
        assertEquals(1, history.size());
        // The saved word record begins with the first word, 사과, followed by /0.
        assertTrue(history.get(0).getWordCom().startsWith("사과/0"));
        assertEquals(1, ScoreManager.get(context).getBestScore2());

        // groAdd opens a second dialog whose groBtn2 both saves the unknown word as a favourite
        // and starts DicAct, as the next two checks show.
        reward.findViewById(R.id.groAdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.groBtn2).performClick();
        assertTrue(FavoritesProvider.getInstance(context).isFavorite(unknown));
        assertEquals(DicAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintPlaysAWordForThePlayer() {
        startGame(2);
        send("사과");
        waitForPlayer();
        String answer = words().get(1).getLabel();
        // The hint plays a player row (icon 0) whose Catalog group matches the key or alias of the
        // opponent's word, and leaves the hint count at 2.
        activity.findViewById(R.id.groHint).performClick();
        idle(1);
        assertEquals(2, HintManager.getInstance(context).getHintCount());
        ListScreenFactory.ListItem hint = words().get(2);
        assertEquals(0, hint.getIconRes());
        String first = Catalog.instance().lookup(hint.getLabel()).getGroup();
        Catalog.Entry before = Catalog.instance().lookup(answer);
        assertTrue(first.equals(before.getKey()) || first.equals(before.getAlias()));
    }

    @Test
    public void backItemRepeatsTheWordAndTurnsThePlayAround() {
        startGame(2);
        send("사과");
        waitForPlayer();
        String answer = words().get(1).getLabel();
        // The back item repeats the opponent's word as a player row and the opponent answers
        // again; its count and the textBack label both read 2 and isGameBack turns true.
        activity.findViewById(R.id.groBack).performClick();
        waitForPlayer();
        assertEquals(2, HintManager.getInstance(context).getBackCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.textBack)).getText().toString());
        assertTrue(HintManager.getInstance(context).isGameBack());
        assertEquals(4, words().size());
        assertEquals(answer, words().get(2).getLabel());
        assertEquals(0, words().get(2).getIconRes());
        assertEquals(10, words().get(3).getIconRes());
    }

    @Test
    public void playerWinsWhenEveryOpponentGivesUp() {
        // 피카츄 (grade 1) and 선생님 (grade 3) know no word after 사과 in the shipped tables.
        CharacterManager.getStore(context).saveSelection(new ArrayList<>(Arrays.asList(0, 4)));
        startGame(2);
        send("사과");
        // Both opponents give up after 사과, so sixty seconds of timers end the game in a win.
        idle(60);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertEquals("승리!", ((TextView) reward.findViewById(R.id.textTitle)).getText().toString());
        // The four points shown are also saved by getBestScore2, and the history record marks the
        // win with 1 and holds exactly 사과/0.
        assertEquals("1위 승점:  4", ((TextView) reward.findViewById(R.id.textScoreNow)).getText().toString());
        assertEquals(4, ScoreManager.get(context).getBestScore2());
        ArrayList<HistoryNewStore.HistoryNewRecord> history = AppDatabase.get(context).getHistory().findAll();
        assertEquals(1, history.size());
        assertEquals(1, history.get(0).getWinChar0User1());
        assertEquals("사과/0", history.get(0).getWordCom());
    }

    @Test
    public void settingsToggleMusicAndBuyAnItemPack() {
        startGame(2);
        // The settings dialog's music row toggles its first child from on to off; groAdd3 buys a
        // pack for MIN_SPEND_GOLD, leaving hint and back counts at 4.
        activity.findViewById(R.id.groSetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        TextView music = (TextView) ((ViewGroup) settings.findViewById(R.id.groMusic)).getChildAt(0);
        assertEquals("배경음악 켜짐", music.getText().toString());
        settings.findViewById(R.id.groMusic).performClick();
        assertEquals("배경음악 꺼짐", music.getText().toString());
        settings.findViewById(R.id.groAdd3).performClick();
        assertEquals(GoldManager.INITIAL_GOLD - GoldManager.MIN_SPEND_GOLD, GoldManager.getInstance(context).getGold());
        assertEquals(4, HintManager.getInstance(context).getHintCount());
        assertEquals(4, HintManager.getInstance(context).getBackCount());
    }

    @Test
    public void backAsksAndYesEndsTheGame() {
        startGame(2);
        // Back asks before quitting; groBtn2 confirms and finishes the activity.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("게임을 중단할까요?", ((TextView) ask.findViewById(R.id.textTitle)).getText().toString());
        ask.findViewById(R.id.groBtn2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opponentOpensInMode1() {
        startGame(1);
        assertEquals(1, words().size());
        assertEquals(10, words().get(0).getIconRes());
        // The player's 사과 adds no row here; the count stays at the opponent's single word.
        send("사과");
        assertEquals(1, words().size());
    }

    private void send(String word) {
        EditKey editKey = activity.findViewById(R.id.editKey);
        editKey.setText(word);
        // Fires the send action as the keyboard would, then gives the game one fake second to
        // react.
        editKey.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(1);
    }

    private ArrayList<ListScreenFactory.ListItem> words() {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        ArrayList<ListScreenFactory.ListItem> items = new ArrayList<>();
        // Items are copied in position order and cast to ListItem; an adapter holding another type
        // would throw ClassCastException.
        for (int i = 0; i < adapter.getCount(); i++) items.add((ListScreenFactory.ListItem) adapter.getItem(i));
        return items;
    }

    /** Runs the game's timers until the send button offers the player's turn. */
    private void waitForPlayer() {
        TextView send = activity.findViewById(R.id.btnSend);
        // At most 120 one-second steps, two minutes of fake time, before the AssertionError below.
        for (int i = 0; i < 120; i++) {
            idle(1);
            // The turn counts as come only when the button both reads 끝말잇기 and is visible.
            if ("끝말잇기".contentEquals(send.getText()) && send.getVisibility() == View.VISIBLE) return;
        }
        throw new AssertionError("the player's turn never came");
    }

    private static void idle(int seconds) {
        // idleFor advances the main looper's fake clock and runs tasks due within it; the test
        // does not really wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
