/*
 * Builds a themed list dialog in which rows toggle a check mark and the second button returns the
 * indices of the checked rows. The check listener on listBuilder flips a row's flag, keeps the
 * count of checked rows from falling below one or rising past five, and calls setItems again, so
 * the binder redraws each row's left image from its flag. Both buttons go through dispatchResult,
 * which dismisses and then reports action 1 with a null result or action 2 with the checked
 * indices. setItems must run before any check or click on button2, because both read the items
 * field. setChoiceListener shows the dialog, so it comes last.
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
import app.core.ui.grid.ListAdapterFactory.ListAdapterBuilder.ItemCheckListener;
import ui.grid.ThemeManager;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;

import java.util.ArrayList;

public class MultiChoiceDialogFactory {

    private MultiChoiceDialogFactory(){}

    public static MultiChoiceDialog create(Context context){ return new MultiChoiceDialog(context,false); }
    public static MultiChoiceDialog createWithFlag(Context context){ return new MultiChoiceDialog(context,true); }

    public static class MultiChoiceDialog extends BaseEditDialog {
        public ListAdapterBuilder listBuilder;
        public ViewBuilder listGroup, mainGroup, barGroup;
        public ViewBuilder titleGroup, button1, button2;
        private MultiChoiceListener choiceListener;
        private ArrayList<ListItem> items;
        private MultiChoiceDialog(Context context, boolean flag) {
            super(context, R.layout.dia_body_listmulti, flag);
            // View
            listBuilder = ListAdapterFactory.create(context, contentView, R.id.listView, R.layout.dia_body_listmulti_adapt)
                    .setCheckListener(new ItemCheckListener() {
                        @Override
                        public void onCheck(int position) {
                            // Unchecking: the flag is cleared first so that countChecked leaves
                            // this row out. If that leaves 0 checked, a toast is shown and the
                            // check is restored. For example, with only row 2 checked, tapping row
                            // 2 gives a count of 0, so row 2 stays checked.
                            if (items.get(position).isChecked()) {
                                items.get(position).setChecked(false);
                                if (countChecked() == 0) {
                                    Toaster.makeText(context, "최소 1명 이상은 선택되어야 합니다.").show();
                                    items.get(position).setChecked(true);
                                } else {
                                    items.get(position).setChecked(false);
                                }
                            } else {
                                // Checking: with 5 rows already checked, a toast is shown and
                                // nothing changes. With 4 checked, the row becomes the fifth. A
                                // single toggle never pushes the count from 5 to 6.
                                if (countChecked() >= 5) Toaster.makeText(context, "5명 이상은 선택할 수 없습니다.").show();
                                else items.get(position).setChecked(true);
                            }
                            // Rebinding the same list makes the new checked states visible; it
                            // also installs a new binder each time.
                            setItems(items);
                        }
                    });
            listGroup = ViewFactory.forGroup(context, contentView, R.id.groList);
            mainGroup = ViewFactory.forGroup(context, contentView, R.id.groMain)
                    .setShapeColor(ThemeManager.getInstance().getColor());
            barGroup = ViewFactory.forGroup(context, contentView, R.id.groBar)
                    .setShapeColor(ThemeProvider.get(context).getColor(7));
            titleGroup = ViewFactory.forText(context, contentView, R.id.groTitle, R.id.textTitle)
                    .setTextColor(ThemeProvider.get(context).getTitleColor());
            // Action 1 carries a null result list, so a listener must not read result for it.
            button1 = ViewFactory.forText(context, contentView, R.id.groBtn1, R.id.textBtn1).setAlignValue(4).scaleUp()
                    .setShapeColor(ThemeProvider.get(context).getButtonColor())
                    .setTextColor(ThemeManager.getInstance().getColor())
                    .setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() { dispatchResult(1, null); }
                    });
            button2 = ViewFactory.forText(context, contentView, R.id.groBtn2, R.id.textBtn2).setAlignValue(4).scaleUp()
                    .setShapeColor(ThemeProvider.get(context).primaryAlpha())
                    .setTextColor(ThemeManager.getInstance().getColor())
                    .setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Indices come in list order. For example, among 4 rows with rows 1
                            // and 3 checked, the result is [1, 3]. Flags set when the items were
                            // passed in count as well.
                            ArrayList<Integer> result = new ArrayList<>();
                            for (int i=0; i<items.size(); i++) {
                                if (items.get(i).isChecked()) result.add(i);
                            }
                            dispatchResult(2, result);
                        }
                    });
        }

        /**
         * Dismisses before notifying, so the listener runs with the dialog already closed, as in
         * the plain list dialog.
         */
        private void dispatchResult(int index, ArrayList<Integer> result) {
            dismiss();
            if (choiceListener != null) choiceListener.onChoice(index, result);
        }

        /**
         * Linear scan over items on every toggle; it reads the current flags, including the one
         * just cleared in onCheck.
         */
        private int countChecked() {
            int count = 0;
            for (int i=0; i<items.size(); i++) {
                if (items.get(i).isChecked()) count++;
            }
            return count;
        }

        /**
         * Unlike the plain list dialog, the second button is always labelled here and is never
         * hidden.
         */
        public MultiChoiceDialog setTitleAndButtons(String title, String button1, String button2) {
            titleGroup.setText(title);
            this.button1.setText(button1);
            this.button2.setText(button2);
            return this;
        }

        public MultiChoiceDialog setItems(ArrayList<ListItem> items) {
            this.items = items;
            listBuilder.setItems(items)
                    .setBinder(new ItemBinder() {
                        @Override
                        public void onBind(View view, final ArrayList data, final int position) {
                            // No click callback is attached to the row, so the check listener set
                            // in the constructor is the only place here where flags change.
                            ViewFactory.forGroup(context, view, R.id.groMain);
                            final ViewBuilder title = ViewFactory.forText(context, view, R.id.groTitle, R.id.textTitle);
                            final ViewBuilder subtitle = ViewFactory.forText(context, view, R.id.groSubTitle, R.id.textSubTitle);
                            final ViewBuilder left = ViewFactory.forButton(context, view, R.id.groLeft, R.id.btnLeft);
                            final ViewBuilder right = ViewFactory.forButton(context, view, R.id.groRight, R.id.btnRight);
                            final ViewBuilder rightLevel = ViewFactory.forButton(context, view, R.id.groRightLevel, R.id.btnRightLevel);
                            title.setText(StringUtils.isNotEmpty(items.get(position).getTitle())?items.get(position).getTitle():"");
                            if (StringUtils.isNotEmpty(items.get(position).getSubtitle())) {
                                subtitle.setText(items.get(position).getSubtitle()).show();
                            } else subtitle.hide();
                            // Overwrites the row's left image on every bind from its checked flag,
                            // so any left image set by the builder is replaced. A non-empty left
                            // text still wins below and hides the check mark.
                            items.get(position).setLeftImageRes(items.get(position).isChecked() ? R.drawable.check : R.drawable.empty);
                            if (StringUtils.isNotEmpty(items.get(position).getLeftText())) {
                                left.setText(items.get(position).getLeftText()).show();
                            } else if (items.get(position).getLeftImageRes() == 0) left.hide();
                            else left.setImageRes(items.get(position).getLeftImageRes()).show();
                            if (StringUtils.isNotEmpty(items.get(position).getRightText())) {
                                right.setText(items.get(position).getRightText()).show();
                            } else if (items.get(position).getRightImageRes() == 0) right.hide();
                            else right.setImageRes(items.get(position).getRightImageRes()).show();
                            // The level slot is shown for any non-empty level
                            // text, including "0" from addCheckableItem.
                            if (StringUtils.isNotEmpty(items.get(position).getRightLevelText())) {
                                rightLevel.setText(items.get(position).getRightLevelText()).show();
                            } else rightLevel.hide();
                        }
                    });
            return this;
        }

        /**
         * Also shows the dialog, so items, title and buttons should be set before this call.
         */
        public MultiChoiceDialog setChoiceListener(MultiChoiceListener choiceListener) {
            this.choiceListener = choiceListener;
            show();
            return this;
        }

        /**
         * index is 1 or 2 for the button pressed; result is null for 1 and the checked row indices
         * for 2.
         */
        public interface MultiChoiceListener { void onChoice(int index, ArrayList<Integer> result); }

    }

}
