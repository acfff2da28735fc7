/*
 * Makes new bitmaps from a source bitmap with the Android graphics API and never draws into the
 * source. It offers an inner-blurred copy on white and a circular crop with a coloured ring, whose
 * thickness computeBorderWidth takes from the shorter side and a MODE_ value.
 */
package app.image.effect;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageEffects {
    public static int MODE_LARGE = 0;
    public static int MODE_MEDIUM = 1;
    public static int MODE_SMALL = 2;

    /**
     * Returns a new ARGB_8888 bitmap of the source's size, filled white, with the source drawn
     * through an inner blur mask whose radius equals the source width.
     */
    public static Bitmap applyInnerBlur(Bitmap src) {
        final Bitmap input = Bitmap.createBitmap
                (src.getWidth(), src.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(input);
        canvas.drawColor(Color.WHITE);

        Paint p = new Paint();
        p.setAntiAlias(true);
        BlurMaskFilter f = new BlurMaskFilter
                (src.getWidth(), BlurMaskFilter.Blur.INNER);

        p.setMaskFilter(f);

        canvas.drawBitmap(src, 0, 0, p);
        return input;
    }

    /**
     * Crops the bitmap to a circle and draws a border of the given color around it.
     */
    public static Bitmap cropCircleWithBorder(Bitmap bitmapImg, int mode,
                                                     int color) {
        final Bitmap output;

        output = Bitmap.createBitmap(bitmapImg.getWidth(),
                bitmapImg.getHeight(), Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        // len is the shorter side, and the circle is inscribed in the len-by-len square at the
        // top-left, so a 300x200 image keeps only its left 200x200 region.
        int len = bitmapImg.getWidth();
        int temp = bitmapImg.getHeight();

        if (temp < len)
            len = temp;

        float borderLen = computeBorderWidth(len, mode);
        // Half the border on each side keeps the circle centred: with len 200 and MODE_SMALL, the
        // border is 5 and rect is (2, 2, 198, 198).
        final int reltedDim = len - (int) (borderLen / 2);

        final Rect rect = new Rect((int) (borderLen / 2), (int) (borderLen / 2), reltedDim,
                reltedDim);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The canvas starts fully transparent and the oval is filled with the default opaque
        // paint, so SRC_IN on the next draw keeps bitmap pixels only inside the circle and leaves
        // the corners transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));

        canvas.drawBitmap(bitmapImg, rect, rect, paint);

        Paint paintNew = new Paint();
        paintNew.setColor(color);
        paintNew.setStyle(Paint.Style.STROKE);
        paintNew.setStrokeWidth(borderLen);
        paintNew.setAntiAlias(true);

        // A stroke is centred on the oval's edge, which is why rect is inset by half the border:
        // the ring's outer edge then reaches about the edge of the len square.
        canvas.drawOval(rectF, paintNew);

        return output;
    }

    /**
     * Border width is a tenth of len for MODE_LARGE, a twentieth for MODE_MEDIUM, and a fortieth
     * for MODE_SMALL and any other mode, so len 400 gives 40, 20 and 10.
     */
    private static float computeBorderWidth(int len, int mode) {

         if (mode == MODE_LARGE)
            return len / 10f;
        else if (mode == MODE_MEDIUM)
            return len / 20f;
        else if (mode == MODE_SMALL)
            return len / 40f;

        return len / 40f;
    }
}
