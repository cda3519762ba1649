/*
 * Routes one shared View.OnClickListener to many screens and dialogs. Each instance holds a target
 * object and an integer kind. onClick switches on kind, casts target to the class that branch
 * expects, and runs that screen's click action. Whoever builds the dispatcher must pair each kind
 * with the right target class, or the cast throws ClassCastException at click time. The actions
 * include dismissing dialogs, going back, toggling playback, copying selection state, and opening
 * delete-confirmation dialogs whose confirm listener is built from the current screen.
 */
package app.click2;

import node.ListNode;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsKeys;
import app.binding.DuplicateBinding;
import app.binding.MainBinding;
import app.binding.ActivityRecyclePictureBinding;
import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog;
import app.dialog.GoodsSelectDialog;
import app.dialog.RevokePrivacyDialog;
import app.ui.largefile.LargeFileFinishListener;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.largefile.LargePhotoDeleteListener;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;
import com.fentalix.universal.safe.ui.large.LargePhotoActivity;
import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.HomeViewModel;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.picture.MediumPhotoActivity;
import com.fentalix.universal.safe.ui.picture.MediumVideoActivity;
import com.fentalix.universal.safe.ui.picture.PictureActivity;
import com.fentalix.universal.safe.ui.picture.PictureDetailDialogListener;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.PictureRecycleBinActivity;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.ui.set.SettingActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.subscribe.RefundActivity;
import com.fentalix.universal.safe.ui.virus.VirusResultActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The screen or dialog that the action works on. Its runtime class must match the class cast
     * in the branch that kind selects.
     */
    public final Object target;
    /**
     * Values 2–4 and 6–17 each have their own case. Any other value takes the default branch,
     * which finishes a VirusResultActivity.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which target type and click handling apply
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                CommonDialog dialog = (CommonDialog) target;
                // The dialog passes itself to its own listener's onConfirm. If listener is null,
                // this line throws a NullPointerException.
                dialog.listener.onConfirm(dialog);
                break;
            }
            case 3:
                ((ConfirmDialog) target).dismiss();
                break;
            case 4: {
                RevokePrivacyDialog dialog = (RevokePrivacyDialog) target;
                new HashMap<>().put("repeal", Boolean.FALSE);
                dialog.dismiss();
                break;
            }
            case 6: {
                DuplicateFileActivity activity = (DuplicateFileActivity) target;
                // Copies the select-all checkbox state onto the selected flag of every duplicate
                // group.
                boolean checked = ((DuplicateBinding) activity.binding).allChose.isChecked();
                List<DuplicateFather> groups = activity.fathers;
                if (groups.size() >= 1) {
                    Iterator<DuplicateFather> iterator = groups.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().selected = checked;
                    }
                }
                // Refreshes the bottom bar after the group flags change, so it shows the new
                // selection.
                activity.updateBottomBar();
                break;
            }
            case 7: {
                LargePhotoActivity activity = (LargePhotoActivity) target;
                // Deletion is offered only while a file is being shown. With no current file, the
                // click does nothing.
                if (activity.currentFile != null) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.title = activity.getString(R.string.picture_title_delete_late_2);
                    builder.message = activity.getString(R.string.picture_title_delete_late_1);
                    builder.listener = new LargePhotoDeleteListener(activity);
                    new CommonDialog(builder).show();
                }
                break;
            }
            case 8: {
                LargeVideoPlayActivity activity = (LargeVideoPlayActivity) target;
                // This is a three-way toggle. If the player is playing, it pauses. If it is
                // stopped and has never started, it plays the video path and sets started.
                // Otherwise it resumes. The started flag makes later clicks resume rather than
                // call play again.
                if (!activity.player.isPlaying()) {
                    if (!activity.started) {
                        activity.player.play(activity.video.filePath);
                        activity.started = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
                break;
            }
            case 9: {
                LargeFileParentFragment fragment = (LargeFileParentFragment) target;
                CommonDialog.Builder builder = new CommonDialog.Builder(fragment.getContext());
                CopyOnWriteArrayList fileList = fragment.fileList;
                // Counts the selected entries for the dialog title. For example, three selected
                // files out of five give a count of 3. A null or empty list leaves the count at 0.
                int selectedCount = 0;
                if (fileList != null && fileList.size() > 0) {
                    for (LargeFileEntity entity : (CopyOnWriteArrayList<LargeFileEntity>) fileList) {
                        if (entity.isSelected) {
                            selectedCount++;
                        }
                    }
                }
                builder.title = fragment.getString(R.string.str_delete_num_file, String.valueOf(selectedCount));
                builder.message = fragment.getString(R.string.picture_title_delete_late_1);
                builder.listener = new LargeFileFinishListener(fragment);
                new CommonDialog(builder).show();
                break;
            }
            case 10: {
                HomeFragment fragment = (HomeFragment) target;
                // Without permission, the click opens the permission screen. With permission, it
                // opens the picture screen only once pictures have loaded; before that, the click
                // is ignored.
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                } else if (fragment.picturesLoaded) {
                    // AnalyticsKeys.source is set before PictureActivity is started.
                    AnalyticsKeys.source = "index";
                    Activity activity = fragment.requireActivity();
                    activity.startActivity(new Intent(activity, PictureActivity.class));
                }
                break;
            }
            case 11: {
                // Switches to the home tab: the home tab is marked selected, the mine tab
                // unselected, and the view pager moves to page 0.
                MainActivity activity = (MainActivity) target;
                ((MainBinding) activity.binding).tabHome.setSelected(true);
                ((MainBinding) activity.binding).tabMine.setSelected(false);
                ((MainBinding) activity.binding).viewPager.setCurrentItem(0);
                break;
            }
            case 12:
                ((MediumPhotoActivity) target).onBackPressed();
                break;
            case 13: {
                MediumVideoActivity activity = (MediumVideoActivity) target;
                if (!activity.player.isPlaying()) {
                    if (!activity.started) {
                        // Uses the same play, pause and resume toggle as the large-video branch,
                        // but plays the current node's path.
                        activity.player.play(activity.currentNode.path);
                        activity.started = true;
                    } else {
                        activity.player.resume();
                    }
                } else {
                    activity.player.pause();
                }
                break;
            }
            case 14: {
                PictureDetailActivity activity = (PictureDetailActivity) target;
                CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                // Reads the static selection list and counts only SecondPreviewNode entries whose
                // checked flag is set. Other node types are ignored.
                List<ListNode> nodes = PictureDetailActivity.selectedItems;
                int selectedCount = 0;
                if (nodes != null && nodes.size() > 0) {
                    for (BaseNode node : nodes) {
                        if (node instanceof SecondPreviewNode && ((SecondPreviewNode) node).checked) {
                            selectedCount++;
                        }
                    }
                }
                builder.title = activity.getString(R.string.str_delete_num_file, String.valueOf(selectedCount));
                builder.message = activity.getString(R.string.picture_title_delete_later);
                builder.listener = new PictureDetailDialogListener(activity);
                new CommonDialog(builder).show();
                break;
            }
            // Hides the open layout on the recycle bin screen.
            case 15:
                ((ActivityRecyclePictureBinding) ((PictureRecycleBinActivity) target).binding).layoutOpen.setVisibility(View.GONE);
                break;
            case 16:
                ((SettingActivity) target).onBackPressed();
                break;
            case 17:
                ((RefundActivity) target).onBackPressed();
                break;
            // Any kind without its own case ends up here, so target must then be a
            // VirusResultActivity.
            default:
                ((VirusResultActivity) target).finish();
                break;
        }
    }
}
