/*
 * Holds one group for WinGroupView: an optional header and footer, a list of WinItem rows and a
 * checked flag that is only stored and returned.
 */
package com.elvoro.view.lib.windowview;

import java.util.ArrayList;

public class WinGroup {
	private boolean checked;
	private String header;
	private String footer;
	private ArrayList<WinItem> items;
	public WinGroup() {
	}
	
	/**
	 * Keeps the given list reference, so changes made to that list later appear the next time
	 * WinGroupView rebuilds from this group.
	 */
	public WinGroup(String header,String footer, ArrayList<WinItem> items) {
		this.header=header;
		this.footer=footer;
		this.items=items;
	}

	public String getFooter() {
		return footer;
	}


	public String getHeader() {
		return header;
	}


	public ArrayList<WinItem> getItems() {
		return items;
	}


	public boolean isChecked() {
		return checked;
	}


	public void setFooter(String footer) {
		this.footer = footer;
	}


	public void setHeader(String header) {
		this.header = header;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	public void setItems(ArrayList<WinItem> items) {
		this.items = items;
	}

	

}
