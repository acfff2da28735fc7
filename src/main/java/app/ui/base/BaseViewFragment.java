/*
 * Gives list fragments a shared lifecycle: onCreateView stores the inflater and hands view
 * building to createContentView, and onActivityCreated runs the subclass's onSetup before the
 * superclass callback. Instances are retained across configuration changes.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

/**
 * Base {@link ListFragment} that builds its view through
 * {@link #createContentView(LayoutInflater, ViewGroup)} and runs
 * {@link #onSetup(Bundle)} before the superclass onActivityCreated callback.
 */
public abstract class BaseViewFragment extends ListFragment {
	public LayoutInflater layoutInflater;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		// Kept so subclasses, such as list adapters, can inflate rows later.
		layoutInflater = inflater;
		return createContentView(inflater, parent);
	}
	
	public abstract void onSetup(Bundle instanceState);
	
	public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);
	
	public View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup parent){
		// With attachToRoot false, parent only supplies layout parameters; the view comes back
		// unattached.
		return inflater.inflate(layoutId, parent, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		onSetup(savedInstanceState);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {		
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 setRetainInstance(true);
		
		super.onCreate(savedInstanceState);
	}
    
}
