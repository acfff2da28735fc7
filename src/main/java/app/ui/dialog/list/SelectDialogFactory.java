/*
 * Builds a themed single-selection list dialog that closes on its first click of any kind. Each
 * row, each row's left slot, each row's right slot and the single button all route through
 * dispatchClick, which calls the listener and then dismisses. Rows report their position with
 * action 0, 1 or 2 for the row, left slot or right slot. The button reports position -1 with
 * action 0, so a listener tells the button from a row by the negative position. Callers set items
 * and labels, then call setSelectListener, which shows the dialog.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.audio.StringUtils;
import app.ui.dialog.list.ListDialogFactory.ListDialog.ListItem;
import app.config.core.ThemeProvider;
import app.core.base.dialog.BaseEditDialog;
import app.core.ui.grid.ItemAdapter.ItemAdapterBuilder.ItemBinder;
import app.core.ui.grid.ListAdapterFactory;
import app.core.ui.grid.ListAdapterFactory.ListAdapterBuilder;
import ui.grid.ThemeManager;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;

import java.util.ArrayList;

public class SelectDialogFactory {

    private SelectDialogFactory(){}

    public static SelectDialog create(Context context){ return new SelectDialog(context,false); }
    public static SelectDialog createWithFlag(Context context){ return new SelectDialog(context,true); }

    public static class SelectDialog extends BaseEditDialog {
        public ListAdapterBuilder listBuilder;
        public ViewBuilder listGroup, mainGroup, barGroup;
        public ViewBuilder titleGroup, button1;
        /**
         * Null until setSelectListener runs; while it is null, a click still dismisses the dialog
         * but reports nothing.
         */
        private SelectListener selectListener;
        private ArrayList<ListItem> items;
        private SelectDialog(Context context, boolean flag) {
            super(context, R.layout.dia_body_listselect, flag);
            // View
            listBuilder = ListAdapterFactory.create(context, contentView, R.id.listView, R.layout.dia_body_listselect_adapter);
            listGroup = ViewFactory.forGroup(context, contentView, R.id.groList);
            mainGroup = ViewFactory.forGroup(context, contentView, R.id.groMain)
                    .setShapeColor(ThemeManager.getInstance().getColor());
            barGroup = ViewFactory.forGroup(context, contentView, R.id.groBar).setShapeColor(ThemeProvider.get(context).getColor(7));
            titleGroup = ViewFactory.forText(context, contentView, R.id.groTitle, R.id.textTitle)
                    .setTextColor(ThemeProvider.get(context).getTitleColor());
            // The button's position of -1 cannot clash with a row index, which starts at 0.
            button1 = ViewFactory.forText(context, contentView, R.id.groBtn1, R.id.textBtn1).setAlignValue(4).scaleUp()
                    .setShapeColor(ThemeProvider.get(context).getButtonColor())
                    .setTextColor(ThemeManager.getInstance().getColor())
                    .setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() { dispatchClick(-1, 0); }
                    });
        }

        /**
         * Notifies before dismissing, the reverse of the other two list dialogs, so the listener
         * runs while this dialog is still showing.
         */
        private void dispatchClick(int position, int index) {
            if (selectListener != null) selectListener.onSelect(position, index);
            dismiss();
        }

        /**
         * This layout has only one button, so only the title and one label are set.
         */
        public SelectDialog setTitleAndButtons(String title, String button1) {
            titleGroup.setText(title);
            this.button1.setText(button1);
            return this;
        }

        /**
         * Each bind captures the row's position in its callbacks, so tapping anywhere on row 3, or
         * on its left or right slot, reports position 3.
         */
        public SelectDialog setItems(ArrayList<ListItem> items) {
            this.items = items;
            listBuilder.setItems(items)
                    .setBinder(new ItemBinder() {
                        @Override
                        public void onBind(View view, final ArrayList data, final int position) {
                            // The row itself uses action 0, the same code as the button; only the
                            // position tells them apart.
                            ViewFactory.forGroup(context, view, R.id.groMain).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() { dispatchClick(position, 0); }
                            });
                            final ViewBuilder title = ViewFactory.forText(context, view, R.id.groTitle, R.id.textTitle);
                            final ViewBuilder subtitle = ViewFactory.forText(context, view, R.id.groSubTitle, R.id.textSubTitle);
                            final ViewBuilder left = ViewFactory.forButton(context, view, R.id.groLeft, R.id.btnLeft).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() { dispatchClick(position, 1); }
                            });
                            final ViewBuilder right = ViewFactory.forButton(context, view, R.id.groRight, R.id.btnRight).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() { dispatchClick(position, 2); }
                            });
                            // A null or empty title becomes an empty string and the view stays
                            // visible.
                            title.setText(StringUtils.isNotEmpty(items.get(position).getTitle())?items.get(position).getTitle():"");
                            if (StringUtils.isNotEmpty(items.get(position).getSubtitle())) {
                                subtitle.setText(items.get(position).getSubtitle()).show();
                            } else subtitle.hide();
                            // Same slot rule as the other binders: text first, then a non-zero
                            // image, otherwise the slot is hidden. A hidden slot cannot report its
                            // click.
                            if (StringUtils.isNotEmpty(items.get(position).getLeftText())) {
                                left.setText(items.get(position).getLeftText()).show();
                            } else if (items.get(position).getLeftImageRes() == 0) left.hide();
                            else left.setImageRes(items.get(position).getLeftImageRes()).show();
                            if (StringUtils.isNotEmpty(items.get(position).getRightText())) {
                                right.setText(items.get(position).getRightText()).show();
                            } else if (items.get(position).getRightImageRes() == 0) right.hide();
                            else right.setImageRes(items.get(position).getRightImageRes()).show();
                        }
                    });
            return this;
        }

        /**
         * Also shows the dialog, so items and labels should be set before this call.
         */
        public SelectDialog setSelectListener(SelectListener selectListener) {
            this.selectListener = selectListener;
            show();
            return this;
        }

        /**
         * action is 0 for a row or the button, 1 for the left slot and 2 for the right slot;
         * position is -1 only for the button.
         */
        public interface SelectListener { void onSelect(int position, int action); }

    }

}
