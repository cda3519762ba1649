/*
 * Routes list callbacks from several screens through one class: owner is cast to the type that
 * kind implies, and each callback acts only for its own kinds. Kind 14 is the compressible-video
 * list, 11 the duplicate group check, 12 the large-file check and 10 the APK page; any other kind
 * makes a callback return at once. Each case changes the tapped item first and only then asks the
 * owner to refresh, so the refresh sees the new state.
 */
package app.task2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import com.fentalix.universal.safe.ui.duplicate.DuplicateFatherAdapter;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import app.adapter.listener.OnChildClickListener;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.clean.PackageUninstallFragment;

/**
 * Merged listener holding its {@code owner}; {@code kind} picks what a call does with it.
 */
public final class ActivityHolder implements OnChildClickListener,
        com.chad.library.adapter.base.listener.OnItemChildClickListener, DuplicateFatherAdapter.OnChoseListener,
        app.dialog.ConfirmDialog.ConfirmListener, app.dialog.ActionDialog.ActionListener,
        app.adapter.listener.OnItemClickListener {
    public final Object owner;
    /**
     * Must match the owner's type for each callback that is used; a mismatch throws
     * ClassCastException at the cast.
     */
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** BRVAH's child-click callback: the same as onChildClick. */
    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onChildClick(adapter, view, position);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        switch (this.kind) {
            case 14: {
                // Compressible video tapped: remember it, then open its details through the
                // activity, whose onActivityResult drops the entry when the original was deleted.
                com.fentalix.universal.safe.ui.videocompress.CompressVideoFragment fragment =
                        (com.fentalix.universal.safe.ui.videocompress.CompressVideoFragment) this.owner;
                // Stored before launching so the result handler knows which entry to drop.
                fragment.selectedVideo = (com.fentalix.universal.safe.ui.videocompress.data.VideoBean) adapter.getItem(position);
                android.content.Intent intent = new android.content.Intent(fragment.requireActivity(),
                        com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity.class);
                intent.putExtra("data", fragment.selectedVideo);
                // Started from the activity rather than the fragment, so the result arrives under
                // CODE_SELECT_RESULT.
                fragment.requireActivity().startActivityForResult(intent,
                        com.fentalix.universal.safe.ui.videocompress.VideoCompressActivity.CODE_SELECT_RESULT);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onChose(DuplicateFather father) {
        switch (this.kind) {
            case 11: {
                // Duplicate list: the group's copies follow its check, then the bottom bar.
                DuplicateFileActivity activity = (DuplicateFileActivity) this.owner;
                // Every copy, including the first one that delete keeps, takes the group's flag,
                // so unchecking the group clears all of its copies.
                for (Object child : father.childList) {
                    ((DuplicateChild) child).selected = father.selected;
                }
                activity.updateBottomBar();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (this.kind) {
            case 12: {
                // Large-file row check: toggle the file, then refresh the shown list and the size.
                LargeFileParentFragment fragment = (LargeFileParentFragment) this.owner;
                LargeFileEntity entity = (LargeFileEntity) adapter.getItem(position);
                entity.isSelected = !entity.isSelected;
                // The whole adapter list goes back to the fragment, not only the toggled entry.
                fragment.updateFileList((java.util.List<LargeFileEntity>) adapter.getData());
                return;
            }
            case 10: {
                // APK page: toggle the row's check, then restyle the bottom button.
                PackageUninstallFragment fragment = (PackageUninstallFragment) this.owner;
                ApkEntity entity = (ApkEntity) adapter.getItem(position);
                // Toggled in place on the adapter's own entity, so the next bind reads the new
                // state.
                entity.isSelected = !entity.isSelected;
                fragment.updateBottomButton();
                return;
            }
            default:
                return;
        }
    }
}
