package app.click2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.w_2;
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
import app.ui.clean.AppSizeHelper;
import app.ui.clean.PackageUninstallFragment;
import app.ui.clean.ScanViewModel;
import app.ui.clean.UninstallFragment;
import app.ui.clean.UninstallViewModel;
import binding.CopyBinding;
import app.binding.PreviewAllBinding;
import app.click.SwitchTask;
import app.dialog.ActionDialog;
import app.dialog.AppUninstallDialog;
import app.dialog.CustomerDialog;
import app.dialog.StartDialog;
import junk.JunkPresenter;
import media.MediaUtil;
import preview.PreviewPresenter;
import previewdata.CleanItem;
import source.TrackGroup;
import splash.AgreementCallback;
import task.TaskExecutor;
import trackselection.TrackOverrides;
import trackselection.TrackParameters;
import util.Logger;
import util.PrefsUtils;
import util.ToastUtil;
import work.ListActionTask;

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
     * Picks the branch in onClick. Any value other than 0 to 13 falls to the default branch, which
     * casts target to VideoPlayActivity.
     */
    public final int kind;
    /**
     * Each branch casts this to a different type, so target must match kind or the click throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind, which is the reverse of the field order.
     */
    public ViewActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                com.google.android.exoplayer2.ui.c_2.a_2 l = (com.google.android.exoplayer2.ui.c_2.a_2) target;

                w_2 player = l.this$0$.S;
                if (player != null) {
                    TrackParameters currentParameters =
                            player.N();

                    // Clear all overrides of the audio track type (1).
                    ImmutableMap<TrackGroup, TrackOverrides.TrackOverride> overrideMap = currentParameters.overrides.map;

                    // Copied into a HashMap so entries can be removed. Removing through the values
                    // iterator also drops the matching key.
                    HashMap<TrackGroup, TrackOverrides.TrackOverride> overrides = new HashMap<>(overrideMap);
                    Iterator<TrackOverrides.TrackOverride> iterator = overrides.values().iterator();
                    while (iterator.hasNext()) {
                        TrackOverrides.TrackOverride override = iterator.next();

                        // Every override of type 1 is dropped, whatever its track group. Overrides
                        // of other types are kept.
                        if (override.type() == 1) {
                            iterator.remove();
                        }
                    }
                    TrackOverrides trackOverrides = new TrackOverrides(overrides);

                    // Taking type 1 out of the disabled set re-enables it. Together with the
                    // cleared overrides, that type is left with neither an override nor a disable.
                    HashSet<Integer> disabledTrackTypes = new HashSet<>(currentParameters.disabledTrackTypes);
                    disabledTrackTypes.remove(1);

                    // Apply the edited track parameters.
                    w_2 player1 = l.this$0$.S;
                    int defaultType = MediaUtil.TYPE_DEFAULT;
                    // Built from the parameters read above, so every other setting carries over.
                    // Only the overrides and the disabled types are replaced.
                    player1.P(currentParameters.buildUpon().setOverrides(trackOverrides).setDisabledTrackTypes(disabledTrackTypes).build());


                    // The label and dismiss run only after the new parameters are applied. With a
                    // null player the whole click does nothing and the popup stays open.
                    l.this$0$.o0.e[1] = l.this$0$.getResources().getString(R.string.exo_track_selection_auto);
                    l.this$0$.q0.dismiss();
                }

                break;
            }
            case 1: {
                LottieAnimActivity config = (LottieAnimActivity) target;
                int defaultCode = LottieAnimActivity.DEFAULT_CODE;
                config.onBackPressed();

                break;
            }
            case 2: {
                PackageUninstallFragment config = (PackageUninstallFragment) target;

                int defaultCode = PackageUninstallFragment.DEFAULT_CODE;
                ScanViewModel viewModel = (ScanViewModel) config.viewModel;
                ArrayList data = config.entities;
                // A null or empty list starts no task.
                if (data != null && data.size() > 0) {
                    // The list work runs through TaskExecutor, with 4 passed on to ListActionTask.
                    TaskExecutor.run(new ListActionTask(viewModel, data, 4));
                }

                break;
            }
            case 3: {
                UninstallFragment config = (UninstallFragment) target;

                int defaultCode = UninstallFragment.DEFAULT_CODE;
                UninstallViewModel viewModel = (UninstallViewModel) config.viewModel;
                ArrayList<AppPkgInfoEntity> data = config.entities;
                if (data != null && data.size() > 0) {
                    // Each selected app gets its own system uninstall screen, started one after
                    // another in list order.
                    for (AppPkgInfoEntity appInfo : data) {
                        if (appInfo.isSelected) {
                            Fragment fragment = viewModel.fragment;
                            if (fragment == null) {
                                // This break leaves the for loop, so a missing fragment or context
                                // also skips every later selected app.
                                break;
                            }
                            Context context = fragment.f();
                            if (context == null) {
                                break;
                            }
                            String pkg = appInfo.packageName;


                            try {
                                android.content.pm.PackageManager packageManager = context.getPackageManager();
                                boolean installed;
                                try {
                                    // An unknown package throws NameNotFoundException, which is
                                    // caught and read as not installed.
                                    installed = packageManager.getApplicationInfo(pkg, 0).enabled;
                                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                                    installed = false;
                                }

                                if (!installed) {
                                    Logger.log("app not Installed ");
                                }


                                Intent uninstall = new Intent(Intent.ACTION_DELETE);
                                // ACTION_DELETE with a package: URI asks the system to show the
                                // uninstall prompt for that package.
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
                AppUninstallDialog config = (AppUninstallDialog) target;
                config.listener.onConfirm(config);

                break;
            }
            case 5: {
                CustomerDialog config = (CustomerDialog) target;

                int defaultCode = CustomerDialog.DEFAULT_CODE;

                // 获取文本内容
                ClipboardManager clipboard =
                        (ClipboardManager) config.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets a null label, and only the text of contentText is copied.
                ClipData clip = ClipData.newPlainText(null, ((CopyBinding) config.binding).contentText.getText());
                clipboard.setPrimaryClip(clip);

                // 显示 Toast 提示
                ToastUtil.show(config.context.getString(R.string.str_copy_success), Toast.LENGTH_SHORT);
                // Dismissed only after the copy and the toast.
                config.dismiss();

                break;
            }
            case 6: {
                ActionDialog config = (ActionDialog) target;

                int defaultCode = ActionDialog.DEFAULT_CODE;
                config.dismiss();

                break;
            }
            case 7: {
                StartDialog config = (StartDialog) target;

                StartDialog.AgreementListener agreementListener = config.listener;
                if (agreementListener != null) {
                    // Assumes the listener is an AgreementCallback. Any other listener type throws
                    // here. With no listener, the click does nothing and the dialog stays.
                    AgreementCallback callback = (AgreementCallback) agreementListener;

                    SplashActivity activity = callback.activity;

                    // The dialog is closed before the flag is stored and before
                    // onAgreementAccepted is called.
                    config.dismiss();

                    PrefsUtils.put(activity, "isReadAgreement", true);
                    Analytics.report();

                    Analytics.report();

                    int defaultCode = SplashActivity.defaultCode;
                    activity.onAgreementAccepted();

                }

                break;
            }
            case 8: {
                DuplicateFileActivity config = (DuplicateFileActivity) target;

                // Flips between the two layouts; updateLayout applies the new value.
                config.gridMode = !config.gridMode;
                config.updateLayout();

                break;
            }
            case 9: {
                JunkCleanActivity config = (JunkCleanActivity) target;

                int initialIndex = JunkCleanActivity.initialIndex;

                // The animation screen is started before the presenter's clean is called.
                LottieAnimActivity.start(config, "junk_cleaner", 1);

                ((JunkPresenter) config.presenter).clean();
                TaskExecutor.run(new w0_2(config, 11));
                HashMap<String, Object> params = new HashMap<>();
                params.put("action", "finish");
                params.put("source", AnalyticsKeys.source);

                break;
            }
            case 10: {
                PictureRecycleBinActivity config = (PictureRecycleBinActivity) target;

                int defaultFlag = PictureRecycleBinActivity.DEFAULT_FLAG;
                PictureSaver presenter = (PictureSaver) config.presenter;
                List<PictureBinDaoEntity> data = config.pictures;
                // The same null or empty guard as the uninstall list: nothing runs without
                // pictures.
                if (data != null && data.size() > 0) {
                    TaskExecutor.run(new SwitchTask(presenter, data, 10));
                }

                break;
            }
            case 11: {
                PreviewAllActivity config = (PreviewAllActivity) target;

                int defaultCode = PreviewAllActivity.DEFAULT_CODE;
                PreviewPresenter presenter = (PreviewPresenter) config.presenter;

                // ✅ 当前选中状态
                final boolean selected = ((PreviewAllBinding) config.binding).checkBox.isChecked();

                // ✅ 要操作的数据项
                final CleanItem item = config.item;

                // The in-memory item and its stored row both take the checkbox state, keeping them
                // in step.
                item.checked = selected;

                presenter.database.previewDao().updateChecked(item.id, selected);


                break;
            }
            case 12: {
                PermissionActivity config = (PermissionActivity) target;

                int defaultCode = PermissionActivity.DEFAULT_CODE;
                AppSizeHelper.Holder.instance.openUsageAccessSettings(config);

                break;
            }
            case 13: {
                SettingActivity config = (SettingActivity) target;

                int defaultCode = SettingActivity.DEFAULT_CODE;
                config.startActivity(new Intent(config, PermissionActivity.class));
                Analytics.report();

                break;
            }
            default: {
                VideoPlayActivity config = (VideoPlayActivity) target;

                // Without a video nothing happens and the activity stays open.
                if (config.video != null) {

                    TaskExecutor.run(
                            new androidx.emoji2.text.k_2(config, 17)
                    );

                    // finish is called right after the task is handed to TaskExecutor.
                    config.finish();
                }

                break;
            }
        }
    }
}
