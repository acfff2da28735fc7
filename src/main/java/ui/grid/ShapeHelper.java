package ui.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds the views that a ViewBuilder wraps and keeps them by kind. Every int handed to create or
 * withType is a view id inside the target (or the target's own id); each view found is filed by
 * its class: the first ViewGroup is the container, a Button the button, an EditText the edit
 * field, another TextView the text, an ImageView (or ImageButton) the image. The first view found
 * is the root, whose visibility show and hide change.
 * When only a group is named, its first TextView, its second TextView (the label) and its first
 * ImageView stand in for the missing text, label and image slots.
 */
public class ShapeHelper {

    private ShapeHelper() {}

    public static ShapeBuilder of(Context context, View target) {
        return new ShapeBuilder(context, target);
    }

    public static class ShapeBuilder {

        final Context context;
        private final View target;

        private View root;
        private ViewGroup container;
        private TextView textView;
        private TextView labelView;
        private ImageView imageView;
        private Button button;
        private EditText editText;

        private GradientDrawable shape;
        private boolean shapeOnButton = false;
        float pressScale = 1f;
        int strokeWidth = 0;
        int strokeColor = 0;

        private ShapeBuilder(Context context, View target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Each int is a view id; ids not found in the target are skipped.
         */
        public ShapeBuilder create(int... ids) {
            for (int id : ids) {
                bind(find(id));
            }
            return this;
        }

        /**
         * The type code tells which kinds of views the ids name (1 text, 2 group, 4 group and
         * button, 5 group and text, 6 group and image ...); the views are told apart by class, so
         * it adds nothing to create.
         */
        public ShapeBuilder withType(int type, int... ids) {
            return create(ids);
        }

        private View find(int id) {
            if (target == null) return null;
            if (target.getId() == id) return target;
            return target.findViewById(id);
        }

        private void bind(View v) {
            if (v == null) return;
            if (root == null) root = v;
            if (v instanceof EditText) {
                if (editText == null) editText = (EditText) v;
            } else if (v instanceof Button) {
                if (button == null) button = (Button) v;
            } else if (v instanceof TextView) {
                if (textView == null) textView = (TextView) v;
                else if (labelView == null) labelView = (TextView) v;
            } else if (v instanceof ImageView) {
                if (imageView == null) imageView = (ImageView) v;
            } else if (v instanceof ViewGroup) {
                if (container == null) container = (ViewGroup) v;
            }
        }

        /** Looks for the n-th plain TextView (n from 0) or the first ImageView below the container. */
        private View findChild(ViewGroup group, boolean image, int[] n) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View c = group.getChildAt(i);
                if (image ? (c instanceof ImageView && !(c instanceof ImageButton))
                        : (c instanceof TextView && !(c instanceof Button) && !(c instanceof EditText))) {
                    if (n[0]-- == 0) return c;
                } else if (c instanceof ViewGroup) {
                    View found = findChild((ViewGroup) c, image, n);
                    if (found != null) return found;
                }
            }
            return null;
        }

        public ViewGroup getContainer() { return container; }

        public TextView getTextView() {
            if (textView == null && container != null) textView = (TextView) findChild(container, false, new int[]{0});
            return textView;
        }

        public TextView getLabelView() {
            if (labelView == null && container != null && getTextView() != null) {
                View second = findChild(container, false, new int[]{1});
                if (second != textView) labelView = (TextView) second;
            }
            return labelView;
        }

        public ImageView getImageView() {
            if (imageView == null && container != null) imageView = (ImageView) findChild(container, true, new int[]{0});
            return imageView;
        }

        public Button getButton() { return button; }

        public EditText getEditText() { return editText; }

        public View getRoot() { return root; }

        /** The view that shows text: the text view, else the button, else the edit field. */
        TextView text() {
            if (getTextView() != null) return textView;
            if (button != null) return button;
            return editText;
        }

        void setText(CharSequence s) {
            TextView t = text();
            if (t != null) t.setText(s);
        }

        void setTextColor(int color) {
            TextView t = text();
            if (t != null) t.setTextColor(color);
        }

        /** The view whose background carries the shape: the container unless prepareButton moved it. */
        View shapeTarget() {
            if (shapeOnButton && button != null) return button;
            if (container != null) return container;
            if (button != null) return button;
            if (getImageView() != null) return imageView;
            return root;
        }

        void useButtonForShape() {
            shapeOnButton = true;
            shape = null;
        }

        /** The shape drawn behind the shape target; made and set on first use. */
        GradientDrawable shape() {
            View v = shapeTarget();
            if (shape == null) {
                shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(0);
            }
            if (v != null && v.getBackground() != shape) v.setBackground(shape);
            return shape;
        }

        /** Takes away the shape this builder drew; a background from the layout stays. */
        void clearShape() {
            View v = shapeTarget();
            if (v != null && shape != null && v.getBackground() == shape) v.setBackground(null);
            shape = null;
        }

        /** Puts a drawable resource on the image, else on the button or the shape target. */
        void setDrawable(int res) {
            if (getImageView() != null) {
                imageView.setImageResource(res);
            } else {
                View v = button != null ? button : shapeTarget();
                if (v != null) v.setBackgroundResource(res);
                if (v == shapeTarget()) shape = null;
            }
        }

        /**
         * Applies a resource by its type: a colour becomes the text colour, a drawable the image,
         * a dimension the text size. A plain number is taken as a colour.
         */
        void applyRes(int id) {
            String type = Res.typeOf(context, id);
            if ("drawable".equals(type) || "mipmap".equals(type)) {
                setDrawable(id);
            } else if ("dimen".equals(type)) {
                TextView t = text();
                if (t != null) t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, Res.resolve(context, id));
            } else if (id != 0) {
                setTextColor(Res.resolve(context, id));
            }
        }

        /** Scales the root to the given factor while a finger is down on it or its parts. */
        void setPressScale(float factor) {
            pressScale = factor;
            View.OnTouchListener l = (v, e) -> {
                if (root == null) return false;
                int a = e.getActionMasked();
                if (a == MotionEvent.ACTION_DOWN) {
                    root.setScaleX(pressScale);
                    root.setScaleY(pressScale);
                } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
                    root.setScaleX(1f);
                    root.setScaleY(1f);
                }
                return false;
            };
            for (View v : new View[]{container, button, textView, imageView}) {
                if (v != null) v.setOnTouchListener(l);
            }
        }

        public void hide() {
            if (root != null) root.setVisibility(View.GONE);
        }

        public void show() {
            if (root != null) root.setVisibility(View.VISIBLE);
        }

        public boolean isSelected() {
            return root != null && root.isSelected();
        }
    }

    /** Resource look-ups shared by the stylers and resolvers. */
    static class Res {
        static String typeOf(Context context, int id) {
            int pkg = id >>> 24;
            if (pkg != 0x7f && pkg != 0x01) return null;
            try {
                return context.getResources().getResourceTypeName(id);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }

        /**
         * A colour resource gives its colour, a dimension its pixels, an integer its value; any
         * other resource id, and any value that is not a resource id, comes back as it is.
         */
        static int resolve(Context context, int id) {
            String type = typeOf(context, id);
            if (type == null) return id;
            Resources r = context.getResources();
            switch (type) {
                case "color": return r.getColor(id, context.getTheme());
                case "dimen": return r.getDimensionPixelSize(id);
                case "integer": return r.getInteger(id);
                default: return id;
            }
        }

        static Drawable drawable(Context context, int id) {
            return context.getResources().getDrawable(id, context.getTheme());
        }

        static int dp(Context context, float dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
