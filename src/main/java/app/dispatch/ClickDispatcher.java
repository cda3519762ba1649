/*
 * Handles tap, load-more, size-loaded and scan-finished callbacks for several cleaning screens.
 * Most child-tap branches flip a selection flag on the tapped item in presenter or adapter data.
 * They then derive parent or select-all state by scanning siblings, and push the result to the
 * adapter and to bindings such as delete or clean buttons. onLoadMore pages preview rows from the
 * media record database into the adapter. onStepFinished starts a picture preload that resets a
 * shared singleton manager before a storage scan. Each method reads state the target screen must
 * already hold, such as its presenter, adapter and binding.
 */
package app.dispatch;

import java.util.List;
import node.ListNode;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.animpage.CkLottie;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.ItemClickListener;
import com.fentalix.universal.safe.ui.main.HomeLoadCallback;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.PreloadPictureFileManager;
import com.fentalix.universal.safe.ui.picture.ScanFinishListener;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.special.SpecialCleanActivity;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import base.BaseActivity;
import app.binding.SelmeVioFragmentBinding;
import app.binding.JunkCleanBinding;
import app.binding.SpecialCleanBinding;
import junklist.JunkGroupNode;
import junklist.JunkItemNode;
import junklist.JunkPresenter;
import junklist.JunkView;
import viewer.PreviewPresenter;
import scan.FileScanner;
import scan.ScanStepListener;
import app.special.CleanItem;
import app.special.CleanPresenter;
import app.special.CleanView;
import app.ui.clean.AllDeleteFragment;
import app.ui.clean.AppSizeHelper;
import app.ui.clean.UninstallFragment;
import format.SizeFormatter;
import app.voice.VoiceFile;
import app.voice.VoiceGroup;
import app.voice.VoicePlayer;
import app.voice.VoicePresenter;
import app.voice.VoiceView;
import selmevio.preview.SelmeVioPresenter;
import selmevio.preview.SelmeVioPreviewFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Several unrelated callbacks share this one class. kind picks the branch in onItemChildClick, and
 * every method casts target to the screen it expects, so a kind paired with the wrong target type
 * fails with ClassCastException.
 */
public final class ClickDispatcher
        implements AppSizeHelper.SizeLoadedListener,
                   com.chad.library.adapter.base.listener.OnItemChildClickListener, ScanStepListener,
                   com.chad.library.adapter.base.listener.OnLoadMoreListener {

    /**
     * Fixed at construction; onItemChildClick reads it on every call.
     */
    public final int kind;
    /**
     * The screen or fragment each callback casts to; its type must match what the method or the
     * chosen kind expects.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be an AllDeleteFragment; its onResume is called directly, outside the lifecycle,
     * once sizes have loaded.
     */
    @Override
    public final void onLoaded() {
        ((AllDeleteFragment) this.target).onResume();
    }

    @Override
    public final void onLoadMore() {
        PreviewAllActivity activity = (PreviewAllActivity) this.target;
        // Before the activity has a presenter, the call does nothing.
        if (activity.presenter != null) {
            PreviewPresenter previewPresenter = (PreviewPresenter) activity.presenter;
            String folderName = activity.folderName;
            // The offset is page * 10; for example, the third call (page 2) asks for
            // rows from 20 onward. page is bumped only after the query, so the first page
            // starts at 0.
            int fileType = activity.fileType;
            // ten entries per page
            previewPresenter.appendPage(previewPresenter.database.mediaRecordDao().queryPage(fileType, folderName, previewPresenter.page * 10), fileType);
            // page advances even when the query returned no rows.
            previewPresenter.page++;
            // pending is read after appendPage. When it is empty, loadMoreEnd stops further
            // load-more requests; otherwise its rows are added to the adapter and the module is
            // told the page is done.
            CopyOnWriteArrayList mirror = previewPresenter.pending;
            PreviewAllActivity previewActivity = (PreviewAllActivity) previewPresenter.view;
            if (mirror.size() == 0) {
                previewActivity.adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                previewActivity.adapter.addData(mirror);
                previewActivity.adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    /** The home large-file scan has finished: start the picture preload. */
    @Override
    public final void onStepFinished() {
        preloadPictures();
    }

    /**
     * Resets the shared preload manager and starts a scan of external storage for the listed image
     * and video extensions. The ScanFinishListener is built with the manager and the callback.
     */
    public final void preloadPictures() {
        HomeFragment homeFragment = (HomeFragment) this.target;
        PreloadPictureFileManager manager = PreloadPictureFileManager.SingletonHolder.INSTANCE;
        // nextStep and callback live on the singleton, so a later preload replaces those set by an
        // earlier one.
        manager.nextStep = new ItemClickListener(homeFragment, 2);
        HomeLoadCallback callback = new HomeLoadCallback(homeFragment, 1);
        try {
            manager.callback = callback;
            // Each cached collection is cleared first, which keeps entries from a previous scan
            // out of the new results.
            manager.cacheMap.clear();
            manager.similarPictures.clear();
            manager.largeMedia.clear();
            manager.albums.clear();
            manager.videos.clear();
            // The scan starts from the external storage root alone.
            String[] dirs = {Environment.getExternalStorageDirectory().getAbsolutePath()};
            String[] extensions = {"jpg", "jpeg", "png", "gif", "mp4", "avi", "mkv", "rmvb", "wmv", "3gp"};
            FileScanner.Holder.INSTANCE.scan(dirs, extensions, true, new ScanFinishListener(manager, callback));
        } catch (Throwable e) {
            Log.e(manager.tag, new StringBuilder("preloadPictureFile: err! ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Every branch returns at its end, so no case falls through to the next.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        boolean allSelected = false;
        // default is written first, yet Java still matches cases 3, 4, 6, 8 and 9 by label; every
        // other kind lands on this voice-list branch.
        switch (this.kind) {
            default:
                WechatVoiceActivity wechatVoiceActivity = (WechatVoiceActivity) this.target;
                // The row is fetched before the view id is checked, because both the play path and
                // the selection path use it.
                Object node = wechatVoiceActivity.adapter.getItem(position);

                if (view.getId() == R.id.wechat_voice_play) {
                    // The lottie view is looked up by position. When that row is not laid out the
                    // lookup gives null and the tap does nothing.
                    CkLottie lottie = (CkLottie) baseQuickAdapter.getViewByPosition(position, R.id.wechat_voice_lottie);

                    if (lottie != null) {
                        VoiceFile voiceFile = (VoiceFile) node;
                        VoicePlayer instance = VoicePlayer.getInstance();
                        String path = voiceFile.path;

                        // Tapping the row that is already playing releases the player, which stops
                        // playback.
                        if (instance.playingPosition == position) {
                            instance.release();

                        } else {
                            // A set animView marks an earlier clip as active, so that player is
                            // released before a new one replaces it.
                            if (instance.animView != null) {
                                instance.release();
                            }

                            // A new builder and player are made for each clip.
                            com.google.android.exoplayer2.ExoPlayer.Builder builder = new com.google.android.exoplayer2.ExoPlayer.Builder(wechatVoiceActivity);
                            instance.player = builder.build();
                            // REPEAT_MODE_ONE loops the clip until a later tap releases it.
                            instance.player.setRepeatMode(com.google.android.exoplayer2.Player.REPEAT_MODE_ONE);
                            com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(path);
                            instance.player.setMediaItem(mediaItem);
                            instance.player.setPlayWhenReady(true);
                            instance.player.prepare();
                            // playingPosition and animView record which row is live, so the next
                            // tap can tell stop from switch.
                            instance.playingPosition = position;
                            instance.animView = lottie;

                            lottie.setBackground(null);
                            instance.animView.setAnimationName("wechat_voice");
                            instance.animView.setDuration(1000);
                            instance.animView.setRepeatTime(-1);
                            instance.animView.startAnimation();
                        }
                    }
                    return;
                }
                VoicePresenter presenter = (VoicePresenter) wechatVoiceActivity.presenter;
                // A group row's expanded flag doubles as its checked state: flipping it copies the
                // new value into every child's selected flag. A group that was false becomes true
                // and selects all its children. Because many rows change at once, the whole
                // adapter is refreshed before the select-all state is recomputed.
                if (node instanceof VoiceGroup) {
                    VoiceGroup voiceGroup = (VoiceGroup) node;
                    voiceGroup.expanded = !voiceGroup.expanded;
                    ArrayList children = voiceGroup.children;
                    if (children != null) {
                        Iterator it = children.iterator();
                        while (it.hasNext()) {
                            ((VoiceFile) it.next()).selected = voiceGroup.expanded;
                        }
                    }
                    VoiceView voiceView = presenter.view;
                    voiceGroup.children.size();
                    WechatVoiceActivity activity = (WechatVoiceActivity) voiceView;
                    activity.adapter.notifyDataSetChanged();
                    ((VoicePresenter) activity.presenter).updateSelectAllState((List) activity.adapter.getData());
                    return;
                }
                VoiceFile fileNode = (VoiceFile) node;
                fileNode.selected = !fileNode.selected;
                VoiceView voiceView = presenter.view;
                // When presenter.scope is 2 or 3, the parent group is not resynced and only the
                // tapped row is redrawn.
                boolean skipGroup = presenter.scope == 2 || presenter.scope == 3;
                WechatVoiceActivity voiceActivity = (WechatVoiceActivity) voiceView;

                if (!skipGroup) {
                    int parentIndex = voiceActivity.adapter.findParentNode(position);
                    // A negative parent index returns before row position or the select-all state is
                    // refreshed.
                    if (parentIndex < 0) {
                        return;
                    }

                    // The parent index is applied to the adapter's data, so the row found there
                    // must be a VoiceGroup.
                    VoiceGroup group = (VoiceGroup) voiceActivity.adapter.getData().get(parentIndex);
                    ArrayList children = group.children;

                    if (children == null) {
                        return;
                    }

                    // the group is checked only when every child is selected
                    Iterator childIterator = children.iterator();
                    // An empty child list leaves the group unchecked, since allSelected keeps its initial
                    // false.
                    boolean childSelected = false;
                    // This scan stops at the first unselected child, and only running off the end
                    // copies the last flag into allSelected. Children [true, true, false] leave
                    // the group unchecked.
                    do {
                        if (!childIterator.hasNext()) {
                            allSelected = childSelected;
                            break;
                        }
                        childSelected = ((VoiceFile) childIterator.next()).selected;
                    } while (childSelected);
                    group.expanded = allSelected;
                    // Both the parent row and the tapped row are redrawn, so their check marks
                    // agree.
                    voiceActivity.adapter.notifyItemChanged(parentIndex);
                }
                voiceActivity.adapter.notifyItemChanged(position);
                ((VoicePresenter) voiceActivity.presenter).updateSelectAllState((List) voiceActivity.adapter.getData());
                return;

            case 3:
                // Kind 3 flips an app's isSelected with XOR and lets the fragment recompute its
                // action button.
                UninstallFragment fragment = (UninstallFragment) this.target;
                if (view.getId() == R.id.img_chose) {
                    ((AppPkgInfoEntity) baseQuickAdapter.getData().get(position)).isSelected ^= true;
                    fragment.updateActionButton();
                    return;
                }
                return;

            case 4:
                JunkCleanActivity junkCleanActivity = (JunkCleanActivity) this.target;
                // Only the selection icon reacts, and the tapped row may be a group or an item.
                // Both paths update the adapter and clean button, then call the presenter's
                // refresh.
                if (view.getId() == R.id.junk_item_select_ic) {
                    Object tapped = junkCleanActivity.junkAdapter.getItem(position);
                    if (tapped instanceof JunkGroupNode) {
                        JunkPresenter junkPresenter = (JunkPresenter) junkCleanActivity.presenter;
                        JunkGroupNode groupNode = (JunkGroupNode) tapped;
                        groupNode.expanded = !groupNode.expanded;
                        // set returns the element previously stored at groupNode.position, and
                        // that element's children take its expanded flag. When the slot already
                        // held groupNode, the children follow the new flag.
                        JunkGroupNode previous = (JunkGroupNode) junkPresenter.groups.set(groupNode.position, groupNode);
                        ArrayList groupChildren = previous.children;
                        if (groupChildren != null && groupChildren.size() > 0) {
                            Iterator childIterator = groupChildren.iterator();
                            while (childIterator.hasNext()) {
                                ((JunkItemNode) childIterator.next()).selected = previous.expanded;
                            }
                        }

                        JunkView junkView = junkPresenter.view;
                        // The clean button is enabled only while the presenter reports some
                        // selection.
                        boolean hasSelected = junkPresenter.hasSelected();
                        JunkCleanActivity junkActivity = (JunkCleanActivity) junkView;
                        junkActivity.junkAdapter.notifyDataSetChanged();
                        ((JunkCleanBinding) junkActivity.binding).cleanButton.setEnabled(hasSelected);

                    } else {
                        JunkPresenter junkPresenter = (JunkPresenter) junkCleanActivity.presenter;
                        JunkItemNode itemNode = (JunkItemNode) tapped;
                        itemNode.selected = !itemNode.selected;
                        // Item taps sync the item's own group (its parent row). The item's index must be
                        // in range for that group's child list.
                        ArrayList siblings = ((JunkGroupNode) junkCleanActivity.junkAdapter.getItem(junkCleanActivity.junkAdapter.findParentNode(position))).children;
                        // Null or empty siblings skip the sync and leave the group's flag
                        // unchanged.
                        if (siblings != null && siblings.size() > 0) {
                            ((JunkItemNode) siblings.get(itemNode.index)).selected = itemNode.selected;
                            JunkGroupNode parentGroup = (JunkGroupNode) junkCleanActivity.junkAdapter.getItem(junkCleanActivity.junkAdapter.findParentNode(position));
                            Iterator childIterator = siblings.iterator();
                            // allSelected turns true only when every sibling is selected. One
                            // unselected sibling breaks out early, and the group ends unchecked.
                            while (true) {
                                if (!childIterator.hasNext()) {
                                    allSelected = true;
                                    break;
                                } else if (!((JunkItemNode) childIterator.next()).selected) {
                                    break;
                                }
                            }
                            parentGroup.expanded = allSelected;
                        }

                        JunkView junkView = junkPresenter.view;
                        boolean hasSelected = junkPresenter.hasSelected();
                        JunkCleanActivity junkActivity = (JunkCleanActivity) junkView;
                        junkActivity.junkAdapter.notifyDataSetChanged();
                        ((JunkCleanBinding) junkActivity.binding).cleanButton.setEnabled(hasSelected);
                    }
                    ((JunkPresenter) junkCleanActivity.presenter).refresh();
                    return;
                }
                return;
            case 9:
                // Kind 9 serves the preview grid: the image opens the full preview, the check box
                // toggles selection, and any other view is ignored.
                SelmeVioPreviewFragment selmeVioPreviewFragment = (SelmeVioPreviewFragment) this.target;
                int id = view.getId();
                // Extra keys here must match what PreviewAllActivity reads: folder, type, tapped
                // position, current page and the adapter's row count (its load-more footer aside).
                if (id == R.id.deep_clean_preview_img) {
                    Activity hostActivity = selmeVioPreviewFragment.requireActivity();
                    String folderName = selmeVioPreviewFragment.folderName;
                    int fileType = selmeVioPreviewFragment.fileType;
                    int page = ((SelmeVioPresenter) selmeVioPreviewFragment.presenter).page;
                    // The row count is read from the adapter's list at tap time.
                    int dataCount = selmeVioPreviewFragment.adapter.getData().size();
                    Intent intent = new Intent(hostActivity, PreviewAllActivity.class);
                    intent.putExtra("folderName", folderName);
                    intent.putExtra("fileType", fileType);
                    intent.putExtra("position", position);
                    intent.putExtra("page", page);
                    intent.putExtra("adapterDataCount", dataCount);
                    hostActivity.startActivity(intent);
                    return;
                } else if (id != R.id.deep_clean_select_checkbox) {
                    return;
                } else {
                    SelmeVioPresenter selmeVioPresenter = (SelmeVioPresenter) selmeVioPreviewFragment.presenter;
                    // This row is app.model.CleanItem, a different type from the CleanItem used by
                    // kind 8.
                    app.model.CleanItem cleanItem = (app.model.CleanItem) selmeVioPreviewFragment.adapter.getItem(position);
                    cleanItem.selected = !cleanItem.selected;
                    // The new flag is written to the media record database by path as well as to
                    // the in-memory item.
                    selmeVioPresenter.database.mediaRecordDao().updateSelected(cleanItem.path, cleanItem.selected);
                    SelmeVioPreviewFragment previewFragment = (SelmeVioPreviewFragment) selmeVioPresenter.view;
                    // The payload makes RecyclerView rebind the row partially rather than fully.
                    // Then the button is enabled if any row is selected, and the select-all box is
                    // checked only if all rows are.
                    previewFragment.adapter.notifyItemChanged(position, 901);
                    ((SelmeVioFragmentBinding) previewFragment.binding).selmeVioBtn.setEnabled(((SelmeVioPresenter) previewFragment.presenter).hasSelected(previewFragment.adapter.getData()));
                    ((SelmeVioFragmentBinding) previewFragment.binding).selmeVioSelectAllCheckbox.setChecked(((SelmeVioPresenter) previewFragment.presenter).allSelected(previewFragment.adapter.getData()));
                    ((SelmeVioPresenter) previewFragment.presenter).updateDeleteButton(previewFragment.adapter.getData());
                    return;
                }
            case 6:
                // Kind 6 toggles the checked flag of a picture preview row; other row types are
                // ignored.
                PictureDetailActivity pictureDetailActivity = (PictureDetailActivity) this.target;
                if (view.getId() == R.id.img_chose) {
                    Object row = baseQuickAdapter.getData().get(position);
                    if (row instanceof SecondPreviewNode) {
                        ((SecondPreviewNode) row).checked = !((SecondPreviewNode) row).checked;
                        pictureDetailActivity.refreshDeleteButton();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Kind 8 reaches the special-clean screen's presenter through the BaseActivity
                // presenter field.
                BaseActivity baseActivity = (SpecialCleanActivity) this.target;
                if (view.getId() == R.id.junk_item_select_ic) {
                    // position indexes the presenter's items list directly, so adapter rows and
                    // items must line up one to one.
                    CleanItem cleanItem = (CleanItem) ((CleanPresenter) baseActivity.presenter).items.get(position);
                    cleanItem.selected = true ^ cleanItem.selected;
                    CleanPresenter cleanPresenter = (CleanPresenter) baseActivity.presenter;
                    // The total is recomputed from scratch on each tap by summing size over every
                    // selected item. With sizes 100 and 250 both selected, it is 350 before
                    // formatting.
                    long size = 0;
                    Iterator<CleanItem> itemIterator = cleanPresenter.items.iterator();
                    while (true) {
                        if (!itemIterator.hasNext()) {
                            break;
                        }
                        CleanItem item = itemIterator.next();
                        if (item.selected) {
                            size += item.size;
                        }
                    }

                    CleanView cleanView = cleanPresenter.view;
                    String sizeText = SizeFormatter.format(size);
                    // The clean button is enabled when item 0 or item 1 is selected, so items must
                    // hold at least two entries. Its label puts the formatted total into
                    // download_clean_del_btn.
                    SpecialCleanActivity cleanActivity = (SpecialCleanActivity) cleanView;
                    ((SpecialCleanBinding) cleanActivity.binding).spCleanBtn.setEnabled(((CleanItem) ((CleanPresenter) cleanActivity.presenter).items.get(0)).selected || ((CleanItem) ((CleanPresenter) cleanActivity.presenter).items.get(1)).selected);
                    ((SpecialCleanBinding) cleanActivity.binding).spCleanBtn.setText(cleanActivity.getString(R.string.download_clean_del_btn, sizeText));
                    return;
                }
                return;
        }
    }
}
