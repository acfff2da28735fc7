/*
 * Keeps the turn order of characters for a round. newQueue loads owned characters, adds the
 * player's own character, orders them by game mode and stamps each with its position as its level.
 * nextCard then walks that order forward or backward, skipping cards whose isUnlocked is true. The
 * count methods and firstUnlocked read the same list, so newQueue must run before any other
 * method.
 */
package app.reward;

import android.content.Context;

import app.ads.util.TextJoiner;
import app.ads.support.RangeMapper;
import app.characters.CharacterManager;
import app.characters.ChatCharacter;
import app.game.HintManager;
import app.game.LevelManager;

import java.util.ArrayList;
import java.util.Collections;

// 현재 진행순서를 정리한다.

public class QueueManager {

    private QueueManager() {

    }

    private static QueueManager instance;

    private CardQueue create(Context context) {
        return new CardQueue(context);
    }

    /**
     * Every call returns a new CardQueue; cards stay null until newQueue runs.
     */
    public static CardQueue getInstance(Context context) {
        if (instance == null) instance = new QueueManager();
        return instance.create(context);
    }


    // 목록이다.
    // 멤버를 기억하는 객체다.
    public class CardQueue {
        private ArrayList<ChatCharacter> cards;


        // 순차적으로 진행되는 기록을 기억한다.
        private int currentIndex = -1;
        private Context context;


        private CardQueue(Context context) {
            this.context = context;
        }

        // 무조건 캐릭터 목록을 준비하는 형태다.
        public CardQueue newQueue() {
            CharacterManager.CharacterStore store = CharacterManager.getStore(context);
            // 캐릭터 목록 생성
            cards = store.loadOwnedCharacters();

            // 보유하지 않은 캐릭터 삭제
            for (int index = cards.size() - 1; index >= 0; index--) {
                // Walking from the end lets remove(index) run without shifting the entries still
                // to be checked.
                if(!cards.get(index).isOwned()){
                    cards.remove(index);
                }
            }

            // 모드 2이면 섞은 뒤 본인 캐릭터를 맨 앞에 둔다.
            if (LevelManager.getInstance(context).getGameMode() == 2) {
                // In mode 2 the own character is added after the shuffle, so it always leads.
                Collections.shuffle(cards);
                cards.add(0, store.getSelfCharacter());
            } else {
                // 본인 캐릭터를 포함하여 섞는다.
                cards.add(0, store.getSelfCharacter());
                // Otherwise the own character is shuffled in with the rest, and a passive card
                // that lands first is moved to the end once.
                Collections.shuffle(cards);
                // 0번째 카드가 패시브 타입인 경우에
                if (cards.get(0).isPassive()) {
                    ChatCharacter item = cards.get(0); // 마지막에 보낸다.
                    cards.remove(0);
                    cards.add(item);
                }
            }
            for (int index = 0; index < cards.size(); index++) {
                // Level equals position: the first card gets 0 and the fifth gets 4.
                cards.get(index).setLevel(index);
            }
            return this;
        }


        // 다음 항목을 가져온다.
        public ChatCharacter nextCard() {
            // 한명만 남았으면 첫번째 수신자
            if (countLocked() <= 1) {
                // With at most one card whose isUnlocked is false, the turn goes to the first
                // passive card, or null if none is passive, and currentIndex stays put.
                return firstUnlocked();
            }
            // 다음 멤버 검색
            for (int index = 0; index < cards.size(); index++) {
                if (HintManager.getInstance(context).isGameBack()) {
                    // 반대로 진행
                    currentIndex--;
                    if (currentIndex < 0) {
                        currentIndex = cards.size() - 1;
                    }
                } else {
                    // Going forward from -1 gives 0, and stepping past the last card wraps to 0:
                    // with 4 cards, index 3 becomes 0.
                    currentIndex++;
                    if (cards.size() - 1 < currentIndex) {
                        currentIndex = 0;
                    }
                }

                // The loop stops on the first card with isUnlocked false. After a full lap with
                // none found, currentIndex is back where it started and that card is returned.
                if (!cards.get(currentIndex).isUnlocked()) break;

            }
            return cards.get(currentIndex);
        }


        public int countLocked() {
            int counter = 0;
            for (int index = 0; index < cards.size(); index++) {
                if (!cards.get(index).isUnlocked()) counter++;
            }
            return counter;
        }

        /**
         * Ids are joined with commas; ids 3 and 12 give "3,12".
         */
        public String serializeIds() {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int index = 0; index < cards.size(); index++) {
                ids.add(cards.get(index).getCharacterId());
            }
            return TextJoiner.with("").join(ids);
        }


        /**
         * Returns 0 when no card has that id, which a caller cannot tell apart from a match on the
         * first card.
         */
        public int indexOfId(int astId) {
            for (int index = 0; index < cards.size(); index++) {
                if (cards.get(index).getCharacterId() == astId) {
                    return index;
                }
            }
            return 0;
        }

        public ArrayList<ChatCharacter> getCards() {
            return cards;
        }


        public ChatCharacter cardAt(int index) {
            // Position is 1-based: cardAt(1) returns cards.get(0), and a position above size
            // returns null.
            if (cards.size() > index - 1) return cards.get(index - 1);
            return null;
        }


        /**
         * Returns the first passive card whatever its isUnlocked value, or null when none is
         * passive.
         */
        public ChatCharacter firstUnlocked() {
            for (int index = 0; index < cards.size(); index++) {
                if (cards.get(index).isPassive()) {
                    return cards.get(index);
                }
            }
            return null;
        }

        // 현재 잠긴 상태의 캐릭터 획득
        public int countUnlocked() {
            int unlocked = 0;
            for (int index = 0; index < cards.size(); index++) {
                if (cards.get(index).isUnlocked()) unlocked++;
            }
            // The result is the number of cards whose isUnlocked is false: 5 cards with 2 unlocked
            // give 3, the same value countLocked returns.
            return cards.size() - unlocked;
        }

        public int totalWeight() {
            int total = 0;
            for (int index = 0; index < cards.size(); index++) {
                if (cards.get(index).isUnlocked()) {
                    // Only cards with isUnlocked true add their grade, and the sum is passed
                    // through a RangeMapper set between 6 and 20.
                    total = total + cards.get(index).getGrade();
                }
            }
            return RangeMapper.get().between(6, 20).map(total);
        }

        public ChatCharacter currentCard() {
            // currentIndex changes only inside nextCard's loop and is -1 before that.
            return cards.get(currentIndex);
        }


        // 1명 남았는지 여부
        public boolean isSingleLeft() {
            // This is the same test nextCard uses to hand the turn to firstUnlocked.
            return countLocked() <= 1;
        }

    }

}
