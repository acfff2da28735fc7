/*
 * Gives the contact screens static entry points that pass each bitmap call straight on to
 * BitmapUtils, adding no checks or changes of their own.
 */
package app.audio;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

import app.core.data.util.BitmapUtils;

/** The contact screens' names for BitmapUtils' decoding and scaling. */
public class ImageUtils {
    /**
     * Private so the class is only used through its static methods.
     */
    private ImageUtils() {
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapUtils.decodeStream(in);
    }

    public static Bitmap decodeBytes(byte[] bytes) {
        return BitmapUtils.decodeByteArray(bytes);
    }

    public static Drawable scaleToDrawable(Bitmap bitmap, int width, int height) {
        return BitmapUtils.toScaledDrawable(bitmap, width, height);
    }
}
