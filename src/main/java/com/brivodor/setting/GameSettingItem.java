/*
 * Builds the "게임 설정" heading row of the settings screen. create calls the private
 * GameSettingHolder constructor, which passes the title layout to BaseBarLayout and then binds the
 * main and title groups through ViewFactory. The text is fixed and coloured with the theme's title
 * colour, so refresh has nothing to redraw.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;

public class GameSettingItem {

    private GameSettingItem() {
    }

    public static GameSettingHolder create(Context context, View root) {
        GameSettingHolder holder = new GameSettingHolder(context, root);
        return holder;
    }


    public static class GameSettingHolder extends BaseBarLayout {
        public ViewFactory.ViewBuilder mainGroup, titleGroup;
        private GameSettingHolder.GameSettingListener listener;

        /**
         * Views are looked up from itemView, which must already exist once super returns; binding
         * them before super is not possible.
         */
        private GameSettingHolder(Context context, View parent) {
            super(context, parent, R.layout.set_body_title);
            mainGroup = ViewFactory.forViewType2(ctx, itemView, R.id.groMain);
            titleGroup = ViewFactory.forViewType5(ctx, itemView, R.id.groTitle, R.id.textTitle);
            titleGroup.setText("게임 설정")
                    .setTextColor(ThemeProvider.getInstance(ctx).getTitleColor());
        }

        public void refresh() {

        }

        private void notifyListener(int index) {
            // Reads the field into a local once, so the null check and the callback use the same
            // reference.
            GameSettingHolder.GameSettingListener listener = this.listener;
            if (listener != null) {
                listener.onSelected(index);
            }
        }

        public interface GameSettingListener { //콜백
            void onSelected(int index);
        }
    }
}
