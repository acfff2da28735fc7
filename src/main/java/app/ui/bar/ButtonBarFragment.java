/*
 * Builds a bar of up to six button slots whose layout depends on the type number given at
 * creation. newInstance stores the context and type. createView then inflates the matching layout
 * and wraps the root and six slots in ViewBuilder objects kept in public fields. Callers should
 * read those fields only after the view has been created.
 */
package app.ui.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.fragment.base.BaseFragment;

public class ButtonBarFragment extends BaseFragment {

    /**
     * The three size values and the two favor styles share one int range, 0 through 4, and
     * createView compares buttonType against all five.
     */
    public static final int SIZE_BIG = 0;
    public static final int SIZE_MID = 1;
    public static final int SIZE_SMALL = 2;

    public static final int STYLE_FAVOR = 3;
    public static final int STYLE_FAVOR_FIVE = 4;

    /**
     * Set in newInstance and read in createView, so changing it later only affects a view created
     * afterwards.
     */
    public int buttonType;

    public ViewBuilder mainLayout;
    public ViewBuilder slot1;
    public ViewBuilder slot2;
    public ViewBuilder slot3;
    public ViewBuilder slot4;
    public ViewBuilder slot5;
    public ViewBuilder slot6;

    /**
     * The spinnerType argument becomes buttonType and is expected to be one of the five constants
     * above.
     */
    public static ButtonBarFragment newInstance(Context context, int spinnerType) {
        ButtonBarFragment frag = new ButtonBarFragment();
        frag.context = context;
        frag.buttonType = spinnerType;
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // For a type outside 0 to 4 no branch runs, and view is still null when it reaches
        // ViewFactory below.
        View view = null;

        if (buttonType == STYLE_FAVOR) {
            view = inflateInto(R.layout.frag_bar_button_favor, inflater, container);
        }
        else if (buttonType == STYLE_FAVOR_FIVE) {
            view = inflateInto(R.layout.frag_bar_button_favor_five, inflater, container);
        }
        else if (buttonType == SIZE_BIG) {
            view = inflateInto(R.layout.frag_bar_button_big, inflater, container);
        }
        else if (buttonType == SIZE_MID) {
            view = inflateInto(R.layout.frag_bar_button_mid, inflater, container);
        }
        else if (buttonType == SIZE_SMALL) {
            view = inflateInto(R.layout.frag_bar_button_small, inflater, container);
        }

        mainLayout = ViewFactory.forView(context, view, R.id.linMain);

        // The same six sets of ids, numbered 1 to 6, are looked up whichever layout was inflated.
        // Each field holds the builder returned by the chained setAlignToEnd call.
        slot1 = ViewFactory.forButtonSlot(context, view, R.id.relVis1, R.id.rel1, R.id.text1, R.id.btn1).setAlignToEnd();
        slot2 = ViewFactory.forButtonSlot(context, view, R.id.relVis2, R.id.rel2, R.id.text2, R.id.btn2).setAlignToEnd();
        slot3 = ViewFactory.forButtonSlot(context, view, R.id.relVis3, R.id.rel3, R.id.text3, R.id.btn3).setAlignToEnd();
        slot4 = ViewFactory.forButtonSlot(context, view, R.id.relVis4, R.id.rel4, R.id.text4, R.id.btn4).setAlignToEnd();
        slot5 = ViewFactory.forButtonSlot(context, view, R.id.relVis5, R.id.rel5, R.id.text5, R.id.btn5).setAlignToEnd();
        slot6 = ViewFactory.forButtonSlot(context, view, R.id.relVis6, R.id.rel6, R.id.text6, R.id.btn6).setAlignToEnd();

        return view;
    }

}
