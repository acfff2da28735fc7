/*
 * Floating overlay that shows a contact's name, memo and group, and closes when its main layout or
 * its item1 button is touched. The memo and group views are hidden when their text is empty. An
 * empty name only leaves the name view's existing text in place.
 */
package d.g.contact.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.audio.StringUtils;
import ui.dialog.FloatingOverlay;

public class ContactInfoDialog extends FloatingOverlay{

	public ContactInfoDialog(Context context, int theme, String name, String memo, String group) {
		super(context, theme);
		((LinearLayout) findViewById(R.id.groMain)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
	        	onContentClicked();
	            // Returning false leaves the touch unconsumed, so the view's own handling of the
	            // event still runs.
	            return false;
            }
        });
		((Button) findViewById(R.id.item1)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
	        	onContentClicked();
	            return false;
            }
        });

		if(StringUtils.isNotEmpty(name)){
			((TextView) findViewById(R.id.textName)).setText(name);
		}

		if(StringUtils.isNotEmpty(memo)){
			((TextView) findViewById(R.id.textMemo)).setText(memo);
		} else {
	        ((TextView) findViewById(R.id.textMemo)).setVisibility(View.GONE);
		}

		if(StringUtils.isNotEmpty(group)){
			((TextView) findViewById(R.id.textGroup)).setText(group);
		} else {
	        ((TextView) findViewById(R.id.textGroup)).setVisibility(View.GONE);
		}
	}

	@Override
	public void onContentClicked() {
    	dismiss();
		super.onContentClicked();
	}

}
