/*
 * Shows the character's name row on the profile screen and lets the user edit the name. NameRow
 * inflates profilebody_name and binds an icon button, the name text and an edit text-button as
 * field initializers. On action 1, the edit dialog stores the entered value through
 * CharacterManager and calls dispatchClick(0) so the owner can refresh. refresh shows
 * CharacterManager's display name.
 */
package com.comm.profile;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.ui.dialog.list.EditDialogFactory;
import app.game.CharacterManager;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;

/**
 * 이름  
 * 1. 아이콘	- Row
 * 2. 이름 		- Row
 * 3. 편집 		- Row
 */
public class NameSection {

	private NameSection() {}
		
	/** 생성 */
	public static NameRow create(Context context, View parent) {
		return new NameRow(context, parent);
	}
	
	/** 이름 처리자 */
	public static class NameRow extends BaseBarLayout {
		
		/** 처리자: 클릭 (리스너, 파견) */	
		public interface NameRowListener {
			void onClick(int position);
		}

		/**
		 * While this is null, a saved name is not shown until refresh is called from somewhere
		 * else.
		 */
		private NameRowListener listener;

		private void dispatchClick(int position) {
			if (listener != null) {
				listener.onClick(position);
			}
		}	
		
		public ViewFactory.ViewBuilder root = ViewFactory.forGroup(context, rowView, R.id.groMain);
		public ViewFactory.ViewBuilder iconRow = ViewFactory.forButton(context, rowView, R.id.groIcon, R.id.btnIcon);	 
	    public ViewFactory.ViewBuilder nameText = ViewFactory.forText(context, rowView, R.id.groName, R.id.textName);
	    // 편집 클릭
		public ViewFactory.ViewBuilder editRow = ViewFactory.forTextButton(context, rowView, R.id.groEdit, R.id.textEdit, R.id.btnEdit).setIcon(1).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {					
				@Override
				public void onClick() {
			    	// Opens a text-entry dialog prompting for the name; a confirmed name is saved and
			    	// the body redrawn.
			    	EditDialogFactory.create(context)
			    	.setContent("이름을 입력하세요.", 
			    				"", 
			    				"", "")
			    	.setListener(new EditDialogFactory.EditDialog.EditResultListener() {
						@Override
						public void onResult(int actionId, String value) {
							// Only action id 1 saves the name; value is passed to CharacterManager
							// without any checks here.
							if (actionId == 1) {
								CharacterManager.getInstance(context).setName(value);
								// Position 0 tells the listener that the name changed; the row
								// does not call refresh itself.
								dispatchClick(0);
							}
						}
					});																
				}						
			});
	    
	    /** 생성자 */
		private NameRow(Context context, View parent) {
            super(context, parent, R.layout.profilebody_name);
		}
	    
	    /** 새로 고침 */
	    public void refresh() {
	    	// Reads the name back from CharacterManager instead of keeping the edited value, so
	    	// the row shows whatever the manager holds.
	    	nameText.setText(CharacterManager.getInstance(context).getDisplayName());
	    }
	    
	    /** 리스너 */
		public NameRow setListener(NameRowListener listener) {
			this.listener = listener;
			return this;
		} 	   	  
	}	
}
