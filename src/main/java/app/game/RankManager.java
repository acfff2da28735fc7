/*
 * Keeps a player's ranking profile in preferences through PrefsBase: a name, a rank, a trophy
 * count and a user id, each under its own key. RankManager only hands out RankInfo objects.
 * Building a RankInfo makes sure a user id exists. When none is stored, it makes one from the
 * device code plus an IdGenerator value seeded from ProfileManager. Reads fall back to an empty
 * string or zero. The level is not stored here; it is read from UserStats on each call.
 */
package app.game;

import android.content.Context;

import app.profile.ProfileManager;
import app.prefs.PrefsBase;
import app.ads.support.DeviceInfo;
import app.audio.StringUtils;
import app.ads.support.UserStats;
import app.lib.util.text.IdGenerator;

import java.util.ArrayList;

public class RankManager {

    public static final int NAME_MAX_LENGTH = 10;

    private RankManager() {}

    public static RankInfo create(Context context) {
        return new RankInfo(context);
    }

    public static class RankInfo extends PrefsBase {
        private ArrayList<String> nameHistory = new ArrayList<String>();
        private RankChangeListener listener;

        private RankInfo(Context context) {
            super(context);
            // This check runs on every construction, so an id is created once and then reused from
            // preferences. A stored id without text counts as missing.
            if (!StringUtils.hasText(getUserId()))
                setUserId(createUserId());
        }

        private void prepare() {}

        public boolean hasName() {
            if (StringUtils.hasText(getName()))
                return true;
            else return false;
        }

        public void setName(String name) {
            putString("name", name);
        }

        public void setRank(int rank) {
            putInt("rank", rank);
        }

        /**
         * A string that does not parse, such as "12a" or null, only prints the stack trace. The
         * stored rank stays as it was.
         */
        public void setRankFromString(String rankStr) {
            try {
                int value = Integer.parseInt(rankStr);
                setRank(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void setTrophy(int trophy) {
            putInt("trophy", trophy);
        }

        public void setUserId(String id) {
            putString("userId", id);
        }

        /**
         * The name is cut on read, not on write. A stored name of 12 characters comes back as its
         * first 10, while the full value stays in preferences.
         */
        public String getName() {
            String name = getString("name", "");
            if (name.length() > NAME_MAX_LENGTH) name = name.substring(0, NAME_MAX_LENGTH);
            return name;
        }

        public int getRank() {
            return getInt("rank", 0);
        }

        public int getTrophy() {
            return getInt("trophy", 0);
        }

        public String getUserId() {
            return getString("userId", "");
        }

        /**
         * The constructor calls this when no id is stored. Calling it directly returns a fresh id
         * but does not save it.
         */
        public String createUserId() {
            String code = DeviceInfo.getInstance().getDeviceCode();

            return code + IdGenerator.getInstance().generate(2, ProfileManager.get(context).getSeed());
        }

        public int getLevel() {
            return UserStats.get(context).getLevel();
        }


        public interface RankChangeListener {
            public void onChange(int newRank);
        }
    }
}
