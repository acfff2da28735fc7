package app.profile;

import android.content.Context;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import app.prefs.PrefsBase;

/**
 * The player's profile kept in prefs: the words the dictionary must never hold (R.array.bad_words
 * until a list is stored) and the seed that user ids are generated from.
 */
public class ProfileManager extends PrefsBase {

    private ProfileManager(Context context) {
        super(context);
    }

    public static ProfileManager getInstance(Context context) {
        return new ProfileManager(context);
    }

    public static ProfileManager get(Context context) {
        return getInstance(context);
    }

    public ArrayList<String> getBadWords() {
        if (contains("badWords")) return getStringList("badWords");
        return new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.bad_words)));
    }

    /** Made once at random and kept, so every id of this profile starts from the same seed. */
    public long getSeed() {
        if (!contains("seed")) putLong("seed", new Random().nextLong());
        return getLong("seed", 0);
    }
}
