/*
 * Keeps a single Room AppDatabase for the process, rebuilding it only when asked with a context
 * from another application.
 */
package app.data;

import android.content.Context;

import androidx.room.Room;

import com.fentalix.universal.safe.db.AppDatabase;

/** Hands out the one app database; queries may run on the main thread, as the callers do. */
public final class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    private AppDatabase database;
    private Context appContext;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and build two
     * databases.
     */
    public synchronized AppDatabase getDatabase(Context context) {
        // One database per application (a new application, as in each test run, opens its own).
        if (database == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            // With destructive fallback, a schema version change that has no migration drops and
            // recreates the tables, losing their rows.
            database = Room.databaseBuilder(appContext, AppDatabase.class, "app_database")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return database;
    }
}
