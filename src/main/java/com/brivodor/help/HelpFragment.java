/*
 * Hosts the help screen: createBody builds and attaches a HelpBodyFragment whose view is a titled
 * toolbar over a help list. reloadList fills that list with the fixed help entries.
 * onFragmentCreated adds no behavior, so no toolbar listener is set here.
 */
package com.brivodor.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import app.reward.AlphaGame;
import app.ui.dialog.list.HomeBarFactory;

public class HelpFragment extends FragmentHost {
    public static class HelpBodyFragment extends BaseFragment {
        public HomeBarFactory.HomeBarView toolbar;
        public HelpListHelper.HelpListView helpList;

        public static HelpBodyFragment create(Context ctx) {
            // The context is set directly because the fragment is created with the no-argument
            // constructor.
            HelpBodyFragment fragment = new HelpBodyFragment();
            fragment.context = ctx;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View layoutView = inflateLayout(R.layout.lay_linear);
            toolbar = HomeBarFactory.create(context, layoutView, true, false, false, false);
            // title set
            toolbar.title.setText("도움말");
            helpList = HelpListHelper.createListView(context, layoutView);
            return layoutView;
        }
    }

    private AlphaGame.AlphaGameController extraCallback;
    private HelpBodyFragment bodyFragment;

    public interface HelpReadyListener {
        void onReady();
    }
    private HelpReadyListener readyListener;
    public HelpFragment(Context context) {
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    public void setReadyListener(HelpReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public BaseFragment createBody() {
        // Stored before attaching so reloadList can reach the body later.
        bodyFragment = HelpBodyFragment.create(context);
        return attachFragment(bodyFragment);
    }

    /**
     * Requires the body's createView to have run, since helpList is assigned there.
     */
    public void reloadList() {
        bodyFragment.helpList.reloadHelp(0);
    }
}
