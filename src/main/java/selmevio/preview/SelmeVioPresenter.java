/*
 * Presenter for one preview page. It reads media records for a folder from the database a page at
 * a time, turns them into CleanItem rows and posts them to the fragment through UiExecutor. It
 * also works out selection state, the delete button's size text and the count title. Each use of
 * the view casts it to SelmeVioPreviewFragment, and page advances on every load.
 */
package selmevio.preview;

import android.content.Context;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.SelmeVioFragmentBinding;
import app.click.SwitchTask;
import app.data.ComponentHolder;
import app.dispatch.TaskRunnable;
import entity.MediaRecord;
import executor.UiExecutor;
import format.SizeFormatter;
import app.model.CleanItem;
import mvp.BasePresenter;
import app.task2.MultiDispatchRunnable;
import util.FileUtils;

/**
 * 清理预览/删除 Presenter层
 */
public final class SelmeVioPresenter extends BasePresenter {
    /**
     * Zero-based page index. loadPage reads at offset page * 10 and then increments it.
     */
    public int page = 0;
    public boolean selectMode;
    public final ArrayList<CleanItem> items = new ArrayList<>();
    public final SelmeVioOwner view;
    public AppDatabase database;

    /**
     * 构建 files
     * @param type 类型
     * @param records {@link MediaRecord}
     */
    public void buildItems(int type, List<MediaRecord> records) {
        // items is cleared first, so after each call it holds only the records passed in, not
        // those of earlier pages.
        items.clear();
        for (MediaRecord record : records) {
            File file = new File(record.path);
            CleanItem cleanItem = new CleanItem();
            cleanItem.title = file.getName();
            cleanItem.date = FileUtils.formatDate(file);
            cleanItem.path = file.getPath();
            cleanItem.size = FileUtils.getSize(file);
            cleanItem.absolutePath = file.getAbsolutePath();
            cleanItem.lastModified = file.lastModified();
            cleanItem.type = type;
            cleanItem.selected = record.selected;
            // itemType follows selectMode at build time. Items built earlier keep their old mode.
            cleanItem.itemType = this.selectMode ? 1 : 0;
            if (type == 1) {
                cleanItem.iconRes = R.mipmap.ic_audio;
            } else if (type == 5) {
                cleanItem.iconRes = R.mipmap.ic_voice;
            }
            this.items.add(cleanItem);
        }
    }

    public SelmeVioPresenter(SelmeVioOwner view, Context context) {
        super(2);
        this.view = view;
        this.database = ComponentHolder.getInstance().getDatabase(context);
    }

    /**
     * 检查是否选择
     * @param items {@link CleanItem}
     */
    public boolean hasSelected(List<CleanItem> items) {
        // Returns true as soon as one item is selected; an empty list gives false.
        boolean selected = false;
        for (CleanItem cleanItem : items) {
            if (cleanItem.selected) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    public boolean allSelected(List<CleanItem> items) {
        // Starts at false, so an empty list reports not all selected. Otherwise it stops at the
        // first unselected item: [true, false, true] stops at the second item and returns false.
        boolean selected = false;
        for (CleanItem cleanItem : items) {
            selected = cleanItem.selected;
            if (!selected) {
                break;
            }
        }
        return selected;
    }

    /**
     * 加载
     * @param folderName 文件夹名称
     * @param type 类型
     * @param refresh 是否刷新
     */
    public void loadPage(String folderName, int type, boolean refresh) {
        // The offset is page * 10, so the third call (page 2) asks for records from offset 20.
        buildItems(type, this.database.mediaRecordDao().queryPage(type, folderName, page * 10));
        page++;

        SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) view;
        // refresh decides which UI runnable receives the items. In either case nothing is posted
        // unless the fragment reports isReady.
        if (!refresh) {
            if (fragment.isReady()) {
                UiExecutor.post(new TaskRunnable(fragment, items, 9));
                return;
            }
            return;
        }
        if (fragment.isReady()) {
            UiExecutor.post(new MultiDispatchRunnable(fragment, items, 8));
        }
    }

    public void updateDeleteButton(List<CleanItem> items) {
        // Sums the sizes of selected items only. Selected sizes 1024 and 2048 give 3072 for
        // SizeFormatter.
        long selectSize = 0;
        for (CleanItem cleanItem : items) {
            if (cleanItem.selected) {
                selectSize += cleanItem.size;
            }
        }
        SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) this.view;
        ((SelmeVioFragmentBinding) fragment.binding).selmeVioBtn.setText(fragment.getString(R.string.download_clean_del_btn, SizeFormatter.format(selectSize)));
    }

    public void showCountTitle(Context context, String folderName, int type) {
        String title;
        int count = this.database.mediaRecordDao().count(type, folderName);
        // Types 3, 4 and any unlisted type get an empty title. Types 0, 1, 2 and 5 each use their
        // own count string with the database count.
        switch (type) {
            case 0:
                title = context.getString(R.string.sp_clean_wechat_deep_img_count, String.valueOf(count));
                break;
            case 1:
                title = context.getString(R.string.sp_clean_wechat_deep_audio_count, String.valueOf(count));
                break;
            case 2:
                title = context.getString(R.string.sp_clean_wechat_deep_video_count, String.valueOf(count));
                break;
            case 3:
            case 4:
            default:
                title = "";
                break;
            case 5:
                title = context.getString(R.string.sp_clean_wechat_deep_amr_count, String.valueOf(count));
                break;
        }

        SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) this.view;
        Objects.requireNonNull(fragment);
        // The title is handed to the fragment through UiExecutor instead of being set here.
        UiExecutor.post(new SwitchTask(fragment, title, 12));
    }
}
