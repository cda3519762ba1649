/*
 * Routes list callbacks from several screens to handlers, using kind to choose the branch and
 * target as the object each branch casts to. Child-click branches flip a selected flag on the
 * tapped entry, then recompute the select-all box and the delete button from the whole list. Other
 * branches open a detail screen or queue a loading task. onLoadMore queues a page-load task on
 * TaskExecutor, onItemClick opens an uninstall dialog, and codecScore rates a decoder against a
 * media format. If a kind is paired with a target of another type, the cast throws
 * ClassCastException.
 */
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
import app.binding.FensaRenFragmentBinding;
import app.deep.SpecialDeepPresenter;
import app.dialog.AppUninstallDialog;
import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadItem;
import app.fensaren.DownloadScanner;
import util.Logger;
import executor.TaskExecutor;
import app.ui.clean.UninstallDialogListener;
import app.ui.clean.UninstallFragment;
import app.voice.VoiceRefreshTask;
import selmevio.preview.SelmeVioPreviewFragment;
import selmevio.preview.PreviewLoadTask;

import java.util.Iterator;
import java.util.List;

/**
 * One instance serves one screen role, because kind and target are fixed at construction.
 */
public final class AdapterActionDispatcher
        implements com.chad.library.adapter.base.listener.OnItemClickListener,
                   com.chad.library.adapter.base.listener.OnItemChildClickListener, DuplicateChildAdapter.OnChildClickListener,
                   com.chad.library.adapter.base.listener.OnLoadMoreListener {

    /**
     * Selects the branch in onLoadMore (8 or anything else), onChildClick (5) and onItemChildClick
     * (4, 6, 7 or anything else); onItemClick and codecScore never read it.
     */
    public final int kind;
    /**
     * Each method casts this to its own expected type; for codecScore it is a media Format rather
     * than a screen.
     */
    public final Object target;

    public AdapterActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** A duplicate copy's check box was flipped (kind 5, DuplicateDetailsActivity). */
    @Override
    public final void onChildClick(com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild child) {
        // Every kind other than 5 ignores the event, and the child argument is not read.
        if (kind == 5) {
            ((com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity) target).updateDeleteButton();
        }
    }

    @Override
    public final void onLoadMore() {
        // Kind 8 loads the next preview page. Every other kind refreshes the voice list, so an
        // unexpected kind still casts target to WechatVoiceActivity.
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
     * Gives 1 when codecInfo.isFormatSupported(format) holds, 0 when not, and -1 when that query throws
     * DecoderQueryException.
     */
    public final int codecScore(Object codec) {
        // target must be a Format and codec a MediaCodecInfo; either cast throws
        // ClassCastException otherwise.
        com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format) this.target;
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) codec;
        try {
            return codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    /**
     * Ignores kind: target is always cast to UninstallFragment and the tapped row to
     * AppPkgInfoEntity.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        UninstallFragment fragment = (UninstallFragment) this.target;
        AppPkgInfoEntity pkgInfo = (AppPkgInfoEntity) baseQuickAdapter.getData().get(position);
        // A null row opens no dialog.
        if (pkgInfo != null) {
            AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(fragment.getContext());
            Resources resources = fragment.getResources();
            int titleRes = R.string.app_control_title_1;
            builder.title = resources.getString(titleRes);
            builder.pkgInfo = pkgInfo;
            // The listener gets both the fragment and this entry, so the dialog's actions apply to
            // the tapped app. All builder fields are filled before the dialog is constructed from
            // the builder.
            builder.listener = new UninstallDialogListener(fragment, pkgInfo);
            new AppUninstallDialog(builder).show();
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Starts false, so any path that never sets it reports that not everything is selected.
        boolean allSelected = false;

        switch (this.kind) {
            case 4:
                // Kind 4 reacts only to the row's select check box. The presenter must be a
                // DownloadScanner whose files list is indexed by the adapter position.
                FensaRenFragment fensaRenFragment = (FensaRenFragment) this.target;
                if (view.getId() == R.id.download_clean_select_checkbox) {
                    DownloadScanner downloadScanner = (DownloadScanner) fensaRenFragment.presenter;
                    // A position past the end of files is ignored instead of throwing.
                    if (position < downloadScanner.files.size()) {
                        DownloadItem downloadInfo = (DownloadItem) downloadScanner.files.get(position);
                        downloadInfo.selected = !downloadInfo.selected;
                        // The UI is updated through the scanner's callback fragment, not the
                        // fragment held here; both are cast to FensaRenFragment.
                        FensaRenFragment scannerFragment = (FensaRenFragment) downloadScanner.callback;
                        scannerFragment.adapter.notifyItemChanged(position);
                        ((FensaRenFragmentBinding) scannerFragment.binding).deleteButton.setEnabled(((DownloadScanner) scannerFragment.presenter).hasSelected());

                        CompoundButton checkBox = ((FensaRenFragmentBinding) scannerFragment.binding).selectAllCheckBox;
                        // checked only when every file is selected
                        Iterator it = ((DownloadScanner) scannerFragment.presenter).files.iterator();
                        // An empty file list leaves select-all unchecked, because allSelected keeps its
                        // initial false.
                        boolean fileSelected = false;
                        // The loop stops at the first unselected file with allSelected still
                        // false; only running off the end copies the last flag in. For files
                        // [true, false], the second read ends the loop and the box is unchecked.
                        // For [true, true], the iterator runs out and allSelected becomes true.
                        do {
                            if (!it.hasNext()) {
                                allSelected = fileSelected;
                                break;
                            }
                            fileSelected = ((DownloadItem) it.next()).selected;
                        } while (fileSelected);
                        checkBox.setChecked(allSelected);
                        ((DownloadScanner) scannerFragment.presenter).updateDeleteButton();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Kind 6 handles taps on picture group rows.
                PictureActivity pictureActivity = (PictureActivity) this.target;
                // Guards against an empty list and an out-of-range position before calling get.
                if (baseQuickAdapter.getData().size() < 1 || position >= baseQuickAdapter.getData().size()) {
                    return;
                }
                Object row = baseQuickAdapter.getData().get(position);
                // Only footer rows open the detail screen; taps on any other row type do nothing.
                if (row instanceof RootFooterNode) {
                    String title = ((RootFooterNode) row).title;
                    Logger.log(pictureActivity.tag, "当前媒体类型: ", title);
                    // The footer's title is the key into the preload cache, so the detail screen
                    // gets the list preloaded under that title.
                    List itemList = (List) PreloadPictureFileManager.SingletonHolder.INSTANCE.cacheMap.get(title);
                    Intent intent = new Intent(pictureActivity, PictureDetailActivity.class);

                    // The list and title travel through static fields of PictureDetailActivity
                    // rather than intent extras, so both are set before startActivityForResult
                    // with request code 1.
                    PictureDetailActivity.selectedItems = itemList;
                    PictureDetailActivity.pageTitle = title;
                    pictureActivity.startActivityForResult(intent, 1);
                    return;
                }
                return;
            case 7:
                // Kind 7 toggles a recycle-bin picture by flipping its selected flag with XOR.
                PictureRecycleBinActivity pictureRecycleBinActivity = (PictureRecycleBinActivity) this.target;
                if (view.getId() == R.id.img_chose) {
                    ((PictureBinDaoEntity) baseQuickAdapter.getData().get(position)).selected ^= true;

                    CompoundButton checkBox = ((ActivityRecyclePictureBinding) pictureRecycleBinActivity.binding).allChose;
                    List<PictureBinDaoEntity> binDaoEntities = pictureRecycleBinActivity.pictures;

                    // An empty recycle bin leaves select-all unchecked, since allSelected stays false.
                    if (binDaoEntities.size() != 0) {
                        // allSelected ends true only when the iterator runs out; the first
                        // unselected entry breaks out with it still false. For three entries where
                        // the second is unselected, the loop stops at the second and the box is
                        // left unchecked.
                        Iterator<PictureBinDaoEntity> it = binDaoEntities.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                allSelected = true;
                                break;
                            } else if (!it.next().selected) {
                                break;
                            }
                        }
                    }

                    checkBox.setChecked(allSelected);
                    // Runs after the box is set, with the toggled flag already in place.
                    pictureRecycleBinActivity.refreshSelection();
                    return;
                }
                return;
            default:
                // Any other kind is treated as the deep-clean screen, and only its description
                // button reacts.
                SpecialDeepActivity specialDeepActivity = (SpecialDeepActivity) this.target;
                if (view.getId() == R.id.deep_bottom_btn_des) {
                    // findParentNode maps the tapped row to its parent's row index, and dividing
                    // by seven gives the index into nodes. For a parent at row 14, nodes.get(2) is
                    // used.
                    int j = specialDeepActivity.adapter.findParentNode(position);
                    // each title node spans seven adapter rows
                    TitleNode node = (TitleNode) ((SpecialDeepPresenter) specialDeepActivity.presenter).nodes.get(j / 7);
                    // Type 5 opens the voice screen with no extras. Every other type opens the
                    // clean screen with the node as the targetFile extra, which putExtra accepts
                    // only if TitleNode is Serializable or Parcelable.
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
