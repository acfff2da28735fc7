/*
 * Offers AlertDialog message boxes: a single-button notice, and two-button prompts whose buttons
 * forward to an optional confirm or cancel listener. The chained setters store the listeners, and
 * the handlers read them when a button is clicked, so set them before the user can respond. A null
 * listener means the button only closes the dialog. Every show method catches and drops exceptions
 * from building or showing the dialog.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elvoro.contactold.free.R;

public class MessageDialog {

    /**
     * Used by showMessageWithButtons, showOkCancel and showYesNo; showMessage ignores both.
     */
    private MessageConfirmListener confirmListener;
    private MessageCancelListener cancelListener;

    public MessageDialog() {

    }

    public interface MessageConfirmListener {

        void onConfirm(DialogInterface dialog, int which);
    }

    public interface MessageCancelListener {

        void onCancel(DialogInterface dialog, int which);
    }

    /**
     * Returns false after toasting message when str is null or has length 0; otherwise returns
     * true, even for blank-looking text such as " ".
     */
    public boolean checkNotEmpty(
            Context context, String str, String message) {

        if (str == null || str.length() == 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public MessageDialog setCancelListener(
            MessageCancelListener l) {

        this.cancelListener = l;
        return this;
    }

    public MessageDialog setConfirmListener(
            MessageConfirmListener l) {

        this.confirmListener = l;
        return this;
    }

    public void showMessage(final Context context, String title, String message, String buttonLabel) {

        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonLabel, null)
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * The caller supplies both button labels. Positive maps to onConfirm and negative to onCancel,
     * with which being DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public void showMessageWithButtons(final Context context, String title,
                                       String message
            , String confirmText, String cancelText) {

        try {
            // Dismissing with back or an outside tap calls neither listener, because only the two
            // buttons have handlers.
            new AlertDialog.Builder(context)

                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog, final int which) {
                            if (confirmListener != null) {
                                confirmListener.onConfirm(dialog, which);
                            }
                        }
                    })
                    .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            if (cancelListener != null) {
                                cancelListener.onCancel(dialog, which);
                            }
                        }
                    })

                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Fixed-title variant: the title and the OK and Cancel labels come from string resources, and
     * value is the message body.
     */
    public void showOkCancel(final Context context, String value) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.mcu_notification))
                    .setMessage(value)
                    .setPositiveButton(context.getResources().getString(R.string.mcu_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmListener != null) {
                                confirmListener.onConfirm(dialog, which);
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.mcu_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (cancelListener != null) {
                                cancelListener.onCancel(dialog, which);
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as showOkCancel; only the button labels come from the yes and no string resources.
     */
    public void showYesNo(
            final Context context, String value) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.mcu_notification))
                    .setMessage(value)
                    .setPositiveButton(context.getResources().getString(R.string.mcu_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (confirmListener != null) {
                                confirmListener.onConfirm(dialog, which);
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.mcu_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (cancelListener != null) {
                                cancelListener.onCancel(dialog, which);
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {

        }
    }

}
