/*
 * Hosts the dictionary screen: createBody builds and attaches a DicBodyFragment whose view holds a
 * toolbar with add and search actions above the word list. onFragmentCreated wires the toolbar.
 * The add action validates input, rejects duplicates and stores new words in FavoritesProvider
 * before refreshing the list. The search action passes the typed word to a TextAction. createBody
 * must run before onFragmentCreated or reloadList, since both read bodyFragment and the views its
 * createView fills in.
 */
package com.brivodor.dic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import app.audio.StringUtils;
import ui.grid.Toaster;
import app.core.util.action.TextAction;
import app.common.util.word.WordValidator;
import app.suggest.FavoritesProvider;
import app.ui.dialog.list.EditDialogFactory;
import app.ui.dialog.list.HomeBarFactory;

public class MyDicFragment extends FragmentHost {
    /**
     * Inner fragment that owns the toolbar and word list views; both fields stay null until
     * createView runs.
     */
    public static class DicBodyFragment extends BaseFragment {
        public HomeBarFactory.HomeBarView toolbar;
        public DicListHelper.DicListView wordList;

        public static DicBodyFragment create(Context ctx) {
            DicBodyFragment fragment = new DicBodyFragment();
            // The context is assigned directly because the fragment is built with the no-argument
            // constructor.
            fragment.context = ctx;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View layoutView = inflateLayout(R.layout.lay_linear);
            toolbar = HomeBarFactory.create(context, layoutView, true, true, true, false);
            // title set
            toolbar.title.setText("나만의 사전");
            toolbar.actionBar1.setImageRes(R.drawable.add).setText("추가").scaleDown();
            toolbar.actionBar2.setImageRes(R.drawable.search).setText("검색").scaleDown();
            wordList = DicListHelper.createListView(context, layoutView);

            return layoutView;
        }
    }

    private DicBodyFragment bodyFragment;

    public interface DicReadyListener {
        void onReady();
    }
    private DicReadyListener readyListener;
    public MyDicFragment(Context context) {
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        bodyFragment.toolbar.setListener(new HomeBarFactory.HomeBarView.OnBarItemClickListener() {
            @Override
            public void onItemClick(int index) {
                EditDialogFactory.EditDialog dlg;
                // Index 1 opens the add dialog and index 2 the search dialog; any other index does
                // nothing.
                switch (index) {
                    case 1:
                        dlg = EditDialogFactory.create(context).setContent("단어 추가", "나만의 사전에 단어를 추가합니다.\n\n단어를 입력하세요.", "", "");
                        dlg.setListener(new EditDialogFactory.EditDialog.EditResultListener() {
                            @Override
                            public void onResult(int editType, String newValue) {
                                // Input that fails StringUtils.isValid or WordValidator is dropped
                                // without any message.
                                if (StringUtils.isValid(newValue)) {
                                    if ( WordValidator.getInstance().isValidWord(context, newValue)) {
                                        // Checking isFavorite first keeps duplicates out and gives
                                        // them their own message, distinct from a failed add.
                                        if (FavoritesProvider.getInstance(context).isFavorite(newValue)) {
                                            Toaster.makeText(context, "이미 사전에 등록된 단어입니다. 추가할 필요가 없습니다.").show();
                                        } else if (FavoritesProvider.getInstance(context).addFavorite(newValue)) {
                                            reloadList();
                                            Toaster.makeText(context, "추가 되었습니다").show();
                                        } else {
                                            Toaster.makeText(context, "단어 추가에 실패했습니다. 잠시 후 다시 시도해 주세요").show();
                                        }
                                    }
                                }
                            }
                        });
                        break;
                    case 2:
                        dlg = EditDialogFactory.create(context).setContent("단어 검색", "우리말 샘 사전에서 단어를 검색할 수 있어요.\n\n단어를 입력하세요.", "", "");
                        dlg.setListener(new EditDialogFactory.EditDialog.EditResultListener() {
                            @Override
                            public void onResult(int editType, String newValue) {
                                // A search term that fails the check starts nothing.
                                if (StringUtils.isValid(newValue)) {
                                    TextAction.forWord(context, newValue).start();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setReadyListener(DicReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Stores the body before attaching it so onFragmentCreated and reloadList can reach it. The
     * result of attachFragment is returned for the caller to add to a frame.
     */
    public BaseFragment createBody() {
        bodyFragment = DicBodyFragment.create(context);
        return attachFragment(bodyFragment);
    }

    /**
     * Re-queries the words; needs the body's createView to have run, since wordList is set there.
     */
    public void reloadList() {
        bodyFragment.wordList.reloadWords();
    }
}
