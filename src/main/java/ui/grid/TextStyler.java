package ui.grid;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Text settings of a ShapeBuilder: weight, font, spacing, size, hint and colour.
 */
public class TextStyler {

    private final ShapeHelper.ShapeBuilder b;

    private TextStyler(ShapeHelper.ShapeBuilder b) {
        this.b = b;
    }

    public static TextStyler of(ShapeHelper.ShapeBuilder b) {
        return new TextStyler(b);
    }

    public void setBold() {
        TextView t = b.text();
        if (t != null) t.setTypeface(t.getTypeface(), Typeface.BOLD);
    }

    /** A font by family name, as the system knows it. */
    public void setTextStyleName(String fontName) {
        TextView t = b.text();
        if (t != null && fontName != null) t.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
    }

    /** A font file from the assets (the name with or without ".ttf"); the family name if none. */
    public void setTextFont(String fontName) {
        TextView t = b.text();
        if (t == null || fontName == null) return;
        String file = fontName.endsWith(".ttf") || fontName.endsWith(".otf") ? fontName : fontName + ".ttf";
        try {
            t.setTypeface(Typeface.createFromAsset(b.context.getAssets(), file));
        } catch (RuntimeException e) {
            t.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
        }
    }

    /** Extra space between lines, from a dimension or in pixels. */
    public void setTextSpacing(int id) {
        TextView t = b.text();
        if (t != null) t.setLineSpacing(ColorResolver.of(b.context).resolve(id), 1f);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        View v = b.shapeTarget();
        if (v != null) v.setBackground(drawable);
    }

    public void setTextSizeRes(int id) {
        TextView t = b.text();
        if (t != null) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorResolver.of(b.context).resolve(id));
    }

    public void setTextSizeFloat(int id, double factor) {
        TextView t = b.text();
        if (t != null) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (ColorResolver.of(b.context).resolve(id) * factor));
    }

    public void setHint(String hint) {
        TextView t = b.text();
        if (t != null) t.setHint(hint);
    }

    /** Takes a colour, or a drawable, which then shows in the image slot. */
    public void setTextColorRes(int id) {
        b.applyRes(id);
    }

    public void setTextWithColor(String text, int color) {
        b.setText(text);
        b.setTextColor(ColorResolver.of(b.context).resolve(color));
    }
}
