package app.reward;

import android.content.Context;

import app.ads.data.WordBook;
import app.ads.util.Catalog;
import app.audio.StringUtils;
import app.suggest.PickerProvider;
import com.solvetro.act.ListScreenFactory;
import com.brivodor.sound.SoundManager;

import java.util.ArrayList;

public class PlaylistManager {

    private PlaylistManager() {

    }

    private static PlaylistManager instance;

    private Playlist create(Context context) {
        return new Playlist(context);
    }

    /**
     * Every call returns a new Playlist with its own item list, so queued items are not shared
     * between calls.
     */
    public static Playlist getInstance(Context context) {
        if (instance == null) instance = new PlaylistManager();
        return instance.create(context);
    }

    // 선택한 대상을 큐에 추가한다.
    public class Playlist {

        private Context context;
        /**
         * Stays null until newPlaylist() runs, so newPlaylist() must be called before any other method.
         */
        private ArrayList<ListScreenFactory.ListItem> items;

        private Playlist(Context context) {
            this.context = context;
        }

        // 큐에 항목을 추가한다.
        public void add(int annotation, String label) {
            // Sound 0 plays for every addition, including repeats and suggestions.
            SoundManager.getInstance(context).play(0);
            items.add(new ListScreenFactory.ListItem(annotation, label));
        }

        // 마지막 항목의 라벨
        public String lastTitle() {
            String result = "";
            if (items.size() > 0) {
                result = items.get(items.size() - 1).getLabel();
            }
            return result;
        }

        // 큐를 모두 지운다.
        public Playlist newPlaylist() {
            items = new ArrayList<>();
            return this;
        }

        // 마지막 항목의 아이디, 없으면 -1
        public int lastId() {
            // Returns -1 when the queue is empty; otherwise the icon resource of the last item.
            int result = -1;
            if (items.size() > 0) {
                result = items.get(items.size() - 1).getIconRes();
            }
            return result;
        }

        /**
         * Returns the live list, so changes by the caller affect this queue.
         */
        public ArrayList<ListScreenFactory.ListItem> getItems() {
            return items;
        }

        // 마지막 항목의 사전 문자열
        public String getCategory() {
            String result = "";
            if (items.size() > 0) {
                result = WordBook.open().textFor(items.get(items.size() - 1).getLabel());
            }
            return result;
        }

        // 마지막에 선택한 항목을 가져온다.
        public Catalog.Entry getHintInfo() {
            // Returns null on an empty queue; otherwise the entry for the last label, carrying
            // every queued label.
            Catalog.Entry record = null;
            if (items.size() > 0) {
                record = WordBook.open().entryFor(items.get(items.size() - 1).getLabel());
                record.setLabels(getWords());
            }
            return record;
        }

        // 큐에 담긴 라벨 목록
        public ArrayList<String> getWords() {
            ArrayList<String> ids = new ArrayList<>();
            for (int index = 0; index < items.size(); index++) {
                ids.add(items.get(index).getLabel());
            }
            return ids;
        }

        // 마지막 항목을 다시 추가한다.
        public boolean consumeReverse() {
            // Returns false on an empty queue; otherwise re-adds the last label with annotation 0,
            // exactly as consumePass does.
            if (items.size() == 0) return false;
            add(0, items.get(items.size() - 1).getLabel());
            return true;
        }

        // 마지막 항목을 다시 추가한다.
        public boolean consumePass() {
            if (items.size() == 0) return false;
            add(0, items.get(items.size() - 1).getLabel());
            return true;
        }


        // 추천된 항목을 큐에 담는다.
        public boolean consumeHint() {
            // The record stays null when the queue is empty, and the picker still receives the
            // call.
            Catalog.Entry record = null;
            if (items.size() > 0) {
                record = WordBook.open().entryFor(items.get(items.size() - 1).getLabel());
            }
            String result = PickerProvider.getInstance(context).pickNext(items, record);
            // Only a non-empty suggestion is queued; otherwise false is returned and the queue is
            // unchanged.
            if (StringUtils.hasText(result)){
                add(0, result);
                return true;
            }
            return false;
        }


    }


}
