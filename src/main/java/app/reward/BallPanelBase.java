/*
 * Drives a two-row panel of twelve ball views. Slots 1–6 form the first row, which updateSlot
 * fills with white balls, and slots 7–12 form the second row, which activateSlot and selectSlot
 * fill with purple balls. bindSlots must run first so the slot fields are set, and setSource must
 * run before anything reads data or items. Both rows map a 0–5 index to a slot and pick a left or
 * right drawable from the index's parity. They then hand the view to animateBall, which reads
 * speed settings and either schedules the animation after a delay or runs it at once.
 */
package app.reward;

import android.content.Context;

import app.ads.support.TimeoutScheduler;
import app.characters.ChatCharacter;
import app.effect.anim.AnimUnit;
import app.effect.anim.ViewAnimation;
import com.elvoro.contactold.free.R;
import ui.grid.ViewFactory;

import java.util.ArrayList;

// 버튼 패널 - 추가, 갱신을 한다.
public class BallPanelBase {

    public Context context;

    public ViewFactory.ViewBuilder slot1;
    public ViewFactory.ViewBuilder slot2;
    public ViewFactory.ViewBuilder slot3;
    public ViewFactory.ViewBuilder slot4;
    public ViewFactory.ViewBuilder slot5;
    public ViewFactory.ViewBuilder slot6;
    public ViewFactory.ViewBuilder slot7;
    public ViewFactory.ViewBuilder slot8;
    public ViewFactory.ViewBuilder slot9;
    public ViewFactory.ViewBuilder slot10;
    public ViewFactory.ViewBuilder slot11;
    public ViewFactory.ViewBuilder slot12;

    /**
     * Set only by setSource; items is the character list taken from it at that moment.
     */
    public TurnEngine.TurnEngineImpl data;
    public ArrayList<ChatCharacter> items;

    public BallPanelBase(Context context) {
        this.context = context;
    }

    /**
     * Hides all six first-row slots; bindSlots calls this so no first-row ball is visible before
     * an update.
     */
    protected void resetFirstRow() {
        slot1.hide();
        slot2.hide();
        slot3.hide();
        slot4.hide();
        slot5.hide();
        slot6.hide();
    }

    protected void resetSecondRow() {
        slot7.hide();
        slot8.hide();
        slot9.hide();
        slot10.hide();
        slot11.hide();
        slot12.hide();
    }


    protected void styleWhiteBall(int index, String item, ViewFactory.ViewBuilder slot, boolean isAnimation) {
        // An even index gives the left variant and an odd one the right: index 0 gives ballwhite_1
        // with left true, and index 3 gives ballwhite_2 with left false.
        boolean left = index % 2 == 0;
        if (left) {
            slot.setTagRes(R.drawable.ballwhite_1);
        } else {
            slot.setTagRes(R.drawable.ballwhite_2);
        }
        // Passes isUp true, so the view is shown and its text set only inside the delayed callback
        // in animateBall, not here.
        animateBall(slot, item, true, left, isAnimation);
    }


    protected void stylePurpleBall(int index, String item, ViewFactory.ViewBuilder slot, boolean isAnimation) {
        boolean left = index % 2 == 0;
        if (left) {
            slot.setTagRes(R.drawable.ballpurple_1);
        } else {
            slot.setTagRes(R.drawable.ballpurple_2);
        }
        // With isUp false, animateBall runs immediately, and the next line then shows the slot and
        // sets its text again.
        animateBall(slot, item, false, left, isAnimation);
        slot.show().setText(item);
    }


    // 두 번째 줄을 초기화하고 선택된 슬롯을 처리한다.
    protected void selectSlot(int index) {
        // Hiding the whole row first leaves at most one second-row slot visible afterwards; an
        // index outside 0–5 leaves the row fully hidden.
        resetSecondRow();
        ViewFactory.ViewBuilder item = null;

        switch (index) {
            case 0:
                item = slot7;
                break;
            case 1:
                item = slot8;
                break;
            case 2:
                item = slot9;
                break;
            case 3:
                item = slot10;
                break;
            case 4:
                item = slot11;
                break;
            case 5:
                item = slot12;
                break;
        }
        if (item != null) {
            item.show();
        }
    }

    protected void bindSlots(ViewFactory.ViewBuilder ball1View, ViewFactory.ViewBuilder ball2View,
                             ViewFactory.ViewBuilder ball3View, ViewFactory.ViewBuilder ball4View,
                             ViewFactory.ViewBuilder ball5View, ViewFactory.ViewBuilder ball6View,
                             ViewFactory.ViewBuilder ball7View, ViewFactory.ViewBuilder ball8View,
                             ViewFactory.ViewBuilder ball9View, ViewFactory.ViewBuilder ball10View,
                             ViewFactory.ViewBuilder ball11View, ViewFactory.ViewBuilder ball12View) {
        this.slot1 = ball1View;
        this.slot2 = ball2View;
        this.slot3 = ball3View;
        this.slot4 = ball4View;
        this.slot5 = ball5View;
        this.slot6 = ball6View;
        this.slot7 = ball7View;
        this.slot8 = ball8View;
        this.slot9 = ball9View;
        this.slot10 = ball10View;
        this.slot11 = ball11View;
        this.slot12 = ball12View;

        // Both rows are hidden right after binding, so no slot appears until an update, activate
        // or select call.
        resetSecondRow();
        resetFirstRow();
    }

    protected void setSource(TurnEngine.TurnEngineImpl data) {
        this.data = data;
        // The list reference is read once here; another setSource call is needed to pick up a
        // different list.
        this.items = data.getCharacters();
    }

    /**
     * Index 0–5 selects slot1–slot6 and any other index does nothing, so a character beyond the
     * sixth never gets a first-row ball.
     */
    protected void updateSlot(int index, String item, boolean enableAnimation) {
        ViewFactory.ViewBuilder currentSlot = null;
        switch (index) {
            case 0:
                currentSlot = slot1;
                break;
            case 1:
                currentSlot = slot2;
                break;
            case 2:
                currentSlot = slot3;
                break;
            case 3:
                currentSlot = slot4;
                break;
            case 4:
                currentSlot = slot5;
                break;
            case 5:
                currentSlot = slot6;
                break;
        }
        if (currentSlot != null) {
            styleWhiteBall(index, item, currentSlot, enableAnimation);
        }
    }

    /**
     * Mirrors updateSlot for the second row: index 0–5 selects slot7–slot12, and any other index
     * is ignored.
     */
    protected void activateSlot(int index, String item, boolean enableAnimation) {

        ViewFactory.ViewBuilder currentSlot = null;
        switch (index) {
            case 0:
                currentSlot = slot7;
                break;
            case 1:
                currentSlot = slot8;
                break;
            case 2:
                currentSlot = slot9;
                break;
            case 3:
                currentSlot = slot10;
                break;
            case 4:
                currentSlot = slot11;
                break;
            case 5:
                currentSlot = slot12;
                break;
        }
        if (currentSlot != null) {
            stylePurpleBall(index, item, currentSlot, enableAnimation);
        }
    }

    protected void animateBall(final ViewFactory.ViewBuilder view, final String item, final boolean isUp, final boolean isLeft, boolean enableAnimation) {
        // Duration, factor and delay are read fresh from SpeedSettings on every call, so a
        // settings change applies to the next ball.
        double linear = SpeedSettings.getPrefs(context).getDuration();
        double factor = SpeedSettings.getPrefs(context).getFactor();
        double delay = SpeedSettings.getPrefs(context).getDelay();
        // Turning animation off only removes the delay; the entry animation itself still plays.
        if (!enableAnimation) delay = 0;
        // The up path waits for the delay, then shows the view and starts an animation entering
        // from the start side by -0.2 or the end side by 0.2 in AnimUnit.BASE. It uses width range
        // 80–100, height range 90–100, the configured duration and factor, then a second 0.4 step.
        // The other path uses offsets of 0.1 and runs immediately.
        if(isUp) {
            // 지연 후 문구를 설정하고 애니메이션을 시작한다.
            TimeoutScheduler.after(delay).schedule(new TimeoutScheduler.TimeoutTask.TimeoutCallback() {
                @Override
                public void onTimeout() {
                    view.show().setText(item);
                    (isLeft ? ViewAnimation.with(context, view.setText(item)).fromStart(AnimUnit.BASE, -0.2f)
                            : ViewAnimation.with(context, view.setText(item)).fromEnd(AnimUnit.BASE, 0.2f))
                            .widthRange(AnimUnit.BASE, 80, 100)
                            .heightRange(AnimUnit.BASE, 90, 100)
                            .duration(linear)
                            .factor(factor)
                            .then()
                            .duration(0.4)
                            .start(null);
                }
            });
        }else{
            (isLeft ? ViewAnimation.with(context, view.setText(item)).fromStart(AnimUnit.BASE, -0.1f)
                    : ViewAnimation.with(context, view.setText(item)).fromEnd(AnimUnit.BASE, 0.1f))
                    .widthRange(AnimUnit.BASE, 80, 100)
                    .heightRange(AnimUnit.BASE, 90, 100)
                    .duration(linear)
                    .factor(factor)
                    .then()
                    .duration(0.4)
                    .run(null);
        }

    }
}
