/*
 * Builds a themed two-button message dialog. create and createFull differ only in the flag they
 * hand to the base dialog. The constructor finds the title, body and two button views in the
 * layout and colors them from the theme. Each button tap dismisses the dialog and then reports a
 * code to one listener: 1 for the first button, 2 for the second and 3 when the dialog is
 * cancelled. Callers fill the texts with bind and then call setListener, which also shows the
 * dialog, so bind should come first for the texts to be in place when it appears.
 */
package app.dialog;

import android.content.Context;

import com.elvoro.contactold.free.R;

import app.audio.StringUtils;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import core.ui.dialog.base.BaseDialog;
import app.config.core.ThemeProvider;

public class ButtonDialog12 {
    private ButtonDialog12() {
    }

    public static ButtonDialog12.ButtonDialog12View create(Context context) {
        return new ButtonDialog12.ButtonDialog12View(context, false);
    }

    public static ButtonDialog12.ButtonDialog12View createFull(Context context) {
        return new ButtonDialog12.ButtonDialog12View(context, true);
    }

    public static class ButtonDialog12View extends BaseDialog {

        public ViewFactory.ViewBuilder firstButton;
        public ViewBuilder secondButton;
        public ViewFactory.ViewBuilder mainView;
        public ViewFactory.ViewBuilder titleView;
        public ViewFactory.ViewBuilder bodyView;
        /**
         * Single listener slot, null until setListener runs; dispatch drops any code while it is
         * null.
         */
        private OnButtonClickListener listener;


        private ButtonDialog12View(Context context, boolean cancelable) {
            super(context, R.layout.test_body_btn12, cancelable);
            this.mainView = ViewFactory.forViewType2(context, this.view, R.id.groMain);
            this.titleView = ViewFactory.forViewType5(context, this.view, R.id.groTitle, R.id.textTitle);
            this.titleView.setTextColor(ThemeProvider.get(context).getHeaderColor());
            this.bodyView = ViewFactory.forViewType5(context, this.view, R.id.groBody, R.id.textBody);
            this.bodyView.setTextColor(ThemeProvider.get(context).getBodyColor());

            // Both buttons use the same chain: alignment from the p20 dimension resource, then
            // aligned to the end.
            this.firstButton = ViewFactory.forViewType5(context, view, R.id.groBtn1, R.id.textBtn1).setAlignByResource(R.dimen.p20).setAlignToEnd();
            this.firstButton.setShapeColor(ThemeProvider.get(context).getButtonColor()).setTextColor(ThemeProvider.get(context).getButtonTextColor());

            this.firstButton.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // Dismiss runs before dispatch, so the listener runs with this dialog already
                    // closed and can open another one.
                    ButtonDialog12View.this.dismiss();
                    ButtonDialog12View.this.dispatch(1);
                }
            });

            this.secondButton = ViewFactory.forViewType5(context, view, R.id.groBtn2, R.id.textBtn2).setAlignByResource(R.dimen.p20).setAlignToEnd();
            this.secondButton.setShapeColor(ThemeProvider.get(context).getButtonColor()).setTextColor(ThemeProvider.get(context).getButtonTextColor());

            this.secondButton.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    ButtonDialog12View.this.dismiss();
                    ButtonDialog12View.this.dispatch(2);
                }
            });
        }

        /**
         * All three codes go through this one null check, so a code reported before setListener is
         * lost.
         */
        private void dispatch(int type) {
            if (this.listener != null) this.listener.onButtonClick(type);
        }

        @Override
        public void onCancel() {
            dispatch(3);
        }

        public ButtonDialog12View bind(String title, String body, String yesText, String noText) {
            this.titleView.setText(title);
            this.bodyView.setText(body);
            this.firstButton.setText(yesText);
            // Label text with no content hides the second button, leaving a single-button dialog;
            // text set on it by an earlier bind stays on the hidden button.
            if (StringUtils.hasText(noText)) {
                this.secondButton.setText(noText).show();
            } else {
                this.secondButton.hide();
            }
            return this;
        }

        /**
         * Registers the listener and shows the dialog in one step; a second call replaces the
         * listener and calls show again.
         */
        public ButtonDialog12View setListener(OnButtonClickListener listener) {
            this.listener = listener;
            this.show();
            return this;
        }

        public interface OnButtonClickListener {
            void onButtonClick(int type);
        }

    }
}
