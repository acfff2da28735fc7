/*
 * EditText that hides the soft keyboard when the back key reaches it before the input method does.
 * onKeyPreIme returns false, so the back event still goes on to its usual handling.
 */
package com.solvetro.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import app.core.util.support.KeyboardHelper;

public class EditKey extends EditText {
    private Context context;

    public EditKey(Context context) {
        super(context);
        this.context = context;
    }

    public EditKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) KeyboardHelper.with(context).hide(this);
        return false;
    }
}
