/*
 * Presenter whose only check asks the shared AppSizeHelper instance whether usage access is
 * granted.
 */
package app.ui.clean;

import android.content.Context;

import mvp.BasePresenter;

public final class AllDeletePresenter extends BasePresenter {

  public final boolean checkPermission(Context context) {
    return AppSizeHelper.Holder.instance.hasUsageAccess(context);
  }

  public AllDeletePresenter() {
    super(2);
  }
}
