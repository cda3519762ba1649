/*
 * Routes each click to one action chosen by clickType, with target holding the object that action
 * works on: a load-more helper, a dialog, an activity or a fragment. Each case casts target to the
 * type it expects, so the pair passed to the constructor must match, or onClick throws
 * ClassCastException. Many cases close a screen, open a confirm dialog, toggle selections or start
 * another screen. One case deletes selected downloads and tells other pages to refresh through a
 * broadcast, and another finishes every tracked activity and ends the process.
 */
package app.click;

import app.dialog.AppUninstallDialog;
import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog;
import app.dialog.RevokePrivacyDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.common.collect.ImmutableSet;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.EasyHelper;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.download.FensaRenActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.main.HomeViewModel;
import com.fentalix.universal.safe.ui.picture.MediumPhotoActivity;
import com.fentalix.universal.safe.ui.picture.MediumPhotoDialogListener;
import com.fentalix.universal.safe.ui.picture.MediumVideoActivity;
import com.fentalix.universal.safe.ui.picture.MediumVideoDialogListener;
import com.fentalix.universal.safe.ui.picture.PictureActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinDialogListener;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.set.PermissionActivity;
import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.set.WebViewActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.subscribe.RefundActivity;
import com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity;
import com.fentalix.universal.safe.ui.virus.VirusActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import analytics.Analytics;
import analytics.AnalyticsKeys;

import app.broadcast.BroadcastHelper;

import app.binding.FensaRenFragmentBinding;
import app.binding.DuplicateDetailsBinding;
import app.binding.MainBinding;
import app.binding.FragmentParentBinding;
import app.binding.RefundBinding;

import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadItem;
import app.fensaren.DownloadScanner;

import app.duplicate.DuplicateDetailsPresenter;

import app.refund.RefundPresenter;

import app.task2.ActivityHolder;

import app.ui.largefile.LargeFileListPresenter;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.largefile.LargeVideoDeleteListener;

import app.util.AppHolder;
import util.FileUtils;
import app.util.PageRouter;
import util.PrefsUtils;
import util.ToastUtil;

// Shared click listener; clickType selects the action performed on target.
public final class ClickHandler implements View.OnClickListener{

    /**
     * Picks the case in onClick; a value without its own case, including 1 to 3, falls to the
     * default, which expects a VirusActivity.
     */
    public final int clickType;
    /**
     * Final and untyped; each case casts it to the class it needs.
     */
    public final Object target;


    @Override
    public void onClick(View view) {
        switch (this.clickType){
            case 0:{
                LoadMoreHelper helper = (LoadMoreHelper) this.target;
                LoadMoreStatus status = helper.status;
                // Reloads only after a failed or completed load; any other status ignores the
                // click.
                if (status == LoadMoreStatus.Fail || status == LoadMoreStatus.Complete) {
                    helper.reloadMore();
                }
                break;
            }
            case 4:{
                AppUninstallDialog dialog = (AppUninstallDialog) this.target;
                // Hands the dialog itself to its listener's onCancel, leaving the reaction to the
                // listener.
                dialog.listener.onCancel(dialog);
                break;
            }
            case 5:{
                CommonDialog dialog = (CommonDialog) this.target;
                // Hands the dialog itself to its listener's onConfirm.
                dialog.listener.onConfirm(dialog);
                break;
            }
            case 6:{
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                // The dialog's listener must be an ActivityHolder whose owner is the
                // LottieAnimActivity to close.
                LottieAnimActivity activity = (LottieAnimActivity) ((ActivityHolder) dialog.listener).owner;
                Objects.requireNonNull(activity);
                dialog.dismiss();
                // After the dialog is dismissed, the router finishes the pages tied to the
                // activity's fromPage, and then the activity finishes itself.
                PageRouter.getInstance().finishAll(activity.fromPage);
                activity.finish();
                break;
            }
            case 7:{
                RevokePrivacyDialog revokePrivacyDialog = (RevokePrivacyDialog) this.target;
                // Stores false for isReadAgreement, so the agreement is recorded as unread.
                PrefsUtils.put(revokePrivacyDialog.context, "isReadAgreement", Boolean.FALSE);
                Map map = new HashMap<>();
                map.put("repeal", Boolean.TRUE);
                PageRouter router = PageRouter.getInstance();
                Objects.requireNonNull(router);
                try {
                    // Tells the analytics agent the process is about to be killed, before the
                    // activities are finished and exit runs.
                    MobclickAgent.onKillProcess(AppHolder.ContextHolder.INSTANCE.context);
                    Object stack = router.activityStack;
                    if (stack != null) {
                        // finish every activity still on the stack, then kill the process
                        for (WeakReference<Activity> weakReference : (Stack<WeakReference<Activity>>) stack) {
                            // Cleared weak references return null and are skipped.
                            Activity activity = weakReference.get();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        ((Stack<WeakReference<Activity>>) router.activityStack).clear();
                    }
                    System.exit(0);
                    Process.killProcess(Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                revokePrivacyDialog.dismiss();
                break;
            }
            case 8:{
                FensaRenActivity activity = (FensaRenActivity) this.target;
                activity.onBackPressed();
                break;
            }
            case 9:{
                FensaRenFragment fragment = (FensaRenFragment) this.target;
                DownloadScanner scanner = (DownloadScanner) fragment.presenter;
                // files is a CopyOnWriteArrayList, so the loop walks a snapshot and the removals
                // inside it do not throw ConcurrentModificationException.
                for (DownloadItem file : (CopyOnWriteArrayList<DownloadItem>) scanner.files) {
                    if (file.selected) {
                        String path = file.path;
                        // Only a successful delete removes the item; a file that fails to delete
                        // stays listed and selected.
                        if (FileUtils.deleteFile(path)) {
                            FensaRenFragment scannerFragment = (FensaRenFragment) scanner.callback;
                            scannerFragment.adapter.remove(file);
                            scanner.files.remove(file);
                            FensaRenFragmentBinding binding = (FensaRenFragmentBinding) scannerFragment.binding;
                            // After a delete nothing is selected any more, so the delete button is
                            // disabled and the select-all box is unchecked.
                            binding.deleteButton.setEnabled(false);
                            ((FensaRenFragmentBinding) scannerFragment.binding).selectAllCheckBox.setChecked(false);
                            FensaRenFragmentBinding binding2 = (FensaRenFragmentBinding) scannerFragment.binding;
                            // The counter shows the list size after this removal; for example, 5
                            // files with one deleted shows 4.
                            String text = scannerFragment.getString(R.string.download_clean_del, String.valueOf(((DownloadScanner) scannerFragment.presenter).files.size()));
                            binding2.tvDelete.setText(text);
                            String rootPath = scannerFragment.rootPath;
                            // Sends the root path under RefreshPage so receivers of
                            // time_to_update_data know which page to refresh.
                            Intent intent = new Intent("time_to_update_data");
                            intent.putExtra("RefreshPage", rootPath);
                            BroadcastHelper.getInstance(scannerFragment.requireActivity()).sendBroadcast(intent);
                        }
                    }
                }
                // Recomputes the delete button state once, after the whole loop.
                scanner.updateDeleteButton();
                Map hashMap = new HashMap<>();
                hashMap.put("action", "finish");
                hashMap.put("source", AnalyticsKeys.source);
                break;
            }
            case 10:{
                DuplicateDetailsActivity activity = (DuplicateDetailsActivity) this.target;
                // A CheckBox toggles before its click listener runs, so isChecked is the new
                // state; the label reads cancel-select when checked and auto-select when not.
                boolean isChecked = ((DuplicateDetailsBinding) activity.binding).selectCheckBox.isChecked();
                DuplicateDetailsBinding binding = (DuplicateDetailsBinding) activity.binding;
                binding.selectCheckBox.setText(isChecked ? activity.getString(R.string.str_cancel_select) : activity.getString(R.string.str_auto_select));
                DuplicateDetailsPresenter presenter = (DuplicateDetailsPresenter) activity.presenter;
                CopyOnWriteArrayList<DuplicateChild> children = activity.children;
                Objects.requireNonNull(presenter);
                // auto select keeps the first copy and selects the rest
                if (children.size() >= 1) {
                    for (int i = 0; i < children.size(); i++) {
                        DuplicateChild duplicateChild = children.get(i);
                        if (isChecked) {
                            duplicateChild.selected = i != 0;
                        } else {
                            duplicateChild.selected = false;
                        }
                    }
                }
                // Refreshes the delete button from the new selection.
                activity.updateDeleteButton();
                break;
            }
            case 11:{
                LargeFileActivity largeFileActivity = (LargeFileActivity) this.target;
                largeFileActivity.finish();
                break;
            }
            case 12:{
                LargeVideoPlayActivity largeVideoPlayActivity = (LargeVideoPlayActivity) this.target;
                // No dialog opens while no file is shown; the delete listener is built with this
                // activity.
                if (largeVideoPlayActivity.currentFile != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(largeVideoPlayActivity);
                    builder.title = largeVideoPlayActivity.getString(R.string.picture_title_delete_late_2);
                    builder.message = largeVideoPlayActivity.getString(R.string.picture_title_delete_late_1);
                    builder.listener = new LargeVideoDeleteListener(largeVideoPlayActivity);
                    new CommonDialog(builder).show();
                }
                break;
            }
            case 13:{
                LargeFileParentFragment fragment = (LargeFileParentFragment) this.target;
                LargeFileListPresenter presenter = (LargeFileListPresenter) fragment.presenter;
                CopyOnWriteArrayList<LargeFileEntity> largeFileEntities = fragment.fileList;
                FragmentParentBinding parentBinding = (FragmentParentBinding) fragment.binding;
                // The select-all box state is copied to every entry; a null or empty list skips
                // the loop, but the list is still refreshed.
                boolean isChecked = parentBinding.allChose.isChecked();
                Objects.requireNonNull(presenter);
                if (largeFileEntities != null && largeFileEntities.size() > 0) {
                    for (LargeFileEntity largeFileEntity : largeFileEntities) {
                        largeFileEntity.isSelected = isChecked;
                    }
                }
                fragment.updateFileList(fragment.fileList);
                break;
            }
            case 14:{
                HomeFragment fragment = (HomeFragment) this.target;
                Objects.requireNonNull(fragment);
                // Without the needed authority the permission screen opens instead; otherwise the
                // source is set to index before the duplicate file screen starts.
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                } else {
                    AnalyticsKeys.source = "index";
                    Activity activity = fragment.requireActivity();
                    Intent intent = new Intent(activity, DuplicateFileActivity.class);
                    activity.startActivity(intent);
                }
                break;
            }
            case 15:{
                // Shows the page at index 1 and marks the mine tab selected and the home tab not,
                // so the tabs match the pager.
                MainActivity mainActivity = (MainActivity) this.target;
                ((MainBinding) mainActivity.binding).tabMine.setSelected(true);
                ((MainBinding) mainActivity.binding).tabHome.setSelected(false);
                ((MainBinding) mainActivity.binding).viewPager.setCurrentItem(1);
                break;
            }
            case 16:{
                MediumPhotoActivity mediumPhotoActivity = (MediumPhotoActivity) this.target;
                // Same flow as the video delete case, but with the picture_title_delete_later
                // message and a listener bound to this photo activity.
                if (mediumPhotoActivity.currentFile != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(mediumPhotoActivity);
                    builder.title = mediumPhotoActivity.getString(R.string.picture_title_delete_late_2);
                    builder.message = mediumPhotoActivity.getString(R.string.picture_title_delete_later);
                    builder.listener = new MediumPhotoDialogListener(mediumPhotoActivity);
                    new CommonDialog(builder).show();
                }
                break;
            }
            case 17:{
                MediumVideoActivity mediumVideoActivity = (MediumVideoActivity) this.target;
                // Same flow as the photo case, with a listener bound to this video activity.
                if (mediumVideoActivity.currentFile != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(mediumVideoActivity);
                    builder.title = mediumVideoActivity.getString(R.string.picture_title_delete_late_2);
                    builder.message = mediumVideoActivity.getString(R.string.picture_title_delete_later);
                    builder.listener = new MediumVideoDialogListener(mediumVideoActivity);
                    new CommonDialog(builder).show();
                }
                break;
            }
            case 18:{
                PictureActivity pictureActivity = (PictureActivity) this.target;
                pictureActivity.finish();
                break;
            }
            case 19:{
                PictureRecycleBinActivity activity = (PictureRecycleBinActivity) this.target;
                Objects.requireNonNull(activity);
                CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                // The title carries the count of selected pictures from the presenter; for
                // example, 3 selected fills the placeholder with 3.
                builder.title = activity.getString(R.string.str_delete_num_file, String.valueOf(((PictureSaver) activity.presenter).countSelected(activity.pictures)));
                builder.message = activity.getString(R.string.picture_title_delete_no);
                builder.listener = new PictureRecycleBinDialogListener(activity);
                new CommonDialog(builder).show();
                break;
            }
            case 20:{
                PreviewAllActivity previewAllActivity = (PreviewAllActivity) this.target;
                previewAllActivity.onBackPressed();
                break;
            }
            case 21:{
                PermissionActivity permissionActivity = (PermissionActivity) this.target;
                permissionActivity.onBackPressed();
                break;
            }
            case 22:{
                SettingActivity activity = (SettingActivity) this.target;
                Objects.requireNonNull(activity);
                // A saved URL takes precedence over the default; an empty saved value skips the
                // web page, while the report is sent either way.
                String url = (String) PrefsUtils.get(activity, "personal_information_express_url", "https://info.example/collectInformationList.html");
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.start(activity, url);
                }
                Analytics.report();
                break;
            }
            case 23:{
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                webViewActivity.onBackPressed();
                break;
            }
            case 24:{
                PermitsActivity permitsActivity = (PermitsActivity) this.target;
                permitsActivity.onBackPressed();
                break;
            }
            case 25:{
                ((GoodsActivity) this.target).finish();
                break;
            }
            case 26:{
                RefundActivity activity7 = (RefundActivity) this.target;

                String str4;
                // Checks run in the order name, phone, reason; the first empty field picks the
                // toast, and the phone format is checked only once all three are filled.
                if (TextUtils.isEmpty(((RefundBinding) activity7.binding).nameInput.getText())) {
                    str4 = "请输入您的称呼";
                } else if (TextUtils.isEmpty(((RefundBinding) activity7.binding).phoneInput.getText())) {
                    str4 = "请输入您的手机号";
                } else if (TextUtils.isEmpty(((RefundBinding) activity7.binding).reasonInput.getText())) {
                    str4 = "退款原因不能为空";
                } else {
                    String phone = ((RefundBinding) activity7.binding).phoneInput.getText().toString();
                    boolean valid = false;
                    // The phone must be 11 characters and match the pattern: a leading 1, a second
                    // character from the bracketed set, then nine digits; for example, 13812345678
                    // passes and 12812345678 fails on its second digit.
                    if (phone != null && phone.length() == 11) {
                        valid = Pattern.compile("^1[3|4|5|6|7|8][0-9]\\d{8}$").matcher(phone).matches();
                    }
                    if (!valid) {
                        str4 = "请输入正确的手机号";
                    } else {
                        RefundPresenter refundPresenter = (RefundPresenter) activity7.presenter;
                        ((RefundBinding) activity7.binding).nameInput.getText().toString();
                        ((RefundBinding) activity7.binding).contactInput.getText().toString();
                        ((RefundBinding) activity7.binding).phoneInput.getText().toString();
                        ((RefundBinding) activity7.binding).reasonInput.getText().toString();
                        ((RefundBinding) activity7.binding).reasonInput.getText().toString();
                        Objects.requireNonNull(refundPresenter);

                        Objects.requireNonNull(EasyHelper.getInstance());

                        // A valid form returns here, so no toast is shown.
                        return;
                    }
                }
                ToastUtil.show(str4, 0);
                break;
            }
            case 27:{
                CompressVideoDetailsActivity compressVideoDetailsActivity = (CompressVideoDetailsActivity) this.target;
                if (!compressVideoDetailsActivity.player.isPlaying()) {
                    // The first click plays from the file path and sets prepared. Later clicks
                    // toggle between pause and resume.
                    if (!compressVideoDetailsActivity.prepared) {
                        compressVideoDetailsActivity.player.play(compressVideoDetailsActivity.videoBean.file.getPath());
                        compressVideoDetailsActivity.prepared = true;
                    } else {
                        compressVideoDetailsActivity.player.resume();
                    }
                } else {
                    compressVideoDetailsActivity.player.pause();
                }
                break;
            }
            case 28:{
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.target;
                videoPlayActivity.onBackPressed();
                break;
            }
            default:
                // Any clickType without its own case lands here.
                VirusActivity virusActivity = (VirusActivity) this.target;
                virusActivity.onBackPressed();
                break;
        }
    }

    public ClickHandler(Object target,int clickType){
        this.clickType=clickType;
        this.target=target;
    }
}
