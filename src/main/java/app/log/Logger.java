package app.log;

/**
 * util.Logger under the package these screens import it from.
 */
public final class Logger extends util.Logger {
    private Logger() {
    }
}
