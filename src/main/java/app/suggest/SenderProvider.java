/*
 * Records a finished round as a history row and turns stored character id strings back into names
 * or ids. send fills a HistoryNewRecord with the level manager's mode, stage and level, the device
 * id, the winner value and lastComb. It then stores each shown item as label/icon joined into one
 * string and inserts the built record. joinNames and collectIds both parse the record's char name
 * field into integer ids and resolve them through the character store.
 */
package app.suggest;

import android.content.Context;

import app.ads.support.DeviceInfo;
import app.ads.util.TextJoiner;
import app.characters.CharacterManager;
import app.data.AppDatabase;
import app.db.HistoryNewStore.HistoryNewRecord;
import app.game.LevelManager;
import com.solvetro.act.ListScreenFactory.ListItem;

import java.util.ArrayList;

public class SenderProvider {
    private static SenderProvider instance;

    private SenderProvider() {

    }
    private Sender create(Context context) {
        return new Sender(context);
    }
    public static Sender getInstance(Context context) {
        if (instance == null) {
            instance = new SenderProvider();
        }
        return instance.create(context);
    }


    public class Sender {
        private Context context;

        private Sender(Context context) {
            this.context = context;
        }

        /**
         * Returns this so that calls can be chained.
         */
        public Sender send(int winRecord, ArrayList<ListItem> filteredItems, String lastComb) {
            HistoryNewRecord pr = new HistoryNewRecord(true);
            pr.setGame1game2(LevelManager.getInstance(context).getGameMode());
            pr.setCharStage(LevelManager.getInstance(context).getCurrentStage());
            pr.setCharLevel(LevelManager.getInstance(context).getLevel());
            pr.setWinChar0User1(winRecord);
            pr.setDeviceId(DeviceInfo.getInstance().getId());
            pr.setCharName(lastComb);
            ArrayList<String> list = new ArrayList<>();
            ArrayList<Integer> dup = new ArrayList<>();
            for(int a = 0; a < filteredItems.size(); a++) {
                // E.g. label cat with icon resource 12 is stored as cat/12.
                list.add(filteredItems.get(a).getLabel() + "/" + filteredItems.get(a).getIconRes());
            }
            pr.setWordCom(TextJoiner.of("").join(list));
            AppDatabase.get(context).historyStore().insert(pr.build(true));
            return this;
        }

        public String joinNames(HistoryNewRecord record) {
            ArrayList<String> charNames = new ArrayList<>();
            ArrayList<Integer> tt = TextJoiner.parseIds(record.getCharName()).toIds();
            for(int a = 0; a < tt.size(); a++) {
                // Names are deduplicated by text, so two ids sharing a name yield it once, in
                // first-seen order.
                String name = CharacterManager.getStore(context).findCharacterById(tt.get(a)).getName();
                if(!charNames.contains(name)) {
                    charNames.add(name);
                }
            }
            String result = TextJoiner.of("").join(charNames);
            return result;
        }

        public ArrayList<Integer> collectIds(HistoryNewRecord record) {
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<Integer> tt = TextJoiner.parseIds(record.getCharName()).toIds();
            for(int a = 0; a < tt.size(); a++) {
                // Ids equal to 0 are skipped, and the value stored is the character id that the
                // store returns for the parsed id.
                if(!ids.contains(tt.get(a)) && tt.get(a) != 0) {
                    ids.add(CharacterManager.getStore(context).findCharacterById(tt.get(a)).getCharacterId());
                }
            }
            return ids;
        }
    }
}
