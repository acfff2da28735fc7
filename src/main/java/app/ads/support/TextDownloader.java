/*
 * Each fetch starts a new thread that opens an HttpURLConnection, reads the body only on status
 * 200, and then posts exactly one result back to the main looper through a shared Handler. start
 * adapts the two-method Callback to the Listener shape. Both return the downloader for chaining,
 * but they return before the download ends.
 */
package app.ads.support;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a small text file over HTTP on a background thread and reports on the main thread:
 * the text, or the HTTP status (-1 when the request itself failed).
 */
public class TextDownloader {
    /**
     * The Handler is built on the main looper when the class loads, so callbacks run on the UI
     * thread no matter which thread calls fetch.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String url;

    private TextDownloader(String url) {
        this.url = url;
    }

    public static TextDownloader from(String url) {
        return new TextDownloader(url);
    }

    public TextDownloader fetch(final Request.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The -1 stays when the connection fails before any status arrives; a non-200
                // status leaves text null and reaches onFailed with that code.
                int code = -1;
                String text = null;
                HttpURLConnection con = null;
                try {
                    con = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and each read wait up to 10 seconds; a timeout is an IOException and
                    // ends as a failure.
                    con.setConnectTimeout(10000);
                    con.setReadTimeout(10000);
                    code = con.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = con.getInputStream()) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buf = new byte[4096];
                            int n;
                            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                            text = out.toString("UTF-8");
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // RuntimeExceptions are caught too, such as a ClassCastException for a URL
                    // that is not HTTP, so every run still posts a result.
                    LogUtils.e("TextDownloader", url, e.getMessage());
                } finally {
                    if (con != null) con.disconnect();
                }
                // Final copies so the posted Runnable can capture them.
                final String result = text;
                final int status = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback still lets the download run; the result is simply
                        // dropped.
                        if (callback == null) return;
                        // A 200 response with an empty body gives text "" and so counts as loaded,
                        // not failed.
                        if (result != null) callback.onLoaded(result);
                        else callback.onFailed(status);
                    }
                });
            }
        }).start();
        return this;
    }

    /** The text reaches onLoaded; a failed download reports nothing but a finished progress. */
    public TextDownloader start(final Request.Listener listener) {
        return fetch(new Request.Callback() {
            @Override
            public void onLoaded(String text) {
                if (listener == null) return;
                // Progress jumps straight to 100 just before the text arrives; no partial progress
                // is ever reported.
                listener.onProgress(100);
                listener.onLoaded(text);
            }

            @Override
            public void onFailed(int code) {
                if (listener != null) listener.onProgress(100);
            }
        });
    }

    public static class Request {
        private Request() {
        }

        public interface Callback {
            void onLoaded(String text);

            void onFailed(int code);
        }

        public interface Listener {
            void onLoaded(String text);

            void onProgress(int percent);
        }
    }
}
