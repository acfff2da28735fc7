/*
 * Base fragment that records its host activity, inflater and container so subclasses can inflate
 * layouts with short helpers from createView. onAttach keeps the activity, and onCreateView fills
 * in context, inflater and container before calling createView. onActivityCreated notifies an
 * optional Callback, and onPause calls the onActivityFinishing hook once the host activity is
 * finishing.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Activity activity;
    public Callback callback;
    public Context context;

    public ViewGroup container;
    public LayoutInflater inflater;
    public int pageLimit = 50;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context set beforehand, as AdFragment.newInstance does, is kept; otherwise the
        // fragment's current context is used.
        if (this.context == null) this.context = getContext();

        this.inflater = inflater;
        this.container = container;

        return createView(inflater, container);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onAttach having set activity before the first pause.
        if (this.activity.isFinishing()) onActivityFinishing();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public View inflateLayout(int layout) {
        // Uses the inflater and container stored by onCreateView, so it only works from createView
        // onward. Passing false applies the container's layout params without adding the view to
        // it.
        return inflater.inflate(layout, container, false);
    }

    public View inflateWithColor(int layout, int color) {
        View v = inflater.inflate(layout, container, false);
        v.setBackgroundColor(color);
        return v;
    }

    public View inflateWithBackground(int layout, int background) {
        View v = inflater.inflate(layout, container, false);
        v.setBackgroundResource(background);
        return v;
    }

    public View inflateInto(int layout, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layout, container, false);
    }

    public void onActivityFinishing() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The callback is optional. Without one, only super.onActivityCreated runs.
        if (this.callback != null) {
            this.callback.onFragmentCreated(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface Callback {
        void onFragmentCreated(Bundle savedInstanceState);
    }
}
