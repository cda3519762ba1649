/*
 * Lets a FileScanTask be handed to anything that takes a Runnable; nothing is added around
 * task.run.
 */
package scan;

/** Runs a FileScanTask on the thread it is given to. */
public final class ScanRunnable implements Runnable {
    public final FileScanTask task;

    public ScanRunnable(FileScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
