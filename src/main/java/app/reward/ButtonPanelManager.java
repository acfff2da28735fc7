/*
 * Builds ButtonPanel instances, the concrete ball panel that fills the first row with character
 * phrases and the second row with the active character's text. A caller binds views with
 * setButtons and data with setData, then calls onReset, refreshButtons, showMessage, showPending
 * or highlightItems. Each of these writes through the slot methods of BallPanelBase. Whether a
 * character's phrase appears is decided per character by hasEnoughSlots from the talk mode.
 */
package app.reward;

import android.content.Context;

import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.talk.KeywordChecker;
import com.brivodor.setting.TalkStore;
import ui.grid.ViewFactory;

// 버튼 패널 관련 매니저
public class ButtonPanelManager {

    private ButtonPanelManager() {

    }

    private static ButtonPanelManager instance;

    private ButtonPanel create(Context context) {
        return new ButtonPanel(context);
    }

    /**
     * The manager is created once and kept, but each call returns a new ButtonPanel, which as an
     * inner class needs that enclosing manager.
     */
    public static ButtonPanel getInstance(Context context) {
        if (instance == null) instance = new ButtonPanelManager();
        return instance.create(context);
    }


    // 버튼 패널이다.
    public class ButtonPanel extends BallPanelBase {


        private ButtonPanel(Context context) {
            super(context);
        }

        // 표시 모드에 따라 문구를 보여줄지 정한다.
        // 모드 2에서는 최소 2를 기준으로 확률을 계산한다.
        private boolean hasEnoughSlots(int total) {
            // Mode 1 always shows, mode 2 shows with a chance of one in result, and any other mode
            // shows nothing.
            if (TalkStore.getInstance(context).getTalkMode() == 1) {
                return true;
            } else if (TalkStore.getInstance(context).getTalkMode() == 2) {
                int half = total / 2;
                // result is half the total rounded up. A total of 5 gives half 2 and result 3, so
                // one in 3; a total of 1 gives result 1, which is raised to 2.
                int result = total - half;

                if (result <= 1) {
                    result = 2;
                }
                if (AppStrings.get().oneIn(result)) return true;
            }
            return false;
        }

        // 문구 재갱신 - 단, 모두 재갱신한다.
        public void refreshButtons() {
            // Writes a fixed text into the second-row slot at the current word's level without
            // delay, then re-rolls first-row phrases with key 12.
            activateSlot(data.getCurrentWordInfo().getLevel(), "ㅜㅜ", false);

            highlightItems(12, true);


        }

        // 버튼 뷰를 연결한다.
        public ButtonPanel setButtons(ViewFactory.ViewBuilder slot1,
                                      ViewFactory.ViewBuilder slot2,
                                      ViewFactory.ViewBuilder slot3,
                                      ViewFactory.ViewBuilder slot4,
                                      ViewFactory.ViewBuilder slot5,
                                      ViewFactory.ViewBuilder slot6,
                                      ViewFactory.ViewBuilder slot7,
                                      ViewFactory.ViewBuilder slot8,
                                      ViewFactory.ViewBuilder slot9,
                                      ViewFactory.ViewBuilder slot10,
                                      ViewFactory.ViewBuilder slot11,
                                      ViewFactory.ViewBuilder slot12) {
            bindSlots(slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8, slot9, slot10, slot11, slot12);
            return this;
        }


        /**
         * index is the phrase key passed to getRandomPhrase, not a slot; the loop position picks
         * the first-row slot. With isShowActiveItem true, the character whose id matches the
         * current word's character keeps its slot unchanged.
         */
        public void highlightItems(int index, boolean isShowActiveItem) {
            for (int status = 0; status < items.size(); status++) {
                if (StringUtils.hasText(items.get(status).getRandomPhrase(index))) {
                    // hasEnoughSlots is rolled again for each character, so in mode 2 a different
                    // subset may appear on each call.
                    if (hasEnoughSlots(items.size())) {
                        // 한 번에 모두 표시하거나
                        // 활성버튼 제외하고 표시해야 할 경우
                        // 현재 선택한 캐릭터 문구를 제외하고 표시
                        if (!isShowActiveItem) {
                            updateSlot(status, items.get(status).getRandomPhrase(index), true);
                        } else if (items.get(status).getCharacterId() != data.getCurrentWordInfo().getCharacterId()) {
                            updateSlot(status, items.get(status).getRandomPhrase(index), true);
                        }
                    }
                }
            }
        }


        public void showMessage(String item) {
            for (int index = 0; index < items.size(); index++) {
                // Only the first passive character gets the message, shown without delay; the
                // break stops the loop right after it.
                if (items.get(index).isPassive()) {
                    updateSlot(index, item, false);
                    // A message containing the IN_Smile keyword lets every character, the active
                    // one included, also show a phrase with key 10.
                    if (KeywordChecker.getInstance(context).contains(item, "IN_Smile")) {
                        highlightItems(10, false);
                    }
                    break;
                }
            }
        }


        // 입력된 문장 표시
        public void showPending(int current, String message) {
            // The text gets two dots appended and goes to the second-row slot at current, with no
            // delay.
            activateSlot(current, message + "..", false);
        }

        // 데이터를 설정한다.
        public ButtonPanel setData(TurnEngine.TurnEngineImpl data) {
            // Must run before onReset, refreshButtons or highlightItems, since they read data and
            // items.
            setSource(data);
            return this;
        }


        // 현재 인덱스로 선택된 대상이다.
        public void onReset() {
            // Reads the active index and text from data, so setData must have run. selectSlot then
            // leaves only that index's second-row slot visible before activateSlot fills it.
            int index = data.getActiveIndex();
            String title = data.getActiveText();

            // 현재 활성화된 항목을 가져온다.
            selectSlot(index);

            // 활성화된 항목에 문장을 출력한다.
            activateSlot(index, title, false);

            // 나머지 캐릭터를 활성화해야 한다.
            highlightItems(2, true);

        }

    }
}
