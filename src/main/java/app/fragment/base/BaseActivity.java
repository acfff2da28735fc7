/*
 * Base activity that hides the title bar, builds a FragmentTransactor for its support fragment
 * manager and drives subclass setup through delayed handler messages. onCreate posts MSG_INIT, and
 * the handler runs initialize and then posts MSG_LOAD, which runs load. Each message waits
 * delayMillis, so with the default of 200 load starts about 400 ms after creation. Activity
 * results flagged for refresh are stored and handed to handleResult in the same delayed way.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    public static int MSG_INIT = 0, MSG_LOAD = 1, MSG_RESULT = 2;

    public Context context;
    public int delayMillis = 200;
    public FragmentHelper.FragmentTransactor fragmentHelper;
    public Intent resultIntent;

    private int requestCode;

    // activity action monitor
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_INIT) {
                    BaseActivity.this.initialize();
                    // Reached only if initialize returns normally. If initialize throws, the
                    // exception is printed and load never runs.
                    BaseActivity.this.sendMessage(MSG_LOAD);
                } else if (msg.what == MSG_LOAD) {
                    BaseActivity.this.load();
                } else if (msg.what == MSG_RESULT) {
                    BaseActivity.this.handleResult(BaseActivity.this.requestCode);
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

    protected void handleBackPressed() {
        super.onBackPressed();
    }

    public void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    // handling activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Stored for any OK result, even when no refresh follows. The handler passes the
            // latest stored value to handleResult.
            this.requestCode = requestCode;
            if (data != null) {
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
        // Window features must be requested before the content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        this.fragmentHelper = FragmentHelper.forManager(getSupportFragmentManager());
        this.context = resolveContext();

        sendMessage(MSG_INIT);
    }

}
