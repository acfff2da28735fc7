/*
 * Hands out one shared AdLoader for a cross-promotion slot. The loader fetches a package name from
 * a text address, shows a promo image from a graphic address and opens a store page for that
 * package. getInstance builds the singleton and the loader lazily, then rebinds the loader to the
 * caller's context on every call, so showGraphic and openStore use whichever context asked last.
 * Call load before openStore if the fetched name is wanted; otherwise the built-in default name is
 * opened.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.elvoro.contactold.free.R;

import app.ads.support.ReviewNotifier;
import app.ads.support.TextDownloader;
import app.ads.grid.ImageLoader;

public class AdManager {
    private static AdManager instance;
    private static AdLoader adLoader;

    private AdManager(){

    }

    private AdLoader newLoader(Context act){
        AdLoader loader = new AdLoader(act);

        return loader;
    }

    /**
     * The loader is built only once, so both addresses come from the preferences seen on the first
     * call; later calls only swap the context.
     */
    public static AdLoader getInstance(Context act){
        if(instance == null){
            instance = new AdManager();
        }

        if(adLoader == null){
            adLoader = instance.newLoader(act);
        }

        adLoader.setContext(act);

        return adLoader;
    }

    public static class AdLoader {
        private AdLoadListener listener;
        private Context act;

        /** Settings that override the addresses of res/values/utils.xml. */
        public static final String KEY_PACKAGE_URL = "crosspromo_package_url";
        public static final String KEY_GRAPHIC_URL = "crosspromo_graphic_url";

        private String packageUrl;
        private String graphicUrl;

        /**
         * Package opened by openStore until the listener in load replaces it with the downloaded
         * text.
         */
        private String apkPackageName = "com.example.game.word.put.free";

        private AdLoader(Context act){
            this.act = act;
            // A stored preference wins; the string resource is used only when the key is absent.
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(act);
            packageUrl = settings.getString(KEY_PACKAGE_URL, act.getString(R.string.crosspromo_package_url));
            graphicUrl = settings.getString(KEY_GRAPHIC_URL, act.getString(R.string.crosspromo_graphic_url));
        }

        public AdLoader load(){
            TextDownloader.from(packageUrl).start(new TextDownloader.Request.Listener() {
                @Override
                public void onLoaded(String callMsg) {
                    apkPackageName = callMsg;
                }

                @Override
                public void onProgress(int percent) {
                }
            });
            return this;
        }

        public void showGraphic(ImageView imgv){
            ImageLoader.load(graphicUrl, act)
                    .prepare()
                    .into(imgv);
        }

        public void openStore(){
            ReviewNotifier.with(act)
                    .setPackageName(apkPackageName)
                    .open();
        }

        // Context 업그레이드 ...............

        public void setContext(Context context) {
            this.act = context;
        }

        public interface AdLoadListener{
            void onProgress(int percent);
        }
    }
}
