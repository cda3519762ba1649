package clean;

/**
 * app.paths.CleanPaths under the package these screens import it from.
 */
public final class CleanPaths extends app.paths.CleanPaths {
    private CleanPaths() {
    }
}
