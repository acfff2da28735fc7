package app.ads.support;

/** Comparator results for two ints: asc() lowest first, desc() highest first. */
public class Comparisons {
    private final int a;
    private final int b;

    private Comparisons(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public static Comparisons compare(int a, int b) {
        return new Comparisons(a, b);
    }

    public int asc() {
        return Integer.compare(a, b);
    }

    public int desc() {
        return Integer.compare(b, a);
    }
}
