/*
 * Opens the named asset through the context's AssetManager, copies it in 8 KB chunks into memory
 * and decodes the bytes as UTF-8.
 */
package app.ads.support;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a text file from the app's assets (UTF-8); a missing file reads as null. */
public class AssetReader {
    private final Context context;

    private AssetReader(Context context) {
        this.context = context;
    }

    public static AssetReader getInstance(Context context) {
        // A new reader is built on each call; nothing is cached between calls.
        return new AssetReader(context);
    }

    public String readAsset(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Open and read failures are treated alike: the error is logged and callers only see
            // the null.
            LogUtils.e("AssetReader", name, e.getMessage());
            return null;
        }
    }
}
