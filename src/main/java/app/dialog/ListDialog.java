/*
 * Shows a list inside a bar layout attached to a given view. load fills three fixed rows, binds
 * them to the list controller, and gives each row a tap handler and its text. Taps go through
 * dispatch to the single listener. ListItem holds each row's indent and text, and load sets every
 * indent to 0.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.base.ui.widget.ItemBinder;
import app.base.ui.widget.ListHelper;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ui.layout.bar.BaseBarLayout;

import java.util.ArrayList;

public class ListDialog {


    private ListDialog() {}
    public static ListDialogView create(Context context, View toView) {
        return new ListDialogView(context, toView);
    }

    public static class ListDialogView extends BaseBarLayout {

        public ViewBuilder headerView;
        public ViewBuilder buttonView;
        public ViewBuilder footerView;
        public ListHelper.ListController listView;
        private OnItemClickListener listener;
        /**
         * Owned by the dialog and reused across loads; the binder reads row texts from here by
         * position.
         */
        private ArrayList<ListItem> items = new ArrayList<>();

        /**
         * dispatch takes (position, type) but calls the listener with (type, position), which is
         * why the row click passes the position first.
         */
        private void dispatch(int position, int type) {
            if (this.listener != null) this.listener.onItemClick(type, position);
        }

        private ListDialogView(Context context, View toView) {
            super(context, toView, R.layout.testbody_list);

            this.listView = ListHelper.create(context, this.view, R.id.listView, R.layout.testbody_list_adapt);
        }

        /**
         * Each call clears and re-adds the same three rows, so the list stays at three entries;
         * unlike GridDialog, no clearAdapter step runs before bindItems.
         */
        public void load(int type) {
            this.items.clear();
            this.items.add(new ListItem(0, "1. "));
            this.items.add(new ListItem(0, "2. "));
            this.items.add(new ListItem(0, "3. "));
            this.listView.bindItems(this.items).setBinder(new ItemBinder.Binding.Binder() {
                @Override
                public void bind(View view, ArrayList items, final int position) {
                    ViewBuilder builder = ViewFactory.forViewType2(ListDialogView.this.context, view, R.id.groMain);
                    // A row tap reports typeButton 1 with the row's position, as GridDialog does.
                    builder.setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            ListDialogView.this.dispatch(position, 1);
                        }
                    });
                    // Only the text is set here; unlike GridDialog, the row gets no theme colors.
                    ViewBuilder textViewBuilder = ViewFactory.forViewType5(ListDialogView.this.context, view, R.id.groTitle, R.id.textTitle);
                    textViewBuilder.setText(ListDialogView.this.items.get(position).getText());
                }
            });
        }

        /**
         * Only stores the listener and shows nothing; taps made before this call are dropped by
         * dispatch.
         */
        public ListDialogView setListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnItemClickListener {
            void onItemClick(int typeButton, int position);
        }

    }

    public static class ListItem {
        private int indent;
        private String text;

        public ListItem(int indent, String text) {
            this.indent = indent;
            this.text = text;
        }

        public int getIndent() {
            return this.indent;
        }

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }




}
