/*
 * Shows a screen with a top button, a back image, left, center and right icons, a last image and
 * six thumbnail slots, and reports image taps to one listener as integer ids. The factory or
 * setters store paths and resource ids before the view exists. createContentView looks up the
 * views, applies the resource ids and wires the clicks. onMessageDelivered then passes each
 * non-empty path as a File, together with its target view, to a chain that starts at t. onPause
 * passes the path-backed views to t.s(hostActivity).c when the host activity is finishing, so the
 * fields carry state across these steps in that order.
 */
package com.elvoro.view.lib.fragment.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvoro.contactold.free.R;

import app.calendar.DisplayUtils;
import app.image.model.ImageTransforms;
import app.ui.base.BaseFragment;

import d.i.a.d0;
import d.i.a.t;

import java.io.File;
import java.util.ArrayList;

public class MinimalImageFragment extends BaseFragment
{
	/**
	 * These are the ids passed to OnImageClickListener. Values 0 to 4 are the fixed images, and 11
	 * to 16 are the thumbnail slots in list order, so any id of 11 or more means a thumbnail.
	 */
	public static int ID_BACK   = 0;
	public static int ID_LEFT   = 1;
	public static int ID_CENTER = 2;
	public static int ID_RIGHT  = 3;
	public static int ID_LAST   = 4;
	public static int ID_ONE = 11;
	public static int ID_TWO = 12;
	public static int ID_THREE = 13;
	public static int ID_FOUR = 14;
	public static int ID_FIVE = 15;
	public static int ID_SIX = 16;
	
	/**
	 * Sets every value in one call, with icon3, icon4 and icon5 going to the left, center and
	 * right images in that order. The resource ids are only read when createContentView runs, so
	 * they must be set before the view is created.
	 */
	public static MinimalImageFragment create( 			String     path0,        String path1, ArrayList<String> path2, d0 imageManager,      int topback,        
			                                        int icon3,	   int icon4,		int icon5)
		{
		MinimalImageFragment fragment = new MinimalImageFragment();
		fragment.setTopImagePath(path0);
		fragment.setBottomImagePath(path1);
		fragment.setThumbPaths(path2); 
		fragment.setManager(imageManager);
		fragment.setTopBackground(topback);
		fragment.setLeftResource(icon3);
		fragment.setCenterResource(icon4);
		fragment.setRightResource(icon5);
		return fragment;
		}
		
	/**
	 * Receives one of the ID_ constants and the tapped view. Every image tap goes through the
	 * single listener set with setOnImageClickListener.
	 */
	public static interface OnImageClickListener
		{
		public abstract void onItemClick( int id, View v );
		}
	
	private String   topImagePath;
	private String   bottomImagePath;
	private ArrayList<String> thumbPaths;
	/**
	 * May be null. In that case the back image chain skips the .s(imageManager) step, and the
	 * thumbnail and last-image chains never use it either way.
	 */
	private d0 imageManager;
	
	/**
	 * These resource ids are applied once in createContentView. Changing them afterwards does not
	 * update views that already exist.
	 */
	private int topBackground;
	private int leftResource;
	private int centerResource;
	private int rightResource;
	
	private FrameLayout frameMain;
	private ImageView   backImage;
	private ImageView   lastImage;
	private ImageView   leftImage;
	private ImageView   centerImage;
	private ImageView   rightImage;
	private ImageView	oneImage;
	private ImageView	twoImage;
	private ImageView	threeImage;
	private ImageView	fourImage;
	private ImageView	fiveImage;
	private ImageView	sixImage;
	
	
	private Button      topButton;
	
	private OnImageClickListener imageClickListener;
	
	@Override
	public void onSetup( Bundle savedInstanceState )
		{
		}

	public MinimalImageFragment()
		{
		}

	public void setManager( d0 imageManager )
		{
		this.imageManager = imageManager;	
		}
	
	/**
	 * Replaces the three paths and the manager but leaves the resource ids alone. The new paths
	 * reach the views only on the next onMessageDelivered.
	 */
	public void setData( String     path0,        String     path1, 
			             ArrayList<String> path2, d0 imageManager )
		{
		this.topImagePath    = path0;
		this.bottomImagePath = path1;
		this.thumbPaths      = path2;
		this.imageManager    = imageManager;
		}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container)
		{
		View v = inflateLayout(R.layout.frag_minimal, inflater, container);
		
		topButton   = (Button)    v.findViewById(R.id.btnTop);
		// topBackground is still 0 if no setter ran, and setBackgroundResource(0) leaves the
		// button with no background.
		topButton.setBackgroundResource( topBackground );
		backImage   = (ImageView) v.findViewById(R.id.imgback);
		leftImage   = (ImageView) v.findViewById(R.id.imgLeft);
		leftImage.setImageResource( leftResource );
		centerImage = (ImageView) v.findViewById(R.id.imgCenter);
		centerImage.setImageResource( centerResource );
		rightImage  = (ImageView) v.findViewById(R.id.imgRight);
		rightImage.setImageResource( rightResource );
		lastImage   = (ImageView) v.findViewById(R.id.imgLast);
		oneImage   = (ImageView) v.findViewById(R.id.imgOne);
		twoImage   = (ImageView) v.findViewById(R.id.imgTwo);
		threeImage   = (ImageView) v.findViewById(R.id.imgThr);
		fourImage   = (ImageView) v.findViewById(R.id.imgFou);
		fiveImage   = (ImageView) v.findViewById(R.id.imgFiv);
		sixImage   = (ImageView) v.findViewById(R.id.imgSix);
		
		frameMain   = (FrameLayout) v.findViewById(R.id.frameMain);
		
		// Every click handler reads imageClickListener at tap time. A listener set after the view
		// is created still receives taps, and taps made before any listener is set are dropped.
		backImage.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick( View v )
				{
				if(imageClickListener != null)
					imageClickListener.onItemClick( ID_BACK, v );
				}
			});
		
		leftImage.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick( View v )
				{
				if(imageClickListener != null)
					imageClickListener.onItemClick( ID_LEFT, v );
				}
			});
		
		centerImage.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick( View v )
				{
				if(imageClickListener != null)
					imageClickListener.onItemClick( ID_CENTER, v );
				}
			});
		
		rightImage.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick( View v )
				{
				if(imageClickListener != null)
					imageClickListener.onItemClick( ID_RIGHT, v );
				}
			});
		
		lastImage.setOnClickListener( new View.OnClickListener()
			{
			@Override
			public void onClick( View v )
				{
				if(imageClickListener != null)
					imageClickListener.onItemClick( ID_LAST, v );
				}
			});
		
		oneImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_ONE, v );
			}
		});
		
		twoImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_TWO, v );
			}
		});
		
		threeImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_THREE, v );
			}
		});
		
		fourImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_FOUR, v );
			}
		});
		
		fiveImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_FIVE, v );
			}
		});
		
		sixImage.setOnClickListener( new View.OnClickListener()
		{
		@Override
		public void onClick( View v )
			{
			if(imageClickListener != null)
				imageClickListener.onItemClick( ID_SIX, v );
			}
		});
		
		return v;
		}
	
	@Override
	public void onMessageDelivered()
		{
		// A null path and an empty path are treated the same, and both leave the back image
		// untouched.
		if(topImagePath == null || (topImagePath != null && topImagePath.length() == 0) )
			{
			// no image to load
			}
		else if(imageManager == null)
			{
			// With no manager, the chain goes from f() straight to the target view. The branch
			// below differs only by the added .s(imageManager) step.
			t
			  .s(hostActivity)
			  .l( new File(topImagePath) )
			  .f()
			  .h( backImage );
			}
		else
			{
			t
			  .s(hostActivity)
			  .l( new File(topImagePath) )
			  .f()
			  .s( imageManager )
			  .h( backImage );
			}
		
		if(bottomImagePath == null || (bottomImagePath != null && bottomImagePath.length() == 0) )
			{
			// no image to load
			}
		else
			{
			// The last image gets DisplayUtils.toPixels(hostActivity, 100) for both dimensions and
			// a CircleStrokeTransform, and is then made visible. Nothing here hides it again if a
			// later path is empty.
			t
			  .s(hostActivity)
			  .l( new File(bottomImagePath) )
			  .n( DisplayUtils.toPixels(hostActivity, 100), DisplayUtils.toPixels(hostActivity, 100) )
			  .s( new ImageTransforms.CircleStrokeTransform() )
			  .h( lastImage );
			lastImage.setVisibility(View.VISIBLE);
			}
		
		// Slot i takes thumbPaths.get(i) for i from 0 to 5, and each slot checks the list size
		// first, so a short list leaves later slots untouched. For example, ["a.jpg", "", "c.jpg"]
		// fills and shows oneImage and threeImage, skips twoImage because its entry is empty, and
		// never reads index 3. Entries past index 5 are ignored.
		if(thumbPaths != null)
			{
			if( thumbPaths.size() > 0 && thumbPaths.get(0) != null && thumbPaths.get(0).length() != 0 )
				{
				// Each thumbnail uses 85 for both dimensions, in place of the 100 used for the
				// last image.
				t
				  .s(hostActivity)
				  .l( new File(thumbPaths.get(0)) )
				  .n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				  .s( new ImageTransforms.CircleStrokeTransform() )
				  .h( oneImage );
				oneImage.setVisibility(View.VISIBLE);
				}
			
			if( thumbPaths.size() > 1 && thumbPaths.get(1) != null && thumbPaths.get(1).length() != 0 )
				{
				t
				  .s(hostActivity)
				  .l( new File(thumbPaths.get(1)) )
				  .n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				  .s( new ImageTransforms.CircleStrokeTransform() )
				  .h( twoImage );
				twoImage.setVisibility(View.VISIBLE);
				}
			
			if( thumbPaths.size() > 2 && thumbPaths.get(2) != null && thumbPaths.get(2).length() != 0 )
				{
				t
				  .s(hostActivity)
				  .l( new File(thumbPaths.get(2)) )
				  .n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				  .s( new ImageTransforms.CircleStrokeTransform() )
				  .h( threeImage );
				threeImage.setVisibility(View.VISIBLE);
				}
			
			if( thumbPaths.size() > 3 && thumbPaths.get(3) != null && thumbPaths.get(3).length() != 0 )
				{
				t
				  .s(hostActivity)
				  .l( new File(thumbPaths.get(3)) )
				  .n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				  .s( new ImageTransforms.CircleStrokeTransform() )
				  .h( fourImage );
				fourImage.setVisibility(View.VISIBLE);
				}
			
			if( thumbPaths.size() > 4 && thumbPaths.get(4) != null && thumbPaths.get(4).length() != 0 )
				{
				t
				  .s(hostActivity)
				  .l( new File(thumbPaths.get(4)) )
				  .n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				  .s( new ImageTransforms.CircleStrokeTransform() )
				  .h( fiveImage );
				fiveImage.setVisibility(View.VISIBLE);
				}
			
			if( thumbPaths.size() > 5 && thumbPaths.get(5) != null && thumbPaths.get(5).length() != 0 )
				{
				t
				.s(hostActivity)
				.l( new File(thumbPaths.get(5)) )
				.n( DisplayUtils.toPixels(hostActivity, 85), DisplayUtils.toPixels(hostActivity, 85) )
				.s( new ImageTransforms.CircleStrokeTransform() )
				.h( sixImage );
				sixImage.setVisibility(View.VISIBLE);
				}
			}
		}
	
	@Override
	public void onPause()
		{
		// super.onPause() runs before the views are handled here.
		super.onPause();
		
		// Views are passed to t.s(hostActivity).c only when the activity is finishing; an ordinary
		// pause leaves them as they are. The null checks cover a pause that comes before
		// createContentView has assigned the fields. Only the eight path-backed views are passed;
		// the left, center and right icons and the top button are not.
		if( hostActivity.isFinishing() )
			{
			if(backImage != null)
				t.s(hostActivity).c( backImage );
			
			if(lastImage != null)
				t.s(hostActivity).c( lastImage );
			
			if(oneImage != null)
				t.s(hostActivity).c( oneImage );
			
			if(twoImage != null)
				t.s(hostActivity).c( twoImage );
			
			if(threeImage != null)
				t.s(hostActivity).c( threeImage );
			
			if(fourImage != null)
				t.s(hostActivity).c( fourImage );
			
			if(fiveImage != null)
				t.s(hostActivity).c( fiveImage );
			
			if(sixImage != null)
				t.s(hostActivity).c( sixImage );
			}
		}

	public String getTopImagePath()
		{
		return topImagePath;
		}

	public String getBottomImagePath()
		{
		return bottomImagePath;
		}

	public ArrayList<String> getThumbPaths()
		{
		return thumbPaths;
		}

	public d0 getManager()
		{
		return imageManager;
		}

	/**
	 * Can be called before or after the view is created, because handlers read this field when
	 * tapped. Passing null stops all reports.
	 */
	public void setOnImageClickListener(OnImageClickListener imageClickListener)
		{
		this.imageClickListener = imageClickListener;
		}

	/**
	 * Like the other path setters, this takes effect only on the next onMessageDelivered.
	 */
	public void setTopImagePath(String topImagePath)
		{
		this.topImagePath = topImagePath;
		}

	public void setBottomImagePath(String bottomImagePath)
		{
		this.bottomImagePath = bottomImagePath;
		}

	public void setThumbPaths(ArrayList<String> thumbPaths)
		{
		this.thumbPaths = thumbPaths;
		}

	public void setTopBackground( int topback )
		{
		this.topBackground = topback;
		}

	public void setCenterResource(int centerResource)
		{
		this.centerResource = centerResource;
		}

	public void setLeftResource(int leftResource)
		{
		this.leftResource = leftResource;
		}

	public void setRightResource(int rightResource)
		{
		this.rightResource = rightResource;
		}

	}
