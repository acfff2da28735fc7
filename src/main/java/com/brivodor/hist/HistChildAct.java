/*
 * Activity for one game record in detail: onCreate reads the selected index from FeedbackPlayer
 * and hands it to a HistChildFrame page in the body container, then adds an ad fragment. load asks
 * the frame to bind that record.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;
import app.ads.support.FeedbackPlayer;
import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;

//선택된 게임기록의 세부사항 확인을 위한 액티비티
public class HistChildAct extends PausableActivity{

	private HistChildFrame frame;

	@Override
	public Context resolveContext(){
		return this;
	}

	@Override
	public void initialize(){

	}

	@Override
	public void load(){
		frame.refresh();
	}

	@Override
	public void onCreate(Bundle savedInst){
		super.onCreate(savedInst);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.setLayoutBackgroundColor(context, R.id.layAct, ThemeProvider.get(context).getBackgroundColor());
		// The index must be read before createPage, which stores it for every later refresh call.
		selectedIndex = FeedbackPlayer.get(context).getSelectedIndex();
		frame = new HistChildFrame(context);
		fragmentHelper.addFragment(R.id.frameBody, frame.createPage(selectedIndex));
		fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.get(context).getAdUnitId()));
	}

	@Override
	public void handleResult(int resultCode){
		switch(resultCode){

		}
	}

	private int selectedIndex;
	private static int initialValue = 1;

}
