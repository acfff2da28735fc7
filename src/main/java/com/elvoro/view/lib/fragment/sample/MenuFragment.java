/*
 * Shows a fixed menu of up to five slots, each with an icon button and a caption inside its own
 * layout, and reports which slot was tapped. Icon resource ids and titles are stored through
 * newInstance or the setters and applied in onMessageDelivered. createContentView finds all the
 * views and gives each slot three click handlers, on the layout, the button and the text. All
 * three report the same slot index.
 */
package com.elvoro.view.lib.fragment.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import app.ui.base.BaseFragment;

import java.util.ArrayList;

public class MenuFragment extends BaseFragment {
    /**
     * Slot indexes passed to onMenuClick. Each matches the position of that slot's icon and title
     * in the lists, so ITEM_THIRD (2) pairs with iconIds.get(2) and titles.get(2).
     */
    public static int ITEM_FIRST = 0;
    public static int ITEM_SECOND = 1;
    public static int ITEM_THIRD = 2;
    public static int ITEM_FOURTH = 3;
    public static int ITEM_FIFTH = 4;

    /**
     * Every view field is assigned in createContentView and is null before that;
     * onMessageDelivered dereferences the slot views, so it must run after the view exists.
     */
    private LinearLayout menuLayout;
    private RelativeLayout firstItemLayout;
    private Button firstButton;
    private TextView firstText;
    private RelativeLayout secondItemLayout;
    private Button secondButton;
    private TextView secondText;
    private RelativeLayout thirdItemLayout;
    private Button thirdButton;
    private TextView thirdText;
    private RelativeLayout fourthItemLayout;
    private Button fourthButton;
    private TextView fourthText;
    private RelativeLayout fifthItemLayout;
    private Button fifthButton;
    private TextView fifthText;

    /**
     * v is whichever of the slot's three views was tapped, so it may be the layout, the button or
     * the text.
     */
    public interface OnMenuClickListener {
        public void onMenuClick(int index, View v);
    }

    /**
     * Read at tap time by every handler; while it is null, taps do nothing.
     */
    private OnMenuClickListener listener;

    /**
     * iconIds entries are drawable resource ids used as button backgrounds; titles holds the
     * caption for the slot at the same position.
     */
    private ArrayList<Integer> iconIds;
    private ArrayList<String> titles;

    /**
     * Stores both lists by reference. Nothing appears until onMessageDelivered runs after the view
     * has been created.
     */
    public static MenuFragment newInstance(ArrayList<Integer> iconIds, ArrayList<String> titles) {
        MenuFragment f = new MenuFragment();
        f.setIconIds(iconIds);
        f.setTitles(titles);
        return f;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflateLayout(R.layout.frag_menu, inflater, container);
        this.menuLayout = (LinearLayout) v.findViewById(R.id.linMenu);
        this.firstItemLayout = (RelativeLayout) v.findViewById(R.id.relOne);
        this.firstButton = (Button) v.findViewById(R.id.btnOne);
        this.firstText = (TextView) v.findViewById(R.id.textOne);
        this.secondItemLayout = (RelativeLayout) v.findViewById(R.id.relTwo);
        this.secondButton = (Button) v.findViewById(R.id.btnTwo);
        this.secondText = (TextView) v.findViewById(R.id.textTwo);
        this.thirdItemLayout = (RelativeLayout) v.findViewById(R.id.relThr);
        this.thirdButton = (Button) v.findViewById(R.id.btnThr);
        this.thirdText = (TextView) v.findViewById(R.id.textThr);
        this.fourthItemLayout = (RelativeLayout) v.findViewById(R.id.relFou);
        this.fourthButton = (Button) v.findViewById(R.id.btnFou);
        this.fourthText = (TextView) v.findViewById(R.id.textFou);
        this.fifthItemLayout = (RelativeLayout) v.findViewById(R.id.relFiv);
        this.fifthButton = (Button) v.findViewById(R.id.btnFiv);
        this.fifthText = (TextView) v.findViewById(R.id.textFiv);

        // Tapping the first slot's layout, button or text all report ITEM_FIRST; the three
        // handlers differ only in which view arrives as v.
        this.firstItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIRST, v);
                }
            }
        });

        this.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIRST, v);
                }
            }
        });

        this.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIRST, v);
                }
            }
        });

        // Second slot: the same three handlers, each reporting ITEM_SECOND.
        this.secondItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_SECOND, v);
                }
            }
        });

        this.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_SECOND, v);
                }
            }
        });

        this.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_SECOND, v);
                }
            }
        });

        // Third slot: layout, button and text all report ITEM_THIRD.
        this.thirdItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_THIRD, v);
                }
            }
        });

        this.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_THIRD, v);
                }
            }
        });

        this.thirdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_THIRD, v);
                }
            }
        });

        // Fourth slot: each of its views reports ITEM_FOURTH.
        this.fourthItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FOURTH, v);
                }
            }
        });

        this.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FOURTH, v);
                }
            }
        });

        this.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FOURTH, v);
                }
            }
        });

        // Fifth and last slot: each of its views reports ITEM_FIFTH.
        this.fifthItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIFTH, v);
                }
            }
        });

        this.fifthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIFTH, v);
                }
            }
        });

        this.fifthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(ITEM_FIFTH, v);
                }
            }
        });

        return v;
    }

    /**
     * Does nothing unless both lists are non-null and non-empty. In that case the slots keep
     * whatever visibility and content they had before.
     */
    @Override
    public void onMessageDelivered() {
        if (this.iconIds != null && this.iconIds.size() > 0) {
            if (this.titles != null && this.titles.size() > 0) {
                // The number of slots filled follows iconIds only. titles needs at least as many
                // entries, up to five, or get throws IndexOutOfBoundsException. With 3 icons and 2
                // titles, slots one and two are filled and slot three throws.
                // All slots are hidden first, so a later call with a shorter list shows only
                // the slots it fills.
                this.firstItemLayout.setVisibility(View.GONE);
                this.secondItemLayout.setVisibility(View.GONE);
                this.thirdItemLayout.setVisibility(View.GONE);
                this.fourthItemLayout.setVisibility(View.GONE);
                this.fifthItemLayout.setVisibility(View.GONE);
                if (this.iconIds.size() > 0) {
                    this.firstItemLayout.setVisibility(View.VISIBLE);
                    // setBackgroundResource treats the value as a drawable resource id, so each
                    // iconIds entry must be one.
                    this.firstButton.setBackgroundResource(this.iconIds.get(0));
                    this.firstText.setText(this.titles.get(0));
                }

                if (this.iconIds.size() > 1) {
                    this.secondItemLayout.setVisibility(View.VISIBLE);
                    this.secondButton.setBackgroundResource(this.iconIds.get(1));
                    this.secondText.setText(this.titles.get(1));
                }

                if (this.iconIds.size() > 2) {
                    this.thirdItemLayout.setVisibility(View.VISIBLE);
                    this.thirdButton.setBackgroundResource(this.iconIds.get(2));
                    this.thirdText.setText(this.titles.get(2));
                }

                if (this.iconIds.size() > 3) {
                    this.fourthItemLayout.setVisibility(View.VISIBLE);
                    this.fourthButton.setBackgroundResource(this.iconIds.get(3));
                    this.fourthText.setText(this.titles.get(3));
                }

                // There is no sixth slot, so icons past index 4 are never read.
                if (this.iconIds.size() > 4) {
                    this.fifthItemLayout.setVisibility(View.VISIBLE);
                    this.fifthButton.setBackgroundResource(this.iconIds.get(4));
                    this.fifthText.setText(this.titles.get(4));
                }
            }
        }
    }

    /**
     * Replaces the list without refreshing; the menu changes at the next onMessageDelivered.
     */
    public void setIconIds(ArrayList<Integer> iconIds) {
        this.iconIds = iconIds;
    }

    /**
     * Can be set or replaced at any time, because each handler reads the field when the tap
     * happens.
     */
    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Like setIconIds, this takes effect only at the next onMessageDelivered.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    /**
     * Same effect as calling setIconIds and then setTitles; the menu is not redrawn until
     * onMessageDelivered.
     */
    public void setIconsAndTitles(ArrayList<Integer> iconIds, ArrayList<String> titles) {
        this.iconIds = iconIds;
        this.titles = titles;
    }
}
