package ui.grid;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.DragEvent;
import android.view.View;

/**
 * Drag and drop between a ViewBuilder's text (the thing dragged) and its image (the drop
 * target). The drag carries a label and the builder's id, and only a drag with the same label
 * and id is taken.
 */
public class DragHelper {

    private DragHelper() {}

    public static DragSession attach(Context context, int id, ShapeHelper.ShapeBuilder styler) {
        return new DragSession(context, id, styler);
    }

    public static class DragSession {
        private final int id;
        private final ShapeHelper.ShapeBuilder styler;
        private boolean animating = false;

        private DragSession(Context context, int id, ShapeHelper.ShapeBuilder styler) {
            this.id = id;
            this.styler = styler;
        }

        public void start(String label, View view, int id) {
            ClipData data = new ClipData(label, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                    new ClipData.Item(String.valueOf(id)));
            animating = view.startDragAndDrop(data, new View.DragShadowBuilder(view), null, 0);
        }

        /**
         * Passes each drag action to the listener; entering highlights the target, and a drop
         * reports ACTION_DROP only when it carries this builder's label.
         */
        public boolean drag(View view, DragEvent event, String label, int id, ShapeHelper.ShapeBuilder styler,
                            ViewFactory.ViewBuilder.DragListener listener) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    ClipDescription d = event.getClipDescription();
                    return d != null && label != null && label.contentEquals(String.valueOf(d.getLabel()));
                case DragEvent.ACTION_DRAG_ENTERED:
                    setHighlight(true);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    setHighlight(false);
                    break;
                case DragEvent.ACTION_DROP:
                    setHighlight(false);
                    ClipData data = event.getClipData();
                    if (data == null || data.getItemCount() == 0
                            || !String.valueOf(id).contentEquals(data.getItemAt(0).getText())) {
                        return false;
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    animating = false;
                    setHighlight(false);
                    break;
                default:
                    break;
            }
            if (listener != null) listener.onDrag2(action);
            return true;
        }

        /** Dims the drop target while a drag is over it. */
        public void setHighlight(boolean enabled) {
            View target = styler.getImageView() != null ? styler.getImageView() : styler.getRoot();
            if (target != null) target.setAlpha(enabled ? 0.5f : 1f);
        }

        public boolean isAnimating() {
            return animating;
        }
    }
}
