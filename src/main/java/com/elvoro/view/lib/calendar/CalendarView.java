/*
 * Compound month-calendar widget. It inflates R.layout.calendarview into itself, wires the header
 * buttons and the grid, and shows a CalendarDay list through a CalendarAdapter. Left and right
 * clicks only notify the registered listeners and change no month themselves. A caller fetches a
 * list with getLeftCalendarList, getRightCalendarList or getThisCalendarList, which delegate to
 * MonthCalendar, then passes it to setDays. setDays shows the list and retitles the header from
 * MonthCalendar's current month.
 */
package com.elvoro.view.lib.calendar;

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

import java.util.ArrayList;
import java.util.GregorianCalendar;

/*******************************************************************************
 *
 * @fileName       CalendarView.java
 * @className      com.elvoro.view.lib.calendar.CalendarView
 * @description    完整的日历视图控件，包含日历标题、周排头、日历主体网格以及左/右月切换按钮。
 *                 依赖 MonthCalendar 计算日历日期，依赖 CalendarAdapter 与外部 Listener 交互。
 *******************************************************************************/
public class CalendarView extends LinearLayout {

	private LinearLayout rootView;
	private ArrayList<CalendarDay> days;
	private TextView titleView;
	private GridView gridView;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	private Button leftButton;
	private Button rightButton;
	private Context context;
	private CalendarAdapter adapter;
	private LayoutInflater inflater;
	private MonthCalendar calendarPager;
	private LeftListener leftListener;
	private RightListener rightListener;
	private ItemClickListener itemListener;
	
	public static interface LeftListener {
		/*******************************************************************************
		 * @description 点击月份往前翻按钮的回调接口
		 ******************************************************************************/
		public void onLeftClick(int arg);
	}

	public static interface RightListener {
		/*******************************************************************************
		 * @description 点击月份往后翻按钮的回调接口
		 ******************************************************************************/
		public void onRightClick(int arg);
	}

	public static interface ItemClickListener {
		/*******************************************************************************
		 * @description 点击日期网格的回调接口
		 ******************************************************************************/
		public void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	/*******************************************************************************
	 * @description 创建 CalendarView 对象，并加载 R.layout.calendarview 布局
	 * @param context Context
	 * @param attrs AttributeSet
	 ******************************************************************************/
	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the layout's own root params are not applied. It is then
		// added here with MATCH_PARENT in both directions.
		rootView = (LinearLayout) inflater.inflate(R.layout.calendarview, null);
		addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// bindViews must run first, because bindClickListeners attaches to the fields it fills.
		bindViews();
		bindClickListeners();

		// The locale language is compared with "ko", and MonthCalendar receives the result as its
		// flag.
		String language = context.getResources().getConfiguration().locale.getLanguage();
		if (language != null && language.equals("ko")) {
			calendarPager = new MonthCalendar(true);
		} else {
			calendarPager = new MonthCalendar(false);
		}
		// The adapter starts with an empty list until setDays supplies one.
		days = new ArrayList<CalendarDay>();
		adapter = new CalendarAdapter(this.context, days);
		gridView.setAdapter(adapter);
	}

	/*******************************************************************************
	 * @description 绑定四个日历按钮的点击监听，复用 gridView.setOnItemClickListener 分发日期点击
	 ******************************************************************************/
	private void bindClickListeners() {
		// Each of the four views sends its own argument to the listener: 0 is the left button, 1
		// the left area, 2 the right button and 3 the right area. A listener can use it to tell
		// which was tapped.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Listener fields are read at click time, so they can be set or cleared at any
				// point after construction.
				if (leftListener != null) {
					leftListener.onLeftClick(0);
				}
			}
		});
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftListener != null) {
					leftListener.onLeftClick(1);
				}
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onRightClick(2);
				}
			}
		});
		rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onRightClick(3);
				}
			}
		});
		// Grid taps are forwarded unchanged, with position indexing into the current days list.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemListener != null) {
					itemListener.onItemClick(parent, view, position, id);
				}
			}
		});
	}

	/*******************************************************************************
	 * @description 绑定布局里的 UI 组件引用
	 ******************************************************************************/
	private void bindViews() {
		leftLayout = (RelativeLayout) rootView.findViewById(R.id.relCalLeft);
		rightLayout = (RelativeLayout) rootView.findViewById(R.id.relCalRight);
		leftButton = (Button) rootView.findViewById(R.id.btnCalLeft);
		rightButton = (Button) rootView.findViewById(R.id.btnCalRight);
		titleView = (TextView) rootView.findViewById(R.id.textName);
		gridView = (GridView) rootView.findViewById(R.id.gridCalend);

		// sunday
		TextView headerSunday = (TextView) rootView.findViewById(R.id.textSun);
		headerSunday.setTextColor(0xFFD50100);
		// monday - friday
		((TextView) rootView.findViewById(R.id.textMon)).setTextColor(0xFF585858);
		((TextView) rootView.findViewById(R.id.textTue)).setTextColor(0xFF585858);
		((TextView) rootView.findViewById(R.id.textWeb)).setTextColor(0xFF585858);
		((TextView) rootView.findViewById(R.id.textTur)).setTextColor(0xFF585858);
		((TextView) rootView.findViewById(R.id.textFri)).setTextColor(0xFF585858);
		// saturday
		TextView headerSaturday = (TextView) rootView.findViewById(R.id.textSat);
		headerSaturday.setTextColor(0xFF1B9FE3);
	}

	/*******************************************************************************
	 * @description 以指定位置的日期刷新日期数据并通知适配器
	 ******************************************************************************/
	public void refreshDaysForItem(int position) {
		// MonthCalendar receives the whole current list plus the tapped day's calendar. position
		// must be a valid index into the list last passed to setDays.
		calendarPager.markSelected(days, days.get(position).getCalendar());
		adapter.notifyDataSetChanged();
	}

	/*******************************************************************************
	 * @description 获取 position 对应日期（字符串）
	 * @param position 指定的日期索引
	 * @return position 对应的日期
	 ******************************************************************************/
	public String getDayDateString(int position) {
		return days.get(position).getDateString();
	}

	/*******************************************************************************
	 * @description 获取上月日期集合
	 * @return 包含上月 CalendarDay 对象的集合
	 ******************************************************************************/
	public ArrayList<CalendarDay> getLeftCalendarList() {
		// The returned list is not shown until it is passed to setDays.
		return calendarPager.previousMonth();

	}

	/*******************************************************************************
	 * @description 获取下月日期集合
	 * @return 包含下月 CalendarDay 对象的集合
	 ******************************************************************************/
	public ArrayList<CalendarDay> getRightCalendarList() {
		return calendarPager.nextMonth();

	}

	/*******************************************************************************
	 * @description 获取本组件日历日期集合
	 * @return 包含本月 CalendarDay 对象的集合
	 ******************************************************************************/
	public ArrayList<CalendarDay> getThisCalendarList() {
		return calendarPager.buildMonthDays();

	}

	/*******************************************************************************
	 * @description 显示新的日期集合，并更新标题文本
	 * @param days 想要显示的日期列表
	 ******************************************************************************/
	public void setDays(ArrayList<CalendarDay> days) {
		// Replaces the list that refreshDaysForItem and getDayDateString index into, and hands the
		// same list to the adapter.
		this.days = days;
		GregorianCalendar thisCalendar = calendarPager.getMonthCalendar();
		// The title is the year, the mcu_year string, a space, the 1-based month and the mcu_month
		// string. For example, MONTH 0 shows as 1.
		titleView.setText(thisCalendar.get(GregorianCalendar.YEAR) + context.getResources().getString(R.string.mcu_year) + " "
				+ (thisCalendar.get(GregorianCalendar.MONTH) + 1) + context.getResources().getString(R.string.mcu_month));
		adapter.setDays(this.days);
		adapter.notifyDataSetChanged();
	}

	/*******************************************************************************
	 * @description 移除日期单击监听器
	 ******************************************************************************/
	public void clearItemListener() {
		itemListener = null;
	}

	/*******************************************************************************
	 * @description 移除左侧按钮点击监听器
	 ******************************************************************************/
	public void clearLeftListener() {
		leftListener = null;
	}

	/*******************************************************************************
	 * @description 移除右侧按钮点击监听器
	 ******************************************************************************/
	public void clearRightListener() {
		rightListener = null;
	}

	/*******************************************************************************
	 * @description 设置日期单击监听器
	 ******************************************************************************/
	public void setItemListener(ItemClickListener listener) {
		itemListener = listener;
	}

	/*******************************************************************************
	 * @description 设置左侧按钮点击监听器
	 ******************************************************************************/
	public void setLeftListener(LeftListener listener) {
		leftListener = listener;
	}

	/*******************************************************************************
	 * @description 设置右侧按钮点击监听器
	 ******************************************************************************/
	public void setRightListener(RightListener listener) {
		rightListener = listener;
	}

}
