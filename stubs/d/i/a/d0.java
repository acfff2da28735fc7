package d.i.a;

import android.graphics.Bitmap;

/**
 * Minified image-loader transformation, adapted to Picasso 2.5.2 by {@link t}:
 * a(source) = transform, b() = key.
 */
public interface d0 {
    Bitmap a(Bitmap source);

    String b();
}
