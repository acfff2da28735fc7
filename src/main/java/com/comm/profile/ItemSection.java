/*
 * Builds the static header row labeled "아이템" that sits above the item list on the profile screen.
 * ItemRow inflates profile_body_title, finds its title text, and colors it with the theme color
 * from ThemeProvider; refresh does nothing.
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
public class ItemSection {

	private ItemSection() {}
	
	/** 생성 */
	public static ItemRow create(Context context, View parent) {
		return new ItemRow(context, parent);
	}
	
	/** 처리자: 클릭 (리스너, 파견), 생성자 */
	public static class ItemRow extends BaseBarLayout {
		
		public interface ItemRowListener {
			void onClick(int position);
		}
		private ItemRowListener listener;		
		private void dispatchClick(int position) {
			if (listener != null) {
				listener.onClick(position);
			}
		}	

		public ViewFactory.ViewBuilder root = ViewFactory.forGroup(context, rowView, R.id.groMain);
		public ViewFactory.ViewBuilder titleRow;	   

		private ItemRow(Context context, View parent) {
            super(context, parent, R.layout.profile_body_title);
            // Built in the constructor, after super has inflated the layout, and it uses
            // this.context, the field inherited from BaseBarLayout, rather than the parameter.
            titleRow = ViewFactory.forText(this.context, rowView, R.id.groTitle, R.id.textTitle);
            titleRow.setText("아이템").setTextColor(ThemeProvider.getInstance(this.context).getColor());
		}
	    
	    /** 새로 고침 */
	    public void refresh() {
	    	
	    }
	}
}
