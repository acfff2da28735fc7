/*
 * Exercises the personal dictionary screen: enter opens a bar button's dialog, types a word and
 * confirms, and count reads the list adapter. One test walks through add, reject and delete,
 * checking the toasts, the list rows, FavoritesProvider and a second activity to show the words
 * persist. The other test checks that the search bar starts a look-up whose URL ends in the query.
 */
package com.brivodor.dic;

import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.AppDatabase;
import app.suggest.FavoritesProvider;

import static com.base.main.Screens.click;
import static com.base.main.Screens.first;
import static com.base.main.Screens.idle;
import static com.base.main.Screens.row;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My dictionary: add (checked), search, delete; the words outlive the screen. */
@RunWith(RobolectricTestRunner.class)
public class DicActTest {
    private DicAct activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(DicAct.class).setup().get();
        idle();
    }

    @After
    public void close() {
        // Each test builds its own activity, and the database it opened is closed afterwards.
        AppDatabase.close();
    }

    @Test
    public void addsACheckedWordThatSurvivesAndDeletesIt() {
        int before = count(activity);
        // A fresh install's dictionary holds only what the player adds.
        assertEquals(0, before);
        // A two-letter Latin entry is refused with the validation toast. The first Hangul word is
        // accepted, and entering it again gives the duplicate toast, so the count rises by exactly
        // one.
        enter(R.id.btnBar1, "ab");
        assertEquals("두 글자 이상의 한글 단어를 입력하세요", ShadowToast.getTextOfLatestToast());
        enter(R.id.btnBar1, "사과");
        assertEquals("추가 되었습니다", ShadowToast.getTextOfLatestToast());
        enter(R.id.btnBar1, "사과");
        assertEquals("이미 사전에 등록된 단어입니다. 추가할 필요가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count(activity));
        assertEquals("사과", text(row(activity, R.id.listView, before), R.id.groTitle));

        assertTrue(FavoritesProvider.getInstance(activity).listAll().contains("사과"));
        DicAct again = Robolectric.buildActivity(DicAct.class).setup().get();
        idle();
        assertEquals(before + 1, count(again));

        // The added row's delete button asks for confirmation, and groBtn2 confirms it.
        click(row(again, R.id.listView, before), R.id.btnDel);
        click(ShadowDialog.getLatestDialog(), R.id.groBtn2);
        assertEquals("삭제되었습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(again));
    }

    @Test
    public void searchOpensTheDictionaryLookUp() {
        enter(R.id.btnBar2, "바다");
        // The query is percent-encoded in the started intent, so it is decoded before the Hangul
        // word is compared.
        assertTrue(Uri.decode(shadowOf(activity).getNextStartedActivity().getDataString()).endsWith("query=바다"));
    }

    private void enter(int bar, String word) {
        // The bar button is searched for in the whole decor view, and the dialog it opens must be
        // the latest one for the next line to find its EditText.
        click(activity.getWindow().getDecorView(), bar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText(word);
        click(dialog, R.id.groBtn2);
    }

    private static int count(DicAct dic) {
        return ((ListView) dic.findViewById(R.id.listView)).getAdapter().getCount();
    }
}
