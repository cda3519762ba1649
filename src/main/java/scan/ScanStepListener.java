/*
 * Has a single abstract method, so callers can pass a lambda or a method reference.
 */
package scan;

/**
 * The "scan step finished" hook: a scanner calls onStepFinished() when its pass ends, and the
 * implementer starts the next step (the home page chains duplicates, large files, pictures,
 * videos and the WeChat deep scan this way).
 */
public interface ScanStepListener {
    void onStepFinished();
}
