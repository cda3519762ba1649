/*
 * Holds one int constant, DEFAULT_VALUE, set to zero on load.
 */
package app.task;

public final class Constants {
    public static final int DEFAULT_VALUE;

static {
    DEFAULT_VALUE = 0;
}
}
