/*
 * Hosts the complaint page: a header bar and a list view holding Q&A entries and votes. When the
 * page is created, the header's bar item 1 opens a text dialog. A confirmed entry goes through
 * ShareHelper.save, and that callback sends the text through Tracker. A toast then reports whether
 * sending worked. reload() refreshes the lists, and the page releases the list's listeners when
 * its view is destroyed.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.data.model.ComplaintDao;
import app.ui.dialog.list.EditDialogFactory;
import app.ui.dialog.list.HomeBarFactory;
import app.dictionary.ShareHelper;
import app.dictionary.Tracker;
import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import ui.grid.Toaster;

import java.util.ArrayList;

public class CompFragment extends FragmentHost
{
    private BodyPage bodyPage;
    private CompFragmentListener listener;

    public CompFragment(Context context)
    {
        super(context);
    }

    /**
     * Call this before onFragmentCreated or reload. Both read bodyPage, which stays null until
     * this runs.
     */
    public BaseFragment buildView()
    {
        bodyPage = BodyPage.create(context);
        return attachFragment(bodyPage);
    }


    @Override
    public void onFragmentCreated(Bundle savedInstanceState)
    {
        // header is assigned in BodyPage.createView, so this needs the page's view to be built
        // already.
        bodyPage.header.setListener(new HomeBarFactory.HomeBarView.OnBarItemClickListener()
        {
            @Override
            public void onItemClick(int barNo)
            {
                // Bar 1 is the edit button set up in createView. Any other bar number does
                // nothing.
                if (barNo == 1)
                {
                    EditDialogFactory.EditDialog dialog = EditDialogFactory.create(context)
                    .setContent("불만 제보", "불편한 사항이 있으시군요.\n\n저에게 알려 주시면, 최대한 반영하도록 하겠습니다.\n\n감사합니다.", null, null);
                    dialog.setListener(new EditDialogFactory.EditDialog.EditResultListener()
                    {
                        @Override
                        public void onResult(int result, String input) {
                            // Only result 1 goes on to save. Any other result drops what was
                            // typed.
                            if (result == 1)
                            {
                                ShareHelper.get(context)
                                .save(new ShareHelper.Callbacks.SaveCallback()
                                {
                                    @Override
                                    public void onSaved(boolean success, int number)
                                    {
                                        // The complaint is sent whatever success and number the
                                        // save reports. The typed text goes first and the second
                                        // text is null.
                                        saveComplaint(input, null);
                                    }
                                });
                            }
                        }
                    });

                }
            }
        });
    }

    private void saveComplaint(String text1, String text2)
    {
        Tracker.get(context)
        .sendComplaint(text1, text2, new Tracker.Callbacks.ComplaintCallback() {
            @Override
            public void onResult(boolean result, int count, ArrayList<ComplaintDao.Complaint> items)
            {
                // Only result picks the message, success thanks or failure asking to retry. count
                // and items are not read.
                Toaster.make(context, result ? "반영 되었습니다. 감사합니다." :  "저장에 실패했습니다. 잠시 후 다시 시도해 주세요.").show();
            }
        });
    }


    public void setListener(CompFragmentListener listener)
    {
        this.listener = listener;
    }

    public interface CompFragmentListener
    {
        void onFinish();
    }

    public void reload()
    {
        // This throws if the page's view has not been built, because voteList is set only in
        // createView.
        bodyPage.voteList.refresh();
    }

    /**
     * The page holds the header and list view that the host wires up after the view is built.
     */
    public static class BodyPage extends BaseFragment
    {
        public HomeBarFactory.HomeBarView header;
        public CompListKit.CompListView voteList;

        public static BodyPage create(Context context)
        {
            BodyPage fragment = new BodyPage();
            // The host's context is stored on the new page so createView can build views with it.
            fragment.context = context;

            return fragment;
        }
        @Override
        public View createView(LayoutInflater inflater, ViewGroup container)
        {
            View view = inflateLayout(R.layout.lay_linear);

            header = HomeBarFactory.create(context, view, true, true, false, false);
            header.titleView.setText("불만 해결");
            // This configures bar 1, the only bar number the host's listener acts on.
            header.bar1View.setImageRes(R.drawable.edit).setText("제보").scaleDown();
            voteList = CompListKit.create(context, view);

            return view;
        }

        @Override
        public void onDestroyView()
        {
            super.onDestroyView();
            // Without this, the app-wide PopupManager and VoteService would keep calling refresh
            // on a list whose view is gone.
            voteList.release();
        }
    }

}
