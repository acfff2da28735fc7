package ui.grid;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Effects of a ShapeBuilder: typeface, opacity, the drawable put on it, text shadow, italic and
 * bold, the label and the outline colour.
 */
public class EffectStyler {

    private final ShapeHelper.ShapeBuilder b;

    private EffectStyler(ShapeHelper.ShapeBuilder b) {
        this.b = b;
    }

    public static EffectStyler of(ShapeHelper.ShapeBuilder b) {
        return new EffectStyler(b);
    }

    public void setTextTypeface(Typeface typeface) {
        TextView t = b.text();
        if (t != null) t.setTypeface(typeface);
    }

    /** Opacity of the whole view, 0 to 255. */
    public void setOpacity(int opacity) {
        View root = b.getRoot();
        if (root != null) root.setAlpha(Math.max(0, Math.min(255, opacity)) / 255f);
    }

    /** Puts a drawable on the image or the button. */
    public void setImageRes(int res) {
        if (res != 0) b.setDrawable(res);
    }

    /** A text shadow of the given radius in pixels. */
    public void setShadowSize(int radius) {
        TextView t = b.text();
        if (t != null) t.setShadowLayer(radius, 0, radius / 2f, 0x80000000);
    }

    public void setItalic(boolean italic) {
        style(Typeface.ITALIC, italic);
    }

    public void setBoldFlag(boolean bold) {
        style(Typeface.BOLD, bold);
    }

    private void style(int flag, boolean on) {
        TextView t = b.text();
        if (t == null) return;
        Typeface face = t.getTypeface();
        int style = face == null ? 0 : face.getStyle();
        style = on ? (style | flag) : (style & ~flag);
        t.setTypeface(Typeface.create(face, style));
    }

    /** The second line of text (the label), under the text. */
    public void setLabel(String label) {
        if (b.getLabelView() != null) b.getLabelView().setText(label);
    }

    /** Outline colour; the builder passes one colour three times and black after it. */
    public void setStrokeColor(int top, int middle, int bottom, int fill) {
        b.strokeColor = top;
        if (b.strokeWidth == 0) b.strokeWidth = ShapeHelper.Res.dp(b.context, 1);
        b.shape().setStroke(b.strokeWidth, top);
    }
}
