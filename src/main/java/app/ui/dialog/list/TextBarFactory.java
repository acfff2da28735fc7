/*
 * Builds a top bar over BaseBarLayout from the bar_home_center_text layout. Here the three side
 * items are text builders bound to text views rather than buttons, so callers can set a label on
 * each. Clicks reach one listener as an index: 0 for home, 1 to 3 for the side items, 4 for the
 * title. The flags given to create hide unwanted side items, and the feedback flag adds a
 * FeedbackPlayer sound to the home button. The bar colour comes from ThemeProvider's primary
 * alpha.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import ui.grid.ViewFactory;
import app.ads.support.FeedbackPlayer;
import app.ui.layout.bar.BaseBarLayout;

public class TextBarFactory {
    private TextBarFactory() {}

    public static TextBarView create(Context context, View parent, boolean feedback, boolean bar1, boolean bar2, boolean bar3) {
        return new TextBarView(context, parent, feedback, bar1, bar2, bar3);
    }

    public static class TextBarView extends BaseBarLayout {
        private OnBarItemClickListener listener;
        /**
         * These initialisers run only after the BaseBarLayout constructor, so the inherited
         * context and root are set by the time each builder looks up its view.
         */
        public ViewFactory.ViewBuilder mainBar = ViewFactory.forGroup(context, root, R.id.groBarMain),
            homeButton = ViewFactory.forButton(context, root, R.id.groBarHome, R.id.btnBarHome).scaleDown(),
            titleBar = ViewFactory.forText(context, root, R.id.groBarTitle, R.id.textBarTitle),
            bar1 = ViewFactory.forText(context, root, R.id.groBar1, R.id.textBar1),
            bar2 = ViewFactory.forText(context, root, R.id.groBar2, R.id.textBar2),
            bar3 = ViewFactory.forText(context, root, R.id.groBar3, R.id.textBar3);
        /** The name the screens use for the title. */
        public ViewFactory.ViewBuilder titleText = titleBar;

        private TextBarView(Context context, View parent, boolean feedback, boolean bar1v, boolean bar2v, boolean bar3v) {
            super(context, parent, R.layout.bar_home_center_text);
            homeButton.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // The listener gets 0 before the sound plays. With feedback false, no sound
                    // plays.
                    dispatchClick(0);
                    if (feedback)
                        FeedbackPlayer.get(TextBarView.this.context).play();
                }
            });
            titleBar.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    dispatchClick(4);
                }
            });
            bar3.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    dispatchClick(3);
                }
            });
            bar2.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    dispatchClick(2);
                }
            });
            bar1.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    dispatchClick(1);
                }
            });

            // Hiding is the only effect of a false flag. Click listeners stay attached to every
            // item.
            if (!bar1v) bar1.hide();
            if (!bar2v) bar2.hide();
            if (!bar3v) bar3.hide();

            mainBar.setShapeColor(ThemeProvider.get(this.context).primaryAlpha());
        }

        /**
         * A null listener, the state before setListener is called, drops every click.
         */
        private void dispatchClick(int index) {
            if (listener != null)
                listener.onItemClick(index);
        }

        /**
         * Nothing is opened or shown here. Returns the bar so calls can be chained.
         */
        public TextBarView setListener(OnBarItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnBarItemClickListener {
            public void onItemClick(int index);
        }
    }
}
