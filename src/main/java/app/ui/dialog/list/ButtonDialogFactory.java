/*
 * Builds a themed dialog over BaseDialog with a title, a body and one or two buttons. Callers call
 * setContent and then setListener. setListener stores the listener and opens the dialog, so it
 * must come last. Each button closes the dialog and then reports its index: 1 or 2 for the
 * buttons, 3 when the dialog is cancelled. The builder fields are public so callers can restyle
 * them.
 */
package app.ui.dialog.list;

import android.content.Context;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import ui.grid.ViewFactory;
import app.audio.StringUtils;
import core.ui.dialog.base.BaseDialog;

public class ButtonDialogFactory {
    private ButtonDialogFactory() {}

    public static ButtonDialog create(Context context, boolean cancelable) {
        return new ButtonDialog(context, cancelable);
    }

    public static class ButtonDialog extends BaseDialog {
        private ButtonClickListener listener;
        public ViewFactory.ViewBuilder mainLayout, titleView, bodyView, button1, button2;

        /**
         * The builders look up views in root, which comes from the superclass, so they can only be
         * made after the super call with the layout.
         */
        private ButtonDialog(final Context context, boolean cancelable) {
            super(context, R.layout.dia_body_btn12, cancelable);
            mainLayout = ViewFactory.forGroup(context, root, R.id.groMain);
            titleView = ViewFactory.forText(context, root, R.id.groTitle, R.id.textTitle).setTextColor(ThemeProvider.get(context).titleStroke());
            bodyView = ViewFactory.forText(context, root, R.id.groBody, R.id.textBody).setTextColor(ThemeProvider.get(context).bodyStroke());
            button1 = ViewFactory.forText(context, root, R.id.groBtn1, R.id.textBtn1).setAlignByResource(R.dimen.p20).scaleUp().setShapeColor(ThemeProvider.get(context).buttonAlpha()).setTextColor(ThemeProvider.get(context).buttonStroke())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // The dialog is dismissed before the listener runs, so the listener
                            // sees a closed dialog.
                            close();
                            dispatchButton(1);
                        }
                    });
            button2 = ViewFactory.forText(context, root, R.id.groBtn2, R.id.textBtn2).setAlignByResource(R.dimen.p20).scaleUp().setShapeColor(ThemeProvider.get(context).buttonAlpha()).setTextColor(ThemeProvider.get(context).buttonStroke())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            close();
                            dispatchButton(2);
                        }
                    });
        }

        private void dispatchButton(int index) {
            if (listener != null)
                listener.onButtonClick(index);
        }

        @Override
        public void onCancel() {
            dispatchButton(3);
        }

        public ButtonDialog setContent(String title, String message, String btn1, String btn2) {
            titleView.setText(title);
            bodyView.setText(message);
            button1.setText(btn1);

            // With null or empty btn2 the second button is hidden, giving a one-button dialog. A
            // later call with text shows it again.
            if (StringUtils.hasText(btn2))
                button2.setText(btn2).show();
            else button2.hide();

            return this;
        }

        /**
         * Opening happens here, so setContent must be called first. Passing null still opens the
         * dialog, and clicks then reach no listener.
         */
        public ButtonDialog setListener(ButtonClickListener listener) {
            this.listener = listener;

            open();

            return this;
        }

        public interface ButtonClickListener {
            public void onButtonClick(int index);
        }
    }
}
