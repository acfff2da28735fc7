/*
 * Shows a grid inside a bar layout attached to the given view. load fills five fixed entries,
 * rebinds them to the grid adapter with the span count, and gives each cell a click handler and
 * themed title text. A cell tap goes through dispatch to the single listener as typeButton 1 with
 * the cell's position. GridItem is the value held for each cell, and load sets every indent to 0.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import ui.grid.GridHelper;
import app.base.ui.widget.ItemBinder;
import ui.grid.ThemeManager;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ui.layout.bar.BaseBarLayout;

import java.util.ArrayList;

public class GridDialog {
    private GridDialog() {
    }

    public static GridDialogView create(Context context, View toView) {
        return new GridDialogView(context, toView);
    }


    public static class GridDialogView extends BaseBarLayout {

        public GridHelper.GridController gridAdapter;
        private OnGridItemClickListener listener;
        private ArrayList<GridItem> items = new ArrayList<>();
        /**
         * Span count handed to bindItems on every load; it is fixed at 3 and has no setter.
         */
        private int spanCount = 3;

        /**
         * Arguments pass through in order, so the call dispatch(1, position) arrives as
         * onItemClick(1, position).
         */
        private void dispatch(int position, int type) {
            if (this.listener != null) this.listener.onItemClick(position, type);
        }

        private GridDialogView(Context context, View toView) {
            super(context, toView, R.layout.testbody_grid);
            this.gridAdapter = GridHelper.create(this.context, this.view, R.id.gridView, R.layout.testbody_grid_adapt);

        }

        /**
         * Every call clears and re-adds the same five entries, so repeated loads never grow the
         * list.
         */
        public void load(int type) {
            this.items.clear();
            this.items.add(new GridItem(0, "1."));
            this.items.add(new GridItem(0, "2."));
            this.items.add(new GridItem(0, "3."));
            this.items.add(new GridItem(0, "4."));
            this.items.add(new GridItem(0, "5."));

            this.gridAdapter.clearAdapter();
            this.gridAdapter.bindItems(this.items, this.spanCount).setBinder(new ItemBinder.Binding.Binder() {
                @Override
                public void bind(View view, ArrayList items, final int position) {
                    ViewBuilder builder = ViewFactory.forViewType2(GridDialogView.this.context, view, R.id.groMain);



                    builder.setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            GridDialogView.this.dispatch(1, position);
                        }
                    });

                    // The text comes from the dialog's own items field at the bound position, not
                    // from the items argument the binder receives.
                    ViewBuilder textViewBuilder = ViewFactory.forViewType5(GridDialogView.this.context, view, R.id.groTitle, R.id.textTitle);
                    // The cell title group is filled with the theme's text color, and its text is
                    // drawn in the theme's stroke color.
                    textViewBuilder
                            .setShapeColor(ThemeManager.get().getTextColor())
                            .setTextColor(ThemeManager.get().getStrokeColor())
                            .setText(GridDialogView.this.items.get(position).getText());
                }
            });
        }

        public GridDialogView setListener(OnGridItemClickListener listener) {
            this.listener = listener;
            return this;
        }


        public interface OnGridItemClickListener {
            void onItemClick(int typeButton, int position);
        }
    }

    /**
     * Plain value for one cell; the one-argument constructor leaves the text null until setText is
     * called.
     */
    public static class GridItem {
        private int indent;
        private String text;

        public GridItem(int indent) {
            this.indent = indent;
        }

        public GridItem(int indent, String text) {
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
