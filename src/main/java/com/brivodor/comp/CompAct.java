/*
 * Shows the complaint screen: a body frame holding the page built by CompFragment and an ad frame
 * below it. The layout background takes the theme color. load() re-reads the page's Q&A and vote
 * lists.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;
import app.fragment.page.AdFragment;
import app.fragment.base.PausableActivity;

public class CompAct extends PausableActivity
{
    private static int loadCount = 1;
    private CompFragment fragment;

    @Override
    public Context resolveContext()
    {
        return this;
    }


    @Override
    public void initialize()
    {
        // fragment is assigned only in onCreate, so this relies on onCreate having run first.
        // Otherwise fragment is still null here.
        fragment.setListener(new CompFragment.CompFragmentListener()
        {
            @Override
            public void onFinish()
            {
            }
        });
    }

    @Override
    public void handleResult(int requestCode)
    {
    }

    @Override
    public void load()
    {
        // This reloads both lists, not only the vote list, because CompListView.refresh re-reads
        // each source.
        fragment.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);

        fragmentHelper.setLayoutBackgroundColor(context, R.id.layAct, ThemeProvider.get(context).getThemeColor());
        // buildView must run before anything reads the fragment's page. It creates the BodyPage
        // whose view fills frameBody.
        fragment = new CompFragment(context);
        fragmentHelper.addFragment(R.id.frameBody, fragment.buildView());
        fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.get(context).getAdUnitId()));

    }
}
