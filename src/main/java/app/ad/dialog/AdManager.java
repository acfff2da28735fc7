package app.ad.dialog;

import android.content.Context;
import android.widget.ImageView;

import app.ads.support.ReviewNotifier;
import app.lib.support.tools.TextDownloader;
import app.lib.support.view.ImageLoader;

public class AdManager {
    private static AdManager instance;
    /**
     * One loader per process. It is created with the first caller's context and reused afterwards.
     */
    private static AdLoader adLoader;

    private AdManager(){

    }

    private AdLoader newLoader(Context act){
        AdLoader loader = new AdLoader(act);

        return loader;
    }

    public static AdLoader getInstance(Context act){
        if(instance == null){
            instance = new AdManager();
        }

        if(adLoader == null){
            adLoader = instance.newLoader(act);
        }

        // Each call swaps in the caller's context, so the shared loader always uses the most
        // recent one.
        adLoader.setContext(act);

        return adLoader;
    }

    public static class AdLoader {
        private AdLoadListener listener;
        private Context act;

        private String packageUrl = "https://firebasestorage.googleapis.com/v0/b/quizapp.example/o/package.txt?alt=media&token=YOUR_PACKAGE_FILE_TOKEN";
        private String graphicUrl = "https://firebasestorage.googleapis.com/v0/b/quizapp.example/o/app_graphic.png?alt=media&token=YOUR_GRAPHIC_FILE_TOKEN";

        private String apkPackageName = "com.example.game.word.put.free";

        private AdLoader(Context act){
            this.act = act;
        }

        /**
         * The download is asynchronous, so this returns at once. openStore called before onLoaded
         * still uses the default package name.
         */
        public AdLoader load(){
            TextDownloader.from(packageUrl).start(new TextDownloader.Request.Listener() {
                @Override
                public void onLoaded(String callMsg) {
                    // The downloaded text replaces the package name as received.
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
            // Uses whatever package name is set at the moment of the call.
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
