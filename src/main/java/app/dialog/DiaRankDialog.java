/*
 * Builds a rank dialog from mainbody_diarank: a title, a list and two buttons, with the
 * background, progress bar and buttons colored from ThemeManager and ThemeProvider. bind sets the
 * title and button labels, hides the second button when its label has no text, and fills the list
 * with four fixed entries. setListener then stores the listener and shows the dialog. Each button
 * dismisses the dialog before reporting to the listener with control 0 and position 1 or 2.
 * RankEntry is a separate chainable value holder for one ranked item.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.audio.StringUtils;
import app.base.ui.widget.ItemBinder;
import app.base.ui.widget.ListHelper;
import ui.grid.ThemeManager;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.core.base.dialog.BaseEditDialog;
import app.config.core.ThemeProvider;

import java.util.ArrayList;

public class DiaRankDialog {
    private DiaRankDialog() {
    }

    public static DiaRankDialog.DiaRankView create(Context context) {
        return new DiaRankDialog.DiaRankView(context, false);
    }

    public static DiaRankDialog.DiaRankView createFull(Context context) {
        return new DiaRankDialog.DiaRankView(context, true);
    }

    public static class DiaRankView extends BaseEditDialog {

        public ListHelper.ListController listView;
        public ViewBuilder listContainer;
        public ViewBuilder mainView;
        public ViewBuilder progressView;
        public ViewBuilder titleView;
        public ViewBuilder firstButton;
        public ViewBuilder secondButton;
        private OnRankListener listener;
        private ArrayList<String> options;

        /**
         * The boolean goes straight to the base edit dialog; create passes false and createFull
         * true.
         */
        private DiaRankView(Context context, boolean fullscreen) {
            super(context, R.layout.mainbody_diarank, fullscreen);

            this.listView = ListHelper.create(context, this.view, R.id.listView, R.layout.mainbody_diarank_adapt);
            this.listContainer = ViewFactory.forViewType2(context, this.view, R.id.groList);
            this.mainView = ViewFactory.forViewType2(context, this.view, R.id.groMain);

            this.mainView.setShapeColor(ThemeManager.get().getBackgroundColor());
            this.progressView = ViewFactory.forViewType2(context, this.view, R.id.groBar);
            // The progress bar takes its color by index from ThemeProvider's palette, unlike the
            // named getters used for the other views.
            this.progressView.setShapeColor(ThemeProvider.get(context).getColor(7));

            this.titleView = ViewFactory.forViewType5(context, this.view, R.id.groTitle, R.id.textTitle);
            this.titleView.setTextColor(ThemeProvider.get(context).getTitleColor());
            this.firstButton = ViewFactory.forViewType5(context, view, R.id.groBtn1, R.id.textBtn1).setAlignValue(4).setAlignToEnd();
            // Button labels are drawn in the dialog's background color on top of the theme's
            // button fill.
            this.firstButton.setShapeColor(ThemeProvider.get(context).getButtonColor()).setTextColor(ThemeManager.get().getBackgroundColor());

            this.firstButton.setClickListener(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    DiaRankView.this.dismiss();
                    // Control is 0 for both buttons; only the position value, 1 or 2, tells them
                    // apart.
                    DiaRankView.this.dispatch(0, 1);
                }
            });

            this.secondButton = ViewFactory.forViewType5(context, view, R.id.groBtn2, R.id.textBtn2).setAlignValue(4).setAlignToEnd();
            this.secondButton.setShapeColor(ThemeProvider.get(context).getSecondButtonColor()).setTextColor(ThemeManager.get().getBackgroundColor());

            this.secondButton.setClickListener(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    DiaRankView.this.dismiss();
                    DiaRankView.this.dispatch(0, 2);
                }
            });
        }

        private void dispatch(int control, int position) {
            if (this.listener != null) this.listener.onRank(control, position);
        }

        public DiaRankView bind(String title, String firstText, String secondText) {
            this.titleView.setText(title);
            this.firstButton.setText(firstText);
            if (StringUtils.hasText(secondText)) {
                this.secondButton.setText(secondText).show();
            } else {
                this.secondButton.hide();
            }

            // A new list is created on every bind, so binding again replaces the four entries
            // instead of appending to them.
            this.options = new ArrayList<>();
            this.options.add("1");
            this.options.add("2");
            this.options.add("3");
            this.options.add("4");

            this.listView.bindItems(this.options).setBinder(new ItemBinder.Binding.Binder() {
                @Override
                public void bind(View view, ArrayList items, final int position) {
                    ViewBuilder builder = ViewFactory.forViewType2(DiaRankView.this.context, view, R.id.groMain);
                }
            });

            return this;
        }

        /**
         * Shows the dialog right after storing the listener, so bind should already have run.
         */
        public DiaRankDialog.DiaRankView setListener(OnRankListener listener) {
            this.listener = listener;
            this.show();
            return this;
        }

        // Pads ranks below 10 with a leading space so the numbers line up.
        private String formatNumber(String text) {
            // Integer.parseInt throws NumberFormatException for text that is not a decimal
            // integer, so only numeric ranks may be passed. For example, "7" gives " 7.", "42"
            // gives "42." and "123" gives "123."; from 10 upward no padding is added.
            int score = Integer.parseInt(text);
            return score < 10 ? " " + score + "." : (score < 100 ? score + "." : score + ".");
        }

        public interface OnRankListener {
            void onRank(int control, int position);
        }

        /**
         * Chainable holder for one ranked item: each setter returns the entry, so a whole entry
         * can be built in one expression such as new RankEntry().setId(3).setScore(120). Strings
         * left unset stay null and numbers left unset stay 0.
         */
        public static class RankEntry {
            private int id;
            private String title;
            private String subtitle;
            private String imageUrl;
            private int score;
            private String badge;

            public int getId() {
                return this.id;
            }

            public String getTitle() {
                return this.title;
            }

            public int getScore() {
                return this.score;
            }

            public String getBadge() {
                return this.badge;
            }

            public String getSubtitle() {
                return this.subtitle;
            }

            public String getImageUrl() {
                return this.imageUrl;
            }

            public RankEntry setId(int id) {
                this.id = id;
                return this;
            }

            public RankEntry setTitle(String title) {
                this.title = title;
                return this;
            }

            public RankEntry setScore(int score) {
                this.score = score;
                return this;
            }

            public RankEntry setBadge(String badge) {
                this.badge = badge;
                return this;
            }

            public RankEntry setSubtitle(String subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            public RankEntry setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }
        }
    }
}
