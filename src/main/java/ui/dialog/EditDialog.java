/*
 * Builds single-field text entry dialogs on AlertDialog and reports the typed text to listeners.
 * Callers chain setConfirmListener and setCancelListener, then call a show method. The button
 * handlers read the listener fields at click time, so a listener set after showing is still used.
 * Both show methods inflate the same edit layout and fill its title and field. They differ only in
 * whether OK checks for empty text first.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.contactold.free.R;

public class EditDialog {

    /**
     * Either listener may stay null; each click handler checks before calling, so a missing
     * listener just lets the button close the dialog.
     */
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public EditDialog() {

    }

    public interface ConfirmListener {

        void onConfirm(DialogInterface dialog, int which, String text);
    }

    public interface CancelListener {

        void onCancel(DialogInterface dialog, int which, String text);
    }

    public LinearLayout inflateLayout(Context context, int resId) {

        LinearLayout layout;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(resId, null);
        return layout;
    }

    /**
     * Returns false and shows the message as a short toast for null or zero-length text;
     * whitespace counts as content, so "  " (length 2) returns true.
     */
    public boolean checkNotEmpty(
            Context context, String str, String message) {

        if (str == null || str.length() == 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public EditDialog setCancelListener(
            CancelListener l) {
        this.cancelListener = l;
        return this;
    }

    public EditDialog setConfirmListener(
            ConfirmListener l) {
        this.confirmListener = l;
        return this;
    }

    /**
     * inputType goes to EditText.setInputType, so it takes InputType flags, and value pre-fills
     * the field. Any exception while building or showing is caught and ignored, leaving no dialog
     * and no callback.
     */
    public void showEditDialog(final Context context, String title
            , String value, int inputType) {
        LinearLayout layout;
        layout = inflateLayout(context, R.layout.mcu_dialog_edit);
        TextView t = (TextView) layout.findViewById(R.id.textTitle);
        final EditText editText = (EditText) layout.findViewById(R.id.editTitle);

        t.setText(title);
        editText.setInputType(inputType);
        editText.setText(value);
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.mcu_notification))
                    .setView(layout)
                    .setPositiveButton(context.getResources().getString(R.string.mcu_ok)
                            , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (confirmListener!= null) {
                                        // The text is read when the button is pressed, so it is
                                        // what the user typed, not the initial value.
                                        confirmListener.onConfirm(dialog, which, editText.getText().toString());
                                    }
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.mcu_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (cancelListener != null) {
                                        // Cancel also reports the current text, so a caller can
                                        // see what was typed before cancelling.
                                        cancelListener.onCancel(dialog, which, editText.getText().toString());
                                    }
                                }
                            })
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Same as showEditDialog, except that OK requires non-empty text and errorMessage is the toast
     * shown when the field is empty.
     */
    public void showValidatedEditDialog(final Context context, String title
            , String value, int inputType, final String errorMessage) {

        LinearLayout layout;
        layout = inflateLayout(context, R.layout.mcu_dialog_edit);
        TextView t = (TextView) layout.findViewById(R.id.textTitle);
        final EditText editText = (EditText) layout.findViewById(R.id.editTitle);
        t.setText(title);
        editText.setInputType(inputType);
        editText.setText(value);
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.mcu_notification))
                    .setView(layout)
                    .setPositiveButton(context.getResources().getString(R.string.mcu_ok)
                            , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // With an empty field only the toast appears and onConfirm is
                                    // skipped; the dialog still closes, as AlertDialog buttons do,
                                    // so the user must reopen it to retry.
                                    if (checkNotEmpty(context, editText.getText().toString(), errorMessage)) {
                                        if (confirmListener != null) {
                                            confirmListener.onConfirm(dialog, which, editText.getText().toString());
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.mcu_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (cancelListener != null) {
                                        cancelListener.onCancel(dialog, which, editText.getText().toString());
                                    }
                                }
                            })
                    .show();
        } catch (Exception e) {

        }
    }
}
