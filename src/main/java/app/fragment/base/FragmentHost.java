/*
 * Hosts one BaseFragment and relays its creation notice. attachFragment stores the fragment and
 * installs a Callback that forwards onFragmentCreated to the subclass. It must therefore be called
 * before the fragment reaches its activity-created step.
 */
package app.fragment.base;

import android.content.Context;
import android.os.Bundle;

public abstract class FragmentHost {

    public Context context;
    public BaseFragment fragment;

    public FragmentHost(Context context) {
        this.context = context;
    }

    public abstract void onFragmentCreated(Bundle savedInstanceState);

    public BaseFragment attachFragment(BaseFragment fragment) {
        this.fragment = fragment;
        fragment.setCallback(new BaseFragment.Callback() {
            @Override
            public void onFragmentCreated(Bundle savedInstanceState) {
                // Fires from BaseFragment.onActivityCreated, before that method calls super.
                FragmentHost.this.onFragmentCreated(savedInstanceState);
            }
        });
        return this.fragment;
    }

}
