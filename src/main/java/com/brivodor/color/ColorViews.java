/*
 * Builds a screen of eleven colourable view items and keeps a counter for each item index in
 * preferences, which picks the item's theme colour. Tapping an item adds one to its counter,
 * wrapping back to 1 after MAX_CYCLE, and then every item is recoloured from its stored counter.
 * The home bar first resets all counters to 0, then bumps those items that are toggled.
 * ColorPanelFactory keeps one factory object but returns a new ColorCounter on each call; all
 * counters share the same preference keys.
 */
package com.brivodor.color;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.prefs.PrefsBase;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import ui.grid.ViewFactory.ViewBuilder.Callback;
import app.ui.layout.bar.BaseBarLayout;

import java.util.ArrayList;

public class ColorViews {
    private ColorViews() {
    }

    public static ColorBody createBody(Context context, View parent) {
        return new ColorBody(context, parent);
    }

    public static class ColorPanelFactory {
        private static ColorPanelFactory instance;

        private ColorPanelFactory() {
        }

        private ColorCounter createCounter(Context context) {
            return new ColorCounter(context);
        }

        /**
         * Creates the single factory lazily, then returns a fresh ColorCounter on every call, so
         * counters share state only through the stored prefs.
         */
        public static ColorCounter getInstance(Context context) {
            if (instance == null) instance = new ColorPanelFactory();

            return instance.createCounter(context);
        }

        public class ColorCounter extends PrefsBase {

            public static final int MAX_CYCLE = 8;

            private ColorCounter(final Context context) {
                super(context);
            }

            /**
             * The key is "color" plus the index; index 3 reads "color3". A key that was never
             * written reads as 0.
             */
            private int readCount(int index) {
                return getInt("color" + index, 0);
            }

            private void writeCount(int index, int count) {
                putInt("color" + index, count);
            }

            // Cycles the stored count through 1..MAX_CYCLE
            public void increment(int index) {
                // Example: a stored 8 becomes 9, which is above MAX_CYCLE, so 1 is written; a
                // stored 0 becomes 1.
                int count = readCount(index) + 1;

                writeCount(index, count <= MAX_CYCLE ? count : 1);
            }

            public int getColor(int index) {
                int count = readCount(index);

                // The stored count, 0 to MAX_CYCLE, goes straight to ThemeProvider as the colour
                // index, so 0 is the colour of a never-tapped or reset item.
                return ThemeProvider.getInstance(context).getColor(count);
            }
        }
    }

    public static class ColorBody extends BaseBarLayout {

        public ViewBuilder mainGroup;
        public ViewBuilder barGroup;
        public ViewBuilder bodyGroup;
        public ViewBuilder bot1Group;
        public ViewBuilder bot2Group;
        public ViewBuilder bot3Group;
        public ViewBuilder barTitle;
        public ViewBuilder bodyTitle;
        public ViewBuilder botTitle1;
        public ViewBuilder botTitle2;
        public ViewBuilder botTitle3;
        public ViewBuilder homeBar;
        private ArrayList<ViewBuilder> items;
        private ColorPanelFactory.ColorCounter counter;
        private SelectionListener listener;

        private ColorBody(final Context context, final View parent) {
            super(context, parent, R.layout.color_body_center);

            setBarType(1);

            this.homeBar = ViewFactory.forViewType4(this.context, this.bodyView, R.id.groBarHome, R.id.btnBarHome)
                    .scaleUp()
                    .setClickListener(new Callback() {
                        @Override
                        public void onClick() {
                            // Each counter is zeroed and toggled items are then incremented. After
                            // a tap, toggled items hold 1 and all others hold 0.
                            for (int i = 0; i < items.size(); i++) {
                                counter.writeCount(i, 0);

                                ViewBuilder v = items.get(i);

                                if (v.isToggled()) counter.increment(i);
                            }

                            // Recolouring runs once, after all writes, so every item shows its new
                            // count.
                            refreshAll();
                        }
                    });

            this.mainGroup = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groMain);
            this.barGroup = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groBar);
            this.bodyGroup = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groBody);
            this.bot1Group = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groBot1);
            this.bot2Group = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groBot2);
            this.bot3Group = ViewFactory.forViewType2(this.context, this.bodyView, R.id.groBot3);

            this.barTitle = ViewFactory.forViewType5(this.context, this.bodyView, R.id.groBarTitle, R.id.textBarTitle);
            this.bodyTitle = ViewFactory.forViewType5(this.context, this.bodyView, R.id.groBodyTitle, R.id.textBodyTitle);
            this.botTitle1 = ViewFactory.forViewType5(this.context, this.bodyView, R.id.groBotTitle1, R.id.textBotTitle1);
            this.botTitle2 = ViewFactory.forViewType5(this.context, this.bodyView, R.id.groBotTitle2, R.id.textBotTitle2);
            this.botTitle3 = ViewFactory.forViewType5(this.context, this.bodyView, R.id.groBotTitle3, R.id.textBotTitle3);

            // counter and items must exist before the registerItem calls, which read items
            // immediately and capture counter for the click callbacks.
            this.counter = ColorPanelFactory.getInstance(this.context);
            this.items = new ArrayList<>();

            // Registration order fixes each item's index and so its prefs key: the groups get 0 to
            // 5 and the titles get 6 to 10. Reordering these calls moves stored colours to other
            // items.
            registerItem(mainGroup, false);
            registerItem(barGroup, false);
            registerItem(bodyGroup, false);
            registerItem(bot1Group, false);
            registerItem(bot2Group, false);
            registerItem(bot3Group, false);

            registerItem(barTitle, true);
            registerItem(bodyTitle, true);
            registerItem(botTitle1, true);
            registerItem(botTitle2, true);
            registerItem(botTitle3, true);
        }

        private void registerItem(final ViewBuilder builder, final boolean isTitle) {
            // The index is the list size before the add, so it equals this item's position in
            // items and the key that its click increments.
            final int index = items.size();

            builder.setHeightValue(index);

            if (isTitle) builder.setEnabled(true);

            builder.setClickListener(new Callback() {
                @Override
                public void onClick() {
                    counter.increment(index);

                    refreshAll();
                }
            });

            items.add(builder);
        }

        private void notifySelection(final int index) {
            if (listener != null) listener.onSelect(index);
        }

        /**
         * Toggled items take the colour as text colour, others as shape colour. The counter index
         * comes from builder.getPosition(), not from the items list.
         */
        private void applyStyle(ViewBuilder builder) {
            if (builder.isToggled()) builder.setTextColor(counter.getColor(builder.getPosition()));
            else builder.setShapeColor(counter.getColor(builder.getPosition()));
        }

        /**
         * Recolours every registered item in registration order, reading prefs once per item
         * through getColor.
         */
        public void refreshAll() {
            for (int i = 0; i < items.size(); i++) {
                ViewBuilder builder = items.get(i);

                applyStyle(builder);
            }
        }

        public interface SelectionListener {
            void onSelect(final int index);
        }
    }

}
