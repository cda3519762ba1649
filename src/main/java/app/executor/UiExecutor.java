package app.executor;

/**
 * executor.UiExecutor under the package these screens import it from.
 */
public final class UiExecutor extends executor.UiExecutor {
    private UiExecutor() {
    }
}
