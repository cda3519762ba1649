/*
 * Shows the static selectedItems list in a three-column grid, lets items be checked, and reports
 * back whether anything was deleted. pageTitle and selectedItems are static and are read during
 * initialisation, so they must be set before this screen starts. initData clears each
 * SecondPreviewNode's checked flag and wires item and child clicks to dispatchers. initListeners
 * sets the title and, when pageTitle equals the picture_title_detail_sim_title string, shows a
 * pre-checked button bar. refreshDeleteButton turns the checked sizes into the delete button's
 * colour and label. onActivityResult drops currentNode after a child screen reports a deletion.
 * isDeleted collects both deletion paths and is returned by finishWithResult, which back presses
 * also call.
 */
package com.fentalix.universal.safe.ui.picture;

import node.ListNode;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.gyf.immersionbar.ImmersionBar;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import java.util.List;

import base.BaseActivity;
import app.binding.ActivityPictureDetailBinding;
import app.click2.ClickDispatcher;
import app.click2.DialogActionListener;
import app.dispatch.ItemClickDispatcher;
import app.fensaren.FensaRenAdapter;
import mvp.BasePresenter;
import util.FileUtils;
import util.Logger;

/**
 * 图片预览
 */
public class PictureDetailActivity extends BaseActivity {
    /**
     * Static, so it outlives any one instance; read only in initListeners, for the title and the
     * button-bar check.
     */
    public static String pageTitle;
    public final String tag = PictureDetailActivity.class.getSimpleName();
    /**
     * Static and mutated in place: removals here also change the list seen by
     * PictureDetailDialogListener and by anyone else holding the same object.
     */
    public static List<ListNode> selectedItems;
    public FensaRenAdapter adapter;
    /**
     * The node removed when a child screen reports a deletion; if it is null at that point,
     * nothing is removed.
     */
    public SecondPreviewNode currentNode;
    /**
     * Set by a confirmed delete or by a removal after a child result, and never cleared, so a
     * single deletion makes finishWithResult report true.
     */
    public boolean isDeleted = false;

    @Override
    public final void initData() {

        // A null or empty list only logs an error; no adapter and no click handlers are created.
        if (selectedItems != null && selectedItems.size() > 0) {
            // 重置选中状态
            for (ListNode item : selectedItems) {
                // Only SecondPreviewNode carries a checked flag; other node types are left as they
                // are. Clearing the flags makes the screen open with nothing selected, even if an
                // earlier visit left items checked.
                if (item instanceof SecondPreviewNode) {
                    ((SecondPreviewNode) item).checked = false;
                }
            }

            adapter = new FensaRenAdapter(1);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            ((ActivityPictureDetailBinding) binding).recyclerMedium.setLayoutManager(layoutManager);
            ((ActivityPictureDetailBinding) binding).recyclerMedium.setAdapter(adapter);
            // The adapter gets the same list object, so later removals from selectedItems appear
            // once setList is called again.
            adapter.setList(selectedItems);

            // Whole-item taps and img_chose taps go to separate dispatchers, with codes 7 and 6.
            // The child listener only fires for ids registered through addChildClickViewIds.
            adapter.setOnItemClickListener(new ItemClickDispatcher(this, 7));
            adapter.addChildClickViewIds(R.id.img_chose);
            adapter.setOnItemChildClickListener(new app.dispatch.ClickDispatcher(this, 6));


            ((ActivityPictureDetailBinding) binding).btDelete.setOnClickListener(new ClickDispatcher(this, 14));
        } else {
            Logger.error(tag, "data list is null!");
        }
    }

    @Override
    public final void initListeners() {

        ((ActivityPictureDetailBinding) binding).back.setOnClickListener(new DialogActionListener(this, 9));
        ((ActivityPictureDetailBinding) binding).tvTitle.setText(pageTitle);

        // TextUtils.equals returns false for a null pageTitle, so the bar stays hidden in that
        // case.
        if (TextUtils.equals(pageTitle, getString(R.string.picture_title_detail_sim_title))) {
            ((ActivityPictureDetailBinding) binding).layoutShowBt.setVisibility(View.VISIBLE);
            ((ActivityPictureDetailBinding) binding).checkbox.setChecked(true);
        }
    }

    @Override

    public final BasePresenter createPresenter() {
        return new PictureDetailPresenter(this);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_detail_picture, null, false);
        // id moves ahead of each lookup, so a failed lookup leaves it naming that view. For
        // example, a missing checkbox produces a message naming R.id.checkbox.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.bt_delete;
            ShapeButton btDelete = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_delete);
            if (btDelete != null) {
                id = R.id.checkbox;
                AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
                if (checkbox != null) {
                    id = R.id.layout_show_bt;
                    LinearLayout layoutShowBt = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_show_bt);
                    if (layoutShowBt != null) {
                        id = R.id.recycler_medium;
                        RecyclerView recyclerMedium = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_medium);
                        if (recyclerMedium != null) {
                            id = R.id.toolbar;
                            // The toolbar must exist, but it is not stored in the binding.
                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                id = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    return new ActivityPictureDetailBinding((RelativeLayout) view, back, btDelete,
                                            checkbox, layoutShowBt, recyclerMedium, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, with id holding the id of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Packs isDeleted under the "delete" key with result code 1; the same key is read back in
     * onActivityResult from this screen's own child.
     */
    public final void finishWithResult() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete", isDeleted);
        intent.putExtras(bundle);

        setResult(1, intent);
        finish();
    }

    /**
     * A false answer changes nothing. A true one redraws the button and the grid from the current
     * checked flags and marks the screen as having deleted something.
     */
    public final void onDeleteConfirmed(boolean confirmed) {
        if (confirmed) {
            // 删除操作成功，执行相应的操作
            refreshDeleteButton();
            isDeleted = true;
        }
    }

    public final void refreshDeleteButton() {
        // Returns before anything is drawn if the presenter has not been created yet or there is
        // no list to sum.
        if (presenter == null || selectedItems == null) {
            return;
        }
        // 统计选中文件的总大小
        long checkedSize = 0L;
        // Sums only checked SecondPreviewNode sizes: two checked nodes of 2000 and 3000 bytes give
        // 5000, while unchecked nodes and other node types add nothing.
        if (selectedItems.size() > 0) {
            for (ListNode item : selectedItems) {
                if (item instanceof SecondPreviewNode) {
                    SecondPreviewNode node = (SecondPreviewNode) item;
                    if (node.checked) {
                        checkedSize += node.size;
                    }
                }
            }
        }
        ShapeDrawableBuilder shapeDrawableBuilder = ((ActivityPictureDetailBinding) binding).btDelete.getShapeDrawableBuilder();
        Resources resources = getResources();
        if (checkedSize > 0L) {
            shapeDrawableBuilder.solidColor = resources.getColor(R.color.purple_646);
            // Gradients are cleared so the solid colour is what intoBackground paints. Any checked
            // size uses purple_646 and joins the first two entries from formatSize; zero uses
            // color_B1B5FA and a fixed "0B".
            shapeDrawableBuilder.gradientColors = null;
            shapeDrawableBuilder.intoBackground();
            String[] sizeParts = FileUtils.formatSize(checkedSize);
            ((ActivityPictureDetailBinding) binding).btDelete.setText(
                    getString(R.string.str_delete, sizeParts[0] + sizeParts[1]));
        } else {
            shapeDrawableBuilder.solidColor = resources.getColor(R.color.color_B1B5FA);
            shapeDrawableBuilder.gradientColors = null;
            shapeDrawableBuilder.intoBackground();
            ((ActivityPictureDetailBinding) binding).btDelete.setText(getString(R.string.str_delete, "0B"));
        }

        // 刷新列表
        adapter.setList(selectedItems);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled; other requests, and a null Intent, are ignored.
        if (1 == requestCode) {
            if (null == data) {
                return;
            }

            // 获取删除状态
            Bundle bundle = data.getExtras();
            // This local holds the viewer's answer; the field keeps it for this screen's own result.
            boolean isDeleted = bundle.getBoolean("delete", false);
            if (isDeleted) {
                if (selectedItems == null || selectedItems.size() < 1) {
                    return;
                }
                if (currentNode != null) {
                    // remove matches by equals and returns false if the node is already gone, so a
                    // repeated report for the same node neither sets the flag nor redraws.
                    boolean removed = selectedItems.remove(currentNode);
                    if (removed) {
                        this.isDeleted = true;
                        adapter.setList(selectedItems);
                    }
                }
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // Back always ends through finishWithResult, so the caller receives the delete flag rather
        // than a default cancelled result.
        finishWithResult();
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
