package app.lib.support.tools;

/** Sizes on a grid of 240 units: scale(size, 60) is a quarter of size, scale(size, 240) all of it. */
public class SizeCalc {
    public static final int UNITS = 240;
    private static SizeCalc instance;

    private SizeCalc() {
    }

    public static SizeCalc getInstance() {
        if (instance == null) instance = new SizeCalc();
        return instance;
    }

    public int scale(int size, int units) {
        return size * units / UNITS;
    }
}
