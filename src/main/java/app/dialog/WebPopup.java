/*
 * Builds a popup holding a web view that loads a public dictionary search for a word. The four
 * factories differ in whether the anchor is a View or is unwrapped from a ViewBuilder's container,
 * and in whether the stored animated flag is true. Both constructors feed one setup step that
 * records the anchor, offset and flag and styles the frame and close button. showPopup and toggle
 * later pass those stored values to showAt. dismiss and show are overridden to return this type so
 * calls chain.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.base.ui.util.UrlEncoder;
import ui.grid.ViewFactory;
import app.base.ui.widget.WebHelper;
import app.base.view.dialog.BasePopup;

public class WebPopup {
    private WebPopup() {
    }

    public static WebPopupView create(Context context, View anchorView, int buttonId) {
        return new WebPopupView(context, anchorView, buttonId, false);
    }

    public static WebPopupView createFromWrapper(Context context, ViewFactory.ViewBuilder wrapper, int buttonId) {
        return new WebPopupView(context, wrapper, buttonId, false);
    }

    public static WebPopupView createCancelable(Context context, View anchorView, int buttonId) {
        return new WebPopupView(context, anchorView, buttonId, true);
    }

    public static WebPopupView createFromWrapperCancelable(Context context, ViewFactory.ViewBuilder wrapper, int buttonId) {
        return new WebPopupView(context, wrapper, buttonId, true);
    }

    public static class WebPopupView extends BasePopup {

        public ViewFactory.ViewBuilder containerView;
        /**
         * Holds the buttonId given to the factory; it is passed as showAt's third argument each
         * time the popup is shown.
         */
        private int offset;
        private View anchorView;
        private boolean animated;
        private OnPopupDismissListener listener;

        private void notifyDismiss() {
            if (this.listener != null) this.listener.onDismiss();
        }

        private WebPopupView(Context context, View anchorView, int buttonId, boolean animated) {
            super(context);
            this.setup(anchorView, buttonId, animated);
        }

        private WebPopupView(Context context, ViewFactory.ViewBuilder wrapper, int buttonId, boolean animated) {
            super(context);
            this.setup(wrapper.getContainer(), buttonId, animated);
        }

        private void setup(View anchorView, int buttonId, boolean animated) {
            this.anchorView = anchorView;
            this.offset = buttonId;
            this.animated = animated;
            ViewFactory.ViewBuilder builder = ViewFactory.forViewType2(this.context, this.view, R.id.linPop);
            builder.setAlignValue(Gravity.NO_GRAVITY);
            // The frame gets a white fill, a color value and a 1.0 float; the color value matches
            // the close button's fill below.
            builder.setShapeCorner(Color.WHITE, -8279880, 1.0F);

            builder = ViewFactory.forViewType8(this.context, this.view, R.id.linVisC, R.id.relC, R.id.textC, R.id.btnC);
            builder.applyDefaultStyle();
            // The explicit shape color is set after applyDefaultStyle, and tapping the close
            // control dismisses the popup.
            builder.setShapeColor(-8279880).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    WebPopupView.this.dismiss();
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.testbody_popweb;
        }

        public WebPopupView setListener(OnPopupDismissListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public WebPopupView dismiss() {
            super.dismiss();
            return this;
        }

        @Override
        public WebPopupView show(View popView) {
            super.show(popView);
            return this;
        }

        public WebPopupView showPopup() {
            this.showAt(this.anchorView, this.animated, this.offset);
            return this;
        }

        /**
         * Shows the popup when it is hidden and hides it when it is shown, using the anchor and
         * flag captured at construction.
         */
        public WebPopupView toggle() {
            if (this.isShowing()) {
                this.dismiss();
            } else {
                this.showPopup();
            }
            return this;
        }

        public WebPopupView searchWord(String word) {
            // The word passes through UrlEncoder before being inserted as the query value, and
            // JavaScript is enabled before loadUrl. Every call builds a new WebHelper over the
            // same web view id and loads the page again.
            WebHelper.create(this.context, this.view, R.id.webView).setJavaScript(true).loadUrl("https://opendict.korean.go.kr/search/searchResult?query=" + UrlEncoder.encode(word).getValue() + "&dicType=1&wordMatch=Y&searchType=&currentPage=1&cateCode=&fieldCode=&spCode=&divSearch=search&infoType=confirm&rowsperPage=10&sort=W");
            return this;
        }

        public interface OnPopupDismissListener {
            void onDismiss();
        }


    }
}
