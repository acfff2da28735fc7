/*
 * Shows one grid of ImageSpec thumbnails with a chosen column count and passes taps and long
 * presses to optional listeners. newInstance or setColumnsAndImages store the count and the list.
 * createContentView applies the count to the GridView and attaches an adapter that reads images
 * from the fragment on each call. onMessageDelivered notifies that adapter so the grid redraws
 * from the current list.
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

public class ImageGridFragment extends BaseFragment {

    public interface ItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int index,
                                long id);
    }

    public interface ItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index,
                                       long id);
    }

    private ImageAdapter imageAdapter;
    private GridView gridView;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * Applied to the grid only in createContentView; changing it later does not alter a grid that
     * is already built.
     */
    public int columnCount;
    /**
     * Stored by reference, so the adapter reads the caller's list and getCount returns its current
     * size.
     */
    public ArrayList<ImageSpec> images = new ArrayList<ImageSpec>();

    /**
     * Writes the fields directly before any view exists; createContentView reads both later.
     */
    public static ImageGridFragment newInstance(int columnCount, ArrayList<ImageSpec> images) {
        final ImageGridFragment f = new ImageGridFragment();
        f.columnCount = columnCount;
        f.images = images;
        return f;
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_grid, container, false);
        gridView = (GridView) view.findViewById(R.id.fragGrid);
        gridView.setNumColumns(this.columnCount);
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        // Passes each tap through unchanged, or drops it while no listener is set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, v, position, id);
                }
            }
        });
        // Returns false with no listener, so the long press stays unconsumed.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (itemLongClickListener != null) {
                    return itemLongClickListener.onItemLongClick(arg0, arg1, arg2, arg3);
                }
                else {
                    return false;
                }
            }
        });

        return view;
    }

    /**
     * Depends on createContentView having run, because imageAdapter is created there.
     */
    @Override
    public void onMessageDelivered() {
        this.imageAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Neither value reaches the screen by itself: the new list needs onMessageDelivered, and the
     * column count needs the view to be built again.
     */
    public void setColumnsAndImages(int col, ArrayList<ImageSpec> imgs) {
        this.columnCount = col;
        this.images = imgs;
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so the click listener's id matches index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(hostActivity, R.layout.frag_grid_adapter, null);
            }

            ImageView imgView = (ImageView) convertView.findViewById(R.id.adapterImg);
            // Has no empty-list guard, unlike the two-sided grid, and relies on the grid asking
            // only for positions below getCount. The chain receives the file, width and height, a
            // 100 dp square in pixels, and the cell's ImageView.
            t.s(hostActivity).l(images.get(position).getFile()).l(images.get(position).getWidth()).c
                    (images.get(position).getHeight()).n(DisplayUtils.dpToPx(hostActivity, 100), DisplayUtils.dpToPx(hostActivity, 100)).h(imgView);

            return convertView;
        }

    }
}
