/*
 * Shows a dialog describing one installed app, with its icon, name, data usage, cache size,
 * last-use date and install date, plus delete and cancel controls. A caller fills a Builder with a
 * context, an optional button title, the package info and a listener, then builds the dialog from
 * it. createView inflates and binds the layout, and bindData fills it from the fields copied out
 * of the Builder. When no package info was given, bindData dismisses the dialog instead of showing
 * empty fields.
 */
package app.dialog;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import base.BaseDialog;
import app.binding.AppUninstallDialogBinding;
import app.click.ClickHandler;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;

/**
 * 卸载应用弹窗
 */
public final class AppUninstallDialog extends BaseDialog {
  /**
   * Text for the delete button when it is non-empty; the exact value 应用信息 also hides the data5
   * view.
   */
  public final String title;
  public final AppPkgInfoEntity pkgInfo;
  public final UninstallListener listener;

  public AppUninstallDialog(Builder builder) {
    super(builder.context);
    this.title = builder.title;
    this.pkgInfo = builder.pkgInfo;
    this.listener = builder.listener;
  }

  @Override
  public final ViewBinding createView() {
    // Views are looked up one at a time, and id always holds the ID being looked up. When a lookup
    // returns null, the nested ifs fall through with id naming the first missing view; for
    // example, a layout without pop_bt_delete ends in an exception naming pop_bt_delete.
    View view = getLayoutInflater().inflate(R.layout.app_uninstall_dialog_layout, null, false);
    int id = R.id.data5;
    AppCompatTextView data5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.data5);
    if (data5 != null) {
      id = R.id.pop_bt_cancel;
      ShapeButton popBtCancel = (ShapeButton) ViewBindings.findChildViewById(view, R.id.pop_bt_cancel);
      if (popBtCancel != null) {
        id = R.id.pop_bt_delete;
        ShapeButton popBtDelete = (ShapeButton) ViewBindings.findChildViewById(view, R.id.pop_bt_delete);
        if (popBtDelete != null) {
          id = R.id.pop_img_delete;
          // pop_img_delete must be present but is not passed to the binding.
          if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pop_img_delete) != null) {
            id = R.id.pop_img_icon;
            AppCompatImageView popImgIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.pop_img_icon);
            if (popImgIcon != null) {
              id = R.id.pop_tv_app_name;
              AppCompatTextView popTvAppName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pop_tv_app_name);
              if (popTvAppName != null) {
                id = R.id.pop_tv_data1;
                AppCompatTextView popTvData1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pop_tv_data1);
                if (popTvData1 != null) {
                  id = R.id.pop_tv_data2;
                  AppCompatTextView popTvData2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pop_tv_data2);
                  if (popTvData2 != null) {
                    id = R.id.pop_tv_data3;
                    AppCompatTextView popTvData3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pop_tv_data3);
                    if (popTvData3 != null) {
                      id = R.id.pop_tv_data4;
                      AppCompatTextView popTvData4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.pop_tv_data4);
                      if (popTvData4 != null) {
                        id = R.id.tv_cancel;
                        AppCompatImageView tvCancel = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                        if (tvCancel != null) {
                          return new AppUninstallDialogBinding((FrameLayout) view, data5, popBtCancel, popBtDelete,
                              popImgIcon, popTvAppName, popTvData1, popTvData2, popTvData3, popTvData4, tvCancel);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
  @Override
  public final void bindData() {
    // Without package info there is nothing to show, so the dialog is dismissed and no click
    // listeners are attached.
    if (pkgInfo == null) {
      dismiss();
      return;
    }
    AppUninstallDialogBinding binding = (AppUninstallDialogBinding) this.binding;
    // An empty or null title keeps the button text set in the layout.
    if (!TextUtils.isEmpty(title)) {
      binding.popBtDelete.setText(title);
    }
    binding.popImgIcon.setImageDrawable(pkgInfo.icon);
    binding.popTvAppName.setText(pkgInfo.appName);
    // The data-usage and cache lines are overwritten only when their strings are non-empty;
    // otherwise the layout's text stays.
    String upPlanData = pkgInfo.networkData;
    if (!TextUtils.isEmpty(upPlanData)) {
      binding.popTvData1.setText(String.format("数据上网: %s", upPlanData));
    }
    String cacheFile = pkgInfo.cacheFiles;
    if (!TextUtils.isEmpty(cacheFile)) {
      binding.popTvData2.setText(String.format("缓存文件: %s", cacheFile));
    }
    // Both timestamps go to Date(long), so they are read as milliseconds since the epoch and
    // printed as year-month-day in the device's default time zone; a value of 0 prints the epoch
    // date in that zone.
    binding.popTvData3.setText("最近一次使用:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(pkgInfo.lastUsedTime)));
    binding.popTvData4.setText("安装时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(pkgInfo.installTime)));
    if (TextUtils.equals("应用信息", title)) {
      binding.data5.setVisibility(View.GONE);
    }
    // The three controls use three different dispatcher classes, each given a kind number that
    // picks this dialog's action inside that class.
    binding.popBtCancel.setOnClickListener(new ClickHandler(this, 4));
    binding.tvCancel.setOnClickListener(new DialogActionListener(this, 2));
    binding.popBtDelete.setOnClickListener(new ViewActionListener(this, 4));
  }

  /**
   * Callbacks for the dialog's two outcomes; the dispatcher classes decide which control calls
   * which.
   */
  public interface UninstallListener {
    void onCancel(AppUninstallDialog dialog);

    void onConfirm(AppUninstallDialog dialog);
  }

  /**
   * A mutable holder filled before construction. The dialog copies its fields into final fields
   * once, so changing the Builder afterwards does not affect a dialog already created.
   */
  public static final class Builder {
    public final Context context;
    public String title;
    public AppPkgInfoEntity pkgInfo;
    public UninstallListener listener;

    public Builder(Context context) {
      this.context = context;
    }
  }
}
