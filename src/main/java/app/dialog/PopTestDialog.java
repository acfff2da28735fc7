/*
 * Builds a popup anchored to a view inside a parent. The ViewBuilder constructor unwraps the
 * builder's container and delegates to the View constructor. That constructor hands both layouts,
 * the parent, the anchor id and the cancel flag to the base popup and then wires the views.
 * bindViews sets a fixed title, makes the close button dismiss the popup, and attaches click
 * callbacks to the main area and the refill button. showRefillPending switches the refill button
 * to a disabled grey waiting state.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.base.view.dialog.BasePopupDialog;

public class PopTestDialog {
    private PopTestDialog() {
    }

    public static PopTestDialog.PopTestView create(Context context, ViewFactory.ViewBuilder parentView, int anchorResId) {
        return new PopTestDialog.PopTestView(context, parentView, anchorResId, false);
    }

    public static PopTestDialog.PopTestView createFull(Context context, ViewFactory.ViewBuilder parentView, int anchorResId) {
        return new PopTestDialog.PopTestView(context, parentView, anchorResId, true);
    }

    public static class PopTestView extends BasePopupDialog {
        public ViewBuilder titleView;
        public ViewBuilder contentView;
        public ViewBuilder closeButton;
        public ViewBuilder refillButton;

        private OnPopupActionListener listener;

        /**
         * Delegates to the View constructor so both entry points share one setup path.
         */
        private PopTestView(Context context, ViewFactory.ViewBuilder parentView, int anchorResId, boolean cancelable) {
            this(context, parentView.getContainer(), anchorResId, cancelable);
        }

        private PopTestView(Context context, View parentView, int anchorResId, boolean cancelable) {
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest, parentView, anchorResId, cancelable);
            this.bindViews();
        }

        private void bindViews() {
            ViewFactory.ViewBuilder builder;
            // The title and close button are looked up in view, while the main area and refill
            // button are looked up in popView; the base popup provides both roots.
            this.titleView = ViewFactory.forViewType5(this.context, this.view, R.id.groTitle, R.id.textTitle).setPositionTop();

            builder = ViewFactory.forViewType4(this.context, this.view, R.id.groClose, R.id.btnClose).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    PopTestDialog.PopTestView.this.dismiss();
                }
            });
            this.closeButton = builder;
            builder = ViewFactory.forViewType2(this.context, this.popView, R.id.groMain).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                }
            });
            this.contentView = builder;
            this.titleView.setText("골드 충전");
            builder = ViewFactory.forViewType4(this.context, this.popView, R.id.groRefill, R.id.btnRefill).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                }
            });
            this.refillButton = builder;
        }

        private void dispatch(int control) {
            if (this.listener != null) this.listener.onAction(control);
        }

        public PopTestDialog.PopTestView setListener(OnPopupActionListener listener) {
            this.listener = listener;
            return this;
        }

        public PopTestDialog.PopTestView showRefillPending() {
            // Each setter returns the builder, so the text, the grey image and the disabled state
            // are applied in one chain.
            this.refillButton.setText("충전 대기 중").setImageRes(R.drawable.button_gray).setEnabled(false);
            return this;
        }

        public interface OnPopupActionListener {
            void onAction(int control);
        }
    }

}
