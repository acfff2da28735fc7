/*
 * Builds the static header row labeled "이름" shown above the name row on the profile screen.
 * TitleRow inflates profile_body_title, sets the title text, and colors it with ThemeProvider's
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
public class TitleSection {

	private TitleSection() {}
		
	/** 생성 */
	public static TitleRow create(Context context, View parent) {
		return new TitleRow(context, parent);
	}
	
	/** 처리자: 클릭 (리스너, 파견), 생성자 */
	public static class TitleRow extends BaseBarLayout {
		
		public interface TitleRowListener {
			void onClick(int position);
		}
		private TitleRowListener listener;		
		private void dispatchClick(int position) {
			if (listener != null) {
				listener.onClick(position);
			}
		}	

		public ViewFactory.ViewBuilder root = ViewFactory.forGroup(context, rowView, R.id.groMain);
		public ViewFactory.ViewBuilder titleRow;	   

		private TitleRow(Context context, View parent) {
            super(context, parent, R.layout.profile_body_title);
            // Assigned after super has inflated the layout, and it uses the inherited this.context
            // rather than the constructor parameter.
            titleRow = ViewFactory.forText(this.context, rowView, R.id.groTitle, R.id.textTitle);
            titleRow.setText("이름").setTextColor(ThemeProvider.getInstance(this.context).getColor());
		}
	    
	    /** 새로 고침 */
	    public void refresh() {
	    	
	    }
	}
}
