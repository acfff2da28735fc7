package app.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base class for activities that host {@link Fragment}s, with helpers for
 * fragment transactions. Calls {@link #onMessageDelivered()} shortly after
 * every resume.
 */
public abstract class FragmentHostActivity extends FragmentActivity {
	/**
	 * Null until onCreate runs.
	 */
	public FragmentManager fragmentManager;
	
	/**
	 * Called on the UI thread about 50 ms after the activity is resumed.
	 */
	public abstract void onMessageDelivered();
	
	/**
	 * Adds the given {@link Fragment} to the given view in this activity.
	 * 
	 * @param containerId the view that will contain the fragment
	 * @param fragment the fragment to add
	 */
	public void addFragment(int containerId, Fragment fragment) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.add(containerId, fragment, "");
		tran.commit();
	}
	
	public void addFragmentToBackStack(int containerId, Fragment fragment, int transition) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.add(containerId, fragment, "");
        tran.addToBackStack(null);
        tran.setTransition(transition);
        tran.commit();
	}
	
	public void addContentFragment(Fragment fragment) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.add(android.R.id.content, fragment, "");
		tran.commit();
	}
	
	public void removeFragment(Fragment fragment) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.remove(fragment);
		tran.commit();
	}
	
	public void detachFragment(Fragment fragment){
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.detach(fragment);
		tran.commit();
	}
	
	public void replaceFragment(int containerId, Fragment fragment) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.replace(containerId, fragment);
		tran.commit();
	}
	
	public void hideFragment(Fragment fragment){
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		tran.hide(fragment);
		tran.commit();
	}
	
	/**
	 * Created when the activity is constructed, so it uses that thread's Looper and handleMessage
	 * runs on the UI thread.
	 */
	protected Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onMessageDelivered();
			super.handleMessage(msg);
		}
	};
	
	public void scheduleMessage() {
		Message msg = Message.obtain();
		// Each call queues its own message, so two calls give two onMessageDelivered calls.
		// Nothing removes a pending message on pause.
		messageHandler.sendMessageDelayed(msg, 50);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, so it comes ahead of any setContentView in a subclass.
		// Requesting a window feature after content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		fragmentManager=this.getSupportFragmentManager();
	}
	
	@Override
	public void onResume() {
		// Runs on every resume, not just the first, so onMessageDelivered fires again after each
		// return to the foreground.
		scheduleMessage();
		super.onResume();
	}
	
}
