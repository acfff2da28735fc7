/*
 * Returns a fresh EmptyHolder with no fields on every get, using one lazily created factory as the
 * enclosing instance that the inner class requires.
 */
package app.dialog;

public class EmptyFactory {
    private static EmptyFactory instance;

    private EmptyFactory() {
    }

    private EmptyHolder newHolder() {
        return new EmptyHolder();
    }

    public static EmptyFactory.EmptyHolder get() {
        if (instance == null) instance = new EmptyFactory();
        return instance.newHolder();
    }

    public class EmptyHolder {
        private EmptyHolder() {}
    }



}
