/*
 * Shows one titled list section whose rows come from a ViewHolderGroup. createView inflates a
 * frame with a header and footer and picks the row layout from the source's style number. It also
 * routes row taps and long presses to an optional listener. bindRows then attaches the holders as
 * items and binds each row's views, adding handlers on the left and right containers. bindRows
 * needs createView to have run first, because it uses sectionList.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;
import app.common.util.view.GridAdapter;
import app.common.util.view.GridListFactory;
import app.common.util.view.GridListFactory.GridListBuilder;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.fragment.base.BaseFragment;

import java.util.ArrayList;

public class ListSectionFragment extends BaseFragment {

    private ListSectionListener listener;

    public ViewHolderFactory.ViewHolderGroup source;
    public ViewBuilder headerBar;
    public ViewBuilder footerBar;
    public GridListBuilder sectionList;

    public static ListSectionFragment newInstance(Context context, ViewHolderFactory.ViewHolderGroup source) {
        ListSectionFragment frag = new ListSectionFragment();
        frag.context = context;
        frag.source = source;
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.frag_fist, container, false);
        headerBar = ViewFactory.forText(context, view, R.id.textHeader);
        footerBar = ViewFactory.forText(context, view, R.id.textFooter);

        // Style 1 is big, 2 small, 3 smallsmall and 21 small_title. Any other value, including 0,
        // keeps the mid layout.
        int layoutType = R.layout.frag_fist_list_mid;

        if (source.getStyle() == 1) {
            layoutType = R.layout.frag_fist_list_big;
        }
        else if (source.getStyle() == 2) {
            layoutType = R.layout.frag_fist_list_small;
        }
        else if (source.getStyle() == 3) {
            layoutType = R.layout.frag_fist_list_smallsmall;
        }
        else if (source.getStyle() == 21) {
            layoutType = R.layout.frag_fist_list_small_title;
        }

        sectionList = GridListFactory.create(context, view, R.id.fragList, layoutType);

        sectionList.setItemListener(new GridListBuilder.ItemListener() {
            // A row tap reports onItemClick and then onItemSelected, both with the same position.
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                    listener.onItemSelected(position);
                }
            }
            // A long press is consumed only when a listener exists; otherwise false lets default
            // handling continue.
            public boolean onItemLongClick(int position) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    public ListSectionFragment setListener(ListSectionListener listener) {
        this.listener = listener;
        return this;
    }

    public void bindRows() {

        sectionList.withItems(source.getHolders()).setBinder(new GridAdapter.Builder.Binder() {

            @SuppressWarnings("rawtypes")
            public void bind(View view, ArrayList items, int index) {

                // Indexes without a holder are left unbound.
                if (source.hasHolder(index)) {
                    source.getHolder(index).bindRootLayout(view, R.id.linMain);
                    source.getHolder(index).bindLeftIcon(view, R.id.relLeft, R.id.imgLeft);

                    source.getHolder(index).bindTitle(view, R.id.textTitle);
                    source.getHolder(index).bindSubtitle(view, R.id.textSub);
                    source.getHolder(index).bindFooter(view, R.id.textRight);
                    source.getHolder(index).bindRightContainer(view, R.id.relRight, R.id.imgRight);

                    // Taps on the left and right containers report onItemClick and then
                    // onActionClick, instead of the row path's onItemSelected. Every bind creates
                    // new handlers that capture this index.
                    source.getHolder(index).getLeftContainer().setOnClickListener(new RowClickListener(index));
                    source.getHolder(index).getRightContainer().setOnClickListener(new RowClickListener(index));
                }

        }});
    }

    public interface ListSectionListener {
        void onItemClick(int itemIndex);
        void onItemSelected(int itemIndex);
        void onItemLongClick(int itemIndex);
        void onActionClick(int itemIndex);
    }

    /**
     * Being an inner class, it reads the fragment's listener at click time, so a listener set
     * after binding is still reached.
     */
    public class RowClickListener implements View.OnClickListener {

        public int position;
        public RowClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
                listener.onActionClick(position);
            }
        }
    };

}
