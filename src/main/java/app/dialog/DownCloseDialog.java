/*
 * Builds a title-and-body dialog closed by a single image button; create hands its fullscreen flag
 * straight to the base dialog. Both the close button and a cancel report code 3, so the listener
 * sees the same code however the dialog goes away. Callers fill the texts with bind and then call
 * setListener, which also shows the dialog.
 */
package app.dialog;

import android.content.Context;

import com.elvoro.contactold.free.R;

import ui.grid.ViewFactory;
import core.ui.dialog.base.BaseDialog;
import app.config.core.ThemeProvider;

public class DownCloseDialog {

    private DownCloseDialog() {}

    public static DownCloseDialog.DownCloseView create(Context context, boolean useFullscreen) {
        return new DownCloseDialog.DownCloseView(context, useFullscreen);
    }

    public static class DownCloseView extends BaseDialog {

        private OnCloseListener listener;
        public ViewFactory.ViewBuilder mainView;
        public ViewFactory.ViewBuilder titleView;
        public ViewFactory.ViewBuilder bodyView;
        public ViewFactory.ViewBuilder closeButton;

        private DownCloseView(Context context, boolean useFullscreen) {

            super(context, R.layout.test_body_downclose, useFullscreen);

            this.mainView = ViewFactory.forViewType2(context, this.view, R.id.groMain);
            this.titleView = ViewFactory.forViewType5(context, this.view, R.id.groTitle, R.id.textTitle);
            this.titleView.setTextColor(ThemeProvider.get(context).getHeaderColor());
            this.bodyView = ViewFactory.forViewType5(context, this.view, R.id.groBody, R.id.textBody);
            this.bodyView.setTextColor(ThemeProvider.get(context).getBodyColor());

            // setSize is given two drawable resource ids here, not dimensions.
            this.closeButton = ViewFactory.forViewType4(context, this.view, R.id.groClose, R.id.btnClose).setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk);
            this.closeButton.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // Dismiss runs first and the report second, so the listener runs with the
                    // dialog already closed.
                    DownCloseDialog.DownCloseView.this.dismiss();
                    DownCloseDialog.DownCloseView.this.dispatch(3);
                }
            });

        }

        private void dispatch(int type) {
            if (this.listener != null) this.listener.onClose(type);
        }

        /**
         * Reports the same code 3 as the close button, so to the listener a cancel looks exactly
         * like pressing close.
         */
        @Override
        public void onCancel() {
            dispatch(3);
        }

        public DownCloseDialog.DownCloseView bind(String title, String body){
            this.titleView.setText(title);
            this.bodyView.setText(body);
            return this;
        }

        /**
         * Stores the listener and shows the dialog; bind should run first so the texts are set
         * when it appears.
         */
        public DownCloseDialog.DownCloseView setListener(OnCloseListener listener) {
            this.listener = listener;
            this.show();
            return this;
        }

        public interface OnCloseListener {
            void onClose(int type);
        }

    }


}
