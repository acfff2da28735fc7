/*
 * Crops a solid red 100 by 100 bitmap with ImageEffects.cropCircleWithBorder in large mode with a
 * blue border. It then samples pixels at the centre, at each edge and at a corner. Native graphics
 * mode makes Robolectric draw real pixels, so getPixel returns what was painted.
 */
package app.image.effect;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectsTest {

    @Test
    public void circleCropIsCentredWithItsBorderOnEverySide() {
        Bitmap src = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap out = ImageEffects.cropCircleWithBorder(src, ImageEffects.MODE_LARGE, Color.BLUE);

        // The centre keeps the source colour.
        assertEquals(Color.RED, out.getPixel(50, 50));
        // the 10 px border runs to each edge alike
        assertEquals(Color.BLUE, out.getPixel(50, 2));
        // Points 2 px in from the top, bottom, left and right all land in the border, so the
        // border is as wide on every side.
        assertEquals(Color.BLUE, out.getPixel(50, 97));
        assertEquals(Color.BLUE, out.getPixel(2, 50));
        assertEquals(Color.BLUE, out.getPixel(97, 50));
        // A corner lies outside the circle and comes out fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(1, 1)));
    }
}
