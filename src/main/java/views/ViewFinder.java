package views;

/**
 * util.ViewFinder under the package these screens import it from.
 */
public final class ViewFinder extends util.ViewFinder {
    private ViewFinder() {
    }
}
