/*
 * Handles the uninstall dialog for one app. Confirming dismisses the dialog, starts uninstalling
 * the app's package from the host fragment's activity, and posts a PhotoDeleteTask to run 500 ms
 * later. Cancelling only dismisses the dialog.
 */
package app.ui.clean;

import app.dialog.AppUninstallDialog;
import executor.UiExecutor;
import app.task2.PhotoDeleteTask;
import app.util.AppUninstaller;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

public final class UninstallConfirmListener implements AppUninstallDialog.UninstallListener {

    public final AllDeleteFragment host;
    public final AppPkgInfoEntity appInfo;

    @Override
    public void onConfirm(AppUninstallDialog dialog) {
        dialog.dismiss();
        AppUninstaller.uninstall(host.requireActivity(), appInfo.packageName);
        UiExecutor.postDelayed(new PhotoDeleteTask(this, 1), 500L);
    }

    @Override
    public void onCancel(AppUninstallDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The host must still be attached when onConfirm runs, because requireActivity throws if it is
     * not.
     */
    public UninstallConfirmListener(AllDeleteFragment host, AppPkgInfoEntity appInfo) {
        this.host = host;
        this.appInfo = appInfo;
    }
}
