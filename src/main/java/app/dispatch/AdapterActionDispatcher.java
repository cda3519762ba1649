package app.dispatch;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateChildAdapter;
import com.fentalix.universal.safe.ui.picture.PictureActivity;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.picture.PreloadPictureFileManager;
import com.fentalix.universal.safe.ui.picture.node.RootFooterNode;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import app.binding.ActivityRecyclePictureBinding;
import app.binding.FensaRenBinding2;
import app.deep.SpecialDeepPresenter;
import app.dialog.AppUninstallDialog;
import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadItem;
import app.fensaren.DownloadScanner;
import app.log.Logger;
import app.task.TaskExecutor;
import app.ui.clean.UninstallDialogListener;
import app.ui.clean.UninstallFragment;
import app.voice.VoiceRefreshTask;
import selmevio.preview.SelmeVioPreviewFragment;
import selmevio.preview.PreviewLoadTask;
import app.dispatch.g0_2;

import java.util.Iterator;
import java.util.List;

/**
 * Like ClickDispatcher, kind chooses the branch and target must be the type that branch casts to.
 */
public final class AdapterActionDispatcher
        implements m6.l_2.a_2, MediaCodecUtil.e_2, d4.b_2,
                   d4.a_2, DuplicateChildAdapter.OnChildClickListener, d4.c_2 {

    public final int kind;
    public final Object target;

    public AdapterActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void c(Object obj) {
        // Kind 0 reads from a g0_2 target; all other kinds expect a j_2.b_2 target.
        switch (this.kind) {
            case 0:
                ((com.google.android.exoplayer2.w_2.c_2) obj).U(((g0_2) this.target).e);
                return;

            default:
                ((com.google.android.exoplayer2.w_2.c_2) obj).a0(((com.google.android.exoplayer2.j_2.b_2) this.target).this$0.O);
                return;
        }
    }

    @Override
    public final void a() {
        // Both branches hand the reload to TaskExecutor instead of running it in this callback.
        switch (this.kind) {
            case 8:
                SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) this.target;
                TaskExecutor.execute(new PreviewLoadTask(fragment, 1));
                return;
            default:
                WechatVoiceActivity voiceActivity = (WechatVoiceActivity) this.target;
                TaskExecutor.execute(new VoiceRefreshTask(voiceActivity, 1));
                return;
        }
    }

    /**
     * Gives 1 when codecInfo.e(format) holds, 0 when not, and -1 when that query throws
     * DecoderQueryException.
     */
    @Override
    public final int d(Object obj) {
        com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        try {
            return codecInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    @Override
    public final void b(BaseQuickAdapter baseQuickAdapter, int i) {
        UninstallFragment fragment = (UninstallFragment) this.target;
        AppPkgInfoEntity pkgInfo = (AppPkgInfoEntity) baseQuickAdapter.e.get(i);
        // A null entry opens no dialog.
        if (pkgInfo != null) {
            AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(fragment.j());
            Resources resourcesS = fragment.s();
            int i2 = R.string.app_control_title_1;
            builder.title = resourcesS.getString(i2);
            builder.pkgInfo = pkgInfo;
            // The listener keeps both the fragment and the chosen entry for when the dialog is
            // answered.
            builder.listener = new UninstallDialogListener(fragment, pkgInfo);
            new AppUninstallDialog(builder).show();
        }
    }

    @Override
    public final void e(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        boolean z = false;

        switch (this.kind) {
            case 4:
                FensaRenFragment fensaRenFragment = (FensaRenFragment) this.target;
                if (view.getId() == R.id.download_clean_select_checkbox) {
                    DownloadScanner downloadScanner = (DownloadScanner) fensaRenFragment.presenter;
                    // A position beyond the scanner's file list is ignored, so a stale tap does
                    // nothing.
                    if (i < downloadScanner.files.size()) {
                        DownloadItem downloadInfo = (DownloadItem) downloadScanner.files.get(i);
                        downloadInfo.selected = !downloadInfo.selected;
                        FensaRenFragment fragment4 = (FensaRenFragment) downloadScanner.callback;
                        fragment4.adapter.h(i);
                        ((FensaRenBinding2) fragment4.binding).deleteButton.setEnabled(((DownloadScanner) fragment4.presenter).hasSelected());

                        CompoundButton checkBox = ((FensaRenBinding2) fragment4.binding).selectAllCheckbox;
                        // checked only when every file is selected
                        Iterator it = ((DownloadScanner) fragment4.presenter).files.iterator();
                        // An empty file list leaves select-all unchecked, because z keeps its
                        // initial false.
                        boolean z3 = false;
                        do {
                            if (!it.hasNext()) {
                                z = z3;
                                break;
                            }
                            z3 = ((DownloadItem) it.next()).selected;
                        } while (z3);
                        checkBox.setChecked(z);
                        ((DownloadScanner) fragment4.presenter).updateDeleteButton();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                PictureActivity pictureActivity = (PictureActivity) this.target;
                // An empty list or an out-of-range position is ignored; only footer nodes open the
                // detail screen.
                if (baseQuickAdapter.e.size() < 1 || i >= baseQuickAdapter.e.size()) {
                    return;
                }
                Object listNodeF = baseQuickAdapter.e.get(i);
                if (listNodeF instanceof RootFooterNode) {
                    String title = ((RootFooterNode) listNodeF).title;
                    Logger.debug(pictureActivity.tag, "当前媒体类型: ", title);
                    List itemList = (List) PreloadPictureFileManager.Holder.INSTANCE.mediaByType.get(title);
                    Intent intent = new Intent(pictureActivity, PictureDetailActivity.class);

                    // The list and title go through static fields, not extras, and are set before
                    // the activity starts; request code 1 marks its result.
                    PictureDetailActivity.selectedItems = itemList;
                    PictureDetailActivity.pageTitle = title;
                    pictureActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            case 7:
                PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) this.target;
                if (view.getId() == R.id.img_chose) {
                    ((PictureBinDaoEntity) baseQuickAdapter.e.get(i)).selected ^= true;

                    CompoundButton checkBox = ((ActivityRecyclePictureBinding) pictureRecycleBinActivity.binding).selectAllCheckbox;
                    List<PictureBinDaoEntity> binDaoEntities = pictureRecycleBinActivity.pictures;

                    // An empty recycle bin leaves select-all unchecked, since z stays false.
                    if (binDaoEntities.size() != 0) {
                        Iterator<PictureBinDaoEntity> it = binDaoEntities.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                z = true;
                                break;
                            } else if (!it.next().selected) {
                                break;
                            }
                        }
                    }

                    checkBox.setChecked(z);
                    pictureRecycleBinActivity.refreshSelection();
                    return;
                }
                return;
            default:
                SpecialDeepActivity specialDeepActivity = (SpecialDeepActivity) this.target;
                if (view.getId() == R.id.deep_bottom_btn_des) {
                    int j = specialDeepActivity.adapter.Y(i);
                    // each title node spans seven adapter rows
                    TitleNode node = (TitleNode) ((SpecialDeepPresenter) specialDeepActivity.presenter).titleNodes.get(j / 7);
                    // Type 5 opens the voice screen with no extras; every other type sends the
                    // node as "targetFile".
                    if (node.type == 5) {
                        specialDeepActivity.startActivity(new Intent(specialDeepActivity, WechatVoiceActivity.class));
                        return;
                    }
                    Intent intent = new Intent(specialDeepActivity, SelmeVioActivity.class);
                    intent.putExtra("targetFile", node);
                    specialDeepActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
