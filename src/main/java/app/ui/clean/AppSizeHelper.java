/*
 * Measures the installed size, cache and data of apps and writes the results into AppPkgInfoEntity
 * objects. On Android 8.0 and later it queries StorageStatsManager, which needs the usage access
 * that hasUsageAccess checks. On earlier versions it calls PackageManager.getPackageSizeInfo by
 * reflection and gets the numbers later through SizeStatsObserver. One instance is shared through
 * Holder, and its entities list is the same list the uninstall page shows. loadAppSizeAsync hands
 * the work to TaskExecutor, and openUsageAccessSettings opens the screen where the user grants
 * access.
 */
package app.ui.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;

import app.task2.AppSizeTask;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import android.content.pm.IPackageStatsObserver;
import executor.TaskExecutor;

public final class AppSizeHelper {

    /**
     * Passed through loadAppSizeAsync to AppSizeTask.
     */
    public interface SizeLoadedListener {

        void onLoaded();
    }

    public static final class Holder {

        /**
         * Created when Holder is first used; all callers share this one instance and its list.
         */
        public static final AppSizeHelper instance = new AppSizeHelper();
    }

    public final String tag = AppSizeHelper.class.getSimpleName();

    /**
     * Shared by reference with UninstallFragment, which sorts it and removes entries from it.
     */
    public ArrayList<AppPkgInfoEntity> entities = new ArrayList<>();

    /**
     * On 8.0 and later without usage access, or on any failure, the entity is left unchanged. On
     * older versions the fields are set only when the observer is called back, not by the time
     * this returns.
     */
    public final void loadAppSize(final Context context, String pkgName, final AppPkgInfoEntity pkgInfoEntity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (hasUsageAccess(context)) {//android 系统是8.0以上 ，并且已经授权了读取应用权限

                StorageStatsManager stm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);

                StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                List<StorageVolume> stgVolumes = sm.getStorageVolumes();

                UserHandle user = android.os.Process.myUserHandle();

                try {

                    // Sizes are read from the one volume the app is installed on.
                    {

                        // Throws NameNotFoundException for an unknown package; the catch below
                        // then leaves the entity untouched.
                        UUID appUuid = context.getPackageManager().getApplicationInfo(pkgName, 0).storageUuid;

                        // An app without a volume UUID is on the primary storage, UUID_DEFAULT.
                        UUID uuid = appUuid == null ? StorageManager.UUID_DEFAULT : appUuid;

                        StorageStats stats = stm.queryStatsForPackage(uuid, pkgName, user);

                        // appSize, cacheSize and dataSize are byte counts; appSizeText and
                        // cacheFiles are formatted text for display.
                        pkgInfoEntity.appSize = stats.getAppBytes();

                        pkgInfoEntity.appSizeText = Formatter.formatShortFileSize(context, stats.getAppBytes());

                        pkgInfoEntity.cacheFiles = Formatter.formatShortFileSize(context, stats.getCacheBytes());

                        pkgInfoEntity.cacheSize = stats.getCacheBytes();

                        pkgInfoEntity.dataSize = stats.getDataBytes();
                    }
                } catch (Throwable e) {

                    e.printStackTrace();
                }
            }
        } else {

            PackageManager packageManager = context.getPackageManager();

            Method function = null;

            try {

                // getPackageSizeInfo is not part of the public SDK, so it is looked up by name
                // with the String and IPackageStatsObserver signature.
                function = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

            } catch (NoSuchMethodException e) {

                e.printStackTrace();
            }

            // Without the method no size is read and the entity stays unchanged.
            if (function == null) {
                return;
            }

            function.setAccessible(true);

            try {

                // Returns before the sizes are known; they arrive through SizeStatsObserver.
                function.invoke(packageManager, pkgName, new SizeStatsObserver(pkgInfoEntity));

            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when the usage stats service is missing or the query throws.
     */
    public final boolean hasUsageAccess(Context context) {

        try {
            UsageStatsManager m = (UsageStatsManager) context.getSystemService("usagestats");
            if (m != null) {
                long now = System.currentTimeMillis();
                // Any usage record in the last two minutes means access was granted
                List<UsageStats> stats = m.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 1000 * 60 * 2, now);
                return stats != null && stats.size() > 0;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null context returns at once, and the listener is never called.
     */
    public final void loadAppSizeAsync(Context context, SizeLoadedListener listener) {
        if (context == null) {
            return;
        }
        TaskExecutor.execute(new AppSizeTask(this, context, listener, 3));
    }

    /**
     * If no activity handles the action, the error is logged and nothing else happens.
     */
    public final void openUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AppLog", "Start usage access settings activity fail!", e);
        }
    }

    public final class SizeStatsObserver extends IPackageStatsObserver.Stub {

        public final AppPkgInfoEntity entity;

        public SizeStatsObserver(AppPkgInfoEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
            // A failed or empty result leaves the entity as it was.
            if (!succeeded || stats == null) {
                return;
            }
            // Only byte counts are set on this path; appSizeText and cacheFiles stay unfilled.
            entity.appSize = stats.codeSize;
            entity.cacheSize = stats.cacheSize;
            entity.dataSize = stats.dataSize;
        }
    }
}
