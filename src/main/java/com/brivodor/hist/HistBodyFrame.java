/*
 * Hosts the history list page: createPage builds a HistBodyPage and attaches it, and refresh
 * rebinds that page's record list. The page's createView sets the title and creates the
 * RecordHolder, so refresh works only after createPage has run and the page's view exists.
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

public class HistBodyFrame extends FragmentHost {
    private BodyListener listener;
    private HistBodyPage page;


    public HistBodyFrame(Context context){
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savedInst){
    }

    public void setListener(BodyListener listener){
        this.listener = listener;
    }

    public BaseFragment createPage(){
        page = HistBodyPage.create(context);
        return attachFragment(page);
    }

    //HistAct.load()에서 호출
    public void refresh(){
        // gameList is assigned in createView, so it is still null here if the page's view has not
        // been created yet.
        page.gameList.bindRecords();
    }

    //게임 기록 페이지: 타이틀바와 기록 목록
    public static class HistBodyPage extends BaseFragment {
        public TextBarFactory.TextBarView titleBar;// 텍스트바
        public RecordBinder.RecordHolder gameList;

        public static HistBodyPage create (Context context) {
            HistBodyPage page = new HistBodyPage();
            // The context is set directly on the new page because it is built with the no-argument
            // constructor.
            page.context = context;
            return page;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container){
            View layoutView = inflateLayout(R.layout.lay_linear);
            titleBar = TextBarFactory.create(context, layoutView, true, false, false, false);
            titleBar.titleText.setText("게임 기록");
            gameList = RecordBinder.create(context, layoutView);
            return layoutView;
        }

    }

    public interface BodyListener{
        void onSelect();
    }
}
