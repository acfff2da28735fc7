package app.ads.support;

/** Keeps a value inside a range: between(6, 20).map(25) is 20, map(3) is 6. */
public class RangeMapper {
    private final int min;
    private final int max;

    private RangeMapper(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static RangeMapper get() {
        return new RangeMapper(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public RangeMapper between(int min, int max) {
        return new RangeMapper(min, max);
    }

    public int map(int value) {
        return Math.max(min, Math.min(max, value));
    }
}
