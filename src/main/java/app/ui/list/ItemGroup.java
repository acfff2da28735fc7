/*
 * Holds a header, a footer, an expanded flag and an ordered list of ItemSpec rows for one list
 * section.
 */
package app.ui.list;

import java.util.ArrayList;

public class ItemGroup {
	
	private String header;
	private String footer;
	/**
	 * Defaults to false. It is only stored and returned, never acted on here.
	 */
	private boolean expanded;

	private ArrayList<ItemSpec> items;

	/**
	 * Leaves items null; the list is created by the two-argument constructor or by the first addItem.
	 */
	public ItemGroup() {}

	public ItemGroup(String header, String footer) {
		this.header = header;
		this.footer = footer;
		items = new ArrayList<ItemSpec>();
	}
	
	/**
	 * Items keep the order of the calls, and duplicates or nulls are appended as given.
	 */
	public void addItem(ItemSpec item) {
		if (items == null) {
			items = new ArrayList<ItemSpec>();
		}
		items.add(item);
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this group. It is null for
	 * a no-argument group that has no items yet.
	 */
	public ArrayList<ItemSpec> getItems() {
		return items;
	}

	public String getFooter() {
		return footer;
	}

	public String getHeader() {
		return header;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
