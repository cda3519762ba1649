/*
 * Sets up the system state that the app-manager tests need, using Robolectric shadows. It can
 * install packages with a label, an install time and a system flag, add usage records that also
 * count as usage access, and register storage figures per package. It also starts the size load as
 * Home does and waits for it, polls the main looper until a condition holds, and clicks inside a
 * list row after forcing a layout. The tests call install, usage and storage before loadSizes, so
 * the helper finds everything on its first pass.
 */
package app.ui.clean;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.function.BooleanSupplier;

/** Installed apps with usage and storage figures, and waits for the app's background work. */
final class AppsTesting {
    /**
     * Only static helpers, so instances are not allowed.
     */
    private AppsTesting() {
    }

    /** Installs an app; a system app when system is true. */
    static void install(String pkg, String label, long installTime, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The helper's installTime is read from firstInstallTime.
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Usage access (a record in the last minute) with pkg last used at lastUsed. */
    static void usage(String pkg, long lastUsed) {
        // The record covers the last minute up to now and is added for both the daily and the best
        // interval, so a query with either interval finds it.
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager shadow = Shadows.shadowOf((UsageStatsManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE));
        android.app.usage.UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                .setLastTimeUsed(lastUsed).build();
        shadow.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
        shadow.addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
    }

    /** Storage figures of pkg on the primary volume. */
    static void storage(String pkg, long code, long data, long cache) {
        // The figures are stored for the default volume and the current user, so a lookup for
        // another volume or user does not find them.
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        Shadows.shadowOf((android.app.usage.StorageStatsManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /** Loads the app sizes as home does and waits until the helper reports them. */
    static void loadSizes() throws InterruptedException {
        // A one-element array lets the callback lambda set a flag that the await condition then
        // reads.
        boolean[] loaded = {false};
        AppSizeHelper.Holder.instance.loadAppSizeAsync(RuntimeEnvironment.getApplication(), () -> loaded[0] = true);
        await(() -> loaded[0]);
    }

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds with a 25 ms sleep each is about five seconds; idling in every round
        // runs the work that background threads post to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle and a hard assertion make a condition that never comes true fail the test
        // instead of passing silently.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Lays out a list so its rows exist, then clicks the view id of row position (0: the row). */
    static void clickInRow(RecyclerView list, int position, int id) {
        // Without an exact measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null; the row must fit in the 1080 by 1920
        // area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs whatever the click posted, such as showing a dialog or sending an intent.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
