/*
 * Tests WordValidator's rule that a word must be two or more Hangul syllables with nothing else in
 * it. Also tests FeedbackPlayer passing a selected index from one activity to the next through the
 * launching Intent.
 */
package app.common.util.word;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ads.support.FeedbackPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordValidatorTest {

    @Test
    public void onlyWordsOfTwoOrMoreHangulSyllablesPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WordValidator validator = WordValidator.getInstance();
        assertTrue(validator.isValidWord(activity, "사과나무"));
        assertFalse(validator.isAllowed(activity, "가"));
        assertFalse(validator.isAllowed(activity, "사과 "));
        // Two bare jamo, which are not composed syllables, fail just like a one-syllable word or a
        // trailing space.
        assertFalse(validator.isValidWord(activity, "ㄱㄴ"));
        assertFalse(validator.isValidWord(activity, null));
        // After the rejections above, the latest toast holds this prompt, so rejected input is
        // reported to the user as a toast.
        assertEquals("두 글자 이상의 한글 단어를 입력하세요", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIndexPutOnTheIntentIsReadOnTheOpenedScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackPlayer.newIntent(activity, Activity.class).putExtra(7).start();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Builds the target screen from the recorded Intent, so the extra set before start reaches
        // getSelectedIndex.
        Activity opened = Robolectric.buildActivity(Activity.class, started).create().get();
        assertEquals(7, FeedbackPlayer.get(opened).getSelectedIndex());
        // An activity started without the extra reads -1.
        assertEquals(-1, FeedbackPlayer.get(activity).getSelectedIndex());
    }
}
