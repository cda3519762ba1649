/*
 * Runs one of several UI or background steps, selected by an integer action code, with two untyped
 * arguments that each branch casts to the types it expects. Action 0 is the delayed page-fill
 * check posted by LoadMoreHelper.postCheckLoadMore, and it decides whether canLoad is set back to
 * true. The other branches fill a download list, build tab pages from a scan result map, set two
 * home texts, update a preview title, or forward a boolean to onDeleteConfirmed. Action 10
 * restores selected pictures to their original folders and then posts a new SwitchTask with action
 * 11, which carries the shared AtomicBoolean result back through UiExecutor.
 */
package app.click;

import android.media.MediaCodec;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import analytics.AnalyticsKeys;
import app.binding.SelmeVioFragmentBinding;
import app.binding.FensaRenFragmentBinding;
import app.binding.HomeBinding;
import app.binding.LargeFileBinding;
import app.fensaren.FensaRenFragment;
import app.fensaren.DownloadScanner;
import app.task.PairTaskRunnable;
import app.task2.MultiTaskRunnable;
import executor.TaskExecutor;
import executor.UiExecutor;
import app.ui.clean.FragmentPageAdapter;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.largefile.LargeFileSorter;
import app.ui.tab.TabAdapter;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.large.LargeFileActivity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.picture.PictureDetailPresenter;

import selmevio.preview.SelmeVioPreviewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchTask implements Runnable {

    /**
     * Selects the branch in run(). Values other than 0, 4 and 6 to 11 fall to the default
     * preview-title branch.
     */
    public final int action;

    /**
     * Its type depends on action. Each branch casts it directly, so a pairing that does not match
     * throws ClassCastException.
     */
    public final Object arg1;

    public final Object arg2;

    public SwitchTask(Object arg1, Object arg2, int action) {
        this.action = action;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int lastPosition = -1;
        int index = 0;
        switch (this.action) {
            case 0:
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.arg1;
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.arg2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutManager, "$manager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadMoreHelper, "this$0");
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one position per span, so the largest is the furthest
                // completely visible item. For example, spans reporting [7, 9] give lastPosition
                // 9, and 10 is then compared with adapter.getItemCount().
                int[] positions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                // An empty array leaves lastPosition at -1, so 0 is compared with the item count.
                // With 10 items, canLoad becomes true.
                if ((positions.length == 0 ? 1 : 0) == 0) {
                    int length = positions.length;
                    while (index < length) {
                        int position = positions[index];
                        if (position > lastPosition) {
                            lastPosition = position;
                        }
                        index++;
                    }
                }
                // The list fills the page, so loading more is allowed again
                if (lastPosition + 1 != loadMoreHelper.adapter.getItemCount()) {
                    // This is the only place canLoad is set back to true. If lastPosition + 1
                    // equals getItemCount(), it stays false as postCheckLoadMore left it. With a count of
                    // 10 and lastPosition 9, it stays false.
                    loadMoreHelper.canLoad = true;
                }
                return;
            case 4:
                Objects.requireNonNull(this.arg1);
                throw null;
            case 6:
                FensaRenFragment fensaRenFragment = (FensaRenFragment) this.arg1;
                List items = (List) this.arg2;
                // The new list replaces the adapter contents. The delete label shows its size, for
                // example 3 for a three-item list, before the presenter refreshes the delete
                // button.
                fensaRenFragment.adapter.setList(items);
                ((FensaRenFragmentBinding) fensaRenFragment.binding).tvDelete.setText(fensaRenFragment.getString(R.string.download_clean_del, String.valueOf(items.size())));
                ((DownloadScanner) fensaRenFragment.presenter).updateDeleteButton();
                return;
            case 7:
                LargeFileSorter largeFileSorter = (LargeFileSorter) this.arg1;
                Map largeFileMap = (Map) this.arg2;
                LargeFileActivity largeFileActivity = largeFileSorter.activity;
                Objects.requireNonNull(largeFileActivity);
                HashMap hashMap = new HashMap();
                hashMap.put("action", "scanover");
                hashMap.put("source", AnalyticsKeys.source);
                // A null or empty map builds no tabs or pages.
                if (largeFileMap != null && largeFileMap.size() > 0) {
                    largeFileActivity.pageAdapter = new FragmentPageAdapter<>(largeFileActivity);
                    largeFileActivity.tabAdapter = new TabAdapter(largeFileActivity, 1, false);
                    if (largeFileMap.size() > 0) {
                        // Each key gets its tab and its page in the same loop step, so tab index i
                        // always matches page index i in the map's key order.
                        for (String key : (Set<String>) largeFileMap.keySet()) {
                            largeFileActivity.tabAdapter.addTab(key);
                            FragmentPageAdapter<Fragment> fragmentPageAdapter = largeFileActivity.pageAdapter;
                            List fileList = (List) largeFileMap.get(key);
                            Bundle bundle = new Bundle();
                            // Each map value must be an ArrayList of parcelables. Any other List
                            // type fails this cast.
                            bundle.putParcelableArrayList("largeFileList", (ArrayList) fileList);
                            LargeFileParentFragment largeFileParentFragment = new LargeFileParentFragment();
                            largeFileParentFragment.setArguments(bundle);
                            fragmentPageAdapter.addFragment(largeFileParentFragment);
                        }
                        ((LargeFileBinding) largeFileActivity.binding).tabList.setAdapter(largeFileActivity.tabAdapter);
                        ((LargeFileBinding) largeFileActivity.binding).viewPager.setAdapter(largeFileActivity.pageAdapter);
                        // Listeners are attached only after both adapters are set on the tab list
                        // and the view pager.
                        largeFileActivity.tabAdapter.onTabSelectedListener = largeFileActivity.new TabClickListener();
                        LargeFileActivity.PageChangeCallback pageChangeCallback = largeFileActivity.new PageChangeCallback();
                        largeFileActivity.pageChangeCallback = pageChangeCallback;
                        ((LargeFileBinding) largeFileActivity.binding).viewPager.addOnPageChangeListener(pageChangeCallback);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                HomeFragment homeFragment = (HomeFragment) this.arg1;
                String[] texts = (String[]) this.arg2;
                // Text is set only when isAdded() is true. texts must hold at least two entries.
                if (homeFragment.isAdded()) {
                    ((HomeBinding) homeFragment.binding).primaryText.setText(texts[0]);
                    ((HomeBinding) homeFragment.binding).secondaryText.setText(texts[1]);
                    return;
                }
                return;
            case 9:
                PictureDetailPresenter pictureDetailPresenter = (PictureDetailPresenter) this.arg1;
                // Passes the flag's current value through to the activity's delete confirmation.
                pictureDetailPresenter.activity.onDeleteConfirmed(((AtomicBoolean) this.arg2).get());
                return;
            case 10:
                PictureSaver pictureSaver = (PictureSaver) this.arg1;
                List entities = (List) this.arg2;
                Objects.requireNonNull(pictureSaver);
                // Starts as true and becomes false at the first entry that fails, which also ends
                // the loop.
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                Iterator it = entities.iterator();
                while (it.hasNext()) {
                    PictureBinDaoEntity pictureBinDaoEntity = (PictureBinDaoEntity) it.next();
                    // Unselected entries are skipped and stay in the list.
                    if (pictureBinDaoEntity.selected) {
                        boolean restored;
                        try {
                            String path = pictureBinDaoEntity.originalPath;
                            // An empty path or one with no slash fails this entry: the catch below
                            // stops the loop and a false result is posted.
                            if (TextUtils.isEmpty(path) || path.length() <= 0 || !path.contains("/") || path.lastIndexOf("/") >= path.length()) {
                                throw new IllegalArgumentException("no folder in path: " + path);
                            }
                            // Everything up to and including the last slash is kept. For example,
                            // /storage/DCIM/a.jpg gives the folder /storage/DCIM/, and the image
                            // is then written there under fileName.
                            String substring = path.substring(0, path.lastIndexOf("/") + 1);
                            Log.e(pictureSaver.TAG, " reply final path: " + substring);
                            File file = new File(substring);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            pictureSaver.saveBitmapToGallery(new File(file, pictureBinDaoEntity.fileName), pictureBinDaoEntity.data);
                            // The per-entity follow-up goes to TaskExecutor, while
                            // MultiTaskRunnable action 10 goes to the UI through UiExecutor. Both
                            // are queued only after saveBitmapToGallery returns without throwing.
                            TaskExecutor.execute(new PairTaskRunnable(pictureSaver, pictureBinDaoEntity, 8));
                            Log.e(pictureSaver.TAG, " reply picture success: ");
                            UiExecutor.post(new MultiTaskRunnable(pictureSaver, 10));
                            restored = true;
                        } catch (Throwable e) {
                            StringBuilder message = new StringBuilder(" reply picture err: ");
                            message.append(e.getMessage());
                            Log.e(pictureSaver.TAG, message.toString());
                            restored = false;
                        }
                        if (restored) {
                            // Restored entries are removed from the caller's list through the
                            // iterator, so the list must support removal. Entries restored before
                            // a failure stay removed.
                            it.remove();
                        } else {
                            atomicBoolean.set(false);
                            break;
                        }
                    }
                }
                // The result is posted as action 11, so onDeleteConfirmed receives it through
                // UiExecutor.
                UiExecutor.post(new SwitchTask(pictureSaver, atomicBoolean, 11));
                return;
            case 11:
                ((PictureSaver) this.arg1).activity.onDeleteConfirmed(((AtomicBoolean) this.arg2).get());
                return;
            default:
                SelmeVioPreviewFragment selmeVioPreviewFragment = (SelmeVioPreviewFragment) this.arg1;
                String text = (String) this.arg2;
                ((SelmeVioFragmentBinding) selmeVioPreviewFragment.binding).titleText.setText(text);
                return;
        }
    }
}
