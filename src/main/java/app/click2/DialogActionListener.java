/*
 * Runs one of twenty click actions, chosen by the kind given at construction, on a target object
 * that each case casts to the type it expects. Each listener instance is fixed to one kind and one
 * target, so whoever creates it must pair them correctly; a mismatch surfaces only as a
 * ClassCastException when the view is clicked. Most cases hand the work to the target screen:
 * closing it, going back, showing a sort menu, opening a delete confirmation, starting payment or
 * toggling video playback. Any kind not matched by cases 1 to 19 falls into the default branch,
 * which treats the target as the video player screen.
 */
package app.click2;

import android.text.TextUtils;
import android.widget.Toast;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.net.api.GoodsInfoApi;
import com.fentalix.universal.safe.ui.apk.AppControlActivity;
import com.fentalix.universal.safe.ui.download.FensaRenActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.resultpage.AllResultActivity;
import com.fentalix.universal.safe.ui.set.PermissionActivity;
import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.splash.SplashActivity;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity;

import app.task.ActionRunnable;
import analytics.Analytics;
import analytics.AnalyticsKeys;
import app.binding.ActivityRecyclePictureBinding;
import app.binding.DuplicateBinding;
import app.binding.GoodsBinding;
import app.dialog.AppUninstallDialog;
import app.dialog.CommonDialog;
import app.dialog.StartDialog;
import duplicatedetail.ConfirmListener;
import app.duplicate.DuplicateDetailsPresenter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import permission.PermissionRequester;
import viewer.PreviewDeleteListener;
import viewer.PreviewPresenter;
import splash.AgreementCallback;
import splash.AgreementPresenter;
import executor.UiExecutor;
import app.util.IntentUtil;
import util.PrefsUtils;
import util.ToastUtil;

import java.util.List;

/**
 * Click listener shared by several screens and dialogs: {@code kind} selects the action
 * and {@code target} is the object the action works on.
 *
 * 多个页面和弹窗共用的点击监听：kind 选择动作，target 为动作作用的对象。
 */
public final class DialogActionListener implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick; values 1 to 19 each have a case, and every other value,
     * including 0 and negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the chosen kind casts to; nothing checks this at
     * construction time.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 1: {
                AppControlActivity activity = (AppControlActivity) target;

                activity.finish();

                break;
            }
            case 2: {
                AppUninstallDialog dialog = (AppUninstallDialog) target;
                // Hands the cancel decision to the dialog's listener, passing the dialog itself;
                // the confirm counterpart is case 4 in ViewActionListener.
                dialog.listener.onCancel(dialog);

                break;
            }
            case 3: {
                StartDialog dialog = (StartDialog) target;

                StartDialog.AgreementListener agreementListener = dialog.listener;
                // With no agreement listener set, the click does nothing at all, not even
                // dismissing the dialog.
                if (agreementListener != null) {
                    // The cast assumes the listener is an AgreementCallback, whose activity field
                    // gives the splash screen to close.
                    AgreementCallback callback = (AgreementCallback) agreementListener;

                    // The dialog is dismissed before its activity finishes, so its window does not
                    // outlive the activity; unlike case 7 in ViewActionListener, no agreement flag
                    // is stored.
                    dialog.dismiss();

                    SplashActivity activity = callback.activity;
                    activity.finish();
                }

                break;
            }
            case 4: {
                FensaRenActivity activity = (FensaRenActivity) target;


                // 显示排序选项菜单
                android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(activity, v);
                // The same sort menu resource is shown for the large-file screen in case 8.
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                // The activity handles the chosen menu item, so the sorting itself happens in its
                // menu callback, not here.
                popupMenu.setOnMenuItemClickListener(activity);
                popupMenu.show();

                break;
            }
            case 5: {
                DuplicateDetailsActivity activity = (DuplicateDetailsActivity) target;
                // A selected size of zero means nothing is selected, and the click then shows no
                // dialog or message.
                if (((DuplicateDetailsPresenter) activity.presenter).getSelectedSize(activity.children) != 0L) {
                    // 删除文件
                    int count = ((DuplicateDetailsPresenter) activity.presenter).getSelectedCount(activity.children);
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    // When every child is selected the title asks to delete all; otherwise it
                    // carries the count, so 3 selected out of 5 gives the numbered title with "3".
                    builder.title = (count == activity.children.size())
                            ? activity.getString(R.string.str_confirm_delete_all)
                            : activity.getString(R.string.str_delete_num_file, String.valueOf(count));


                    builder.message = (activity.getString(R.string.str_delete_later));
                    // Files are deleted only when ConfirmListener runs after the user confirms,
                    // not in this click.
                    builder.listener = (new ConfirmListener(activity));
                    new CommonDialog(builder).show();
                }

                break;
            }
            case 6: {
                DuplicateFileActivity activity = (DuplicateFileActivity) target;
                // 隐藏删除选中的区域
                ((DuplicateBinding) activity.binding).duplicateTipLayout.setVisibility(android.view.View.GONE);

                break;
            }
            case 7: {
                JunkCleanActivity activity = (JunkCleanActivity) target;

                activity.onBackPressed();

                break;
            }
            case 8: {
                LargeFileActivity activity = (LargeFileActivity) target;

                // 显示排序选项菜单
                android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(activity, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(activity);
                popupMenu.show();

                break;
            }
            case 9: {
                PictureDetailActivity activity = (PictureDetailActivity) target;

                activity.finishWithResult();

                break;
            }
            case 10: {
                PictureRecycleBinActivity activity = (PictureRecycleBinActivity) target;

                List<PictureBinDaoEntity> data = activity.pictures;
                // A checkbox toggles before its click listener runs, so this reads the new state,
                // and every picture is set to match it.
                boolean checked = ((ActivityRecyclePictureBinding) activity.binding).allChose.isChecked();
                // 全选/取消全选
                if (data != null && data.size() > 0) {
                    for (PictureBinDaoEntity picture : data) {
                        picture.selected = checked;
                    }
                }
                activity.refreshSelection();
                break;
            }
            case 11: {
                PreviewAllActivity activity = (PreviewAllActivity) target;

                PreviewPresenter presenter = (PreviewPresenter) activity.presenter;
                CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                builder.title = (activity.getString(R.string.sp_clean_wechat_deep_delete_one_file));
                builder.message = (activity.getString(R.string.str_delete_later));
                // The presenter deletes the file only once PreviewDeleteListener receives the
                // confirmation.
                builder.listener = (new PreviewDeleteListener(presenter));
                new CommonDialog(builder).show();
                break;
            }
            case 12: {
                AllResultActivity activity = (AllResultActivity) target;

                activity.onBackPressed();

                break;
            }
            case 13: {
                PermissionActivity activity = (PermissionActivity) target;

                // Opens the system details page for this app's own package.
                IntentUtil.openAppDetails(activity, activity.getPackageName());

                break;
            }
            case 14: {
                SettingActivity activity = (SettingActivity) target;


                // 从本地获取第三方合作清单链接，如果不存在使用默认链接
                String defaultUrl = "https://app.example/thirdPartyInformationSharingList.html";
                // A stored value wins over the default; if the stored value is empty, no page
                // opens, though the report below still runs.
                String thirdPartyUrl = (String) PrefsUtils.get(activity, "tripartite_message_express_url", defaultUrl);
                if (!TextUtils.isEmpty(thirdPartyUrl)) {
                    WebViewActivity.start(activity, thirdPartyUrl);
                }

                Analytics.report();

                break;
            }
            case 15: {
                SelmeVioActivity activity = (SelmeVioActivity) target;

                activity.onBackPressed();

                break;
            }
            case 16: {
                PermitsActivity activity = (PermitsActivity) target;

                Analytics.report();


                // When permissions were denied before, the user is sent to the system app details
                // page instead of being asked again.
                if (activity.denied) {

                    IntentUtil.openAppDetails(activity, activity.getPackageName());
                    // The step-4 ActionRunnable runs half a second later on the UI executor, after
                    // this activity has already been asked to finish.
                    UiExecutor.postDelayed(
                            new ActionRunnable(activity, 4)
                            , 500L);
                    activity.finish();
                    // Returning here skips the permission request below.
                    return;
                }


                PermissionRequester dialog = new PermissionRequester(activity);
                dialog.setPermissions(AnalyticsKeys.permissions);
                // The AgreementPresenter built around the activity receives the outcome of the
                // request.
                dialog.request(new AgreementPresenter(activity));

                break;
            }
            case 17: {
                GoodsActivity config = (GoodsActivity) target;


                // Payment proceeds only when the static paying flag is set; otherwise a toast is
                // shown and the click ends.
                if (!GoodsActivity.paying) {
                    ToastUtil.show(config.getString(R.string.str_no_double_payment), Toast.LENGTH_SHORT);
                    return;
                }

                GoodsBinding binding = (GoodsBinding) config.binding;

                // The agreement box is checked only after the paying flag, so at most one toast
                // appears per click.
                if (!binding.agreeCheckBox.isChecked()) {
                    ToastUtil.show(config.getString(R.string.str_read_vip), Toast.LENGTH_SHORT);
                    return;
                }

                GoodsInfoApi.Goods goods = config.goods;
                // With no goods chosen the click is ignored without any message.
                if (goods == null) {
                    return;
                }

                config.pay(goods, config.payType, 1);

                break;
            }
            case 18: {
                CompressVideoDetailsActivity activity = (CompressVideoDetailsActivity) target;

                // The flag is cleared before startCompressing, so the compression started here
                // runs with deleteOriginal false.
                activity.deleteOriginal = false;
                activity.startCompressing();

                break;
            }
            case 19: {
                VideoCompressActivity activity = (VideoCompressActivity) target;

                activity.onBackPressed();

                break;
            }
            default: {
                VideoPlayActivity activity = (VideoPlayActivity) target;

                // 播放中则暂停；未开始则从头播放，否则继续播放
                if (!activity.player.isPlaying()) {
                    // prepared is set only after play is called, so a later click on a paused
                    // video resumes instead of restarting from the file path.
                    if (!activity.prepared) {
                        activity.player.play(activity.videoBean.file.getPath());
                        activity.prepared = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }

                break;
            }
        }
    }
}
