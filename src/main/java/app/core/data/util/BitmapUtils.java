package app.core.data.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decoding, scaling and saving bitmaps (contact photos, cached images). */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes the stream and closes it. */
    public static Bitmap decodeStream(InputStream in) {
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public static Bitmap decodeByteArray(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The bitmap scaled to width x height as a drawable; a null bitmap gives null. */
    @SuppressWarnings("deprecation")
    public static Drawable toScaledDrawable(Bitmap bitmap, int width, int height) {
        if (bitmap == null) return null;
        return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /** Writes the bitmap as a PNG (quality as for JPEG is ignored by PNG); false on failure. */
    public static boolean saveBitmap(Bitmap bitmap, int quality, File output) {
        if (bitmap == null || output == null) return false;
        try (FileOutputStream out = new FileOutputStream(output)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
