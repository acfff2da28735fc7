/*
 * Hosts the settings list as a fragment. createBody creates a SettingPanelFragment, keeps it and
 * attaches it. When that fragment's view is created, it inflates a linear layout and adds a header
 * and six rows to the same root. The four interactive rows are kept in fields so that refresh can
 * redraw each of them. The two heading rows are created but not stored.
 */
package com.brivodor.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import app.ui.dialog.list.HomeBarFactory;

/**
 * 설정 화면의 항목들을 담는 프래그먼트 호스트
 */
public class SettingPanel extends FragmentHost {
    private PanelListener listener;
    private SettingPanelFragment bodyFragment;

    public SettingPanel(Context context) {
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {

    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    public BaseFragment createBody() {
        // Keeping the fragment is what lets refresh reach the row holders later. Calling
        // createBody again replaces it, and refresh then targets only the newest one.
        bodyFragment = SettingPanelFragment.create(context);
        return attachFragment(bodyFragment);
    }

    public interface PanelListener {
        void onAction();
    }

    public void refresh() {
        // The holder fields are filled in createView, not in create. refresh therefore requires
        // the fragment's view to exist, or it dereferences null.
        bodyFragment.rateAppItem.refresh();
        bodyFragment.recommendAppItem.refresh();
        bodyFragment.shareItem.refresh();
        bodyFragment.talkItem.refresh();
    }

    public static class SettingPanelFragment extends BaseFragment {
        public HomeBarFactory.HomeBarView header;
        public RateAppItem.RateAppHolder rateAppItem;
        public RecommendAppItem.RecommendAppHolder recommendAppItem;
        public ShareItem.ShareHolder shareItem;
        public TalkItem.TalkHolder talkItem;

        public static SettingPanelFragment create(Context context) {
            SettingPanelFragment fragment = new SettingPanelFragment();
            // context is assigned directly after the no-argument constructor, so a fragment made
            // any other way has no context for createView.
            fragment.context = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View root = inflateLayout(R.layout.lay_linear);
            // The header is given the root and four flags, with only the first one true. Its title
            // bar is then set to "설정".
            header = HomeBarFactory.create(context, root, true, false, false, false);
            header.titleBar.setText("설정");
            // The heading holders go unstored because they hold no state that refresh would
            // update.
            InfoTitleItem.create(context, root);
            rateAppItem = RateAppItem.create(context, root);
            recommendAppItem = RecommendAppItem.create(context, root);
            shareItem = ShareItem.create(context, root);
            GameSettingItem.create(context, root);
            talkItem = TalkItem.create(context, root);
            return root;
        }

    }

}
