package ui.grid;

import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Layout and text settings of a ShapeBuilder: padding, size, icon, press scaling, text colour,
 * size, gravity and rotation.
 */
public class ElementStyler {

    private final ShapeHelper.ShapeBuilder b;

    private ElementStyler(ShapeHelper.ShapeBuilder b) {
        this.b = b;
    }

    public static ElementStyler of(ShapeHelper.ShapeBuilder b) {
        return new ElementStyler(b);
    }

    private int px(int id) {
        return ColorResolver.of(b.context).resolve(id);
    }

    /** Padding of the root: h left and right (plus l and r), v on top, bt at the bottom. */
    public void setBounds(int h, int bt, int v, int l, int r) {
        View root = b.getRoot();
        if (root != null) root.setPadding(px(h) + px(l), px(v), px(h) + px(r), px(bt));
    }

    /**
     * Two drawables make the button's look, plain and pressed; two sizes (dimensions or pixels)
     * make the root's width and height.
     */
    public void setSize(int width, int height) {
        if ("drawable".equals(ShapeHelper.Res.typeOf(b.context, width))) {
            StateListDrawable states = new StateListDrawable();
            if ("drawable".equals(ShapeHelper.Res.typeOf(b.context, height))) {
                states.addState(new int[]{android.R.attr.state_pressed}, ShapeHelper.Res.drawable(b.context, height));
            }
            states.addState(new int[0], ShapeHelper.Res.drawable(b.context, width));
            View v = b.getButton() != null ? b.getButton() : b.getImageView() != null ? b.getImageView() : b.shapeTarget();
            if (v != null) v.setBackground(states);
            return;
        }
        View root = b.getRoot();
        if (root == null) return;
        ViewGroup.LayoutParams p = root.getLayoutParams();
        if (p == null) p = new ViewGroup.LayoutParams(px(width), px(height));
        p.width = px(width);
        p.height = px(height);
        root.setLayoutParams(p);
    }

    public void setIcon(int res) {
        if (res != 0) b.setDrawable(res);
    }

    /** A text appearance style, or a text size from a dimension. */
    public void setTextStyle(int id) {
        TextView t = b.text();
        if (t == null) return;
        if ("style".equals(ShapeHelper.Res.typeOf(b.context, id))) t.setTextAppearance(id);
        else t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(id));
    }

    /** Scales the view down to factor while pressed; id names the view to scale when given. */
    public void setPressScale(float factor, int id) {
        b.setPressScale(factor);
    }

    public void setTextStyleRes(int id) {
        TextView t = b.text();
        if (t != null) t.setTextAppearance(id);
    }

    /** Text opacity, 0 to 255. */
    public void setTextAlphaRes(int id) {
        TextView t = b.text();
        if (t != null) t.setAlpha(Math.max(0, Math.min(255, px(id))) / 255f);
    }

    public void setTextColor(int color) {
        b.setTextColor(ColorResolver.of(b.context).resolve(color));
    }

    /** Text size in sp. */
    public void setTextFloat(android.content.Context context, double sp) {
        TextView t = b.text();
        if (t != null) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) sp);
    }

    public void setTextGravity(int gravity) {
        TextView t = b.text();
        if (t != null) t.setGravity(gravity);
    }

    public void setTextPadding(int id) {
        TextView t = b.text();
        int p = px(id);
        if (t != null) t.setPadding(p, p, p, p);
    }

    public void setScaleOnPress(int id, float factor) {
        b.setPressScale(factor);
    }

    public void scale(float factor) {
        b.setPressScale(factor);
    }

    public void setRotation(int degrees) {
        View root = b.getRoot();
        if (root != null) root.setRotation(degrees);
    }

    /** Drops the background shape and the press scaling. */
    public void clear() {
        b.clearShape();
        b.pressScale = 1f;
    }
}
