/*
 * Walks each row's folders to collect and size its files, then deletes the files of the ticked
 * rows. After a delay it closes the animation screen and asks the activity to reload.
 * calculateSize records each path in the row as it adds the file's length, so clean deletes the
 * files that were counted. rootPath must be set before sizing, and items must hold only CleanItem
 * objects.
 */
package app.special;

import com.fentalix.universal.safe.R;

import java.io.File;
import java.util.ArrayList;

import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.special.SpecialCleanActivity;

import executor.UiExecutor;
import mvp.BasePresenter;
import app.util.PageRouter;

/**
 * Sizes and cleans the category rows of the WeChat (type 0) or QQ (type 1) cleaner. Folders are
 * taken relative to rootPath.
 */
public final class CleanPresenter extends BasePresenter {
    /**
     * Both cleaners show the same three rows, in this order: cache, cache files, other.
     */
    public static final Integer[] WECHAT_ITEMS = {R.string.sp_clean_cache, R.string.sp_clean_cache_file,
            R.string.sp_clean_other};
    public static final Integer[] QQ_ITEMS = {R.string.sp_clean_cache, R.string.sp_clean_cache_file,
            R.string.sp_clean_other};

    public final CleanView view;
    public int type;
    public String rootPath;
    public final ArrayList items = new ArrayList();

    public CleanPresenter(CleanView view) {
        super(2);
        this.view = view;
    }

    /** Adds every file under rootPath + each folder to item.files and returns their total size. */
    public long calculateSize(String[] paths, CleanItem item) {
        long total = 0L;
        for (String path : paths) {
            total += collect(new File(rootPath + path), item);
        }
        return total;
    }

    private long collect(File file, CleanItem item) {
        // A file counts itself. A missing path is neither a file nor a listable folder, so
        // listFiles returns null and it adds 0. Example: a folder with files of 2 KB and 3 KB and
        // a subfolder holding 1 KB gives 6 KB and three paths.
        if (file.isFile()) {
            item.files.add(file.getAbsolutePath());
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += collect(child, item);
            }
        }
        return total;
    }

    /**
     * Deletes the files of the ticked rows, then closes the cleaning animation and lets the screen
     * size the rows again.
     */
    public void clean() {
        for (Object element : items) {
            CleanItem item = (CleanItem) element;
            if (!item.selected) {
                continue;
            }
            for (String path : item.files) {
                // The result of delete is ignored, so a file that cannot be removed is skipped
                // silently.
                new File(path).delete();
            }
        }
        // The animation plays one full 3 s round before it closes.
        SpecialCleanActivity activity = (SpecialCleanActivity) view;
        UiExecutor.postDelayed(() -> {
            PageRouter.getInstance().finishAll(LottieAnimActivity.class);
            activity.initData();
        }, 3000);
    }
}
