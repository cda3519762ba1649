package app.crash;

import java.util.concurrent.TimeoutException;

/**
 * Filters out finalizer timeout exceptions occurring on the FinalizerWatchdogDaemon
 * thread and forwards all other exceptions to the wrapped uncaught exception handler.
 */
public final class FinalizerTimeoutFilter implements Thread.UncaughtExceptionHandler {

  public final Thread.UncaughtExceptionHandler defaultHandler;

  public FinalizerTimeoutFilter(Thread.UncaughtExceptionHandler defaultHandler) {
    this.defaultHandler = defaultHandler;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // Only a TimeoutException thrown on the thread named FinalizerWatchdogDaemon is dropped. Any
    // other exception, or that exception on another thread, still reaches the wrapped handler.
    if (!((thread.getName().equals("FinalizerWatchdogDaemon")) && (ex instanceof TimeoutException))) {
        defaultHandler.uncaughtException(thread, ex);
    }
  }
}
