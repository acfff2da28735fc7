package app.ads.support;

import java.util.Random;

/** The app's random source: indexes, ranges, odds and random labels. */
public class AppStrings {
    private static AppStrings instance;
    private final Random random = new Random();

    private AppStrings() {
    }

    public static AppStrings getInstance() {
        if (instance == null) instance = new AppStrings();
        return instance;
    }

    public static AppStrings get() {
        return getInstance();
    }

    /** 0 (inclusive) to bound (exclusive); 0 when bound is not positive. */
    public int nextInt(int bound) {
        return bound > 0 ? random.nextInt(bound) : 0;
    }

    public int nextIndex(int size) {
        return nextInt(size);
    }

    public int randomIndex(int size) {
        return nextInt(size);
    }

    /** from to to, both inclusive. */
    public int nextInRange(int from, int to) {
        if (to < from) return from;
        return from + random.nextInt(to - from + 1);
    }

    public double randomInRange(double from, double to) {
        return from + (to - from) * random.nextDouble();
    }

    /** True with odds 1 in n (always for n of 1 or less). */
    public boolean oneIn(int n) {
        return n <= 1 || random.nextInt(n) == 0;
    }

    public boolean isFeatureEnabled(int n) {
        return oneIn(n);
    }

    /** from to to, both inclusive, leaning to the low end the more the higher weight is. */
    public int weightedInt(int from, int to, int weight) {
        if (to < from) return from;
        double r = Math.pow(random.nextDouble(), Math.max(1, weight));
        return Math.min(to, from + (int) (r * (to - from + 1)));
    }

    /** A random label of length letters. */
    public String text(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append((char) ('a' + random.nextInt(26)));
        return sb.toString();
    }
}
