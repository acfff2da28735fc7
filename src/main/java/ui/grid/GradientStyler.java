package ui.grid;

import android.graphics.drawable.GradientDrawable;

/**
 * Fill of a ShapeBuilder's shape: plain colour, gradients, corners and outline. The builder's
 * alignment comes with each call: mode 0 draws a rectangle whose corners have radius value
 * (pixels; 0 keeps the radius set before), mode 1 an oval.
 */
public class GradientStyler {

    private final ShapeHelper.ShapeBuilder b;
    private final GradientDrawable shape;

    private GradientStyler(ShapeHelper.ShapeBuilder b, int alignMode, int alignValue) {
        this.b = b;
        this.shape = b.shape();
        if (alignMode == 1) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setShape(GradientDrawable.RECTANGLE);
            if (alignValue != 0) shape.setCornerRadius(alignValue);
        }
    }

    public static GradientStyler of(ShapeHelper.ShapeBuilder b, int alignMode, int alignValue) {
        return new GradientStyler(b, alignMode, alignValue);
    }

    private int res(int id) {
        return ColorResolver.of(b.context).resolve(id);
    }

    public void setGradient(GradientDrawable.Orientation orientation, int... colors) {
        if (colors.length == 1) {
            shape.setColor(colors[0]);
            return;
        }
        shape.setOrientation(orientation);
        shape.setColors(colors);
    }

    /** type is GradientDrawable's LINEAR, RADIAL or SWEEP; the dimension is the radial radius. */
    public void setGradientStops(int type, int dimensionResId) {
        shape.setGradientType(type);
        shape.setGradientRadius(res(dimensionResId));
    }

    public void setGradientRadius(int dimensionResId) {
        shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        shape.setGradientRadius(res(dimensionResId));
    }

    /** A two-colour gradient at the angle (degrees, counted as GradientDrawable does in 45s). */
    public void setGradientAngle(int startColor, int endColor, float angle) {
        GradientDrawable.Orientation[] o = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        int i = Math.round(((angle % 360) + 360) % 360 / 45f) % 8;
        shape.setOrientation(o[i]);
        shape.setColors(new int[]{startColor, endColor});
    }

    /** Corner radius, outline colour, fill colour and outline width (pixels). */
    public void setShapeRadius(int corner, int stroke, int fill, float width) {
        shape.setCornerRadius(res(corner));
        shape.setColor(fill);
        stroke(Math.round(width), stroke);
    }

    /** Fill colour, outline colour and outline width in dp. */
    public void setShapeCorner(int fill, int stroke, float widthDp) {
        shape.setColor(fill);
        stroke(ShapeHelper.Res.dp(b.context, widthDp), stroke);
    }

    /** Fill colour, outline colour and outline width (dimension or pixels). */
    public void setShapeStroke(int fill, int stroke, int width) {
        shape.setColor(fill);
        stroke(res(width), stroke);
    }

    /** The fill colour of the shape. */
    public void setShapeColor(int color) {
        shape.setColor(res(color));
    }

    public void setDimension(int dimensionResId) {
        shape.setCornerRadius(res(dimensionResId));
    }

    private void stroke(int width, int color) {
        b.strokeWidth = width;
        b.strokeColor = color;
        shape.setStroke(width, color);
    }
}
