/*
 * Wraps a 24-hour TimePickerDialog whose result passes through an inner adapter to a listener set
 * with setListener; construct, set the listener, then call show.
 */
package ui.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

public class TimePickerHelper {

    private TimePickerDialog dialog;

    /**
     * Created during field initialization, so it exists before the constructor hands it to the
     * dialog.
     */
    private TimeSetAdapter timeSetAdapter = new TimeSetAdapter();
    private TimeSetListener listener;

    public TimePickerHelper(Context context, int hour, int minute) {

        dialog = new TimePickerDialog(context, timeSetAdapter, hour, minute, true);
    }

    public interface TimeSetListener {

        void onTimeSet(TimePicker pickerView, int hour, int min);
    }

    public TimePickerHelper setListener(TimeSetListener l) {

        listener = l;
        return this;
    }

    public void show() {
        dialog.show();
    }


    public class TimeSetAdapter implements TimePickerDialog.OnTimeSetListener {

        public TimeSetAdapter() {

        }

        @Override
        public void onTimeSet(TimePicker pickerView, int hour, int min) {

            // There is no null check, so setListener must be called before the user confirms a
            // time.
            listener.onTimeSet(pickerView, hour, min);

        }
    }
}
