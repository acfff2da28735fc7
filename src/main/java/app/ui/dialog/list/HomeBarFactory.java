/*
 * Builds a top bar over BaseBarLayout from the bar_home_center layout. It has a home button, a
 * clickable title and up to three side buttons. Every click goes through dispatchClick to one
 * listener with an index: 0 for home, 1 to 3 for the side buttons, 4 for the title. Flags given to
 * create hide side buttons that are not wanted. The feedback flag makes the home button also play
 * FeedbackPlayer. The bar colour comes from ThemeProvider's primary alpha.
 */
package app.ui.dialog.list;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import ui.grid.ViewFactory;
import app.ads.support.FeedbackPlayer;
import app.ui.layout.bar.BaseBarLayout;

public class HomeBarFactory {
    private HomeBarFactory() {}

    public static HomeBarView create(Context context, View parent, boolean feedback, boolean bar1, boolean bar2, boolean bar3) {
        return new HomeBarView(context, parent, feedback, bar1, bar2, bar3);
    }

    public static class HomeBarView extends BaseBarLayout {
        private OnBarItemClickListener listener;
        /**
         * These field initialisers run after the BaseBarLayout constructor returns, so context and
         * root are already set when the builders look up their views.
         */
        public ViewFactory.ViewBuilder mainBar = ViewFactory.forGroup(context, root, R.id.groBarMain),
            homeButton = ViewFactory.forButton(context, root, R.id.groBarHome, R.id.btnBarHome).scaleDown(),
            titleBar = ViewFactory.forText(context, root, R.id.groBarTitle, R.id.textBarTitle),
            bar1 = ViewFactory.forButton(context, root, R.id.groBar1, R.id.btnBar1),
            bar2 = ViewFactory.forButton(context, root, R.id.groBar2, R.id.btnBar2),
            bar3 = ViewFactory.forButton(context, root, R.id.groBar3, R.id.btnBar3);
        /** The names the screens use for the title and the first two side buttons. */
        public ViewFactory.ViewBuilder title = titleBar, titleView = titleBar, bar1View = bar1, actionBar1 = bar1, actionBar2 = bar2;

        private HomeBarView(Context context, View parent, boolean feedback, boolean bar1v, boolean bar2v, boolean bar3v) {
            super(context, parent, R.layout.bar_home_center);
            homeButton.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // The listener hears the click before the feedback plays. With feedback false,
                    // only the listener runs.
                    dispatchClick(0);
                    if (feedback)
                        FeedbackPlayer.get(HomeBarView.this.context).play();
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

            // A false flag hides that button; a true flag leaves it untouched. Listeners are
            // attached either way.
            if (!bar1v) bar1.hide();
            if (!bar2v) bar2.hide();
            if (!bar3v) bar3.hide();

            mainBar.setShapeColor(ThemeProvider.get(this.context).primaryAlpha());
        }

        /**
         * Clicks before setListener is called, or after it is given null, are dropped.
         */
        private void dispatchClick(int index) {
            if (listener != null)
                listener.onItemClick(index);
        }

        /**
         * Only stores the listener and shows nothing. Returns the bar for chaining.
         */
        public HomeBarView setListener(OnBarItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnBarItemClickListener {
            public void onItemClick(int index);
        }
    }
}
