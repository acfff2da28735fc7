/*
 * Builds the gold row of the profile screen and lets the user recharge gold by watching an ad.
 * GoldSection hands out GoldRow instances only through create. GoldRow inflates profilebody_gold
 * through BaseBarLayout and binds its item, gold, gold icon and recharge views as field
 * initializers. Tapping recharge opens a confirm dialog; the confirm button records ad consent,
 * then loads and shows an interstitial. A result of 1 grants the reward through GoldManager and
 * calls refresh, which writes the current gold count into the gold text.
 */
package com.comm.profile;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.ad.dialog.InterstitialAdFactory;
import app.dictionary.AdConsent;
import app.ui.dialog.list.ButtonDialogFactory;
import app.game.GoldManager;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.Toaster;
import ui.grid.ViewFactory;

/**
 * 골드  
 * 1. 아이템	- Row
 * 2. 골드 	- Row (보유 골드) 
 * 3. 충전		- Row
 */
public class GoldSection {

	/**
	 * Private, so rows can only be obtained through create.
	 */
	private GoldSection() {}
		
	/** 생성 */
	public static GoldRow create(Context context, View parent) {
		return new GoldRow(context, parent);
	}
	
	/** 골드 처리자 */
	public static class GoldRow extends BaseBarLayout {
		
		/** 처리자: 클릭 (리스너, 파견) */
		public interface GoldRowListener {
			void onClick(int position);
		}

		/**
		 * Stays null until setListener is called; dispatchClick skips the call while it is null.
		 */
		private GoldRowListener listener;

		private void dispatchClick(int position) {
			if (listener != null) {
				listener.onClick(position);
			}
		}	
		// 1. 아이템
        public ViewFactory.ViewBuilder itemRow = ViewFactory.forText(context, rowView, R.id.groItem, R.id.textItem);	    
        // 2. 골드 
	    public ViewFactory.ViewBuilder goldRow = ViewFactory.forText(context, rowView, R.id.groGold, R.id.textGold);
	    /**
	     * Java runs these field initializers after the BaseBarLayout constructor returns, so they
	     * see the context and rowView it set up.
	     */
	    public ViewFactory.ViewBuilder goldIconRow = ViewFactory.forButton(context, rowView, R.id.groGoldIcon, R.id.btnGoldIcon);
	    // 3. 충전 
	    public ViewFactory.ViewBuilder goldAddRow = ViewFactory.forButton(context, rowView, R.id.groGoldAdd, R.id.btnGoldAdd).scaleDown().setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {					
													@Override
													public void onClick() {
														// The dialog's fourth content string is the recharge
														// button, which reports which == 2 below.
														ButtonDialogFactory.create(context, true)
														.setContent("골드를 충전할까요?", 
																	"광고를 끝까지 시청하시면\n골드를 얻을 수 있습니다.\n\n충전 골드: 2000", 
																	"취소", "충전하기")
														.setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {									
															@Override
															public void onButtonClick(int which) {
																// 충전하기
																if (which == 2) {
																	// Only which == 2, the recharge button, continues;
																	// cancel or any other value closes the dialog with
																	// no effect.
																	Toaster.makeText(context, "잠시만 기다려주세요.").show();
																	// ▶ 동의: 광고 제공 선택
																	AdConsent.getInstance(context).recordConsent();
																	// ▶ 광고 표시
																	InterstitialAdFactory.createDialog(context).loadAd().display(new InterstitialAdFactory.InterstitialAdDialog.InterstitialListener() {																		
																		// Consent is recorded before loadAd, so it is
																		// already stored when the interstitial is requested.
																		@Override
																		public void onResult(int resultCode) {
																			// ▶ 적용: 보상 >> 골드
																			if (resultCode == 1) {
																				// The reward is granted only for result code 1; any
																				// other code leaves gold unchanged and shows no
																				// toast.
																				GoldManager.getInstance(context).addAdReward();
																				Toaster.makeText(context, "축하합니다. 충전되었습니다.").show();
																				// Re-reads the total from GoldManager, so the row
																				// shows the new balance without the parent having to
																				// refresh.
																				refresh();
																			}
																		}
																	});
																	
																}
															}
														});																			
													}						
												});    	
	    
	    /** 생성자 */
		private GoldRow(Context context, View parent) {
            // profilebody_gold must contain every id that the field builders above look up.
            super(context, parent, R.layout.profilebody_gold);
		}
	    
	    /** 새로 고침 */
	    public void refresh() {
	    	// Concatenating onto an empty string turns the gold count into text for the view.
	    	goldRow.setText("" + GoldManager.getInstance(context).getGold());
	    }
	    
	    /** 리스너 */
		public GoldRow setListener(GoldRowListener listener) {
			// Returns this so the call can be chained onto create.
			this.listener = listener;
			return this;
		} 	   	  
	}	
}
