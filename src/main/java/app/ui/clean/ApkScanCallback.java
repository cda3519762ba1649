/*
 * Turns the results of a file scan into ApkEntity items held by a ScanViewModel. onScanStart
 * stamps the start time on the view model. onScanFinish parses each found file as a package
 * archive and reads its label, icon, package name and version. It then checks whether that package
 * is installed and enabled, and appends the entity to the view model's list. After a non-empty
 * result it posts a UiStepRunnable through UiExecutor so the screen can pick the list up.
 */
package app.ui.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.task2.UiStepRunnable;

import com.dhl.filescanner.FileScanner;
import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import java.io.File;
import java.util.List;

import scan.ScanListener;
import executor.UiExecutor;
import app.util.AppHolder;
import util.FileUtils;

public final class ApkScanCallback implements ScanListener {

    /**
     * Shared with the scan's owner; this callback writes startTime and entities into it.
     */
    public final ScanViewModel viewModel;

    public ApkScanCallback(ScanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onScanStart() {
        // Read back in onScanFinish to log how long the scan took.
        viewModel.startTime = System.currentTimeMillis();
    }

    @Override
    public void onScanFinish(List files) {
        // A null or empty result does nothing at all, including no UI post.
        if (files != null && files.size() > 0) {
            Log.d(viewModel.tag, "onScanFinish: " + "files:" + files.size() + "    time:" + (System.currentTimeMillis() - viewModel.startTime));

            for (FileScanner.FileInfo fileInfo : (List<FileScanner.FileInfo>) files) {

                // A null entry or an empty path is skipped; a missing application context returns
                // from the whole method, and the UI post at the end is not made.
                if (fileInfo == null) {

                    continue;
                }

                String path = fileInfo.path;

                if (TextUtils.isEmpty(path)) {

                    continue;
                }

                File apkFile = new File(path);

                Context mContext = AppHolder.Holder.INSTANCE.application;

                if (mContext == null) {

                    return;
                }

                PackageManager pm = mContext.getPackageManager();//得到PackageManager对象

                // Returns null for files that are not valid package archives, and those files are
                // skipped.
                PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);//得到安装包的PackageInfo

                if (info != null) {

                    ApplicationInfo appInfo = info.applicationInfo;

                    // loadLabel and loadIcon read resources through these paths, and the
                    // ApplicationInfo from getPackageArchiveInfo does not have them set, so both
                    // must point at the file before those calls.
                    appInfo.sourceDir = path;

                    appInfo.publicSourceDir = path;

                    ApkEntity entity = new ApkEntity();

                    entity.file = apkFile;

                    entity.path = path;

                    entity.lastModified = FileUtils.formatDate(apkFile);

                    entity.appSize = fileInfo.size;

                    entity.appName = appInfo.loadLabel(pm).toString();

                    entity.icon = appInfo.loadIcon(pm);

                    entity.packageName = appInfo.packageName;

                    entity.version = info.versionName;

                    PackageManager pckMan = mContext.getPackageManager();

                    boolean isInstall;

                    try {

                        // Flags of 0 only ask whether the package is installed; an installed but
                        // disabled app still ends up with isInstall false.
                        ApplicationInfo info2 = pckMan.getApplicationInfo(entity.packageName, 0);

                        isInstall = info2.enabled;

                    } catch (PackageManager.NameNotFoundException e) {

                        isInstall = false;
                    }

                    entity.isInstall = isInstall;

                    // The list is only appended to here, never cleared.
                    viewModel.entities.add(entity);
                }
            }

            // Posted once after the whole loop, so the list is complete when the UI step runs.
            UiExecutor.post(new UiStepRunnable(viewModel, 8));
        }
    }
}
