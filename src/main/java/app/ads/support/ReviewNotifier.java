package app.ads.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store and share requests: the app's store page (review, rate, or another package's page), and
 * a share sheet that passes on a text or the app's store link.
 */
public class ReviewNotifier {

    private static final String STORE = "market://details?id=";
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";

    private final Context context;
    private String packageName;

    private ReviewNotifier(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static ReviewNotifier getInstance(Context context) {
        return new ReviewNotifier(context);
    }

    public static ReviewNotifier with(Context context) {
        return new ReviewNotifier(context);
    }

    public ReviewNotifier setPackageName(String packageName) {
        if (packageName != null && !packageName.isEmpty()) this.packageName = packageName;
        return this;
    }

    /** Opens the store page of the package set (this app's by default). */
    public void open() {
        storeRequest().launch();
    }

    /** The review flow: the app's store page. */
    public Request getManager() {
        return storeRequest();
    }

    /** Rating: the app's store page. */
    public Request getRequest() {
        return storeRequest();
    }

    /** A share sheet with the text given, or the app's store link when it is null. */
    public Request getShareRequest(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text != null ? text : STORE_WEB + packageName);
        return new Request(Intent.createChooser(send, null), null);
    }

    /** Recommends the app to someone: a share sheet with its store link. */
    public Request getRecommendRequest() {
        return getShareRequest(null);
    }

    private Request storeRequest() {
        return new Request(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + packageName)),
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + packageName)));
    }

    public class Request {
        private final Intent intent;
        private final Intent fallback;

        private Request(Intent intent, Intent fallback) {
            this.intent = intent;
            this.fallback = fallback;
        }

        /** Starts the request; with no store app, the store's web page opens instead. */
        public void launch() {
            try {
                start(intent);
            } catch (ActivityNotFoundException e) {
                if (fallback != null) start(fallback);
            }
        }

        private void start(Intent i) {
            if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
