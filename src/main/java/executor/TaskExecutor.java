/*
 * Holds one shared pool of four daemon threads, named task-1, task-2 and so on, fed by an
 * unbounded queue; execute hands work to it from any thread.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs work off the main thread on a small shared pool. */
public final class TaskExecutor {
    /**
     * Counts threads over the pool's whole life, so a thread made after an idle timeout gets the
     * next number.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ThreadFactory FACTORY = runnable -> {
        Thread thread = new Thread(runnable, "task-" + COUNT.incrementAndGet());
        // Daemon threads do not keep the JVM alive on their own.
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService POOL = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), FACTORY);

    static {
        ((ThreadPoolExecutor) POOL).allowCoreThreadTimeOut(true);
    }

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
