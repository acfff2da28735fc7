package com.elvoro.view.lib.topcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

/**
 * Calendar layout with a date title bar, previous/next buttons and a day grid.
 */
public class CalendarView2 extends LinearLayout {
	/**
	 * The related context.
	 */
	public Context context;
	/** The layout inflater. */
	private LayoutInflater inflater;
	/** The root layout resource. */
	private LinearLayout root, calendarLayout;
	/** View */
	public TextView titleView;
	private RelativeLayout dateBar, prevButton, nextButton;
	private Button leftButton, rightButton;
	public GridView gridView;

	/** The visible date text. */
	public String dateText = "2000-01-01";
	/**
	 * Starts true, so the grid is shown and the title holds only the first 7 characters of
	 * dateText.
	 */
	public boolean dayVisible = true;

	/**
	 * The listener of toggling the title bar
	 */
	public interface TopToggleListener {
		/**
		 * The callback method you need to implement.
		 * 
		 * @param b
		 *            Whether Visible or not
		 */
		void onTopToggled(boolean b);
	}

	/**
	 * The listener of clicking the next button
	 */
	public interface RightClickListener {
		/**
		 * The callback method you need to implement.
		 */
		void onRightClick();
	}

	/**
	 * The listener of clicking the previous button
	 */
	public interface LeftClickListener {
		/**
		 * The callback method you need to implement.
		 */
		void onLeftClick();
	}

	/**
	 * The listener of clicking a day of the grid
	 */
	public interface ItemSelectListener {
		/**
		 * The callback method you need to implement.
		 */
		void onItemSelected(int position);
	}

	/**
	 * The RightClickListener.
	 */
	public RightClickListener rightListener;

	/**
	 * The LeftClickListener.
	 */
	public LeftClickListener leftListener;

	/**
	 * The TopToggleListener.
	 */
	public TopToggleListener topListener;

	/**
	 * The ItemSelectListener.
	 */
	public ItemSelectListener itemListener;

	/**
	 * Constructs a CalendarView2.
	 * 
	 * @param context
	 *            The context.
	 * @param attrs
	 *            Attributes of xml.
	 */
	public CalendarView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Initializes the views
		this.initViews();

		// initViews must run first, because bindClicks and updateTitle dereference the views it
		// finds.
		this.bindClicks();

		// Set title
		this.updateTitle();
	}

	private void bindClicks(){
		// Listeners are read at click time, so they can be set after construction, and null ones
		// are skipped.
		dateBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles first, then notifies, so the listener gets the new value.
				setDayVisible((dayVisible) ? false : true);
				// Intent OnTopToggled
				if (topListener != null) {
					topListener.onTopToggled(dayVisible);
				}
			}
		});

		// leftButton and prevButton both call leftListener, and rightButton and nextButton both
		// call rightListener.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Intent OnLeftClick
				if (leftListener != null) {
					leftListener.onLeftClick();
				}
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Intent OnLeftClick
				if (leftListener != null) {
					leftListener.onLeftClick();
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Intent OnRightClick
				if (rightListener != null) {
					rightListener.onRightClick();
				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Intent OnRightClick
				if (rightListener != null) {
					rightListener.onRightClick();
				}
			}
		});
		
		// Passes the grid position unchanged.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Intent onItemSelected
				if (itemListener != null) {
					itemListener.onItemSelected(position);
				}
			}
		});
	}

	/**
	 * Initializes views.
	 */
	private void initViews() {
		// Initializes the views
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so its layout params come from addView below.
		this.root = (LinearLayout) this.inflater.inflate(
				R.layout.icalendarview, null);

		// MATCH_PARENT both ways, so the inflated root fills this view.
		this.addView(root, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		this.calendarLayout = (LinearLayout) root
				.findViewById(R.id.linCalendar);
		this.dateBar = (RelativeLayout) root.findViewById(R.id.relDate);
		this.prevButton = (RelativeLayout) root.findViewById(R.id.relCalLeft);
		this.nextButton = (RelativeLayout) root.findViewById(R.id.relCalRight);
		this.leftButton = (Button) root.findViewById(R.id.btnCalLeft);
		this.rightButton = (Button) root.findViewById(R.id.btnCalRight);
		this.titleView = (TextView) root.findViewById(R.id.textName);
		this.gridView = (GridView) root.findViewById(R.id.gridCalend);
	}

	/**
	 * Updates the title: the month when days are visible, else the full date.
	 */
	public void updateTitle() {
		// Set title
		if (dayVisible) {
			// dateText needs at least 7 characters; "2000-01-01" shows as "2000-01".
			this.titleView.setText(dateText.substring(0, 7));
		} else {
			this.titleView.setText(dateText);
		}
	}

	/**
	 * Toggles day title and calendar gridview.
	 */
	public void setDayVisible(boolean status) {
		// calendarLayout, prevButton and nextButton change visibility together. updateTitle runs
		// last so the title matches the new dayVisible.
		if (!status) {
			this.dayVisible = false;
			this.calendarLayout.setVisibility(View.GONE);
			this.prevButton.setVisibility(View.GONE);
			this.nextButton.setVisibility(View.GONE);
		} else {
			this.dayVisible = true;
			this.calendarLayout.setVisibility(View.VISIBLE);
			this.prevButton.setVisibility(View.VISIBLE);
			this.nextButton.setVisibility(View.VISIBLE);
		}

		this.updateTitle();
	}

	/**
	 * Sets ItemSelectListener.
	 * 
	 * @param listener
	 *            ItemSelectListener.
	 */
	public void setItemListener(ItemSelectListener listener) {
		// Passing null turns the callback off.
		this.itemListener = listener;
	}

	/**
	 * Sets LeftClickListener.
	 * 
	 * @param listener
	 *            LeftClickListener.
	 */
	public void setLeftListener(LeftClickListener listener) {
		this.leftListener = listener;
	}

	/**
	 * Sets RightClickListener.
	 * 
	 * @param listener
	 *            RightClickListener.
	 */
	public void setRightListener(RightClickListener listener) {
		this.rightListener = listener;
	}

	/**
	 * Sets TopToggleListener.
	 * 
	 * @param listener
	 *            TopToggleListener.
	 */
	public void setTopListener(TopToggleListener listener) {
		this.topListener = listener;
	}
}
