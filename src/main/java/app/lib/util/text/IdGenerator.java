package app.lib.util.text;

import java.util.Random;

/**
 * Makes the random part of an id: upper-case letters and digits, drawn from the given seed mixed
 * with the clock, so two calls give two values.
 */
public class IdGenerator {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static IdGenerator instance;

    private IdGenerator() {
    }

    public static IdGenerator getInstance() {
        if (instance == null) instance = new IdGenerator();
        return instance;
    }

    public String generate(int length, long seed) {
        Random random = new Random(seed ^ System.nanoTime());
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) id.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return id.toString();
    }
}
