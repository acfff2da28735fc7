package app.animation;

/**
 * How a transform's values are read: DEFAULT takes them as percent of the view's own size (and,
 * for rotation, as degrees).
 */
public enum TransformMode {
    DEFAULT
}
