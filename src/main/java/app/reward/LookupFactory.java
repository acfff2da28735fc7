/*
 * Looks up a reply word, either for the current level or from a single character, and delivers it
 * to a ResultCallback after a delay taken from SpeedSettings. Status 1 comes with the found text
 * and status 0 with null. Each LookupTask keeps one listener, which is read only when the timer
 * fires.
 */
package app.reward;

import android.content.Context;

import app.ads.data.WordBook;
import app.ads.util.Catalog;
import app.audio.StringUtils;
import app.ads.support.TimeoutScheduler;
import app.characters.ChatCharacter;
import app.game.LevelManager;

// 단어를 검색하고 지연 시간 뒤에 결과를 알려준다.
public class LookupFactory {

    private LookupFactory() {

    }

    public static class LookupTask {

        private Context context;

        private LookupTask(Context context) {
            this.context = context;
        }

        // 결과 발표
        private ResultCallback listener;

        /**
         * listener is read when the timeout fires, so a later lookup on the same task before then
         * sends this result to the newer listener.
         */
        private void notifyResult(final int status, final String actual, double timeout) {
            TimeoutScheduler.after(timeout).schedule(new TimeoutScheduler.TimeoutTask.TimeoutCallback() {
                @Override
                public void onTimeout() {
                    if (listener != null) {
                        listener.onResult(status, actual);
                    }
                }
            });
        }


        static public interface ResultCallback{
            void onResult(int status, String word);
        }

        public void runLookup(ResultCallback listener) {
            this.listener = listener;
            // 검색할 대상을 가져온다.
            Catalog.Entry load = WordBook.open().entryForLevel(LevelManager.getInstance(context).getLevel());
            double delay = SpeedSettings.getPrefs(context).getReplyDelay();
            // 검색을 한다.
            if (StringUtils.hasText(load.getWord())) {
                notifyResult(1, load.getWord(), delay);
            } else {
                // 적합한 단어를 뽑을 수 없는 상황이다.
                notifyResult(0, null, delay);
            }
        }


        // 하나의 대상에 대하여 응답을 한다.
        public void runLookupFor(ChatCharacter item, Catalog.Entry record,ResultCallback listener) {
            this.listener = listener;
            String prevNotice = item.reply(record);
            // The character's chance is added to the reply delay: a reply delay of 1.0 with a
            // chance of 0.5 delivers after 1.5.
            double finalDelay = SpeedSettings.getPrefs(context).getReplyDelay() + item.getChance();

            if (StringUtils.hasText(prevNotice)) {
                notifyResult(1, prevNotice, finalDelay);
            } else {
                // A character that produces no reply is marked unlocked before status 0 goes out;
                // QueueManager.nextCard then passes over it.
                item.setUnlocked(true);
                // 적합한 단어를 뽑을 수 없는 상황이다.
                notifyResult(0, null, finalDelay);
            }
        }
    }

    /**
     * Each call makes a separate task with its own listener.
     */
    public static LookupTask create(Context context) {
        return new LookupTask(context);
    }
}
