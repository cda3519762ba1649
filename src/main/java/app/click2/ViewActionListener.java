/*
 * Runs one of fourteen click actions, chosen by kind, on a target that each case casts to its
 * expected type. Several cases hand work to background tasks through TaskExecutor, passing the
 * screen's presenter, its data list and a step number, while others act directly on the clipboard,
 * preferences, the database or the system package installer. Creator and caller must pair kind and
 * target consistently, because a mismatch shows up only as a ClassCastException at click time. Any
 * kind other than 1 to 13 reaches the default branch, which expects the video player screen.
 */
package app.click2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.task2.UiStepRunnable;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.set.PermissionActivity;
import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.splash.SplashActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity;

import analytics.Analytics;
import analytics.AnalyticsKeys;
import analytics.EventTracker;
import app.ui.clean.AppSizeHelper;
import app.ui.clean.PackageUninstallFragment;
import app.ui.clean.ScanViewModel;
import app.ui.clean.UninstallFragment;
import app.ui.clean.UninstallViewModel;
import app.binding.CustomerDialogBinding;
import app.binding.PreviewAllBinding;
import app.click.SwitchTask;
import app.dialog.ActionDialog;
import app.dialog.AppUninstallDialog;
import app.dialog.CustomerDialog;
import app.dialog.StartDialog;
import junklist.JunkPresenter;
import viewer.PreviewPresenter;
import app.model.CleanItem;
import splash.AgreementCallback;
import executor.TaskExecutor;
import util.Logger;
import util.PrefsUtils;
import util.ToastUtil;
import app.task2.ListActionTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Click listener shared by several screens: {@code kind} selects the action and
 * {@code target} is the object the action works on.
 *
 * 多个页面共用的点击监听：kind 选择动作，target 为动作作用的对象。
 */
public final class ViewActionListener implements android.view.View.OnClickListener {

    /**
     * Selects the branch; 1 to 13 have their own cases and every other value falls to default.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ViewActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 1: {
                LottieAnimActivity activity = (LottieAnimActivity) target;
                activity.onBackPressed();

                break;
            }
            case 2: {
                PackageUninstallFragment fragment = (PackageUninstallFragment) target;

                // The fragment's presenter is cast to ScanViewModel and handed to a step-4
                // ListActionTask together with the fragment's list.
                ScanViewModel viewModel = (ScanViewModel) fragment.presenter;
                ArrayList data = fragment.entities;
                // A null or empty list starts no task.
                if (data != null && data.size() > 0) {
                    TaskExecutor.execute(new ListActionTask(viewModel, data, 4));
                }

                break;
            }
            case 3: {
                UninstallFragment uninstallFragment = (UninstallFragment) target;

                UninstallViewModel viewModel = (UninstallViewModel) uninstallFragment.presenter;
                ArrayList<AppPkgInfoEntity> data = uninstallFragment.entities;
                if (data != null && data.size() > 0) {
                    for (AppPkgInfoEntity appInfo : data) {
                        // Only selected entries are acted on, and each one opens its own system
                        // uninstall screen.
                        if (appInfo.isSelected) {
                            Fragment fragment = viewModel.fragment;
                            if (fragment == null) {
                                // These breaks leave the whole loop, so once the fragment or its
                                // activity is gone, no further selected app is processed.
                                break;
                            }
                            Context context = fragment.getActivity();
                            if (context == null) {
                                break;
                            }
                            String pkg = appInfo.packageName;


                            try {
                                android.content.pm.PackageManager packageManager = context.getPackageManager();
                                boolean installed;
                                try {
                                    // A missing package throws NameNotFoundException and is
                                    // treated like a disabled one; either way it is only logged,
                                    // and the uninstall request is still sent.
                                    installed = packageManager.getApplicationInfo(pkg, 0).enabled;
                                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                                    installed = false;
                                }

                                if (!installed) {
                                    Logger.log("app not Installed ");
                                }


                                Intent uninstall = new Intent(Intent.ACTION_DELETE);
                                // The package: URI names the app the system uninstall screen
                                // should offer to remove.
                                uninstall.setData(Uri.parse("package:" + pkg));

                                context.startActivity(uninstall);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }


                        }
                    }
                }

                break;
            }
            case 4: {
                AppUninstallDialog dialog = (AppUninstallDialog) target;
                // Confirm counterpart to case 2 of DialogActionListener, passing the dialog itself
                // to its listener.
                dialog.listener.onConfirm(dialog);

                break;
            }
            case 5: {
                CustomerDialog dialog = (CustomerDialog) target;

                // 获取文本内容
                ClipboardManager clipboard =
                        (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets a null label, and only the text of tvTel is copied.
                ClipData clip = ClipData.newPlainText(null, ((CustomerDialogBinding) dialog.binding).tvTel.getText());
                // The new clip replaces whatever was on the clipboard before.
                clipboard.setPrimaryClip(clip);

                // 显示 Toast 提示
                ToastUtil.show(dialog.context.getString(R.string.str_copy_success), Toast.LENGTH_SHORT);
                dialog.dismiss();

                break;
            }
            case 6: {
                ActionDialog dialog = (ActionDialog) target;

                dialog.dismiss();

                break;
            }
            case 7: {
                StartDialog dialog = (StartDialog) target;

                StartDialog.AgreementListener agreementListener = dialog.listener;
                // With no listener nothing happens; with one, the agreement is recorded before the
                // main screen is entered.
                if (agreementListener != null) {
                    AgreementCallback callback = (AgreementCallback) agreementListener;

                    SplashActivity activity = callback.activity;

                    dialog.dismiss();

                    // Stores the agreement as read; case 3 of DialogActionListener, which acts on
                    // the same dialog, finishes the splash without storing it.
                    PrefsUtils.put(activity, "isReadAgreement", true);
                    Analytics.report();

                    Analytics.report();

                    // Entered only after the flag is saved, so the stored value is already true
                    // when the main screen starts.
                    activity.enterMain();

                }

                break;
            }
            case 8: {
                DuplicateFileActivity activity = (DuplicateFileActivity) target;

                // Flips between the two layouts; setupRecycler applies the new value.
                activity.gridMode = !activity.gridMode;
                activity.setupRecycler();

                break;
            }
            case 9: {
                JunkCleanActivity activity = (JunkCleanActivity) target;

                // The animation screen is launched before clean is called and before the step-11
                // task is queued.
                LottieAnimActivity.start(activity, "junk_cleaner", 1);

                ((JunkPresenter) activity.presenter).clean();
                TaskExecutor.execute(new UiStepRunnable(activity, 11));
                HashMap<String, Object> params = EventTracker.event("action", "finish");
                params.put("action", "finish");
                params.put("source", AnalyticsKeys.source);

                break;
            }
            case 10: {
                PictureRecycleBinActivity activity = (PictureRecycleBinActivity) target;

                PictureSaver presenter = (PictureSaver) activity.presenter;
                List<PictureBinDaoEntity> data = activity.pictures;
                if (data != null && data.size() > 0) {
                    // The full picture list is passed to the step-10 SwitchTask as it stands, not
                    // only the selected pictures.
                    TaskExecutor.execute(new SwitchTask(presenter, data, 10));
                }

                break;
            }
            case 11: {
                PreviewAllActivity activity = (PreviewAllActivity) target;

                PreviewPresenter presenter = (PreviewPresenter) activity.presenter;

                // ✅ 当前选中状态
                final boolean selected = ((PreviewAllBinding) activity.binding).checkbox.isChecked();

                // ✅ 要操作的数据项
                final CleanItem item = activity.currentItem;

                // currentItem must be set when this runs, since it is dereferenced without a null
                // check.
                item.selected = selected;

                // The database row, matched by the item's id, gets the same state as the in-memory
                // item, keeping the two in step.
                presenter.database.mediaRecordDao().updateChecked(item.id, selected);


                break;
            }
            case 12: {
                PermissionActivity activity = (PermissionActivity) target;

                AppSizeHelper.Holder.instance.openUsageAccessSettings(activity);

                break;
            }
            case 13: {
                SettingActivity activity = (SettingActivity) target;

                // Opens the screen that case 12 here and case 13 of DialogActionListener act on.
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                Analytics.report();

                break;
            }
            default: {
                VideoPlayActivity activity = (VideoPlayActivity) target;

                // Without a video the click does nothing and the screen stays open; with one, the
                // step-17 task is queued and the activity is then asked to finish.
                if (activity.videoBean != null) {

                    TaskExecutor.execute(
                            new app.task2.StepRunnable(activity, 17)
                    );

                    activity.finish();
                }

                break;
            }
        }
    }
}
