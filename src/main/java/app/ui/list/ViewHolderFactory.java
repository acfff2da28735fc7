/*
 * Hands out ViewHolderGroups, each a list of ViewHolderBinders that remember a row's root layout,
 * its left and right icon containers and three text views. A binder is configured first with
 * rules: a layout style, visibility rules and text rules, set directly or built by configureLayout
 * and configureTexts. Its bind methods then look up views by id and apply the matching rule at
 * that moment. A rule set after its bind call is stored but never applied to the view already
 * bound. obtain creates the shared factory on first use, because the group and binder classes are
 * inner classes and need an enclosing instance.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.grid.LayoutStyles;
import ui.grid.TextRules;
import ui.grid.VisibilityRules;

import java.util.ArrayList;

public class ViewHolderFactory {

    /**
     * A rule only ever makes a view VISIBLE when it returns true; a false result leaves the view's
     * visibility as it was, so views hidden by default stay hidden.
     */
    public class ViewHolderBinder {

        private LinearLayout rootLayout;
        private LayoutStyles.LayoutStyle layoutRule;
        private Context context;

        private RelativeLayout leftContainer;
        private ImageView leftIcon;
        private VisibilityRules.VisibilityRule leftVisibilityRule;

        private TextView titleView, subtitleView, footerView;

        private TextRules.TextRule titleRule, subtitleRule, footerRule;

        private RelativeLayout rightContainer;
        private ImageView rightIcon;
        private VisibilityRules.VisibilityRule rightVisibilityRule;

        public ViewHolderBinder(Context context) {
            this.context = context;
        }

        /**
         * Stores the image only; no rule is applied and rightContainer is left unchanged.
         */
        public ViewHolderBinder bindRightIcon(View view, int resId) {

            ImageView imageView = ((ImageView) view.findViewById(resId));
            rightIcon = imageView;
            return this;
        }

        public ViewHolderBinder bindLeftIcon(View view, int viewResId, int iconResId) {

            RelativeLayout typeContainer = ((RelativeLayout) view.findViewById(viewResId));

            ImageView imageView = ((ImageView) view.findViewById(iconResId));
            leftContainer = typeContainer;
            leftIcon = imageView;

            // The rule receives the image, and its result decides whether the container is shown;
            // with no rule, the container's visibility is untouched.
            if (leftVisibilityRule != null) {
                boolean isVisible = leftVisibilityRule.apply(imageView);
                if (isVisible) {
                    typeContainer.setVisibility(View.VISIBLE);
                }
            }

            return this;
        }

        public ViewHolderBinder bindRootLayout(View view, int rootResId) {
            LinearLayout itemView = (LinearLayout) view.findViewById(rootResId);
            rootLayout = itemView;
            // The style is applied once, at bind time; a style set later through setLayoutRule or
            // configureLayout does not reach this layout.
            if (layoutRule != null) {
                layoutRule.apply(rootLayout);
            }
            return this;
        }

        public ViewHolderBinder bindRightContainer(View view, int viewResId, int iconResId) {
            RelativeLayout typeContainer = ((RelativeLayout) view.findViewById(viewResId));

            ImageView imageView = ((ImageView) view.findViewById(iconResId));
            rightContainer = typeContainer;
            // Shares the rightIcon field with bindRightIcon, so whichever of the two runs last
            // decides what getRightIcon returns.
            rightIcon = imageView;

            if (rightVisibilityRule != null) {
                boolean isVisible = rightVisibilityRule.apply(imageView);
                if (isVisible) {
                    typeContainer.setVisibility(View.VISIBLE);
                }
            }

            return this;
        }

        public ViewHolderBinder bindFooter(View view, int textResId) {
            TextView textView = ((TextView) view.findViewById(textResId));
            footerView = textView;

            // The footer, subtitle and title binders follow the same pattern: the text rule
            // receives the view, and a true result makes it visible.
            if (footerRule != null) {
                boolean isVisible = footerRule.apply(textView);
                if (isVisible) {
                    textView.setVisibility(View.VISIBLE);
                }
            }

            return this;
        }

        public ViewHolderBinder bindSubtitle(View view, int textResId) {
            TextView textView = ((TextView) view.findViewById(textResId));
            subtitleView = textView;

            if (subtitleRule != null) {
                boolean isVisible = subtitleRule.apply(textView);
                if (isVisible) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        public ViewHolderBinder bindTitle(View view, int textResId) {
            TextView textView = ((TextView) view.findViewById(textResId));
            titleView = textView;

            if (titleRule != null) {
                boolean isVisible = titleRule.apply(textView);
                if (isVisible) {
                    textView.setVisibility(View.VISIBLE);
                }
            }

            return this;
        }

        public ImageView getRightIcon() {
            return rightIcon;
        }

        public RelativeLayout getRightContainer() {
            return rightContainer;
        }

        public RelativeLayout getLeftContainer() {
            return leftContainer;
        }

        public ViewHolderBinder setLeftVisibilityRule(VisibilityRules.VisibilityRule leftVisibilityRule) {
            this.leftVisibilityRule = leftVisibilityRule;
            return this;
        }

        /**
         * Builds the style through the LayoutStyles singleton and replaces any rule set by
         * setLayoutRule; it must come before bindRootLayout to take effect.
         */
        public ViewHolderBinder configureLayout(int bgResourceId, int horizontalGravity) {
            layoutRule = LayoutStyles.getInstance()
                    .createStyle(bgResourceId, horizontalGravity);
            return this;
        }

        public ViewHolderBinder setLayoutRule(LayoutStyles.LayoutStyle layoutRule) {
            this.layoutRule = layoutRule;
            return this;
        }

        public ViewHolderBinder setRightVisibilityRule(VisibilityRules.VisibilityRule rightVisibilityRule) {
            this.rightVisibilityRule = rightVisibilityRule;
            return this;
        }

        public ViewHolderBinder setFooterRule(TextRules.TextRule footerRule) {
            this.footerRule = footerRule;
            return this;
        }

        public ViewHolderBinder setSubtitleRule(TextRules.TextRule subtitleRule) {
            this.subtitleRule = subtitleRule;
            return this;
        }

        public ViewHolderBinder setTitleRule(TextRules.TextRule titleRule) {
            this.titleRule = titleRule;
            return this;
        }

        /**
         * A null argument leaves that text's existing rule in place, so calling this with only a
         * title keeps any earlier subtitle and footer rules.
         */
        public ViewHolderBinder configureTexts(String title, String subtitle, String footer) {

            if (title != null) {
                TextRules.TextRule titleRule = TextRules.getInstance()
                        .forText(title);
                this.titleRule = titleRule;
            }

            if (subtitle != null) {
                TextRules.TextRule subtitleRule = TextRules.getInstance()
                        .forText(subtitle);
                this.subtitleRule = subtitleRule;
            }

            if (footer != null) {
                TextRules.TextRule footerRule = TextRules.getInstance()
                        .forText(footer);
                this.footerRule = footerRule;
            }

            return this;
        }

    }


    /**
     * Created lazily by obtain and reused after that; each obtain call still returns a new, empty
     * group.
     */
    private static ViewHolderFactory instance;

    private ViewHolderGroup createHolderGroup(Context context, int style) {
        return new ViewHolderGroup(context, style);
    }

    /**
     * Keeps its binders in creation order, so the index passed to getHolder follows the order of
     * the addHolder calls.
     */
    public class ViewHolderGroup { // holds the holders

        private Context context;
        private ArrayList<ViewHolderBinder> holders;
        private int style;

        private ViewHolderGroup(Context context, int style) {
            this.context = context;
            holders = new ArrayList<>();
            this.style = style;
        }

        public void clear() {
            holders.clear();
        }

        /**
         * The new binder shares the group's context and is appended, so its index equals the
         * group's size before the call.
         */
        public ViewHolderBinder addHolder() {

            ViewHolderBinder holder = new ViewHolderBinder(context);
            holders.add(holder);
            return holder;
        }



        /**
         * An index past the end makes ArrayList.get throw; the exception is printed and null is
         * returned, so callers must check for null.
         */
        public ViewHolderBinder getHolder(int index) {
            try {
                return holders.get(index);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public ArrayList<ViewHolderBinder> getHolders() {
            return holders;
        }

        public int size() {
            return holders.size();
        }

        public int getStyle() {
            return style;
        }

        /**
         * Returns false for any index at or beyond the current size, or where the stored binder is
         * null.
         */
        public boolean hasHolder(int i) {
            return holders != null && i < holders.size() && holders.get(i) != null;
        }
    }

    private ViewHolderFactory() {
    }

    /**
     * Each call builds a new group, even for the same context and style, so callers keep the
     * returned group to reuse its binders.
     */
    public static ViewHolderGroup obtain(Context context, int style) {
        if (instance == null) {
            instance = new ViewHolderFactory();
        }
        return instance.createHolderGroup(context, style);
    }

    public static final int
            STYLE_PLAIN = 0,
            STYLE_OUTLINED = 1,
            STYLE_FILLED = 2,
            STYLE_ROUNDED = 21,
            STYLE_COMPACT = 3;

}
