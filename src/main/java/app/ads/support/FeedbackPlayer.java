package app.ads.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Screen changes and tap feedback. open/openActivity/create/newIntent build the intent for an
 * activity, which putExtra and setStartLevel fill and start() launches; get/with give the
 * current screen, where play() sounds the key click and getSelectedIndex() reads the index that
 * opened it.
 */
public class FeedbackPlayer {

    public static final String EXTRA_INDEX = "selected_index";
    public static final String EXTRA_START_LEVEL = "start_level";

    private final Context context;
    private final Intent intent;

    private FeedbackPlayer(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static FeedbackPlayer open(Context context, Class<?> activity) {
        return new FeedbackPlayer(context, new Intent(context, activity));
    }

    public static FeedbackPlayer openActivity(Context context, Class<?> activity) {
        return open(context, activity);
    }

    public static FeedbackPlayer create(Context context, Class<?> activity) {
        return open(context, activity);
    }

    public static FeedbackPlayer newIntent(Context context, Class<?> activity) {
        return open(context, activity);
    }

    public static FeedbackPlayer get(Context context) {
        return new FeedbackPlayer(context, null);
    }

    public static FeedbackPlayer with(Context context) {
        return get(context);
    }

    /** The index handed to the next screen (read there with getSelectedIndex()). */
    public FeedbackPlayer putExtra(int index) {
        if (intent != null) intent.putExtra(EXTRA_INDEX, index);
        return this;
    }

    public FeedbackPlayer setStartLevel(int level) {
        if (intent != null) intent.putExtra(EXTRA_START_LEVEL, level);
        return this;
    }

    public void start() {
        if (intent == null) return;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The index this screen was opened with, or -1. */
    public int getSelectedIndex() {
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            return ((Activity) context).getIntent().getIntExtra(EXTRA_INDEX, -1);
        }
        return -1;
    }

    /** The system key click, as the device's touch sound setting allows. */
    public void play() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
