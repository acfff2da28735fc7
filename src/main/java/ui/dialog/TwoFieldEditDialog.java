/*
 * Collects two text values in one AlertDialog and hands both to a confirm or cancel listener. The
 * caller sets listeners through the chained setters and then calls showTwoFieldDialog. That method
 * inflates a two-field layout, labels and pre-fills each field, and wires the buttons. The
 * handlers read both fields at click time.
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

public class TwoFieldEditDialog {

    /**
     * Optional; a null listener means the matching button just closes the dialog.
     */
    private TwoFieldConfirmListener confirmListener;
    private TwoFieldCancelListener cancelListener;

    public TwoFieldEditDialog() {

    }

    public interface TwoFieldConfirmListener {

        void onConfirm(DialogInterface dialog, int which, String text, String subText);
    }

    public interface TwoFieldCancelListener {

        void onCancel(DialogInterface dialog, int which, String text, String subText);
    }

    public LinearLayout inflateLayout(Context context, int resId) {

        LinearLayout layout;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout = (LinearLayout) inflater.inflate(resId, null);

        return layout;
    }

    /**
     * Null or zero-length text fails with a short toast; any other string passes, including one
     * made only of spaces.
     */
    public boolean checkNotEmpty(
            Context context, String str, String message) {

        if (str == null || str.length() == 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public TwoFieldEditDialog setCancelListener(
            TwoFieldCancelListener l) {

        this.cancelListener = l;
        return this;
    }

    public TwoFieldEditDialog setConfirmListener(
            TwoFieldConfirmListener l) {
        this.confirmListener = l;
        return this;
    }

    /**
     * Only the first field is checked on OK; the second field's text is passed on as typed, even
     * when it is empty.
     */
    public void showTwoFieldDialog(final Context context, String title
            , String value, int inputType, final String errorMessage, String subTitle
            , String subValue, int subInputType, String subErrorMessage) {

        int resId;

        LinearLayout layout;
        resId = R.layout.mcu_dialog_edit_two;

        layout = inflateLayout(context, resId);
        TextView t = (TextView) layout.findViewById(R.id.textTitle);
        final EditText editText = (EditText) layout.findViewById(R.id.editTitle);
        t.setText(title);
        editText.setInputType(inputType);
        editText.setText(value);

        // t is reused for the second label, so after this line it no longer refers to the first
        // title.
        t = (TextView) layout.findViewById(R.id.textSub);
        final EditText subEditText = (EditText) layout.findViewById(R.id.editSub);
        t.setText(subTitle);
        subEditText.setInputType(subInputType);
        subEditText.setText(subValue);
        // Errors while building or showing are caught and dropped, so nothing appears and no
        // listener is called.
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.mcu_notification))
                    .setView(layout)
                    .setPositiveButton(context.getResources().getString(R.string.mcu_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty first field shows errorMessage as a toast and skips
                            // onConfirm; the AlertDialog still closes on the click.
                            if (checkNotEmpty(context, editText.getText().toString(), errorMessage)) {
                                if (confirmListener != null) {
                                    confirmListener.onConfirm(dialog, which, editText.getText().toString(), subEditText.getText().toString());
                                }
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.mcu_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (cancelListener != null) {
                                // Cancel passes the current text of both fields, not their initial
                                // values.
                                cancelListener.onCancel(dialog, which, editText.getText().toString(), subEditText.getText().toString());
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {

        }
    }

}
