package ui.grid;

/**
 * The label of a ShapeBuilder: its second line of text, or its text when it has only one.
 */
public class LabelStyler {

    private final ShapeHelper.ShapeBuilder b;

    private LabelStyler(ShapeHelper.ShapeBuilder b) {
        this.b = b;
    }

    public static LabelStyler of(ShapeHelper.ShapeBuilder b) {
        return new LabelStyler(b);
    }

    public void setLabelText(String text) {
        if (b.getLabelView() != null) b.getLabelView().setText(text);
        else b.setText(text);
    }

    public void setLabelRes(int id) {
        setLabelText(b.context.getString(id));
    }
}
