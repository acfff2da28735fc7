/*
 * Builds the static header row labeled "골드" shown above the gold row on the profile screen.
 * TitleBarRow inflates profile_body_title, sets the title text, and colors it with ThemeProvider's
 * theme color; refresh does nothing.
 */
package com.comm.profile;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;

/**
 * 제목  
 * 1. Title - Row
 */
public class TitleBar {

	private TitleBar() {}
	
	/** 생성 */
	public static TitleBarRow create(Context context, View parent) {
		return new TitleBarRow(context, parent);
	}
	
	/** 처리자: 클릭 (리스너, 파견), 생성자 */
	public static class TitleBarRow extends BaseBarLayout {
		
		public interface TitleBarListener {
			void onClick(int position);
		}
		private TitleBarListener listener;		
		private void dispatchClick(int position) {
			if (listener != null) {
				listener.onClick(position);
			}
		}	

		public ViewFactory.ViewBuilder root = ViewFactory.forGroup(context, rowView, R.id.groMain);
		public ViewFactory.ViewBuilder titleRow;	   

		private TitleBarRow(Context context, View parent) {
            super(context, parent, R.layout.profile_body_title);
            // Assigned after super has inflated the layout, and it uses the inherited this.context
            // rather than the constructor parameter.
            titleRow = ViewFactory.forText(this.context, rowView, R.id.groTitle, R.id.textTitle);
            titleRow.setText("골드").setTextColor(ThemeProvider.getInstance(this.context).getColor());
		}
	    
	    /** 새로 고침 */
	    public void refresh() {
	    	
	    }
	}
}
