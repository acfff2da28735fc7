package ui.grid;

import android.graphics.Typeface;
import android.graphics.PorterDuff;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Text and shape settings of a ShapeBuilder: typeface, text, elevation, tint, corners and the
 * shape's stroke.
 */
public class FillStyler {

    private final ShapeHelper.ShapeBuilder b;

    private FillStyler(ShapeHelper.ShapeBuilder b) {
        this.b = b;
    }

    public static FillStyler of(ShapeHelper.ShapeBuilder b) {
        return new FillStyler(b);
    }

    public void setTypeface(Typeface typeface) {
        TextView t = b.text();
        if (t != null) t.setTypeface(typeface);
    }

    public void setTextLabel(String text) {
        b.setText(text);
    }

    public void setElevation(int dp) {
        View root = b.getRoot();
        if (root != null) root.setElevation(ShapeHelper.Res.dp(b.context, dp));
    }

    /** Tints the image, or the button when there is no image. */
    public void setIconTint(int color) {
        int c = ColorResolver.of(b.context).resolve(color);
        if (b.getImageView() != null) b.getImageView().setColorFilter(c, PorterDuff.Mode.SRC_IN);
        else if (b.getButton() != null) b.getButton().setBackgroundTintList(ColorStateList.valueOf(c));
    }

    /** Corner radii: top corners, bottom-right, bottom-left; color is the outline's colour. */
    public void setCorners(int top, int bottomRight, int bottomLeft, int color) {
        GradientDrawable s = b.shape();
        s.setCornerRadii(new float[]{top, top, top, top, bottomRight, bottomRight, bottomLeft, bottomLeft});
        b.strokeColor = color;
        s.setStroke(b.strokeWidth, color);
    }

    public void setText(String text) {
        b.setText(text);
    }

    /** The key goes to the text, the value to the label (or the button). */
    public void setTagPair(String key, String value) {
        b.setText(key);
        TextView second = b.getLabelView() != null ? b.getLabelView() : b.getButton();
        if (second != null && second != b.text()) second.setText(value);
    }

    public void setStrokeEnabled(boolean enabled) {
        b.strokeWidth = enabled ? Math.max(b.strokeWidth, ShapeHelper.Res.dp(b.context, 1)) : 0;
        b.shape().setStroke(b.strokeWidth, b.strokeColor);
    }

    /** The code passes the text's colour here (the theme's stroke colours), so it colours the text. */
    public void setStrokeColorRes(int color) {
        b.strokeColor = color;
        if (b.strokeWidth == 0) b.strokeWidth = ShapeHelper.Res.dp(b.context, 1);
        b.shape().setStroke(b.strokeWidth, color);
    }

    public void setStrokeFlag(boolean flag) {
        setStrokeEnabled(flag);
    }

    /** A dashed outline with dashes (and gaps) of the given pixels. */
    public void setStrokeDash(int dash) {
        if (b.strokeWidth == 0) b.strokeWidth = ShapeHelper.Res.dp(b.context, 1);
        b.shape().setStroke(b.strokeWidth, b.strokeColor, dash, dash);
    }
}
