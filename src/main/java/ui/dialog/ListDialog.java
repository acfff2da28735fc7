/*
 * Shows a titled list of strings in an AlertDialog and reports the tapped index, or a cancel, to
 * listeners set beforehand through the chained setters. Both handlers read the listener fields at
 * click time and skip a null listener.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.elvoro.contactold.free.R;

public class ListDialog {

    private ListItemListener itemListener;
    private ListCancelListener cancelListener;

    public ListDialog() {

    }

    public interface ListItemListener {

        void onItemSelected(DialogInterface dialog, int which);
    }

    public interface ListCancelListener {

        void onCancel(DialogInterface dialog, int which);
    }

    /**
     * Same check as the other dialog helpers: null or empty text shows the toast and returns
     * false, and anything else returns true.
     */
    public boolean checkNotEmpty(
            Context context, String str, String message) {

        if (str == null || str.length() == 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public ListDialog setCancelListener(
            ListCancelListener l) {

        this.cancelListener = l;
        return this;
    }

    public ListDialog setItemListener(
            ListItemListener l) {

        this.itemListener = l;
        return this;
    }

    /**
     * valueList supplies the rows in order, and which in onItemSelected is the index into that
     * array, so tapping the third entry reports 2. Exceptions while building or showing are
     * swallowed.
     */
    public void showListDialog(final Context context, String[] valueList, String title) {

        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(valueList
                            , new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    if (itemListener != null) {
                                        itemListener.onItemSelected(dialog, which);
                                    }
                                }
                            })

                    .setNegativeButton(context.getResources().getString(R.string.mcu_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (cancelListener != null) {
                                        // Here which is DialogInterface.BUTTON_NEGATIVE, not a
                                        // list position.
                                        cancelListener.onCancel(dialog, which);
                                    }
                                }
                            })
                    .show();
        } catch (Exception e) {

        }
    }

}
