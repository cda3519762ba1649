/*
 * Builds the list of uninstallable apps off the main thread. It can load a year of usage data,
 * then walks the installed packages, skips system apps, fills one entity per app and hands each
 * entity to the helper for its size. The finished list stays local until it is posted to the main
 * thread, where it replaces helper.entities in one assignment and the listener, if any, is told.
 * For kind 3, target, arg and extra must be the helper, a Context and the listener.
 */
package app.task2;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.util.ArrayList;
import java.util.Map;

import executor.UiExecutor;
import app.ui.clean.AppSizeHelper;

/**
 * Merged Runnable (helper, context, listener, kind). Kind 3 runs in the background: it lists the
 * installed user apps with their sizes and times, then hands the list over on the main thread.
 */
public final class AppSizeTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final Object extra;
    /**
     * Only 3 does work; other values return without posting anything.
     */
    public final int kind;

    public AppSizeTask(Object target, Object arg, Object extra, int kind) {
        this.target = target;
        this.arg = arg;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                AppSizeHelper helper = (AppSizeHelper) this.target;
                Context context = (Context) this.arg;
                AppSizeHelper.SizeLoadedListener listener = (AppSizeHelper.SizeLoadedListener) this.extra;
                PackageManager pm = context.getPackageManager();
                // Last use per package, over the last year, when usage access is granted.
                Map<String, UsageStats> usage = null;
                if (helper.hasUsageAccess(context)) {
                    UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                    long now = System.currentTimeMillis();
                    // 365L keeps the product in long arithmetic: the window is 31,536,000,000 ms,
                    // which is past the int range.
                    usage = usm.queryAndAggregateUsageStats(now - 365L * 24 * 60 * 60 * 1000, now);
                }
                ArrayList<AppPkgInfoEntity> list = new ArrayList<>();
                for (PackageInfo info : pm.getInstalledPackages(0)) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // Only user apps can be uninstalled, so system apps are left out.
                    if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue;
                    }
                    AppPkgInfoEntity entity = new AppPkgInfoEntity();
                    entity.packageName = info.packageName;
                    entity.appName = appInfo.loadLabel(pm).toString();
                    entity.icon = appInfo.loadIcon(pm);
                    entity.version = info.versionName;
                    entity.path = appInfo.sourceDir;
                    entity.installTime = info.firstInstallTime;
                    // Without usage access the map stays null and every app gets lastUsedTime 0.
                    // An app with no stats in the window also gets 0.
                    UsageStats stats = usage == null ? null : usage.get(info.packageName);
                    entity.lastUsedTime = stats == null ? 0L : stats.getLastTimeUsed();
                    // Called for each app before it is added, so every listed entity has gone
                    // through the size lookup.
                    helper.loadAppSize(context, info.packageName, entity);
                    list.add(entity);
                }
                // The list is swapped on the main thread, where the pages read it.
                UiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh list replaces the old one rather than being merged into it.
                        helper.entities = list;
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
