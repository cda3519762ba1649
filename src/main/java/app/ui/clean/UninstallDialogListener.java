/*
 * Handles the two buttons of the uninstall dialog for one package. Confirm dismisses the dialog
 * and hands the package name to AppUninstaller with the fragment's activity; cancel only
 * dismisses.
 */
package app.ui.clean;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import app.dialog.AppUninstallDialog;
import app.util.AppUninstaller;

public final class UninstallDialogListener implements AppUninstallDialog.UninstallListener {

    public final UninstallFragment fragment;
    public final AppPkgInfoEntity entity;

    public UninstallDialogListener(UninstallFragment fragment, AppPkgInfoEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onConfirm(AppUninstallDialog dialog) {
        dialog.dismiss();
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        AppUninstaller.uninstall(fragment.requireActivity(), entity.packageName);
    }

    @Override
    public void onCancel(AppUninstallDialog dialog) {
        dialog.dismiss();
    }
}
