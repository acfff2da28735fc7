package app;

import com.elvoro.contactold.free.R;

/**
 * Resource ids the shared view builder picks by number.
 */
public class AppResources {

    private AppResources() {}

    /** Icons that ViewBuilder.setIcon(1..4) puts on a view. */
    public static class ShapeResolverIds {
        public static final int PLUS = R.drawable.icon_plus;
        public static final int SETTINGS = R.drawable.icon_settings;
        public static final int CHAT = R.drawable.icon_chat;
        public static final int CONTACT = R.drawable.icon_contact;
        public static final int PAGER = R.drawable.icon_pager;

        private ShapeResolverIds() {}
    }
}
