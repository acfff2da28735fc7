/*
 * Fragment host that owns the four game views and the AlphaGame controller that drives them.
 * createView builds GamePanelViews and attaches it. refreshAds creates the controller once over
 * those views and then sends each view event 0 with null data. pauseAds and resumeAds stop and
 * play sound through the typing view.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.game.GameServiceManager;
import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;
import app.reward.AlphaGame;

public class GamePanel extends FragmentHost {
    private GamePanelViews views;
    private AlphaGame.AlphaGameController dataBinder;
	private GamePanelCallback listener;

    public interface GamePanelCallback {
		void onFinished();
	}

    public GamePanel(Context context) {
        super(context);
    }

    @Override
    public void onFragmentCreated(Bundle savIs) {
        GameServiceManager.getInstance(context)
                .setHandler(null);
    }

    /**
     * Needs createView to have run, because views is set there. resumeAds and refreshAds need the
     * same.
     */
    public void pauseAds() {
		views.typingView.stopSound();
	}

    public void onQuit() {
    }

    public void resumeAds() {
		views.typingView.playSound();
	}

	public void setListener(GamePanelCallback listener) {
		this.listener = listener;
	}

    public BaseFragment createView() {
		return attachFragment(views = GamePanelViews.create(context));
	}

    public void refreshAds() {
        // The controller is created on the first call only. Later calls reuse it and just repeat
        // the view updates below.
        if (dataBinder == null) {
            dataBinder = AlphaGame.create(context)
                    .attachViews(views.typingView,
                            views.characterView, views.listView,
                            views.extraView)
                    .start(new AlphaGame.AlphaGameController.ResultListener() {
                        @Override
                        public void onResult(int responseCode) {
                        }
                    });
        }

        // characterView and listView return at once on null data, and typingView only refreshes
        // its speed icon before returning, so this step mainly refreshes that icon.
        views.typingView.updateData(0, null);
        views.characterView.updateBoard(0, null);
        views.listView.loadData(0, null);
        views.extraView.bind(0, null);
    }

    public static class GamePanelViews extends BaseFragment {
        public TypingScreenFactory.TypingScreenView typingView;
		public CharacterScreenFactory.CharacterScreen characterView;
		public ListScreenFactory.ListScreen listView;
        public SendPanel.SendPanelView extraView;

        /**
         * The fragment gets its context by direct field assignment, and createView relies on it
         * having been set here.
         */
        public static GamePanelViews create(Context context) {
			GamePanelViews result = new GamePanelViews();
            result.context = context;
            return result;
		}

		@Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            // 레이아웃 등록
            View rootView = inflateLayout(R.layout.lay_linear);

            // 자식 뷰 생성
            typingView = TypingScreenFactory.create(context, rootView);
            characterView = CharacterScreenFactory.create(context, rootView);
            listView = ListScreenFactory.create(context, rootView);
            extraView = SendPanel.create(context, rootView);

			return rootView;
		}
	}
}
