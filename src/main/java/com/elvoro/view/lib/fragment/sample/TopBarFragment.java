/*
 * Builds a top bar with three parts: a home row holding a back button and an icon button, a title
 * shown as plain text or a spinner of item names, and up to three icon-and-label rows. The
 * factories or setters store the settings. createContentView looks up the views and wires the
 * listeners, and onMessageDelivered applies the stored settings to those views. onMessageDelivered
 * therefore needs the view to exist, and it must run again after any setter for the change to
 * show. Taps go to one button listener as ID_ROW_ constants, and spinner selections go to a
 * separate listener.
 */
package com.elvoro.view.lib.fragment.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.ui.base.BaseFragment;

import java.util.ArrayList;

public class TopBarFragment extends BaseFragment
{
	public static interface OnSpinnerSelectListener
		{
		public abstract void onItemSelected(AdapterView<?> parent, View view, int pos, long id);
		}
	
	public static interface OnButtonClickListener
		{
		public abstract void onButtonClick( int id, View view );
		}
	
	/**
	 * These are the ids passed to OnButtonClickListener. Values 0 to 2 name the rows by their
	 * index in iconIds, and 3 names the home row.
	 */
	public static int ID_ROW_ONE   = 0;
	public static int ID_ROW_TWO   = 1;
	public static int ID_ROW_THREE = 2;
	public static int ID_ROW_HOME  = 3;
	
	/**
	 * Sets a title but no item names, so the spinner stays hidden unless items are stored later.
	 * An icon of 0 hides the home icon button.
	 */
	public static  TopBarFragment createWithTitle( boolean showBackBtn, int icon, String title, ArrayList<Integer> iconIds, ArrayList<String> labels )
		{
		TopBarFragment frament = new TopBarFragment();
				
		frament.setIconIds(iconIds);
		frament.setLabels(labels);
		frament.setTitle(title);
		frament.setShowBack( showBackBtn );
		frament.setIconResource(icon);
		
		return frament;
		}

	/**
	 * Sets item names for the spinner but leaves the title null, so the plain title text is
	 * hidden.
	 */
	public static  TopBarFragment createWithItems( boolean showBackBtn, int icon, ArrayList<String> items, ArrayList<Integer> iconIds, ArrayList<String> labels )
		{
		TopBarFragment frament = new TopBarFragment();
				
		frament.setIconIds(iconIds);
		frament.setLabels(labels);
		frament.setItemNames(items);
		frament.setShowBack( showBackBtn );
		frament.setIconResource(icon);
		
		return frament;
		}
	
	/**
	 * Replaces the row lists and spinner items without touching the views. The next
	 * onMessageDelivered applies them.
	 */
	public void setItems( ArrayList<String> items, ArrayList<Integer> iconIds, ArrayList<String> labels )
		{
		this.iconIds = iconIds;
		this.labels  = labels;
		this.itemNames  = items;
		}
	
	private LinearLayout topLayout;
	private LinearLayout homeLayout;
	private Button       homeBackButton;
	private Button       homeIconButton;
	private TextView     titleText;
	private Spinner      titleSpinner;
	
	private RelativeLayout oneLayout;
	private Button         oneButton;
	private TextView       oneText;
	
	private RelativeLayout twoLayout;
	private Button         twoButton;
	private TextView       twoText;
	
	private RelativeLayout threeLayout;
	private Button         threeButton;
	private TextView       threeText;
	
	private OnButtonClickListener  buttonClickListener;
	private OnSpinnerSelectListener spinnerListener;
	
	private boolean showBack;
	private int     iconResource;
	private String  title;
	private ArrayList<String>  itemNames;
	private ArrayList<Integer> iconIds;
	private ArrayList<String>  labels;
	
	@Override
	public void onSetup( Bundle savedInstanceState )
		{
		
		}

	public TopBarFragment()
		{
		
		}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container)
		{
		View v = inflateLayout(R.layout.frag_top, inflater, container);
		
		topLayout  = (LinearLayout) v.findViewById( R.id.linTop  );
		homeLayout = (LinearLayout) v.findViewById( R.id.linHome );
		
		homeBackButton = (Button) v.findViewById( R.id.btnHomeBack );
		homeIconButton = (Button) v.findViewById( R.id.btnHomeIcon );
		
		titleText    = (TextView) v.findViewById( R.id.textTitle );
		titleSpinner = (Spinner)  v.findViewById( R.id.spinnerTitle );
		
		oneLayout  = (RelativeLayout) v.findViewById( R.id.relOne );
		oneButton  = (Button)         v.findViewById( R.id.btnOne );
		oneText    = (TextView)       v.findViewById( R.id.textOne );
		
		twoLayout  = (RelativeLayout) v.findViewById( R.id.relTwo );
		twoButton  = (Button)         v.findViewById( R.id.btnTwo );
		twoText    = (TextView)       v.findViewById( R.id.textTwo );
		
		threeLayout = (RelativeLayout) v.findViewById( R.id.relThr );
		threeButton = (Button)         v.findViewById( R.id.btnThr );
		threeText   = (TextView)       v.findViewById( R.id.textThr );
		
		// The home layout and both home buttons all report ID_ROW_HOME. A listener that needs to
		// know which one was tapped must compare the view argument.
		homeLayout.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				// The listener is read at tap time, so one set later through
				// setButtonClickListener still receives taps.
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_HOME, v);
				}
			});
		
		homeBackButton.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_HOME, v);
				}
			});
		
		homeIconButton.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_HOME, v);
				}
			});
		
		// Selections are forwarded unchanged with their adapter position and id. The
		// nothing-selected callback is ignored.
		titleSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener()
			{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
				{
				if(spinnerListener != null)
					spinnerListener.onItemSelected(parent, view, pos, id);
				}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		
		// Each row's layout, button and label all report the same row id, so a tap anywhere on the
		// row counts the same.
		oneLayout.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_ONE, v);
				}
			});
		
		oneButton.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_ONE, v);
				}
			});
		
		oneText.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_ONE, v);
				}
			});
		
		twoLayout.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_TWO, v);
				}
			});
		
		twoButton.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_TWO, v);
				}
			});
		
		twoText.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_TWO, v);
				}
			});
		
		threeLayout.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_THREE, v);
				}
			});
		
		threeButton.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_THREE, v);
				}
			});
		
		threeText.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				if(buttonClickListener != null)
					buttonClickListener.onButtonClick(ID_ROW_THREE, v);
				}
			});
		
		return v;
		}
	
	@Override
	public void onMessageDelivered()
		{
		//Back + home icon row
		if(showBack)
			homeBackButton.setVisibility(View.VISIBLE);
		else
			homeBackButton.setVisibility(View.GONE);
		
		// An iconResource of 0 means no icon, so the button is hidden instead of being given
		// resource 0.
		if(iconResource == 0)
			homeIconButton.setVisibility(View.GONE);
		else
			{
			homeIconButton.setBackgroundResource( iconResource );
			homeIconButton.setVisibility(View.VISIBLE);
			}
		
		//Title or spinner row
		if(title == null)
			titleText.setVisibility(View.GONE);
		else
			{
			// Only a null title hides the text; an empty string still shows an empty text view.
			// The title and the spinner are decided separately, so both are visible when a title
			// is set and itemNames is non-empty.
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
			}
		
		if(itemNames == null || itemNames.size() == 0)
			titleSpinner.setVisibility(View.GONE);
		else
			{
			titleSpinner.setVisibility(View.VISIBLE);
			
			// A new adapter is built over itemNames on every call, so the spinner reflects the
			// list as it stands at this call.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>( hostActivity, android.R.layout.simple_spinner_item, itemNames );
			titleSpinner.setAdapter(adapter);
			}
		
		// Hiding all rows first means that a shorter iconIds than on an earlier call leaves no
		// stale rows showing.
		oneLayout.setVisibility(View.GONE);
		twoLayout.setVisibility(View.GONE);
		threeLayout.setVisibility(View.GONE);
		
		// If either list is null or empty, the method returns here and the rows stay hidden.
		if(iconIds == null || iconIds.size() == 0)
			{
			return;
			}
		
		if(labels == null || labels.size() == 0)
			{
			return;
			}
		
		//One button
		if(iconIds.size() > 0)
			{
			// All rows were hidden above, so only the rows backed by an icon are shown.
			oneLayout.setVisibility(View.VISIBLE);
			// labels must have an entry for every row shown, because labels.get(i) runs for each
			// index below iconIds.size(), up to index 2. For example, iconIds of size 3 with
			// labels of size 2 fills rows one and two, then throws IndexOutOfBoundsException while
			// filling row three.
			oneButton.setBackgroundResource( iconIds.get( 0 ) );
			oneText.setText( labels.get( 0 ) );
			}
		
		//Two button
		if(iconIds.size() > 1)
			{
			twoLayout.setVisibility(View.VISIBLE);
			twoButton.setBackgroundResource( iconIds.get( 1 ) );
			twoText.setText( labels.get( 1 ) );
			}
		
		//Three button
		if(iconIds.size() > 2)
			{
			// Entries in iconIds past index 2 are ignored because only three rows exist.
			threeLayout.setVisibility(View.VISIBLE);
			threeButton.setBackgroundResource( iconIds.get( 2 ) );
			threeText.setText( labels.get( 2 ) );
			}
		}

	public void setShowBack(boolean showBack)
		{
		this.showBack = showBack;
		}

	public void setIconIds(ArrayList<Integer> iconIds)
		{
		this.iconIds = iconIds;
		}

	public void setButtonClickListener(OnButtonClickListener buttonClickListener)
		{
		this.buttonClickListener = buttonClickListener;
		}

	public void setSpinnerListener(OnSpinnerSelectListener spinnerListener)
		{
		this.spinnerListener = spinnerListener;
		}

	public void setIconResource(int iconResource)
		{
		this.iconResource = iconResource;
		}

	public void setItemNames(ArrayList<String> itemNames)
		{
		this.itemNames = itemNames;
		}

	public void setLabels(ArrayList<String> labels)
		{
		this.labels = labels;
		}

	public void setTitle(String title)
		{
		this.title = title;
		}
	
	/**
	 * Sets the title and both row lists but keeps itemNames as it was, so a spinner shown earlier
	 * still shows on the next onMessageDelivered.
	 */
	public void setTitleAndLabels( String ti, ArrayList<Integer> icons, ArrayList<String> titles )
		{
		this.iconIds = icons;
		this.labels  = titles;
		this.title   = ti;
		}

	}
