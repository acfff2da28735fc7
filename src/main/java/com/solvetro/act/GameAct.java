/*
 * Activity that hosts one GamePanel. onCreate sets the layout, paints the layAct background in
 * theme colour 1, creates the panel and adds its fragment to frameBody. initialize, load, onPause
 * and onResume pass work on to that panel, so they need onCreate to have run first, and initialize
 * also starts AdConsent.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.dialog.list.ButtonDialogFactory;
import app.dictionary.AdConsent;
import app.fragment.base.FragmentHelper;
import app.fragment.base.PausableActivity;
import app.core.util.support.KeyboardHelper;
import app.ads.support.IntMatcher;

public class GameAct extends PausableActivity {
	private ButtonDialogFactory.ButtonDialog exitDialog;
	private GamePanel adPanel;
	private static int startLevel = 1;

    @Override
    public Context resolveContext() {
        return this;
    }

    @Override
	public void initialize() {
		adPanel.setListener(new GamePanel.GamePanelCallback() {
			@Override
			public void onFinished() {
			}
		});

		AdConsent.get(context).start();
	}

	@Override
	public void handleResult(int requestCode) {

	}

    @Override
    public void load() {
        adPanel.refreshAds();
    }

    @Override
    public void onBackPressed() {
        // Builds a confirm dialog on each back press. Its Korean text asks whether to stop the
        // game and warns that stopping earns no points, with buttons for no and yes.
        exitDialog = ButtonDialogFactory.create(context, true)
                .setContent("게임을 중단할까요?",
                        "게임을 중단하면\n승점을 얻을 수 없습니다.",
                        "아니오", "예")
                .setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int clickedId) {
                        // Ids 2 and 3 end the game: the panel is told to quit, AdConsent is
                        // stopped and the default back handling runs. Any other id only hides the
                        // keyboard.
                        if (IntMatcher.of(clickedId).isAnyOf(2, 3)) {
                            adPanel.onQuit();
                            AdConsent.get(context).stop();
							handleBackPressed();
                        } else KeyboardHelper.with(context).hideAll();
                    }
                });
    }


    @Override
	public void onCreate(Bundle savIs) {
		super.onCreate(savIs);
		setContentView(R.layout.lay_act_body_adview);

        FragmentHelper.FragmentTransactor transactor = fragmentHelper;
        transactor.setLayoutBackgroundColor(context, R.id.layAct,
                ThemeProvider.get(context).getColor(1));
        adPanel = new GamePanel(context);
        transactor.addFragment(R.id.frameBody,
                adPanel.createView());
	}

    @Override
    protected void onPause() {
		super.onPause();
		adPanel.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adPanel.resumeAds();
    }
}
