/*
 * Holds two bitmap operations under d0, each giving b() a fixed name string and a(Bitmap) a
 * processed result. The source is recycled once a new bitmap replaces it, so callers must not
 * reuse it.
 */
package app.image.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.image.effect.ImageEffects;
import d.i.a.d0;

/**
 * Title: ImageTransforms<br>
 * Description: ImageTransforms<br>
 */
public class ImageTransforms {
    public static class CopyTransform implements d0 {

        @Override
        public String b() {
            return "Copy";
        }

        @Override
        public Bitmap a(Bitmap source) {

            Bitmap result = Bitmap.createBitmap(source, 0, 0,
                    source.getWidth(), source.getHeight());

            // Bitmap.createBitmap can hand back the source itself for a full-size copy, and
            // recycling it then would spoil the returned bitmap.
            if (result != source) {
                source.recycle();
            }

            return result;
        }
    }

    public static class CircleStrokeTransform implements d0 {

        @Override
        public String b() {
            return "CircleStroke";
        }

        @Override
        public Bitmap a(Bitmap source) {

            Bitmap result = ImageEffects.cropCircleWithBorder(source,
                    ImageEffects.MODE_SMALL, Color.WHITE);

            if (result != source) {
                source.recycle();
            }

            return result;
        }
    }
}
