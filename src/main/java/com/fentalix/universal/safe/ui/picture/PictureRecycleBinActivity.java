/*
 * Shows PictureBinDaoEntity items in a three-column grid with per-item selection, and has buttons
 * for delete, select-all, opening and replying. initData builds the adapter and, if the
 * PictureSaver presenter holds an activity, queues a MultiDispatchRunnable with code 7. Taps on
 * img_chose reach this activity through an AdapterActionDispatcher. pictures is the list that
 * refreshSelection reads to redraw the count label, the delete button and the grid.
 * onDeleteConfirmed calls refreshSelection once a delete is confirmed. Each click handler in
 * initListeners is built from this activity plus a code.
 */
package com.fentalix.universal.safe.ui.picture;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.gyf.immersionbar.ImmersionBar;
import androidx.viewbinding.ViewBinding;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import java.util.List;

import base.BaseActivity;
import app.binding.ActivityRecyclePictureBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import app.dialog.ActionClickListener;
import app.dispatch.AdapterActionDispatcher;
import executor.TaskExecutor;
import mvp.BasePresenter;
import app.recyclebin.RecycleBinAdapter;
import app.task2.MultiDispatchRunnable;
import app.task2.StaticCallbacks;
import util.FileUtils;

/**
 * 回收站
 */
public class PictureRecycleBinActivity extends BaseActivity {
    /**
     * Its only use is as the RecycleBinAdapter constructor argument.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * While this is null, refreshSelection returns at once and PictureRecycleBinDialogListener
     * queues no task.
     */
    public List<PictureBinDaoEntity> pictures;
    public RecycleBinAdapter adapter;

    @Override
    public final void initData() {

        // The adapter is created and attached before any task is queued, so it already exists when
        // that task runs.
        adapter = new RecycleBinAdapter(DEFAULT_FLAG);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((ActivityRecyclePictureBinding) binding).recyclerMedium.setLayoutManager(layoutManager);
        ((ActivityRecyclePictureBinding) binding).recyclerMedium.setAdapter(adapter);
        // The presenter is the PictureSaver from createPresenter; if its activity field is null,
        // no task is queued.
        PictureSaver saver = (PictureSaver) presenter;
        PictureRecycleBinActivity activity = saver.activity;
        if (activity != null) {
            TaskExecutor.execute(new MultiDispatchRunnable(saver, activity, 7));
        }
        // Whole-item taps go to a shared static listener; only img_chose taps reach this activity,
        // with code 7.
        adapter.setOnItemClickListener(StaticCallbacks.adapterListener);
        adapter.addChildClickViewIds(R.id.img_chose);
        adapter.setOnItemChildClickListener(new AdapterActionDispatcher(this, 7));

    }

    /**
     * Registers five listeners (back, layoutOpen, btDelete, allChose and btReply), each built from
     * this activity and its own code.
     */
    @Override
    public final void initListeners() {

        ((ActivityRecyclePictureBinding) binding).back.setOnClickListener(new ActionClickListener(this, 10));
        ((ActivityRecyclePictureBinding) binding).layoutOpen.setOnClickListener(new ClickDispatcher(this, 15));
        ((ActivityRecyclePictureBinding) binding).btDelete.setOnClickListener(new ClickHandler(this, 19));
        ((ActivityRecyclePictureBinding) binding).allChose.setOnClickListener(new DialogActionListener(this, 10));
        ((ActivityRecyclePictureBinding) binding).btReply.setOnClickListener(new ViewActionListener(this, 10));
    }

    @Override

    public final BasePresenter createPresenter() {
        // PictureSaver is the type that both initData and PictureRecycleBinDialogListener cast
        // presenter to.
        return new PictureSaver(this);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_recycle_picture, null, false);
        // As in the detail screen, id tracks the view being checked. bt_open, layout_chose,
        // toolbar and tv_title must exist but are not kept; the binding stores the root plus seven
        // children.
        int id = R.id.all_chose;
        AppCompatCheckBox allChose = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.all_chose);
        if (allChose != null) {
            id = R.id.back;
            AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.bt_delete;
                ShapeButton btDelete = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_delete);
                if (btDelete != null) {
                    id = R.id.bt_open;
                    if ((ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_open) != null) {
                        id = R.id.bt_reply;
                        ShapeButton btReply = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_reply);
                        if (btReply != null) {
                            id = R.id.layout_chose;
                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_chose) != null) {
                                id = R.id.layout_open;
                                ShapeLinearLayout layoutOpen = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.layout_open);
                                if (layoutOpen != null) {
                                    id = R.id.recycler_medium;
                                    RecyclerView recyclerMedium = (RecyclerView) ViewBindings.findChildViewById(view,
                                            R.id.recycler_medium);
                                    if (recyclerMedium != null) {
                                        id = R.id.toolbar;
                                        if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                            id = R.id.tv_large_file_size;
                                            AppCompatTextView tvLargeFileSize = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(view, R.id.tv_large_file_size);
                                            if (tvLargeFileSize != null) {
                                                id = R.id.tv_title;
                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                    return new ActivityRecyclePictureBinding((RelativeLayout) view,
                                                            allChose, back, btDelete, btReply, layoutOpen,
                                                            recyclerMedium, tvLargeFileSize);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, with id naming the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null list, the label and the button keep their previous state; an empty one clears the grid.
     */
    public final void refreshSelection() {
        if (pictures == null) {
            return;
        }
        // 统计选中图片的总大小
        long checkedSize = 0L;
        // Only checked entries add to the size; for example, three checked pictures of 500 bytes
        // each give 1500. The label set next shows the count over the whole list, not
        // over the checked entries.
        for (PictureBinDaoEntity entity : pictures) {
            if (entity.selected) {
                checkedSize += entity.size;
            }
        }
        ((ActivityRecyclePictureBinding) binding).tvLargeFileSize.setText(
                String.format("%s张图片", Integer.valueOf(pictures.size())));
        // The button styling mirrors the detail screen: any checked bytes give purple_646 and the
        // formatted size, zero gives color_B1B5FA and "0B". Clearing the gradients lets the solid
        // colour be what gets painted.
        ShapeDrawableBuilder shapeDrawableBuilder = ((ActivityRecyclePictureBinding) binding).btDelete.getShapeDrawableBuilder();
        Resources resources = getResources();
        if (checkedSize > 0L) {
            shapeDrawableBuilder.solidColor = resources.getColor(R.color.purple_646);
            shapeDrawableBuilder.gradientColors = null;
            shapeDrawableBuilder.intoBackground();
            // The first two entries are joined with no separator between them.
            String[] sizeParts = FileUtils.formatSize(checkedSize);
            ((ActivityRecyclePictureBinding) binding).btDelete.setText(
                    getString(R.string.str_delete, sizeParts[0] + sizeParts[1]));
        } else {
            shapeDrawableBuilder.solidColor = resources.getColor(R.color.color_B1B5FA);
            shapeDrawableBuilder.gradientColors = null;
            shapeDrawableBuilder.intoBackground();
            ((ActivityRecyclePictureBinding) binding).btDelete.setText(getString(R.string.str_delete, "0B"));
        }

        // 刷新列表
        adapter.setList(pictures);
    }

    /**
     * A false answer leaves the list, the label and the button untouched.
     */
    public final void onDeleteConfirmed(boolean confirmed) {
        if (confirmed) {
            // 删除操作成功，执行相应的操作
            refreshSelection();
        }
    }

    @NonNull
    @Override
    public final ImmersionBar createImmersionBar() {
        // Dark status-bar text is set on the base bar, and init applies it before the bar is
        // returned.
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }
}
