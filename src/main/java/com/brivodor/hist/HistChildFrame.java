/*
 * Hosts the record detail page: createPage remembers the selected record index and attaches a
 * HistChildPage, and refresh binds that record into the page's ChildRecordHolder. The holder is
 * created in the page's createView, so refresh needs both createPage and view creation to have
 * happened first.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import app.ui.dialog.list.TextBarFactory;

public class HistChildFrame extends FragmentHost {
    private ParentListener parent;
    private HistChildPage page;

    public HistChildFrame(Context context){
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savedInst){

    }

    public void setParent(ParentListener parent){
        this.parent = parent;
    }

    public BaseFragment createPage(int selectedIndex){
        // Stored so that each refresh binds the same record without the caller passing the index
        // again.
        this.selectedIndex = selectedIndex;
        page = HistChildPage.create(context);
        return attachFragment(page);
    }

    public void refresh(){
        // Runs bindTeam on every refresh, which reloads the record and its words from the
        // database.
        page.resultList.bindTeam(selectedIndex);
    }

    public static class HistChildPage extends BaseFragment{
        public TextBarFactory.TextBarView titleBar;
        public ChildRecordBinder.ChildRecordHolder resultList;

        public static HistChildPage create (Context context) {
            HistChildPage page = new HistChildPage();
            // The context is assigned directly, since the page is built with the no-argument
            // constructor.
            page.context = context;
            return page;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container){
            View layoutView = inflateLayout(R.layout.lay_linear);
            titleBar = TextBarFactory.create(context, layoutView, true, false, false, false);
            titleBar.titleText.setText("대결 기록");
            resultList = ChildRecordBinder.create(context, layoutView);
            return layoutView;
        }
    }
    public interface ParentListener{
        void onSelect();
    }

    private int selectedIndex;
}
