/*
 * Shows the item list on the profile screen. ListRow inflates profilebody_list and wraps its list
 * view in a ListAdapterFactory builder. populate rebuilds a fixed list of three ListEntry labels
 * and binds it, setting each list item's title from the entry at the same position. ListEntry
 * pairs a position with a label that can be changed.
 */
package com.comm.profile;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.ui.layout.bar.BaseBarLayout;
import app.core.ui.grid.ListAdapter;
import app.core.ui.grid.ListAdapterFactory;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * 리스트  
 * 1. 항목  		- Row
 */
public class ListSection {

	private ListSection() {}
		
	/** 생성 */
	public static ListRow create(Context context, View parent) {
		return new ListRow(context, parent);
	}
	
	/** 리스트 형태 */
	public static class ListEntry {
		
		/**
		 * Carried along with the entry; populate sets it to 0 for every entry.
		 */
		private int position;
		
		private String label; 
		
		public ListEntry(int position, String label) {
			this.position = position;
			this.label = label;
		}
		
		public int getPosition() {
			return position;
		}
		
		public String getLabel() {
			return label;
		}
		
		public void setLabel(String label) {
			this.label = label;
		}
	}
	
	/** 리스트 처리자 */
	public static class ListRow extends BaseBarLayout {
		
		/**
		 * Owned by the row and reused across populate calls, so it must be cleared before
		 * refilling.
		 */
		private ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
		public ListAdapterFactory.Builder listView;
		
		/** 처리자: 클릭 (리스너, 파견) */
		public interface ListRowListener {
			void onClick(int group, int position);
		}

		private ListRowListener listener;
		private void dispatchClick(int group, int position) {
			if (listener != null) {
				listener.onClick(group, position);
			}
		}	

	    public ViewFactory.ViewBuilder titleRow;
        public ViewFactory.ViewBuilder dividerRow;    
        public ViewFactory.ViewBuilder contentRow;
	    
	    /** 생성자 */
		private ListRow(Context context, View parent) {
            super(context, parent, R.layout.profilebody_list);
	    	// Wraps R.id.listView and uses profilebody_list_adapt as the layout for each list
	    	// item.
	    	listView = ListAdapterFactory.create(context, rowView, R.id.listView, R.layout.profilebody_list_adapt);	    		
		}
	    
	    /** 데이타 채우기 */
	    public void populate() {
	    	// Clearing first keeps the list at three entries; without it, every refreshBody call
	    	// would append three more.
	    	entries.clear();
	    	// 1. 항목 추가
	    	entries.add(new ListEntry(0, "1. "));
	    	entries.add(new ListEntry(0, "2. "));
	    	entries.add(new ListEntry(0, "3. "));
	    	// 2. 바인딩
	    	listView.setItems(entries).bind(new ListAdapter.Items.OnEntriesBinding() {
				@Override
				public void bind(View convertView, ArrayList item, int position) {
					ViewFactory.forGroup(context, convertView, R.id.groMain);
	    			// The label is read from entries by position rather than from the item
	    			// argument, so bound positions must stay within the three entries added above.
	    			ViewFactory.forText(context, convertView, R.id.groTitle, R.id.textTitle).setText(entries.get(position).getLabel());					
				}
			});
	    }
	    
	    /** 리스너 */
		public ListRow setListener(ListRowListener listener) {
			// Returns this so the call can be chained onto create.
			this.listener = listener;
			return this;
		} 	   	  
	}	
}
