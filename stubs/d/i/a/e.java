package d.i.a;

/**
 * Minified image-loader callback, adapted to Picasso 2.5.2 by {@link t}: U1() = success.
 * a_2 is the empty callback that callers subclass.
 */
public interface e {
    void U1();

    class a_2 implements e {
        @Override
        public void U1() {
        }
    }
}
