/*
 * Assembles the profile screen as a fragment and keeps its rows in step. createBody makes a
 * ProfileBodyViews fragment, whose createView inflates a linear layout and stacks the title bar,
 * name header and row, gold header and row, and item header and list. Once the fragment is
 * created, each row's listener calls refreshBody, which re-reads the name, the gold and the list.
 * createBody must be called before refreshBody or onFragmentCreated, since both read body.
 */
package com.comm.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;

import app.ui.dialog.list.TextBarFactory;
import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;

/**
 * 프로필
 * 1. Title 		- Bar
 * 2. Name		- Row
 * 3. Gold		- Row
 * 4. Item list - Row
 */
public class ProfileBody  extends FragmentHost {
	
	private ProfileBodyViews body;
	
	/** 처리자: 변경 (Listener) */
	public interface ProfileBodyListener {
		void onChanged();
	}

	private ProfileBodyListener listener;

	public ProfileBody(Context context) {
		super(context);
	}
	
	/** 프래먼트 생성 */
	@Override
	public void onFragmentCreated(Bundle savedInstanceState) {
		// 1. 제목 
		body.titleSection.setListener(new TextBarFactory.TextBarView.OnBarItemClickListener() {
			// A tap on any title bar item refreshes the whole body.
			@Override
			public void onItemClick(int position) {
				refreshBody();
			}
		});
		// 2. 이름 
		body.nameSection.setListener(new NameSection.NameRow.NameRowListener() {
			@Override
			public void onClick(int position) {
				refreshBody();
			}
		});
		// 3. 골드 
		body.goldSection.setListener(new GoldSection.GoldRow.GoldRowListener() {
			@Override
			public void onClick(int position) {
				refreshBody();
			}
		});
		// 4. 리스트 
		body.listSection.setListener(new ListSection.ListRow.ListRowListener() {			
			@Override
			public void onClick(int group, int position) {
				refreshBody();
			}
		});
	}
	
	/** 리스너 */
	public void setListener(ProfileBodyListener listener) {
		this.listener = listener;
	}
	
	/** 몸체 생성 */
	public BaseFragment createBody() {		
		body = ProfileBodyViews.create(context);
		// body's section fields are filled only when createView runs, so calling refreshBody
		// before then would hit null sections.
		return attachFragment(body);
	}
	
	/** 새로 고침 */
	public void refreshBody() {
		// 2. 이름         
		body.nameSection.refresh();
		// 3. 골드 
		body.goldSection.refresh();
		// 4. 리스트         
		body.listSection.populate();
    }
	
	/** 몸체 뷰 */
	public static class ProfileBodyViews extends BaseFragment {
		
		// 1. 제목 
		public TextBarFactory.TextBarView titleSection;
		// 2. 이름 
		public NameSection.NameRow nameSection;	
		// 3. 골드 
		public GoldSection.GoldRow goldSection;
		// 4. 리스트         
		public ListSection.ListRow listSection;
						
		/** 생성 */
		public static ProfileBodyViews create(Context context) {
			// Built with the no-argument constructor and then given context through the inherited
			// field, which createView relies on.
			ProfileBodyViews instance = new ProfileBodyViews();
			instance.context = context;
			return instance;
		}
	
		/** 몸체 */
		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {
			// 레이아웃 생성 
			View layout	    		= inflateLayout(R.layout.lay_linear);           
			titleSection 	= TextBarFactory.create(context, layout, true, false, false, false);
			titleSection.titleBar.setText("프로필"); 
			// 제목: 이름
			TitleSection.create(context, layout);
			// The header rows created between the sections are not stored, so refreshBody only
			// refreshes the name, gold and list rows.
			nameSection 	= NameSection.create(context, layout);
			// 제목: 골드
			TitleBar.create(context, layout);
			goldSection   	= GoldSection.create(context, layout); 
			// 제목: 아이템
			ItemSection.create(context, layout);
			listSection 	= ListSection.create(context, layout);
			return layout;
		}					
	}
}
