/*
 * Shows a list of WinItem rows in a ListFragment and forwards row taps to listeners the host sets.
 * setWindows swaps in the backing list and refreshes the adapter; the adapter asks each WinItem to
 * fill its row's views, then lets the IconBinder adjust the left icon. Plain item clicks, long
 * clicks and taps on a row's right edge each go to their own listener.
 */
package app.ui.base.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.windowview.WinItem;

import java.util.ArrayList;

import app.ui.base.BaseViewFragment;

public class WindowListFragment extends BaseViewFragment {
	
	public interface ItemClickListener {
		public void onItemClick(ListView l, View v, int position, long id);
	}
	
	public interface ItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
	}
	
	public interface IconBinder {
		public void bind(ImageView iconView);
	}
	
	/**
	 * Called with the row position when the right edge or right image of a row is tapped, not the
	 * whole row.
	 */
	public interface RowClickListener{
		public void onRowClick(int position);
	}
	
	private WindowListAdapter adapter;
	private ItemClickListener itemClickListener;
	private IconBinder iconBinder;
	private RowClickListener rowClickListener;
	
	private ArrayList<WinItem> windows = new ArrayList<WinItem>();
	private ItemLongClickListener longClickListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		

		View result = super.onCreateView(inflater, container, savedInstanceState);
		
		
		return result;
	}	
	
	/**
	 * Creates the adapter if none exists yet, then keeps a reference to the caller's list rather
	 * than a copy and redraws the rows.
	 */
	public void setWindows(ArrayList<WinItem> windows){
		if(adapter == null){
			adapter= new WindowListAdapter();
			setListAdapter(adapter);
		}
		
		this.windows=windows;
		adapter.notifyDataSetChanged();
	}
	
	public void setItemClickListener(ItemClickListener l) {
		this.itemClickListener = l;
		
	}	
	
	public void setIconBinder(IconBinder iconBinder) {
		this.iconBinder = iconBinder;
	}
	
	public void setRowClickListener(RowClickListener rowClickListener) {
		this.rowClickListener = rowClickListener;
	}
	
	public void setItemLongClickListener(ItemLongClickListener itemLongClickListener){
		this.longClickListener=itemLongClickListener;
		
		// getListView needs the fragment's view to exist, so this setter is only usable after
		// onCreateView.
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				return longClickListener.onItemLongClick(parent, view, position, id);
			}
		});
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// With no listener set, taps are ignored.
		if(itemClickListener != null) {
			itemClickListener.onItemClick(l, v, position, id);
		}
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	
		// The parent runs onSetup first, so the adapter set here replaces the one onSetup
		// installed and is the one in use.
		super.onActivityCreated(savedInstanceState);
		
		adapter= new WindowListAdapter();
		setListAdapter(adapter);
		
		
			
	}
	
	@Override
	public void onSetup(Bundle instanceState) {
		adapter= new WindowListAdapter();
		setListAdapter(adapter);
		
	}	

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup parent) {
		View view = inflateLayout(R.layout.winlist_layout, inflater, parent);
		// winlist_layout is shared with WinListActivity; its list becomes this ListFragment's list.
		view.findViewById(R.id.winListView).setId(android.R.id.list);
		return view;
	}

	private class WindowListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return windows.size();
		}

		@Override
		public String getItem(int position) {
			return windows.get(position).getTitle();
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so the id passed to click listeners equals the row index.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through convertView; only a null one is inflated, using the
			// inflater stored in onCreateView.
			View result = convertView;
			if(result == null){
				result = layoutInflater.inflate(R.layout.winlist_list, parent, false);
			}
			ImageView left = (ImageView) result.findViewById(R.id.imgLeft);
			TextView titleText = (TextView) result.findViewById(R.id.textTitle);
			TextView subText = (TextView)result.findViewById(R.id.textSub);
			TextView rightText = (TextView)result.findViewById(R.id.textRight);
			
			RelativeLayout rightEdge = (RelativeLayout) result.findViewById(R.id.relRight);
			
			ImageView rightImage = (ImageView)result.findViewById(R.id.imgRight);
			
			RelativeLayout leftLayout = (RelativeLayout) result.findViewById(R.id.relLeft);
			RelativeLayout titleEdge = (RelativeLayout) result.findViewById(R.id.relTitleEdge);
			
			RelativeLayout rightEdgeAll = (RelativeLayout) result.findViewById(R.id.relRightEdgeAll);
			// Listeners are set again on every bind and capture this call's final position, so a
			// recycled row reports its current index.
			rightEdge.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rowClickListener != null){
						rowClickListener.onRowClick(position);
					}
				}
			});
			
			rightImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rowClickListener != null){
						rowClickListener.onRowClick(position);
					}
				}
			});
			
			
			WinItem entry = windows.get(position);
			// Each WinItem fills the row's views itself.
			entry.bindViews(left, leftLayout, titleText, titleEdge, subText, rightText, rightEdge, rightImage, rightEdgeAll, getContext());
			
			
			// Runs after bindViews, so whatever it sets on the left icon wins; setIconBinder must
			// have been called before rows are drawn.
			iconBinder.bind(left);			
			
			return result;
		}
		
	}

}
