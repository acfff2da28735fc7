/*
 * Wraps a GridView found in a parent view with a chainable controller that installs an adapter,
 * column count, spacing and padding, and forwards clicks, long clicks and touches to small
 * callback interfaces. Spacing comes from two sources: a GridSpacing table of dp values indexed by
 * column count, and a GridStyleSet of per-column-count GridItemStyle entries already in pixels.
 * Both must be set before a bindItems call that creates the adapter, the only place they are
 * applied; later calls only replace the items. The controller also remembers the last view clicked
 * or touched.
 */
package ui.grid;

import android.content.Context;

import app.calendar.DisplayUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class GridHelper {

    private GridHelper() {
    }

    /**
     * style is passed on as the adapter type that GridAdapterFactory.create receives on the first
     * bindItems.
     */
    public static GridController create(Context context, View parent, int id, int style) {
        return new GridController(context, parent, id, style);
    }

    public static class GridController {

        private Context context;

        private GridClickListener itemClickListener;
        private GridItemListener itemListener;
        private GridTouchListener touchListener;
        private GridAdapterFactory.GridAdapter adapter;
        private GridStyleSet styles;
        private GridSpacing spacing;
        private GridItemStyle currentStyle;

        private GridView gridView;
        /**
         * Set by each click, long-click and touch callback before the listener runs, so listeners
         * can read it through getClickedView.
         */
        private View clickedView;
        private int adapterType;

        private GridController(Context context, View parent, int id, int adapterType) {
            this.context = context;
            this.gridView = (GridView) parent.findViewById(id);
            this.adapterType = adapterType;
        }

        /**
         * On the first call, or after clearAdapter, creates the adapter, sets numCols and applies
         * spacing and style. On later calls numCols is ignored and only the items change. Either
         * way notifyDataSetChanged runs so the grid redraws.
         */
        public GridAdapterFactory.GridAdapter bindItems(ArrayList items, int numCols) {
            if (adapter == null) {
                adapter = GridAdapterFactory.create(context, adapterType, items);
                gridView.setNumColumns(numCols);
                gridView.setAdapter(adapter);

                // apply spacings, if set
                if (spacing != null) {
                    int verticalSpacing = spacing.getVerticalSpacing(context, numCols);
                    // Only positive values are applied, so an entry that converts to 0 pixels
                    // keeps the GridView's current spacing.
                    if (verticalSpacing > 0) {
                        gridView.setVerticalSpacing(verticalSpacing);
                    }

                    int horizontalSpacing = spacing.getHorizontalSpacing(context, numCols);
                    if (horizontalSpacing > 0) {
                        gridView.setHorizontalSpacing(horizontalSpacing);
                    }

                    int padding = spacing.getPadding(context, numCols);
                    if (padding > 0) {
                        // Padding goes only on the left and right; top and bottom are set to 0.
                        gridView.setPadding(padding, 0, padding, 0);
                    }
                }

                // apply styling, if set
                if (styles != null) {
                    // Runs after the spacing table, so a matching style overrides those values;
                    // with no style for numCols the spacing values stand.
                    currentStyle = styles.findByColumns(numCols);
                    if (currentStyle != null) {
                        gridView.setVerticalSpacing(currentStyle.getVerticalSpacing());
                        gridView.setHorizontalSpacing(currentStyle.getHorizontalSpacing());
                        gridView.setPadding(
                                currentStyle.getLeft(), currentStyle.getTop(),
                                currentStyle.getRight(), currentStyle.getBottom());

                        // getRight is the grid's right edge in its parent's coordinates, which
                        // stays 0 until the view has been laid out; the style's column width and
                        // edge padding are computed from this width.
                        currentStyle.setWidth(getGridView().getRight());
                    }
                }
            } else {
                // Reuses the existing adapter, so the column count, spacing and style from the
                // first call stay in effect.
                adapter.setItems(items);
            }

            adapter.notifyDataSetChanged();

            return adapter;
        }

        public GridController setItemClickListener(GridClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            // Shares the grid's single item-click slot with setItemListener; whichever is called
            // last wins.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (GridController.this.itemClickListener != null) {
                        // Recorded before the callback, so getClickedView returns this item inside
                        // onItemClick.
                        clickedView = view;
                        GridController.this.itemClickListener.onItemClick(position);
                    }
                }
            });

            return this;
        }

        public GridController setItemListener(GridItemListener itemListener) {
            this.itemListener = itemListener;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (GridController.this.itemListener != null) {
                        clickedView = view;
                        GridController.this.itemListener.onClick(position);
                    }
                }
            });

            // The listener's result tells the GridView whether the long click was consumed; with
            // no listener it returns false so normal handling continues.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (GridController.this.itemListener != null) {
                        clickedView = view;
                        return GridController.this.itemListener.onLongClick(position);
                    }

                    return false;
                }
            });

            return this;
        }

        public GridController setTouchListener(GridTouchListener touchListener) {
            this.touchListener = touchListener;
            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (GridController.this.touchListener != null) {
                        // view here is the GridView itself, not an item, because the touch
                        // listener is set on the grid.
                        clickedView = view;
                        return GridController.this.touchListener.onTouch(motionEvent);
                    }
                    return false;
                }
            });
            return this;
        }

        public GridController hide() {
            this.gridView.setVisibility(View.GONE);
            return this;
        }

        public GridStyleSet createStyleSet() {
            // Replaces any earlier set; styles added to the returned set take effect only on a
            // bindItems call that creates the adapter.
            this.styles = new GridStyleSet(context);
            return this.styles;
        }

        public GridController makeInvisible() {
            this.gridView.setVisibility(View.INVISIBLE);
            return this;
        }

        public GridController clearAdapter() {
            // Drops only the reference; the next bindItems builds a new adapter and reapplies
            // columns, spacing and style.
            this.adapter = null;
            return this;
        }

        public GridController show() {
            this.gridView.setVisibility(View.VISIBLE);
            return this;
        }

        public GridView getGridView() {
            return gridView;
        }

        public GridItemStyle getCurrentStyle() {
            return currentStyle;
        }

        public View getClickedView() {
            return clickedView;
        }

        public GridAdapterFactory.GridAdapter getAdapter() {
            return adapter;
        }

        public int pointToPosition(int x, int y) {
            return gridView.pointToPosition(x, y);
        }

        public void scrollToPosition(int position) {
            // Animates the scroll rather than jumping.
            gridView.smoothScrollToPosition(position);
        }

        public GridController setSpacing(GridSpacing spacing) {
            // Stored only; bindItems applies it when it creates the adapter.
            this.spacing = spacing;
            return this;
        }

        public static interface GridTouchListener {

            /**
             * Return true to consume the event; the value is passed straight back to the GridView.
             */
            boolean onTouch(MotionEvent event);

        }

        public static interface GridClickListener {

            void onItemClick(int position);

        }

        public static interface GridItemListener {

            void onClick(int position);

            boolean onLongClick(int position);

        }

    }

    // column, width based styling
    public static class GridItemStyle {
        private Context context;

        private int columns;

        private int top;

        private int left;

        private int bottom;

        private int right;

        /**
         * Set in pixels by setWidth without conversion, unlike the other measurements.
         */
        private int width;

        private int horizontalSpacing;

        private int verticalSpacing;
        private int spare;

        public GridItemStyle(Context context, int numColumns) {
            this.context = context;
            this.columns = numColumns;
        }

        /**
         * Every setter except setWidth passes dp through this, so the getters return pixels.
         */
        private int toPixels(int dp) {
            return DisplayUtils.getInstance(context).toPixels(dp);
        }

        public int getColumns() {
            return columns;
        }

        public int getBottom() {
            return bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }

        public double getColumnWidth() {
            // Width left for cells after both side paddings and the gaps between columns. For
            // example, width 1000, left and right 20, spacing 10 and 3 columns give 1000 - 40 - 20
            // = 940, so each column is 313.33 pixels.
            double gridWidth = getWidth() - getLeft() - getRight()
                    - (horizontalSpacing * (columns - 1));

            return (gridWidth / columns);
        }

        public int getEdgePadding() {
            double gridWidth = getWidth() - getLeft() - getRight()
                    - (horizontalSpacing * (columns - 1));

            // Half a column width, truncated: the same 940 over 3 columns gives 940 / 6 = 156.
            return (int) (gridWidth / (columns * 2));
        }

        public int getWidth() {
            return width;
        }

        public int getHorizontalSpacing() {
            return horizontalSpacing;
        }

        public int getVerticalSpacing() {
            return verticalSpacing;
        }

        public GridItemStyle setBottom(int bottom) {
            this.bottom = toPixels(bottom);
            return this;
        }

        public GridItemStyle setLeft(int left) {
            this.left = toPixels(left);
            return this;
        }

        public GridItemStyle setRight(int right) {
            this.right = toPixels(right);
            return this;
        }

        public GridItemStyle setTop(int top) {
            this.top = toPixels(top);
            return this;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public GridItemStyle setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = toPixels(horizontalSpacing);
            return this;
        }

        public GridItemStyle setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = toPixels(verticalSpacing);
            return this;
        }

    }

    public static class GridStyleSet {
        private Context context;

        private ArrayList<GridItemStyle> items = new ArrayList<>();

        public GridStyleSet(Context context) {
            this.context = context;
        }

        public GridStyleSet addPaddedItem(int columns, int padding, int spacing) {
            // All four sides get the same padding.
            items.add(new GridItemStyle(context, columns)
                    .setLeft(padding).setRight(padding)
                    .setTop(padding).setBottom(padding)
                    .setVerticalSpacing(spacing)
                    .setHorizontalSpacing(spacing));
            return this;
        }

        public GridStyleSet addItem(int columns, int padding, int spacing) {
            // Only left and right padding are set; top and bottom stay 0.
            items.add(new GridItemStyle(context, columns)
                    .setLeft(padding).setRight(padding)
                    .setVerticalSpacing(spacing)
                    .setHorizontalSpacing(spacing));
            return this;
        }

        public GridItemStyle findByColumns(int columns) {
            // Returns the first style added for this column count, so a later duplicate is never
            // found.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getColumns() == columns) {
                    return items.get(i);
                }
            }
            return null;
        }
    }

    // spacing controller
    public static class GridSpacing {

        // columns count => spacing; horizontal, vertical, and padding
        private float[] verticalSpacings = new float[]{
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f
        };

        /**
         * Each table has ten slots indexed by column count, so counts 0 to 9 can be configured;
         * every slot starts at 0.
         */
        private float[] horizontalSpacings = new float[]{
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f
        };

        private float[] paddings = new float[]{
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f
        };

        public int getHorizontalSpacing(Context context, int columnsCount) {
            // Counts of 10 or more fall back to 0; a negative count passes this check and throws
            // ArrayIndexOutOfBoundsException.
            if (horizontalSpacings.length > columnsCount) {
                return DisplayUtils.getInstance(context).toPixels(horizontalSpacings[columnsCount]);
            }

            return 0;
        }

        public int getPadding(Context context, int columnsCount) {
            if (paddings.length > columnsCount) {
                return DisplayUtils.getInstance(context).toPixels(paddings[columnsCount]);
            }

            return 0;
        }

        public int getVerticalSpacing(Context context, int columnsCount) {
            if (verticalSpacings.length > columnsCount) {
                return DisplayUtils.getInstance(context).toPixels(verticalSpacings[columnsCount]);
            }

            return 0;
        }

        public GridSpacing setPadding(int columnsCount, float padding) {
            // Out-of-range counts are ignored silently, so setting a value for 12 columns has no
            // effect.
            if (paddings.length > columnsCount) {
                paddings[columnsCount] = padding;
            }

            return this;
        }

        /**
         * Sets all three tables for one count; each is bounds-checked separately, though all have
         * the same length.
         */
        public GridSpacing setPaddingAndSpacing(int columnsCount, float padding, float spacing) {
            if (paddings.length > columnsCount) {
                paddings[columnsCount] = padding;
            }

            if (verticalSpacings.length > columnsCount) {
                verticalSpacings[columnsCount] = spacing;
            }

            if (horizontalSpacings.length > columnsCount) {
                horizontalSpacings[columnsCount] = spacing;
            }

            return this;
        }

        public GridSpacing setSpacing(int columnsCount, float spacing) {
            if (verticalSpacings.length > columnsCount) {
                verticalSpacings[columnsCount] = spacing;
            }

            if (horizontalSpacings.length > columnsCount) {
                horizontalSpacings[columnsCount] = spacing;
            }

            return this;
        }

        /**
         * Takes separate values, horizontal first, where setSpacing uses one value for both.
         */
        public GridSpacing setSpacingCrossed(int columnsCount, float horizontalSpacing, float verticalSpacing) {
            if (verticalSpacings.length > columnsCount) {
                verticalSpacings[columnsCount] = verticalSpacing;
            }

            if (horizontalSpacings.length > columnsCount) {
                horizontalSpacings[columnsCount] = horizontalSpacing;
            }

            return this;
        }
    }

}
