package com.elvoro.view.lib.topbar;

import android.app.Activity;

import com.elvoro.contactold.free.R;

/**
 * Configuration of a top bar page.
 */
public class TopBarConfig {
	/************************** Type ***********************/
	/** Type #0 Focus WinList view */
	public static int TYPE_LIST = 0;
	/** Type #1 Focus WinGroup view */
	public static int TYPE_GROUP = 1;
	/** Type #2 Focus Map view */
	public static int TYPE_MAP = 2;
	/** Type #3 Focus Calendar view */
	public static int TYPE_CALENDAR = 3;
	/** Type #4 iCalendar view */
	public static int TYPE_ICALENDAR = 4;
	/** Type #5 Focus TopPager view */
	public static int TYPE_TOPPAGER = 5;

	/************************** State ***********************/
	/** State None */
	protected static int STATE_NONE = 0;
	/** State #1 */
	protected static int STATE_ONE = 1;
	/** State #2 */
	protected static int STATE_TWO = 2;
	/** State #3 */
	protected static int STATE_THREE = 3;
	/** State #4 */
	protected static int STATE_FOUR = 4;

	/************************** Mode ***********************/
	/** the first level mode */
	public static int MODE_PRIMARY = 0;
	/** the second level mode */
	public static int MODE_SECONDARY = 1;

	/** Layout resource */
	private int layoutResId;
	/** Title */
	private String title;
	/** Subtitle */
	private String subtitle;
	/** Descriptions */
	private String description;
	/** Tag */
	private String tag;

	/** Arg: int position */
	private int position;
	/** Arg: Activity */
	private Activity activity;

	/** Enable */
	private boolean enabled;

	/** Mode */
	private int mode;
	/** State */
	private int state;

	/** Fragment count */
	private int count;

	/**
	 * Gets activity.
	 * 
	 * @return Activity.
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Gets fragment title.
	 * 
	 * @return Fragment title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets fragment description.
	 * 
	 * @return Fragment description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets fragment subtitle.
	 * 
	 * @return Fragment subtitle.
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Gets fragment position.
	 * 
	 * @return Fragment position.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Gets fragment layout resource id.
	 * 
	 * @return Fragment resource id.
	 */
	public int getLayoutResId() {
		return layoutResId;
	}

	/**
	 * Gets state.
	 * 
	 * @return State.
	 */
	protected int getState() {
		return state;
	}

	/**
	 * Gets tag.
	 * 
	 * @return Tag.
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * Gets mode.
	 * 
	 * @return primary or secondary.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Gets fragment count.
	 * 
	 * @return Fragment count.
	 */
	protected int getCount() {
		return count;
	}

	/**
	 * whether the fragment is enabled.
	 * 
	 * @return true or false.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Set mode and layout type.
	 * 
	 * @param mode
	 * @param type
	 *            A type constant or a layout resource id.
	 */
	public void setMode(int mode, int type) {
		// Mode also sets state: primary jumps to STATE_THREE, secondary resets to STATE_NONE, and
		// any other mode keeps the current state.
		this.mode = mode;
		if (mode == MODE_PRIMARY) {
			// Set Next State
			this.state = STATE_THREE;
		} else if (mode == MODE_SECONDARY) {
			// Reset State
			this.state = STATE_NONE;
		}
		// Type values 0 to 5 select a built-in layout. Any other value is taken as a layout
		// resource id itself, so a resource id equal to one of these constants would map to the
		// built-in layout instead.
		if (type == TYPE_LIST) {
			this.layoutResId = R.layout.winlist_layout;
		} else if (type == TYPE_GROUP) {
			this.layoutResId = R.layout.wingroup_layout;
		} else if (type == TYPE_MAP) {
			this.layoutResId = R.layout.googlemap_layout;
		} else if (type == TYPE_CALENDAR) {
			this.layoutResId = R.layout.calendar_layout;
		} else if (type == TYPE_ICALENDAR) {
			this.layoutResId = R.layout.icalendarview_layout;
		} else if (type == TYPE_TOPPAGER) {
			this.layoutResId = R.layout.toppager_layout;
		} else {
			// Stored unchanged as the layout resource id.
			this.layoutResId = type;
		}
	}

	/**
	 * Set Titles.
	 * 
	 * @param title
	 * @param subtitle
	 */
	public void setTitles(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * Set activity and description.
	 * 
	 * @param activity
	 * @param description
	 */
	public void setActivityInfo(Activity activity, String description) {
		this.activity = activity;
		this.description = description;
	}

	/**
	 * Enable the fragment.
	 */
	public void enable() {
		// enabled starts false, and no method here sets it back to false.
		this.enabled = true;
	}

	/**
	 * Set tag and global position.
	 * 
	 * @param tag
	 * @param position
	 */
	public void setTagAndPosition(String tag, int position) {
		// Tag and position always change together.
		this.tag = tag;
		this.position = position;
	}

	/**
	 * Set state.
	 * 
	 * @param state
	 */
	protected void setState(int state) {
		// Unlike setMode, this sets state directly without touching mode or layout.
		this.state = state;
	}
}
