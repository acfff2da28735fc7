/*
 * Renders a scrollable list of grouped rows from a list of ButtonGroupManager objects. For each
 * group it inflates a frame and hands the header, footer and row-container builders to the
 * manager. It then inflates one row per ButtonSet, with a background chosen by the row's position,
 * and hands that row's parts to its ButtonSet. Finally it calls bindListeners and appends the
 * frame to the scroll container. Groups come from newInstance before createView, or later from
 * setGroups, which needs createView to have run.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvoro.contactold.free.R;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import ui.grid.ViewInflaterFactory;
import app.fragment.base.BaseFragment;

import java.util.ArrayList;

public class GroupListFragment extends BaseFragment {

    private ArrayList<ButtonGroupManager> groups;

    public ViewBuilder mainLayout;
    private LinearLayout scrollContainer;

    /**
     * Backgrounds by position: a lone row gets the single shape, otherwise index 0 is top, the
     * last index is bottom and the rest are middle. Three rows give top, middle, bottom; two rows
     * give top, bottom.
     */
    private LinearLayout buildGroupRow(ArrayList<ButtonGroupManager.ButtonSet> buttons, int index, boolean isSingle) {

        LinearLayout itemLayout = ViewInflaterFactory.from(context)
                .inflate(R.layout.frag_group_list);

        if (isSingle) {
            itemLayout.setBackgroundResource(R.drawable.fistgroup_single);
        }
        else {
            if (index == 0) {
                itemLayout.setBackgroundResource(R.drawable.fistgroup_top);
            }
            else if (index == buttons.size() - 1) {
                itemLayout.setBackgroundResource(R.drawable.fistgroup_bottom);
            }
            else {
                itemLayout.setBackgroundResource(R.drawable.fistgroup_middle);
            }
        }

        // The title and subtitle labels share the relTitle container. textTitle goes to the second
        // toggle and textSub to the fourth.
        buttons.get(index).setFirstToggle(ViewFactory.forView(context, itemLayout, R.id.linLine));
        buttons.get(index).setSecondToggle(ViewFactory.forLabel(context, itemLayout, R.id.relTitle, R.id.textTitle));
        buttons.get(index).setFourthToggle(ViewFactory.forLabel(context, itemLayout, R.id.relTitle, R.id.textSub));
        buttons.get(index).setThirdToggle(ViewFactory.forLabel(context, itemLayout, R.id.relRightTitle, R.id.textRight));
        buttons.get(index).setFifthToggle(ViewFactory.forImage(context, itemLayout, R.id.relLeft, R.id.imgLeft));
        buttons.get(index).setSixthToggle(ViewFactory.forImage(context, itemLayout, R.id.relRight, R.id.imgRight));

        itemLayout.setLongClickable(true);

        return itemLayout;
    }
    
    private void bindGroups() {
        
        // One params object, full width and wrap height, is reused for every group frame appended
        // below.
        android.widget.LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int g = 0; g < groups.size(); g++) {

            LinearLayout listLayout = ViewInflaterFactory.from(context)
                    .inflate(R.layout.frag_group);
            
            groups.get(g).setSecondToggle(ViewFactory.forText(context, listLayout, R.id.textHeader));
            groups.get(g).setThirdToggle(ViewFactory.forText(context, listLayout, R.id.textFooter));
            LinearLayout mainLayout = (LinearLayout)listLayout.findViewById(R.id.linGroupList);

            // The row container is also wrapped as the group's firstToggle, while the raw
            // LinearLayout is kept locally so rows can be added to it.
            groups.get(g).firstToggle = ViewFactory.forView(context, listLayout, R.id.linGroupList);

            ArrayList<ButtonGroupManager.ButtonSet> buttons = groups.get(g).getGroups();
            
            // A null or empty button list adds no rows, but the frame is still built, bound and
            // appended. A one-element list takes the isSingle path.
            if (buttons != null && buttons.size() > 1) {
                for (int i = 0; i < buttons.size(); i++) {
                    mainLayout.addView(buildGroupRow(buttons, i, false)); 
                }
            }
            else if (buttons != null && buttons.size() == 1) {
                mainLayout.addView(buildGroupRow(buttons, 0, true));
            }
            
            // Runs only after every row of this group has received its builders.
            groups.get(g).bindListeners();
            
            scrollContainer.addView(listLayout, groupParams);
        }
    }

    public static GroupListFragment newInstance(Context context, ArrayList<ButtonGroupManager> groups) {
        GroupListFragment frag = new GroupListFragment();
        frag.context = context;
        frag.groups = groups;
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflateInto(R.layout.frag_fistgroup, inflater, container);
        mainLayout = ViewFactory.forView(context, view, R.id.linMain);
        scrollContainer = (LinearLayout)view.findViewById(R.id.linScroll);

        // groups must be non-null here because bindGroups reads groups.size(); newInstance is what
        // supplies it.
        bindGroups();
        return view;
    }

    /**
     * Clears the old frames first so that new groups replace them instead of stacking. Passing
     * null leaves the list empty. This needs scrollContainer, which only exists after createView.
     */
    public void setGroups(ArrayList<ButtonGroupManager> groups) {
        this.scrollContainer.removeAllViews();
        this.groups = groups;
        if (groups != null) {
            this.bindGroups();
        }
    }

}
