/*
 * Two process-wide singletons hold the Application and its context. Both fields are null until
 * they are assigned.
 */
package app.util;

import android.app.Application;
import android.content.Context;

/** The application and its context, filled by the Application class at start. */
public final class AppHolder {
    private AppHolder() {
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public Application application;
    }

    public static final class ContextHolder {
        public static final ContextHolder INSTANCE = new ContextHolder();
        public Context context;
    }
}
