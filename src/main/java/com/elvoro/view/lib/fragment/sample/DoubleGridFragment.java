/*
 * Shows two image grids side by side, each with its own adapter over a separate list of ImageSpec
 * entries, and passes taps and long presses from each grid to a listener for that side.
 * createContentView inflates the layout, builds both adapters and wires the grid callbacks. The
 * adapters hold no data of their own and read leftImages and rightImages from the fragment on
 * every call, so a grid shows whatever list the field holds when it asks. The single setters only
 * swap references, while setImagesAndIndex also notifies both adapters.
 */
package com.elvoro.view.lib.fragment.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvoro.contactold.free.R;

import app.calendar.DisplayUtils;
import app.image.model.ImageSpec;
import app.ui.base.BaseFragment;
import d.i.a.t;

import java.util.ArrayList;

/**
 * hostActivity, inherited from BaseFragment, is the context both adapters inflate cells with and
 * hand to the chain through t.
 */
public class DoubleGridFragment extends BaseFragment {

    /**
     * Receives taps on the left grid. index is a position in leftImages, and id equals index
     * because LeftAdapter.getItemId returns the position.
     */
    public interface LeftItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int index,
                                long id);
    }

    /**
     * Right-hand counterpart of LeftItemClickListener; index is a position in rightImages.
     */
    public interface RightItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int index,
                                long id);
    }

    /**
     * Its return value becomes the grid's own long-click result: true consumes the press and false
     * leaves it unconsumed.
     */
    public interface LeftItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index,
                                long id);
    }

    /**
     * Same contract as LeftItemLongClickListener, for positions in rightImages.
     */
    public interface RightItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index,
                                       long id);
    }

    /**
     * Both adapters stay null until createContentView runs, which is why setImagesAndIndex checks
     * them before notifying.
     */
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private GridView leftGrid;
    private GridView rightGrid;

    /**
     * Any of these four may be null. Each grid callback checks its listener first, so an unset
     * side drops taps and reports long presses as unconsumed.
     */
    private LeftItemLongClickListener leftItemLongClickListener;
    private RightItemLongClickListener rightItemLongClickListener;
    private LeftItemClickListener leftItemClickListener;
    private RightItemClickListener rightItemClickListener;

    /**
     * Set by newInstance, setSelectedIndex and setImagesAndIndex. Because it is public it can also
     * be written directly, and no refresh follows.
     */
    public int selectedIndex;
    /**
     * Both lists start empty, so getCount returns 0 before any setter runs. The setters store the
     * caller's list itself rather than a copy, so later edits to that list reach the grid the next
     * time it queries its adapter.
     */
    public ArrayList<ImageSpec> leftImages = new ArrayList<ImageSpec>();
    public ArrayList<ImageSpec> rightImages = new ArrayList<ImageSpec>();

    /**
     * Stores the lists and index before any view exists. The adapters are only built later, in
     * createContentView, so nothing needs notifying here.
     */
    public static DoubleGridFragment newInstance(ArrayList<ImageSpec> leftImages,
                                                 ArrayList<ImageSpec> rightImages, int selectedIndex) {
        final DoubleGridFragment f = new DoubleGridFragment();
        f.setLeftImages(leftImages);
        f.setRightImages(rightImages);
        f.setSelectedIndex(selectedIndex);
        return f;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_griddouble, container, false);
        this.leftGrid = (GridView) view.findViewById(R.id.fragGridLeft);
        this.rightGrid = (GridView) view.findViewById(R.id.fragGridRight);
        // Adapters are created only after both grids are found, and are attached before the
        // listeners so each grid has data when its callbacks are wired.
        this.leftAdapter = new LeftAdapter();
        this.rightAdapter = new RightAdapter();
        this.leftGrid.setAdapter(this.leftAdapter);
        this.rightGrid.setAdapter(this.rightAdapter);

        // Passes the grid's parent, view, position and id through unchanged; with no left listener
        // set the tap is dropped.
        this.leftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (leftItemClickListener != null) {
                    leftItemClickListener.onItemClick(parent, v, position, id);
                }
            }
        });

        this.rightGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (rightItemClickListener != null) {
                    rightItemClickListener.onItemClick(parent, v, position, id);
                }
            }
        });

        // Returns false when no listener is set, so the long press stays unconsumed.
        this.leftGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                if (leftItemLongClickListener != null) {
                    return leftItemLongClickListener.onItemLongClick(parent, v, position, id);
                } else {
                    return false;
                }
            }
        });

        // Mirrors the left long-click wiring, using rightItemLongClickListener.
        this.rightGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                if (rightItemLongClickListener != null) {
                    return rightItemLongClickListener.onItemLongClick(parent, v, position, id);
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    /**
     * This does nothing here, so unlike ImageGridFragment, replacing lists through setLeftImages
     * or setRightImages never notifies either adapter.
     */
    @Override
    public void onMessageDelivered() {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setLeftItemClickListener(LeftItemClickListener listener) {
        this.leftItemClickListener = listener;
    }

    public void setRightItemClickListener(RightItemClickListener listener) {
        this.rightItemClickListener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Replaces the reference without notifying LeftAdapter. If the grid is already showing, use
     * setImagesAndIndex so the adapter is told about the new list.
     */
    public void setLeftImages(ArrayList<ImageSpec> leftImages) {
        this.leftImages = leftImages;
    }

    /**
     * Like setLeftImages, this swaps the list without notifying RightAdapter.
     */
    public void setRightImages(ArrayList<ImageSpec> rightImages) {
        this.rightImages = rightImages;
    }

    /**
     * Sets all three at once and refreshes both grids if they exist.
     */
    public void setImagesAndIndex(ArrayList<ImageSpec> leftImages, ArrayList<ImageSpec> rightImages,
                                  int selectedIndex) {
        // Fields are replaced before the notify calls, so the adapters read the new lists when the
        // grids ask again. Example: if this is called before createContentView, both adapters are
        // null and only the fields change; the grids pick up the lists once they are built.
        this.leftImages = leftImages;
        this.rightImages = rightImages;
        this.selectedIndex = selectedIndex;
        if (this.leftAdapter != null) {
            this.leftAdapter.notifyDataSetChanged();
        }
        if (this.rightAdapter != null) {
            this.rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as LeftAdapter except for the list it reads and the order of the sizing calls in its
     * chain.
     */
    private class RightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rightImages.size();
        }

        @Override
        public Object getItem(int position) {
            return rightImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so the id the click listeners receive equals the
            // index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates frag_grid_adapter only
            // for new cells, passing no parent because the grid attaches it.
            if (convertView == null) {
                convertView = View.inflate(hostActivity, R.layout.frag_grid_adapter, null);
            }

            ImageView imgView = (ImageView) convertView.findViewById(R.id.adapterImg);
            // Binds nothing when the list is empty. Otherwise the chain through t receives the
            // entry's file, a 100 dp square converted to pixels, the entry's width and height, and
            // this cell's ImageView.
            if (rightImages != null && rightImages.size() > 0) {
                t.s(hostActivity).l(rightImages.get(position).getFile()).n(DisplayUtils
                        .dpToPx(hostActivity, 100), DisplayUtils.dpToPx(hostActivity, 100)).l(rightImages.get(position).getWidth())
                        .c(rightImages.get(position).getHeight()).h(imgView);
            }

            return convertView;
        }

    }

    private class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return leftImages.size();
        }

        @Override
        public Object getItem(int position) {
            return leftImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the row id here too.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(hostActivity, R.layout.frag_grid_adapter, null);
            }

            ImageView imgView = (ImageView) convertView.findViewById(R.id.adapterImg);
            // Same guard and inputs as the right grid, but width and height are passed before the
            // 100 dp square.
            if (leftImages != null && leftImages.size() > 0) {
                t.s(hostActivity).l(leftImages.get(position).getFile()).l(leftImages.get(position).getWidth
                        ()).c(leftImages.get(position).getHeight()).n(DisplayUtils.dpToPx
                        (hostActivity, 100), DisplayUtils.dpToPx(hostActivity, 100)).h(imgView);
            }

            return convertView;
        }

    }
}
