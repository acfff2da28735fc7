/*
 * Creates a fresh ClickHandler on each call, holding its Context and an optional callback.
 * setCallback returns the handler so calls can be chained, and fire forwards an id to the callback
 * only when one has been set.
 */
package app.dialog;

import android.content.Context;

public class ClickHandlerFactory {
    private ClickHandlerFactory() {
    }


    public static ClickHandler create(Context context) {
        return new ClickHandler(context);
    }

    public static class ClickHandler {
        private Context context;
        private ClickCallback callback;

        private ClickHandler(Context context) {
            this.context = context;
        }

        private void fire(int id) {
            if (this.callback != null) {
                this.callback.onClick(id);
            }
        }

        public ClickHandler self() {
            return this;
        }


        public ClickHandler setCallback(ClickCallback callback) {
            this.callback = callback;
            return this;
        }

        public interface ClickCallback {
            void onClick(int id);
        }
    }
}
