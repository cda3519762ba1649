/*
 * Presenter for the uninstall page. Its access check returns false for a null context and
 * otherwise asks the shared AppSizeHelper.
 */
package app.ui.clean;

import android.content.Context;

import mvp.BasePresenter;

public final class UninstallViewModel extends BasePresenter {

    public UninstallFragment fragment;

    public UninstallViewModel(UninstallFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public final boolean hasUsageAccess(Context context) {
        return context != null && AppSizeHelper.Holder.instance.hasUsageAccess(context);
    }
}
