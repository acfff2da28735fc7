/*
 * Lays out a top bar with a home area and three action slots above a frame that holds fragments.
 * onCreate inflates the layout, looks up each view and wires every tappable view in a slot to that
 * slot's callback, so subclasses only override onHomeSelected, onOneSelected, onTwoSelected or
 * onThrSelected. The views object lets subclasses reach the buttons, texts and the container id
 * for fragment transactions.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

public abstract class TopBarActivity extends FragmentHostActivity {
	private Button homeButton;
	private Button homeBackButton;
	private TextView titleText;
	private TextView thrText;
	private Button thrButton;
	private TextView twoText;
	private Button twoButton;
	private TextView oneText;
	private Button oneButton;
	
	private RelativeLayout homeLayout;
	private RelativeLayout thrLayout;
	private RelativeLayout twoLayout;
	
	private RelativeLayout oneLayout;
	private FrameLayout frameContainer;	
	
	/**
	 * The home area, back button and home button all end here; by default it closes the activity.
	 */
	public void onHomeSelected() {
		finish();
	}
	
	/**
	 * Slot callbacks do nothing unless a subclass overrides them.
	 */
	public void onThrSelected(){ }
	
	public void onTwoSelected(){ }
	
	public void onOneSelected(){ }
	
	
	public TopBarViews views;
	
	/**
	 * Getters read the outer fields at call time, so they return null until onCreate has looked
	 * the views up.
	 */
	public class TopBarViews{
		public Button getHomeButton() {
			return homeButton;
		}
		
		public TextView getOneText() {
			return oneText;
		}
		
		public TextView getTitleText() {
			return titleText;
		}
		
		public TextView getTwoText() {
			return twoText;
		}
		
		/**
		 * Same view as getTitleText.
		 */
		public TextView getTitleView(){
			return titleText;
		}
		
		public Button getOneButton(){
			return oneButton;
		}
		
		public Button getTwoButton(){
			return twoButton;
		}
		
		public Button getThrButton(){
			return thrButton;
		}
		
		/**
		 * Pass this to addFragment or replaceFragment to place fragments under the top bar.
		 */
		public int getContainerId(){
			return R.id.frameCont;
		}
			
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first: the parent requests the no-title window feature there,
		// which is only allowed before setContentView.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.frag_top_act);
		views = new TopBarViews();
		
		homeLayout = (RelativeLayout) findViewById(R.id.relHomeHome);
		homeBackButton = (Button)findViewById(R.id.btnHomeHomeBack);
		homeButton = (Button)findViewById(R.id.btnHomeHome);
		
		homeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onHomeSelected();
			}
		});
		
		homeBackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onHomeSelected();
			}
		});
		
		homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onHomeSelected();
			}
		});		
		
		titleText = (TextView) findViewById(R.id.textTitle);
		
		thrLayout = (RelativeLayout) findViewById(R.id.relThr);
		thrButton = (Button)findViewById(R.id.btnThr);
		thrText = (TextView)findViewById(R.id.textThr);		
		
		// Layout, button and text all fire the same callback, so a tap anywhere in the slot
		// counts.
		thrLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onThrSelected();
			}
		});
		
		thrButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onThrSelected();
			}
		});
		
		thrText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onThrSelected();
			}
		});
		
		twoLayout = (RelativeLayout) findViewById(R.id.relTwo);
		twoButton = (Button)findViewById(R.id.btnTwo);
		twoText = (TextView)findViewById(R.id.textTwo);	
		
		twoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onTwoSelected();
			}
		});
		
		twoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onTwoSelected();
			}
		});
		
		twoText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				onTwoSelected();
			}
		});
		
		oneLayout = (RelativeLayout) findViewById(R.id.relOne);
		oneButton = (Button)findViewById(R.id.btnOne);
		oneText = (TextView)findViewById(R.id.textOne);
		
		oneLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onOneSelected();
			}
		});
		
		oneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onOneSelected();
			}
		});
		
		oneText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				onOneSelected();
			}
		});		
		
		frameContainer = (FrameLayout)findViewById(R.id.frameCont);
	}
	
}
