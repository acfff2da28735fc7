/*
 * Builds a themed text-entry dialog over BaseEditDialog. create always makes it not cancelable.
 * Callers set the content and input type, then call setListener, which stores the listener and
 * opens the dialog. Cancel closes the dialog and reports status 0 with null text. Confirm closes
 * and reports status 1 with the typed text, but only when the input has text. Otherwise confirm
 * shows a toast and leaves the dialog open.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import ui.grid.ThemeManager;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import app.audio.StringUtils;
import app.core.base.dialog.BaseEditDialog;

public class EditDialogFactory {
    private EditDialogFactory() {}

    public static EditDialog create(Context context) {
        return new EditDialog(context, false);
    }

    public static class EditDialog extends BaseEditDialog {
        private EditResultListener listener;
        public ViewFactory.ViewBuilder mainLayout, barLayout, titleView, bodyView, cancelButton, confirmButton;

        public EditText input;

        /**
         * Button labels are set in setContent, not here, so a dialog opened without setContent
         * gets no labels from this class.
         */
        private EditDialog(final Context context, boolean cancelable) {
            super(context, R.layout.dia_body_edit, cancelable);
            mainLayout = ViewFactory.forGroup(context, root, R.id.groMain).setShapeColor(ThemeManager.getInstance().baseValue());
            barLayout = ViewFactory.forGroup(context, root, R.id.groBar).setShapeColor(ThemeProvider.get(context).alphaAt(7));
            titleView = ViewFactory.forText(context, root, R.id.groTitle, R.id.textTitle).setTextColor(ThemeProvider.get(context).textStroke());
            bodyView = ViewFactory.forText(context, root, R.id.groBody, R.id.textBody).setTextColor(ThemeProvider.get(context).textStroke());
            input = (EditText) root.findViewById(R.id.editText);
            cancelButton = ViewFactory.forText(context, root, R.id.groBtn1, R.id.textBtn1).setAlignValue(4).scaleUp().setShapeColor(ThemeProvider.get(context).buttonAlpha()).setTextColor(ThemeManager.getInstance().baseValue())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            close();
                            dispatchResult(0, null);
                        }
                    });
            confirmButton = ViewFactory.forText(context, root, R.id.groBtn2, R.id.textBtn2).setAlignValue(4).scaleUp().setShapeColor(ThemeProvider.get(context).primaryAlpha()).setTextColor(ThemeManager.getInstance().baseValue())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // An input with no text keeps the dialog open and shows a toast. The
                            // listener therefore never gets status 1 with empty text.
                            if (StringUtils.hasText(input.getText().toString())) {
                                close();
                                dispatchResult(1, input.getText().toString());
                            } else Toaster.make(context, "입력된 값이 없습니다. 다시 확인해 주세요.").show();
                        }
                    });
        }

        /**
         * Status 0 carries null and status 1 carries the entered text. No call is made when no
         * listener is set.
         */
        private void dispatchResult(int status, String str) {
            if (listener != null)
                listener.onResult(status, str);
        }

        /**
         * typed and hint are applied only when they have text, so null or empty values leave the
         * input as it is. The two button labels are fixed here rather than passed in.
         */
        public EditDialog setContent(String title, String message, String typed, String hint) {
            titleView.setText(title);
            bodyView.setText(message);
            if (StringUtils.hasText(typed))
                input.setText(typed);
            if (StringUtils.hasText(hint))
                input.setHint(hint);
            cancelButton.setText("취소");
            confirmButton.setText("확인");
            return this;
        }

        /**
         * Opens the dialog, so setContent should be called before it. Passing null still opens it,
         * and the results are then dropped.
         */
        public EditDialog setListener(EditResultListener listener) {
            this.listener = listener;
            open();
            return this;
        }

        // 1: text, 2: URI variation, 3: signed number, 4: decimal number, 5: phone; anything else falls back to text.
        public EditDialog setInputType(int inputType) {
            int type = InputType.TYPE_CLASS_TEXT;
            switch (inputType) {
                case 1:
                    type = InputType.TYPE_CLASS_TEXT;
                    break;
                case 2:
                    // Flags are OR-ed onto a class. Code 2 gives the text class with the URI
                    // variation; codes 3 and 4 give the number class with one extra flag each.
                    type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                    break;
                case 3:
                    type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                    break;
                case 4:
                    type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    break;
                case 5:
                    type = InputType.TYPE_CLASS_PHONE;
                    break;
            }
            // The whole input type is replaced rather than added to, so a later call undoes an
            // earlier one.
            input.setInputType(type);
            return this;
        }

        public interface EditResultListener {
            public void onResult(int status, String typed);
        }
    }
}
