/*
 * Builds a themed list dialog whose rows and two buttons report clicks through one callback. The
 * create methods pass a flag to BaseEditDialog, and the constructor wires the layout's list,
 * groups, title and buttons from contentView. A caller fills rows with setItems and labels with
 * setTitleAndButtons, then calls setItemClickListener last, which stores the callback and shows
 * the dialog. Every click goes through dispatchClick as a (position, action) pair: actions 1 and 2
 * for the buttons with position 0, 3 for a row, and 4 and 5 for a row's left and right slots.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.audio.StringUtils;
import app.config.core.ThemeProvider;
import app.core.base.dialog.BaseEditDialog;
import app.core.ui.grid.ItemAdapter.ItemAdapterBuilder.ItemBinder;
import app.core.ui.grid.ListAdapterFactory;
import app.core.ui.grid.ListAdapterFactory.ListAdapterBuilder;
import ui.grid.ThemeManager;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;

import java.util.ArrayList;

public class ListDialogFactory {

    private ListDialogFactory(){}

    /**
     * Passes false as the BaseEditDialog flag, while createWithFlag passes true; both return a
     * dialog that is not yet shown.
     */
    public static ListDialog create(Context context){ return new ListDialog(context,false); }
    public static ListDialog createWithFlag(Context context){ return new ListDialog(context,true); }

    public static class ListDialog extends BaseEditDialog {
        /**
         * Public so callers can restyle these views after construction; each one wraps a view
         * found in contentView.
         */
        public ListAdapterBuilder listBuilder;
        public ViewBuilder listGroup, mainGroup, barGroup;
        public ViewBuilder titleGroup, button1, button2;
        /**
         * Null until setItemClickListener runs; until then dispatchClick drops every click.
         */
        private ItemClickListener clickListener;
        /**
         * The same list reference that is handed to the adapter; the binder reads each row from
         * this field by position.
         */
        private ArrayList<ListItem> items;
        private ListDialog(Context context, boolean flag) {
            super(context, R.layout.dia_body_list, flag);
            // View
            listBuilder = ListAdapterFactory.create(context, contentView, R.id.listView, R.layout.dia_body_list_adapt);
            listGroup = ViewFactory.forGroup(context, contentView, R.id.groList);
            mainGroup = ViewFactory.forGroup(context, contentView, R.id.groMain)
                    .setShapeColor(ThemeManager.getInstance().getColor());
            barGroup = ViewFactory.forGroup(context, contentView, R.id.groBar)
                    .setShapeColor(ThemeProvider.get(context).getColor(7));
            titleGroup = ViewFactory.forText(context, contentView, R.id.groTitle, R.id.textTitle)
                    .setTextColor(ThemeProvider.get(context).getTitleColor());
            // Dismisses first, then reports action 1 with position 0, so the listener runs with
            // the dialog already closed.
            button1 = ViewFactory.forText(context, contentView, R.id.groBtn1, R.id.textBtn1).setAlignValue(4).scaleUp()
                    .setShapeColor(ThemeProvider.get(context).getButtonColor())
                    .setTextColor(ThemeManager.getInstance().getColor())
                    .setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            dismiss();
                            dispatchClick(0, 1);
                        }
                    });
            // Reports action 2 with position 0 after dismissing; setTitleAndButtons decides
            // whether this button is visible at all.
            button2 = ViewFactory.forText(context, contentView, R.id.groBtn2, R.id.textBtn2).setAlignValue(4).scaleUp()
                    .setShapeColor(ThemeProvider.get(context).primaryAlpha())
                    .setTextColor(ThemeManager.getInstance().getColor())
                    .setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            dismiss();
                            dispatchClick(0, 2);
                        }
                    });
        }

        /**
         * Single exit for every click: position is the row index for actions 3 to 5 and a fixed 0
         * for the two buttons.
         */
        private void dispatchClick(int position, int index) {
            if (clickListener != null) clickListener.onItemClick(position, index);
        }

        /**
         * Plain row model shared by all three dialogs. Fields left unset stay null or 0, which the
         * binders read as an empty or hidden slot. Only the multi-choice dialog reads checked and
         * rightLevelText.
         */
        public static class ListItem {
            private int leftImageRes;
            private String leftText;
            private String title, subtitle;
            private int rightImageRes;
            private String rightText;
            private boolean checked;
            private String rightLevelText;
            public int getLeftImageRes() { return leftImageRes; }
            public String getLeftText() { return leftText; }
            public String getRightLevelText() { return rightLevelText; }
            public int getRightImageRes() { return rightImageRes; }
            public String getRightText() { return rightText; }
            public String getSubtitle() { return subtitle; }
            public String getTitle() { return title; }
            public boolean isChecked() { return checked; }
            /**
             * The parameter is named rightImageRes but is stored as the left image; a value of 0
             * means no image to the binders.
             */
            public ListItem setLeftImageRes(int rightImageRes) { this.leftImageRes = rightImageRes; return this; }
            public ListItem setLeftText(String rightText) { this.leftText = rightText; return this; }
            /**
             * Returns void, unlike the chaining setters, so it cannot sit inside a setter chain;
             * setChecked is the same.
             */
            public void setRightLevelText(String rightLevelText) { this.rightLevelText = rightLevelText; }
            public ListItem setRightImageRes(int rightImageRes) { this.rightImageRes = rightImageRes; return this; }
            public ListItem setRightText(String rightText) { this.rightText = rightText; return this; }
            public void setChecked(boolean checked) { this.checked = checked; }
            public ListItem setSubtitle(String subtitle) { this.subtitle = subtitle; return this; }
            public ListItem setTitle(String subtitle) { this.title = subtitle; return this; }
        }

        /**
         * Passes the list to the adapter and installs a binder. Each onBind builds fresh
         * ViewBuilders for the row view and attaches callbacks that capture that row's position. A
         * row or slot click only reports; unlike the buttons, it does not dismiss the dialog.
         */
        public ListDialog setItems(ArrayList<ListItem> items) {
            this.items = items;
            listBuilder.setItems(items)
                    .setBinder(new ItemBinder() {
                        @Override
                        public void onBind(View view, final ArrayList data, final int position) {
                            // The whole row reports action 3; the left and right slots below
                            // report 4 and 5 for the same position.
                            ViewFactory.forGroup(context, view, R.id.groMain).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() {
                                    dispatchClick(position, 3);
                                }
                            });
                            final ViewBuilder title = ViewFactory.forText(context, view, R.id.groTitle, R.id.textTitle);
                            final ViewBuilder subtitle = ViewFactory.forText(context, view, R.id.groSubTitle, R.id.textSubTitle);
                            final ViewBuilder left = ViewFactory.forButton(context, view, R.id.groLeft, R.id.btnLeft).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() {
                                    dispatchClick(position, 4);
                                }
                            });
                            final ViewBuilder right = ViewFactory.forButton(context, view, R.id.groRight, R.id.btnRight).setClickListener(new ViewBuilder.ClickCallback() {
                                @Override
                                public void onClick() {
                                    dispatchClick(position, 5);
                                }
                            });
                            // A null or empty title is written as an empty string, so the title
                            // view is never hidden, unlike the other slots.
                            title.setText(StringUtils.isNotEmpty(items.get(position).getTitle())?items.get(position).getTitle():"");
                            // Each optional slot is shown when it has content and hidden when it is
                            // empty. The left and right slots repeat
                            // this pattern.
                            if (StringUtils.isNotEmpty(items.get(position).getSubtitle())) {
                                subtitle.setText(items.get(position).getSubtitle()).show();
                            } else subtitle.hide();
                            // The left side checks text first, then the image. With empty text and
                            // image 0, it is hidden.
                            if (StringUtils.isNotEmpty(items.get(position).getLeftText())) {
                                left.setText(items.get(position).getLeftText()).show();
                            } else if (items.get(position).getLeftImageRes() == 0) left.hide();
                            else left.setImageRes(items.get(position).getLeftImageRes()).show();
                            // With right text null and right image 0 the slot hides; with text "3"
                            // and any image it shows "3", because text is checked first.
                            if (StringUtils.isNotEmpty(items.get(position).getRightText())) {
                                right.setText(items.get(position).getRightText()).show();
                            } else if (items.get(position).getRightImageRes() == 0) right.hide();
                            else right.setImageRes(items.get(position).getRightImageRes()).show();
                        }
                    });
            return this;
        }

        /**
         * Title and first button are set unconditionally; a null title or label goes straight to
         * ViewBuilder.setText.
         */
        public ListDialog setTitleAndButtons(String title, String button1, String button2) {
            titleGroup.setText(title);
            this.button1.setText(button1);
            // The second button is shown only when its label is non-empty.
            // Passing null or "" hides it.
            if (StringUtils.isNotEmpty(button2)) this.button2.setText(button2).show();
            else this.button2.hide();
            return this;
        }

        /**
         * Also shows the dialog, so items, title and buttons should be set before this call. The
         * listener is stored before show(), so a click made once the dialog is visible reaches it.
         */
        public ListDialog setItemClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
            show();
            return this;
        }

        /**
         * action is one of the codes 1 to 5 sent by dispatchClick.
         */
        public interface ItemClickListener { void onItemClick(int position, int action); }

    }
}
