/*
 * Wraps a ColorPanel fragment whose view builds a ColorBody, and exposes refreshBody to recolour
 * that body. createPanel must be called before refreshBody, and the panel's createView must have
 * run too. Until then the panel field or its body is still null, and refreshBody throws a
 * NullPointerException.
 */
package com.brivodor.color;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;

public class ColorFragment extends FragmentHost {

    private ColorPanel panel;

    @Override
    public void onFragmentCreated(final Bundle extras) {
    }

    public void setListener(final ColorFragmentListener listener) {
        this.listener = listener;
    }

    private ColorFragmentListener listener;

    public interface ColorFragmentListener {
        void onDone();
    }

    public ColorFragment(Context context) {
        super(context);
    }

    public void refreshBody() {
        panel.body.refreshAll();
    }

    public BaseFragment createPanel() {
        this.panel = ColorPanel.create(context);

        // The value returned by attachFragment for the panel is what the activity adds to its body
        // frame.
        return attachFragment(panel);
    }

    public static class ColorPanel extends BaseFragment {
        public ColorViews.ColorBody body;

        @Override
        public View createView(final LayoutInflater inflater, final ViewGroup container) {
            View root = inflateLayout(R.layout.lay_linear);

            this.body = ColorViews.createBody(context, root);

            return root;
        }

        public static ColorPanel create(Context context) {
            ColorPanel panel = new ColorPanel();

            // The context is assigned on the field directly; createView later hands it to
            // ColorViews.createBody.
            panel.context = context;

            return panel;
        }
    }
}
