/*
 * Keeps the state of one word-game round: a playlist of entries played so far, a queue of
 * character cards whose current card takes the turn, a lookup task whose results are added to the
 * playlist on opponent turns, and the input screen that builds button panels. create, setListener
 * and attach must run before anything else, because attach fills every field the other methods
 * read. Opponent moves go through startCharTurn or startAnswer and report back through the
 * listener with 1 for success or 2 for failure. The player's moves come in through submitWord and
 * the three item methods, and the caller turns their boolean results into the next step.
 */
package app.reward;

import android.content.Context;

import app.ads.support.WordPattern;
import app.characters.ChatCharacter;
import app.data.AppDatabase;
import app.db.WordJudgeStore;
import app.dictionary.WordRecord;
import app.game.HintManager;
import app.game.ScoreManager;
import app.suggest.FavoritesProvider;
import app.ads.util.TextJoiner;
import app.text.WordChecker;
import app.ads.util.Catalog;
import com.solvetro.act.CharacterScreenFactory;
import com.solvetro.act.ListScreenFactory;

import java.util.ArrayList;

public class TurnEngine {
    public static final int MAX_CHAIN = 5;

    private TurnEngine() {
    }

    public static TurnEngineImpl create(Context context) {
        return new TurnEngineImpl(context);
    }

    public static class TurnEngineImpl {
        private ChangeListener listener;
        private Context context;
        private PlaylistManager.Playlist dictionary;
        private boolean finished;
        private LookupFactory.LookupTask dictLookup;
        private QueueManager.CardQueue chain;
        private CharacterScreenFactory.CharacterScreen viewController;
        private String lastWord;

        private TurnEngineImpl(Context context) {
            this.context = context;
        }

        // True when the text matches one of the entry's word patterns
        private boolean containsWord(String text, WordJudgeStore.Entry resultEntry) {
            // A null entry means there is no stored record, so the word is rejected. Otherwise the
            // word combination is split into a list and the first pattern that matches the text
            // accepts it; an empty list rejects.
            if (resultEntry == null) return false;
            ArrayList<String> joinedWords = TextJoiner.from(resultEntry.getWordCombination()).toList();
            for (int iter = 0; iter < joinedWords.size(); ++iter) {
                if (WordPattern.of(joinedWords.get(iter)).matches(text)) return true;
            }
            return false;
        }

        private void notifyListener(int state) {
            if (this.listener != null) this.listener.onChange(state);
        }

        public boolean isFinished() {
            return this.finished;
        }

        public boolean isStuck() {
            return this.chain.isSingleLeft();
        }

        public boolean isKnownWord(String text) {
            // Checks the text against the words already in the playlist through WordChecker.
            if (WordChecker.getInstance().isKnown(this.context, text, this.dictionary.getWords())) {
                return true;
            }
            return false;
        }

        /**
         * Needs attach, since viewController is null before it; each call asks the screen for a
         * panel built from this engine.
         */
        public ButtonPanelManager.ButtonPanel createState() {
            return this.viewController.applyData(this);
        }

        public void startAnswer() {
            // On success the looked-up entry is added under the current card's id, read when the
            // callback runs rather than when the lookup starts; on failure the buttons are
            // refreshed before the listener is notified.
            LookupFactory.LookupTask.ResultCallback localCallback = (status, info) -> {
                if (status == 1) {
                    this.dictionary.add(this.chain.currentCard().getCharacterId(), info);
                    createState().onReset();
                    notifyListener(1);
                } else {
                    createState().refreshButtons();
                    notifyListener(2);
                }
            };
            LookupFactory.LookupTask lookupTask = this.dictLookup;
            QueueManager.CardQueue cardQueue = this.chain;
            lookupTask.runLookupFor(cardQueue.currentCard(), this.dictionary.getHintInfo(), localCallback);
        }

        public void startCharTurn() {
            // Unlike startAnswer, the card is fixed here before the lookup and the result is added
            // under that card's id; on failure the listener is notified without refreshing the
            // buttons.
            ChatCharacter nextWordInfo = this.chain.nextCard();
            createState().showPending(nextWordInfo.getLevel(), getCategory());
            LookupFactory.LookupTask.ResultCallback localListener = (status, info) -> {
                if (status == 1) {
                    this.dictionary.add(nextWordInfo.getCharacterId(), info);
                    createState().onReset();
                    notifyListener(1);
                } else {
                    notifyListener(2);
                }
            };
            LookupFactory.LookupTask lookupTask = this.dictLookup;
            lookupTask.runLookup(localListener);
        }

        public void markFinished() {
            this.finished = true;
            // Freezes the playlist's last title as the value getLastWord returns; before this call
            // getLastWord returns null.
            this.lastWord = this.dictionary.lastTitle();
        }

        public TurnEngineImpl attach(CharacterScreenFactory.CharacterScreen characterScreen) {
            this.viewController = characterScreen;
            // Each attach starts a fresh round: a new playlist and queue replace the old ones, and
            // the hint manager is prepared and cleared before the lookup task is built.
            this.dictionary = PlaylistManager.getInstance(this.context).newPlaylist();
            HintManager.getInstance(this.context).prepare().clearGameBack();
            this.chain = QueueManager.getInstance(this.context).newQueue();
            this.dictLookup = LookupFactory.create(this.context);
            return this;
        }

        public boolean useHintItem() {
            // The playlist decides whether a hint is left; only when one is consumed does the
            // panel reset and the hint manager record the use.
            if (this.dictionary.consumeHint()) {
                createState().onReset();
                HintManager.getInstance(this.context).useHint();
                return true;
            }
            return false;
        }

        public TurnEngineImpl setListener(ChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public boolean useReverseItem() {
            // Follows the same pattern as useHintItem and adds a short on-screen message naming
            // the item.
            if (this.dictionary.consumeReverse()) {
                createState().onReset();
                createState().showMessage("거꾸로");
                HintManager.getInstance(this.context).useBackItem();
                return true;
            }
            return false;
        }

        public boolean usePassItem() {
            if (this.dictionary.consumePass()) {
                createState().onReset();
                createState().showMessage("패스");
                HintManager.getInstance(this.context).usePass();
                return true;
            }
            return false;
        }

        public boolean submitWord(String combined) {
            // The word goes into the playlist with id 0 before it is judged, so rejected words
            // also appear in the list. A favourite is accepted at once and skips both the word
            // record and the database.
            this.dictionary.add(0, combined);
            createState().onReset();
            if (FavoritesProvider.getInstance(this.context).isFavorite(combined)) {
                return true;
            }
            WordRecord.getInstance(this.context).add(combined);
            // The database entry is looked up by WordChecker's key together with the word itself,
            // and containsWord then accepts or rejects; a missing entry rejects.
            WordJudgeStore.Entry rawResult = AppDatabase.getInstance(this.context).entryDao().findBySyllableAndWord(
                    WordChecker.getInstance().keyFor(combined), combined);
            return containsWord(combined, rawResult);
        }

        public boolean nextTurn() {
            // Moves to the next card and shows it as pending; the result is the card's isPassive
            // flag, which the controller treats as the player's turn.
            ChatCharacter nextWordInfo = this.chain.nextCard();
            createState().showPending(nextWordInfo.getLevel(), getCategory());
            return nextWordInfo.isPassive();
        }

        public String getRecord() {
            return this.chain.serializeIds();
        }

        public int getDifficultyRank() {
            // Returns the queue index of the id that the playlist reports for its last entry;
            // words the player submits are stored with id 0.
            int lastId = this.dictionary.lastId();
            return this.chain.indexOfId(lastId);
        }

        public ArrayList<ChatCharacter> getCharacters() {
            return this.chain.getCards();
        }

        public ChatCharacter getWordAt(int index) {
            return this.chain.cardAt(index);
        }

        public ChatCharacter getCurrentWordInfo() {
            return this.chain.currentCard();
        }

        public ArrayList<ListScreenFactory.ListItem> getWords() {
            return this.dictionary.getItems();
        }

        public int getChainLength() {
            return this.chain.countUnlocked();
        }

        public int getRemaining() {
            return this.chain.totalWeight();
        }

        public String getCategory() {
            return this.dictionary.getCategory();
        }

        public String getHintText() {
            Catalog.Entry hintInfo = this.dictionary.getHintInfo();
            if (hintInfo != null) {
                return hintInfo.getText();
            }
            // Returns an empty string when the playlist has no hint entry.
            return "";
        }

        public String getLastWord() {
            return this.lastWord;
        }

        /** The player's place: 1 after a win, else one behind everyone still in the game. */
        public int getRank() {
            return this.finished ? getChainLength() : 1;
        }

        /** A win scores by the opponents' grades and the level; a lost game scores 1. */
        public int getScore() {
            // ScoreManager receives the same finished flag, which is true only after markFinished.
            return ScoreManager.get(this.context).getReward(this.finished);
        }

        /** The queue position of the player who moves now, which is also their slot. */
        public int getActiveIndex() {
            return this.chain.currentCard().getLevel();
        }

        public String getActiveText() {
            // Reads the playlist live, while getLastWord keeps the value that markFinished froze.
            return this.dictionary.lastTitle();
        }

        public interface ChangeListener {
            void onChange(int resultCode);
        }
    }
}
