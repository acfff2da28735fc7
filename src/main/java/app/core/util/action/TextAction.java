/*
 * Builds a view intent for the dictionary's search page with the word as its query, and starts it;
 * a toast is shown when no app can open it.
 */
package app.core.util.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ui.grid.Toaster;

/**
 * Looks a word up in the 우리말샘 dictionary: opens its search page for the word in a browser.
 * of/forWord/create are one call; run and start are one call.
 */
public class TextAction {

    private static final String SEARCH = "https://opendict.korean.go.kr/search/searchResult?query=";

    private final Context context;
    private final String word;

    private TextAction(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    public static TextAction of(Context context, String word) {
        return new TextAction(context, word);
    }

    public static TextAction forWord(Context context, String word) {
        return new TextAction(context, word);
    }

    public static TextAction create(Context context, String word) {
        return new TextAction(context, word);
    }

    public Intent getIntent() {
        // A null word searches for an empty query. Otherwise the word is trimmed and
        // percent-encoded, so 새 사과 keeps its inner space as %20.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(SEARCH + Uri.encode(word == null ? "" : word.trim())));
    }

    public void run() {
        Intent intent = getIntent();
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toaster.make(context, "사전을 열 수 있는 브라우저가 없습니다").show();
        }
    }

    public void start() {
        run();
    }
}
