package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base {@link Fragment} that builds its view through
 * {@link #createContentView(LayoutInflater, ViewGroup)}, runs {@link #onSetup(Bundle)}
 * before the superclass onActivityCreated callback and calls {@link #onMessageDelivered()}
 * about 50 ms after onResume.
 */
public abstract class BaseFragment extends Fragment {
	public LayoutInflater layoutInflater;
	public Activity hostActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		// The saved state is not passed on. createContentView gets only the inflater and parent.
		layoutInflater = inflater;
		return createContentView(inflater, parent);
	}
	
	/**
	 * Override to initialize
	 */
	public abstract void onSetup(Bundle instanceState);
	
	public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);
	
	public abstract void onMessageDelivered();
	
	public View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup parent){
		// attachToRoot is false because the fragment manager adds the returned view itself. True
		// would add it twice and fail.
		return inflater.inflate(layoutId, parent, false);
	}
	
	/**
	 * Bound to the Looper of the thread that constructs the fragment.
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
		messageHandler.sendMessageDelayed(msg, 50);
	}
	
	@Override
	public void onResume() {
		// One delivery per onResume call, 50 ms later, even if the fragment has moved on by then.
		scheduleMessage();
		super.onResume();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		onSetup(savedInstanceState);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Null until the fragment is attached.
		hostActivity=activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRetainInstance(true);	
		
		super.onCreate(savedInstanceState);
	}
    
}
