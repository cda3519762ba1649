package app.task;

/**
 * executor.TaskExecutor under the package these screens import it from.
 */
public final class TaskExecutor extends executor.TaskExecutor {
    private TaskExecutor() {
    }
}
