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
import com.fentalix.universal.safe.ui.picture.PictureSaver;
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
     * Picks the branch in onClick. Any value other than 0 to 19 falls to the default branch, which
     * casts target to VideoPlayActivity.
     */
    public final int kind;
    /**
     * Each branch casts this to a different type, so target must match kind or the click throws
     * ClassCastException.
     */
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 1: {
                AppControlActivity config = (AppControlActivity) target;

                config.finish();

                break;
            }
            case 2: {
                AppUninstallDialog config = (AppUninstallDialog) target;
                // The cancel side of the dialog; the confirm side calls onConfirm on the same
                // listener. A null listener throws here.
                config.listener.onCancel(config);

                break;
            }
            case 3: {
                StartDialog config = (StartDialog) target;

                StartDialog.AgreementListener agreementListener = config.listener;
                if (agreementListener != null) {
                    AgreementCallback callback = (AgreementCallback) agreementListener;

                    // Declining closes the dialog and finishes the splash activity. With no
                    // listener, nothing happens and the dialog stays.
                    config.dismiss();

                    SplashActivity activity = callback.activity;
                    activity.finish();
                }

                break;
            }
            case 4: {
                FensaRenActivity config = (FensaRenActivity) target;


                // 显示排序选项菜单
                android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(config, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                // The activity itself receives the chosen sort item.
                popupMenu.setOnMenuItemClickListener(config);
                popupMenu.show();

                break;
            }
            case 5: {
                DuplicateDetailsActivity config = (DuplicateDetailsActivity) target;
                // When nothing is selected (size 0), no dialog is shown.
                if (((DuplicateDetailsPresenter) config.presenter).getSelectedSize(config.children) != 0L) {
                    // 删除文件
                    int count = ((DuplicateDetailsPresenter) config.presenter).getSelectedCount(config.children);
                    CommonDialog.Builder builder = new CommonDialog.Builder(config);
                    // When every child is selected, the title uses the delete-all text. Otherwise
                    // it shows the count, e.g. 3 when 3 of 5 are selected.
                    builder.title = (count == config.children.size())
                            ? config.getString(R.string.str_confirm_delete_all)
                            : config.getString(R.string.str_delete_num_file, String.valueOf(count));


                    builder.message = (config.getString(R.string.str_delete_later));
                    // Files are only removed through ConfirmListener, after the user confirms in
                    // the dialog.
                    builder.listener = (new ConfirmListener(config));
                    new CommonDialog(builder).show();
                }

                break;
            }
            case 6: {
                DuplicateFileActivity config = (DuplicateFileActivity) target;
                // 隐藏删除选中的区域
                ((DuplicateBinding) config.binding).duplicateTipLayout.setVisibility(android.view.View.GONE);

                break;
            }
            case 7: {
                JunkCleanActivity config = (JunkCleanActivity) target;

                config.onBackPressed();

                break;
            }
            case 8: {
                LargeFileActivity config = (LargeFileActivity) target;

                // 显示排序选项菜单
                android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(config, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(config);
                popupMenu.show();

                break;
            }
            case 9: {
                PictureDetailActivity config = (PictureDetailActivity) target;

                config.finishWithResult();

                break;
            }
            case 10: {
                PictureRecycleBinActivity config = (PictureRecycleBinActivity) target;

                PictureSaver presenter = (PictureSaver) config.presenter;
                List<PictureBinDaoEntity> data = config.pictures;
                boolean checked = ((ActivityRecyclePictureBinding) config.binding).allChose.isChecked();
                // 全选/取消全选
                if (data != null && data.size() > 0) {
                    for (PictureBinDaoEntity picture : data) {
                        // Every picture takes the box's current state.
                        picture.selected = checked;
                    }
                }
                // Runs even when the list is null or empty.
                config.refreshSelection();
                break;
            }
            case 11: {
                PreviewAllActivity config = (PreviewAllActivity) target;

                PreviewPresenter presenter = (PreviewPresenter) config.presenter;
                CommonDialog.Builder builder = new CommonDialog.Builder(config);
                builder.title = (config.getString(R.string.sp_clean_wechat_deep_delete_one_file));
                builder.message = (config.getString(R.string.str_delete_later));
                // The delete runs only from PreviewDeleteListener, after the user confirms.
                builder.listener = (new PreviewDeleteListener(presenter));
                new CommonDialog(builder).show();
                break;
            }
            case 12: {
                AllResultActivity config = (AllResultActivity) target;

                config.onBackPressed();

                break;
            }
            case 13: {
                PermissionActivity config = (PermissionActivity) target;

                IntentUtil.openAppDetails(config, config.getPackageName());

                break;
            }
            case 14: {
                SettingActivity config = (SettingActivity) target;


                // 从本地获取第三方合作清单链接，如果不存在使用默认链接
                String defaultUrl = "https://app.example/thirdPartyInformationSharingList.html";
                // A URL stored under this key is used when present. defaultUrl applies only when
                // no value is stored.
                String thirdPartyUrl = (String) PrefsUtils.get(config, "tripartite_message_express_url", defaultUrl);
                // A stored empty value opens no page, and the report below still runs.
                if (!TextUtils.isEmpty(thirdPartyUrl)) {
                    WebViewActivity.start(config, thirdPartyUrl);
                }

                Analytics.report();

                break;
            }
            case 15: {
                SelmeVioActivity config = (SelmeVioActivity) target;

                config.onBackPressed();

                break;
            }
            case 16: {
                PermitsActivity config = (PermitsActivity) target;

                Analytics.report();


                // When denied is set, the user is sent to the app details screen instead. The
                // agreement dialog below is then never shown.
                if (config.denied) {

                    IntentUtil.openAppDetails(config, config.getPackageName());
                    UiExecutor.postDelayed(
                            new ActionRunnable(config, 4)
                            , 500L);
                    config.finish();
                    return;
                }


                PermissionRequester dialog = new PermissionRequester(config);
                dialog.setPermissions(AnalyticsKeys.permissions);
                // Asks for the permissions listed in AnalyticsKeys, with AgreementPresenter
                // handling the result.
                dialog.request(new AgreementPresenter(config));

                break;
            }
            case 17: {
                GoodsActivity config = (GoodsActivity) target;


                if (!GoodsActivity.paying) {
                    ToastUtil.show(config.getString(R.string.str_no_double_payment), Toast.LENGTH_SHORT);
                    return;
                }

                GoodsBinding binding = (GoodsBinding) config.binding;

                // Payment needs the agreement box checked and goods loaded. Each failed check
                // returns without paying.
                if (!binding.agreeCheckBox.isChecked()) {
                    ToastUtil.show(config.getString(R.string.str_read_vip), Toast.LENGTH_SHORT);
                    return;
                }

                GoodsInfoApi.Goods goods = config.goods;
                if (goods == null) {
                    return;
                }

                // 1 is passed through to pay, along with the chosen pay type.
                config.pay(goods, config.payType, 1);

                break;
            }
            case 18: {
                CompressVideoDetailsActivity config = (CompressVideoDetailsActivity) target;

                config.deleteOriginal = false;
                // Redraws with showCompressed now false.
                config.startCompressing();

                break;
            }
            case 19: {
                VideoCompressActivity config = (VideoCompressActivity) target;

                config.onBackPressed();

                break;
            }
            default: {
                VideoPlayActivity config = (VideoPlayActivity) target;

                // 播放中则暂停；未开始则从头播放，否则继续播放
                if (!config.player.isPlaying()) {
                    if (!config.prepared) {
                        config.videoInfo.play(config.videoBean.file.getPath());
                        // Set only after play, so later clicks resume rather than loading the path
                        // again.
                        config.prepared = true;
                    } else {
                        config.player.resume();
                    }
                } else {
                    config.player.pause();
                }

                break;
            }
        }
    }
}
