package app.effect.anim;

/** The unit of an animation's offsets and ranges: BASE measures them against the view's own size. */
public enum AnimUnit {
    BASE
}
