/*
 * Base activity with the same delayed MSG_INIT, MSG_LOAD and MSG_RESULT startup and result flow as
 * BaseActivity, plus a paused flag and permission result forwarding. onPause sets the flag and
 * onResume clears it; ActivityHelper's PauseChecker reads that flag. onRequestPermissionsResult
 * passes every result on to the subclass's permissionHelper.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import lib.kit.helper.common.PermissionHelper;

public abstract class PausableActivity extends FragmentActivity {

    public static int MSG_INIT = 0, MSG_LOAD = 1, MSG_RESULT = 2;

    public Context context;
    public int delayMillis = 200;
    public FragmentHelper.FragmentTransactor fragmentHelper;
    public Intent resultIntent;

    /**
     * The subclass must assign this before any permission request returns, because
     * onRequestPermissionsResult calls it without a null check.
     */
    protected PermissionHelper.Request permissionHelper;

    private int requestCode;

    /**
     * False from construction until the first onPause; after that it tracks each pause and resume.
     */
    private boolean paused;

    // activity action monitor
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_INIT) {
                    PausableActivity.this.initialize();
                    // An exception from initialize skips this send, so load is not called.
                    PausableActivity.this.sendMessage(MSG_LOAD);
                } else if (msg.what == MSG_LOAD) {
                    PausableActivity.this.load();
                } else if (msg.what == MSG_RESULT) {
                    PausableActivity.this.handleResult(PausableActivity.this.requestCode);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    // to be implemented in sub activity
    public abstract Context resolveContext();
    public abstract void initialize();
    public abstract void handleResult(int requestCode);
    public abstract void load();

    public boolean isPaused() {
        return paused;
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    public void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        // With the default delayMillis of 200, MSG_INIT runs 200 ms after onCreate and MSG_LOAD
        // about 200 ms after that.
        handler.sendMessageDelayed(msg, delayMillis);
    }

    // handling activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            this.requestCode = requestCode;
            if (data != null) {
                // Only OK results whose intent carries resultRefresh as true reach handleResult.
                // resultIntent keeps that intent for the subclass to read.
                if (data.getBooleanExtra("resultRefresh", false)) {
                    this.resultIntent = data;
                    sendMessage(MSG_RESULT);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // activity override methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes before
        // super.onCreate and any subclass layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        this.fragmentHelper = FragmentHelper.forManager(getSupportFragmentManager());
        this.context = resolveContext();

        sendMessage(MSG_INIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
