/*
 * Keeps the process-wide scan state for the deep-cleanup screen: the category nodes, a finished
 * flag, the result listener and the database handle. saveRecord stores each scanned file as a
 * MediaRecord tagged with the first keyword that matches. fillPreviews turns records into five
 * preview children under a category title. SpecialDeepActivity sets and clears the listener and
 * reads nodes and finished from the instance that getInstance returns.
 */
package com.fentalix.universal.safe.ui.special.deep;

import node.ListNode;
import android.content.Context;

import com.dhl.filescanner.FileScanner;
import com.fentalix.universal.safe.db.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.paths.CleanPaths;

import app.data.ComponentHolder;

import entity.MediaRecord;

import com.chad.library.adapter.base.entity.node.BaseNode;

import util.FileUtils;

public final class SelmeVioManager {
    // 数据属性
    public boolean finished;
    public ScanListener listener;
    public final ArrayList<ListNode> nodes;

    // 读取数据库的读写属性
    public AppDatabase database;
    public static SelmeVioManager instance;
    public String keyword;
    public static final Integer[] scanTypes = new Integer[]{0, 2, 5, 1};

    public SelmeVioManager(Context context) {
        this.nodes = new ArrayList<>();
        // Starts as finished with no nodes, so a screen opened before any scan gets the empty
        // result at once.
        this.finished = true; // 初始状态设为 true
        if (database == null) {
            database = ComponentHolder.getInstance().getDatabase(context);
        }
    }

    /**
     * Synchronized so two callers cannot both see null and build two managers. Only the Context
     * passed on the first call is used to get the database.
     */
    public synchronized static SelmeVioManager getInstance(Context context) {
        if (instance == null) {
            instance = new SelmeVioManager(context);
        }
        return instance;
    }

    public interface ScanListener {
        void onResultsLoaded(List<ListNode> nodes);
    }

    /**
     * Always adds exactly five children to the title. For indexes past the end, List.get throws
     * IndexOutOfBoundsException, and the catch adds a placeholder instead. With 3 records the
     * title gets 3 files and then 2 placeholders, and isLastInGroup stays false on all of them
     * because it is set only at index 4.
     */
    public final void fillPreviews(TitleNode title, List<MediaRecord> records) {
        // Counts every record of this type in the database, not just the five shown.
        int totalCount = database.mediaRecordDao().countByType(title.type);
        for (int i = 0; i < 5; i++) {  // 遍历前5个记录
            PreviewNode child;
            try {
                String filePath = records.get(i).path;
                File file = new File(filePath);
                PreviewNode previewNode = new PreviewNode();  // 使用默认构造函数
                previewNode.fileName = file.getName();
                previewNode.fileSize = FileUtils.formatSize(file);
                previewNode.filePath = filePath;
                previewNode.groupType = title.type;
                previewNode.totalCount = totalCount;
                previewNode.isLastInGroup = (i == 4);
                previewNode.isPlaceholder = false;
                child = previewNode;
            } catch (IndexOutOfBoundsException e) {  // 捕获索引越界异常
                child = new PreviewNode("", "", "", 0, 0, false, true);
            }
            title.addChild(child);
        }
    }

    public static void saveRecord(SelmeVioManager manager, int scanType, FileScanner.FileInfo fileInfo) {
        long size = fileInfo.size;
        String filePath = fileInfo.path;
        // 检查 filePath 是否包含整个关键词，返回第一个匹配的关键词（大写），没有则为空字符串
        String keyword = "";
        for (String candidate : CleanPaths.keywords) {
            if (filePath.matches(".*\\b" + candidate + "\\b.*")) {
                keyword = candidate.toUpperCase();
                break;
            }
        }
        long lastModified = fileInfo.lastModified;
        MediaRecord record = new MediaRecord(scanType, size, keyword, filePath, lastModified, false, false);
        manager.database.mediaRecordDao().insert(record);
    }

}
