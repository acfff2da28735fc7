/*
 * Activity for the game history list: onCreate builds a HistBodyFrame, puts its page in the body
 * container and an ad fragment below it, and load refreshes the list through the frame.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;
import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;

//게임 기록 목록 액티비티
public class HistAct extends PausableActivity{
	private HistBodyFrame frame;

	@Override
	public Context resolveContext(){
		return this;
	}

	@Override
	public void initialize(){};

	@Override
	public void load(){
		// frame is only assigned in onCreate, so load depends on onCreate having run first.
		frame.refresh();
	}


	@Override
	public void onCreate(Bundle savedInst){
		super.onCreate(savedInst);
		setContentView(R.layout.lay_act_body_adview);
		fragmentHelper.setLayoutBackgroundColor(context, R.id.layAct, ThemeProvider.get(context).getBackgroundColor());
		frame = new HistBodyFrame(context);
		fragmentHelper.addFragment(R.id.frameBody, frame.createPage());
		fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.get(context).getAdUnitId()));

	}

	//결과코드 처리
	@Override
	public void handleResult(int resultCode){
		switch(resultCode){

		}
	}

	private static int minCount = 1;



}
