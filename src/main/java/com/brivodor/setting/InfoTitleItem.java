/*
 * Builds the "좋은 정보" heading row that opens the settings list. InfoTitleHolder inflates the title
 * layout through BaseBarLayout, wraps the main and title groups with ViewFactory and sets the
 * fixed heading in the theme's title colour. Nothing in the row depends on stored state, so
 * refresh does no work.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;

public class InfoTitleItem {

    private InfoTitleItem() {
    }

    public static InfoTitleHolder create(Context context, View root) {
        InfoTitleHolder holder = new InfoTitleHolder(context, root);
        return holder;
    }


    public static class InfoTitleHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup;
        private InfoTitleHolder.IndexListener listener;


        /**
         * The constructor is private, so create is the only way to get a holder.
         */
        private InfoTitleHolder(Context context, View parent) {
            super(context, parent, R.layout.set_body_title);
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain);
            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            titleGroup.setText("좋은 정보")
                    .setTextColor(ThemeProvider.getInstance(ctx).getTitleColor());
        }

        public void refresh() {

        }

        private void notifyListener(int index) {
            // A single read of the field keeps the null check and the call on the same listener.
            InfoTitleHolder.IndexListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface IndexListener { //콜백
            void onSelected(int index);
        }
    }
}
