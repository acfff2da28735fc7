/*
 * Performs a one-time move from the old history table to the new one, guarded by a "migrate"
 * counter in preferences. MigrationManager.get returns a new MigrationTask on each call.
 * runIfNeeded calls migrateScores only while the counter is 0, after first setting it to 1.
 * migrateScores turns each old record and its entries into a new history record. It then
 * overwrites both score totals in ScoreManager and the trophy count in TrophyManager with values
 * counted during the pass.
 */
package app.setup;

import android.content.Context;

import app.game.ScoreManager;
import app.game.TrophyManager;
import app.db.HistoryNewStore;
import app.db.HistoryStore;
import app.data.AppDatabase;
import app.prefs.PrefsBase;
import app.ads.support.LogUtils;
import app.audio.StringUtils;
import app.ads.util.TextJoiner;

import java.util.ArrayList;

public class MigrationManager {
    private static MigrationManager instance = null;

    private MigrationManager() {}

    private MigrationTask create(Context context) {
        return new MigrationTask(context);
    }

    public static MigrationTask get(Context context) {
        if (instance == null)
            instance = new MigrationManager();
        MigrationTask task = instance.create(context);
        return task;
    }

    public class MigrationTask extends PrefsBase {
        private MigrationTask(Context context) {
            super(context);
        }

        private int getMigrateVersion() {
            return getInt("migrate", 0);
        }

        // Copies old history records into the new store and rebuilds scores and trophies from them.
        private void migrateScores() {
            // Every old record becomes one game-1 history entry with stage and level fixed at 1.
            ArrayList<HistoryStore.HistoryRecord> items = AppDatabase.getInstance(context).oldHistory().getAll();
            // best gains 1 for each record with result 1 and 3 for each with result 2. trophy
            // counts every record. Three records with results 1, 2 and 0 give best 4 and trophy 3.
            int best = 0, trophy = 0;
            for (int a = 0; a < items.size(); a++) {
                LogUtils.log(items.get(a).getId(), items.get(a).getText(), items.get(a).getAltText(), items.get(a).getResult(), items.get(a).getDate());
                HistoryNewStore.HistoryNewRecord item = new HistoryNewStore.HistoryNewRecord(true);
                item.setGame1game2(1);
                item.setCharName("옛날버전");
                item.setCharStage(1);
                item.setCharLevel(1);
                item.setRegTime(items.get(a).getDate());
                // Results other than 1 or 2 leave the winner field unset and add nothing to best.
                // Such a record still counts toward trophy.
                if (items.get(a).getResult() == 1) {
                    item.setWinChar0User1(0);
                    best++;
                } else if (items.get(a).getResult() == 2) {
                    item.setWinChar0User1(1);
                    best += 3;
                }
                trophy++;
                ArrayList<String> contents = new ArrayList<>();
                ArrayList<HistoryStore.HistoryRecord> histories = AppDatabase.getInstance(context).oldHistory().getEntries(items.get(a).getId(), 0);
                for (int b = 0; b < histories.size(); b++) {
                    // Text is preferred, then alt text; entries with neither are skipped. The
                    // parts are joined in TextJoiner's list form, as the history screens read it.
                    if (StringUtils.hasText(histories.get(b).getText())) {
                        contents.add(histories.get(b).getText());
                    } else if (StringUtils.hasText(histories.get(b).getAltText())) {
                        contents.add(histories.get(b).getAltText());
                    }
                }
                item.setWordCom(TextJoiner.of("").join(contents));
                AppDatabase.getInstance(context).newHistory().insert(item.build(true));
            }
            // The same total goes to both modes. These setters overwrite rather than add, so any
            // scores already stored are replaced.
            ScoreManager.get(context).setBestScore1(best);
            ScoreManager.get(context).setBestScore2(best);
            TrophyManager.get(context).setTrophy(trophy);
        }

        public boolean runIfNeeded() {
            int version = getMigrateVersion();
            // The counter is written before the work starts. Any stored value other than 0 skips
            // the migration. Only the call that migrates returns true.
            if (version == 0) {
                setMigrateVersion(1);
                migrateScores();
                return true;
            }
            return false;
        }

        public void setMigrateVersion(int version) {
            putInt("migrate", version);
        }
    }
}
