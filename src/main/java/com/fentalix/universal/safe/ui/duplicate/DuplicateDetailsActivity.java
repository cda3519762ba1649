/*
 * Shows the files of one duplicate group, chosen by the "position" extra, from the group list held
 * by the DuplicateManager singleton. It works on the group's own childList rather than a copy, so
 * clearing selections and sorting here change the manager's data, which DuplicateFileActivity
 * reads again from the manager in onActivityResult. initListeners creates childAdapter and must
 * run before initData, which fills it. After that, updateDeleteButton refreshes the rows and the
 * delete button from the presenter's selected count and size. The back key ends the screen with
 * result code 1 and a non-null Intent.
 */
package com.fentalix.universal.safe.ui.duplicate;

import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog.ActionClickListener;
import base.BaseActivity;
import app.click.ClickHandler;
import app.binding.DuplicateDetailsBinding;
import app.dispatch.AdapterActionDispatcher;
import app.duplicate.DuplicateDetailsPresenter;
import app.click2.DialogActionListener;
import mvp.BasePresenter;
import comparators.SortByDate;
import util.FileUtils;
import util.ToastUtil;

public class DuplicateDetailsActivity extends BaseActivity {
    public DuplicateChildAdapter childAdapter;
    public List<DuplicateFather> fathers;
    public CopyOnWriteArrayList<DuplicateChild> children;
    public int position;
    public static final int INITIAL_VALUE = 0;


    /**
     * Resets the adapter to the same list so rows redraw with the latest selection, then restyles
     * the button: filled and showing the selected size when any bytes are selected, grey with "0B"
     * otherwise.
     */
    public final void updateDeleteButton() {
        childAdapter.setList(children);
        long selectedSize = ((DuplicateDetailsPresenter) presenter).getSelectedSize(children);
        // Warn when every file of the group is about to be removed
        if (children.size() == ((DuplicateDetailsPresenter) presenter).getSelectedCount(children)) {
            ToastUtil.show(getString(R.string.str_confirm_delete_all), 0);
        }
        if (selectedSize > 0) {
            ((DuplicateDetailsBinding) binding).btnDelete.setBackgroundResource(R.drawable.shape_ff646cf6_20);
            ((DuplicateDetailsBinding) binding).btnDelete.setTextColor(getResources().getColor(R.color.white));
            // formatSize returns a two-element array whose parts are joined with no separator
            // before going into the str_delete text.
            String[] sizeText = FileUtils.formatSize(selectedSize);
            ((DuplicateDetailsBinding) binding).btnDelete.setText(getString(R.string.str_delete, sizeText[0] + sizeText[1]));
        } else {
            ((DuplicateDetailsBinding) binding).btnDelete.setBackgroundResource(R.drawable.shape_f8f8f8_20);
            ((DuplicateDetailsBinding) binding).btnDelete.setTextColor(getResources().getColor(R.color.black0));
            ((DuplicateDetailsBinding) binding).btnDelete.setText(getString(R.string.str_delete, "0B"));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // setResult is called before finish() so the caller receives it; the key event still
            // goes on to super afterwards.
            setResult(1, new Intent());
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final ViewBinding createBinding() {
        // Checks each required view in turn; id always holds the view being checked, so when a
        // lookup fails the exception names that view, e.g. a missing btn_delete leaves id at
        // R.id.btn_delete. auto_chose_layout, special_clean_toolbar_title and toolbar must exist
        // but are not passed to the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_duplicate_details, null, false);
        int id = R.id.auto_chose;
        AppCompatCheckBox autoChose = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.auto_chose);
        if (autoChose != null) {
            id = R.id.auto_chose_layout;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.auto_chose_layout) != null) {
                id = R.id.btn_delete;
                AppCompatTextView btnDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_delete);
                if (btnDelete != null) {
                    id = R.id.duplicate_value;
                    AppCompatTextView duplicateValue =
                            (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.duplicate_value);
                    if (duplicateValue != null) {
                        id = R.id.file_name;
                        AppCompatTextView fileName =
                                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.file_name);
                        if (fileName != null) {
                            id = R.id.go_back;
                            AppCompatImageView goBack =
                                    (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                            if (goBack != null) {
                                id = R.id.iv_preview;
                                AppCompatImageView ivPreview =
                                        (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_preview);
                                if (ivPreview != null) {
                                    id = R.id.recycler;
                                    RecyclerView recycler =
                                            (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                                    if (recycler != null) {
                                        id = R.id.special_clean_toolbar_title;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.special_clean_toolbar_title) != null) {
                                            id = R.id.toolbar;
                                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                id = R.id.tv_all_size;
                                                AppCompatTextView tvAllSize = (AppCompatTextView)
                                                        ViewBindings.findChildViewById(view, R.id.tv_all_size);
                                                if (tvAllSize != null) {
                                                    return new DuplicateDetailsBinding((RelativeLayout) view,
                                                            autoChose, btnDelete, duplicateValue, fileName, goBack,
                                                            ivPreview, recycler, tvAllSize);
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
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // getExtras() must be non-null; Bundle.getInt returns 0 when the key is missing, so the
        // first group is then shown. The index must lie within fathers.
        position = getIntent().getExtras().getInt("position");
        fathers = DuplicateManager.Holder.INSTANCE.fathers;
        if (fathers != null && fathers.size() >= 1) {
            // A reference to the group's list, not a copy, so the loop and the sort below change
            // the manager's data.
            children = fathers.get(position).childList;
            if (children != null && children.size() >= 1) {
                // Start with nothing selected in this group
                for (DuplicateChild child : children) {
                    child.selected = false;
                }
                // Sorts with SortByDate before the adapter numbers the rows, so the file placed
                // first becomes the recommended one.
                Collections.sort(children, SortByDate.INSTANCE);
                childAdapter.setList(children);
                ((DuplicateDetailsBinding) binding).duplicateValue.setText(
                        getString(R.string.str_duplicate_file, String.valueOf(children.size())));
                // After sorting, index 0 is the row the adapter marks as recommended; its preview
                // and name fill the header.
                DuplicateChild firstChild = children.get(INITIAL_VALUE);
                if (null != firstChild) {
                    String imageFilePath = firstChild.path;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Reads only the header; outWidth stays -1 for files that cannot be decoded,
                    // and the preview is then left as it was.
                    BitmapFactory.decodeFile(imageFilePath, options);
                    // Only files that decode as bitmaps get a preview
                    boolean isImage = options.outWidth != -1;
                    if (isImage) {
                        CenterCrop transformation = new CenterCrop();
                        // centerCrop() and the CenterCrop transform both crop to fill the view;
                        // dontAnimate shows the image without a fade.
                        com.bumptech.glide.Glide.with(this)
                                .load(firstChild.path)
                                .centerCrop()
                                .dontAnimate()
                                .apply(
                                        new com.bumptech.glide.request.RequestOptions().transform(transformation))
                                .into(((DuplicateDetailsBinding) binding).ivPreview);
                    }
                    ((DuplicateDetailsBinding) binding).fileName.setText(firstChild.file.getName());
                }
                // Adds every file's size, selected or not: files of 512 and 1024 bytes give 1536,
                // which formatSize then turns into the shown text.
                long totalSize = 0;
                for (DuplicateChild child : children) {
                    totalSize += child.fileSize;
                }
                String[] sizeText = FileUtils.formatSize(totalSize);
                ((DuplicateDetailsBinding) binding).tvAllSize.setText(sizeText[0] + sizeText[1]);
            }
        }
    }

    /**
     * The recycler gets a vertical LinearLayoutManager, and the delete button reads "0B" until
     * updateDeleteButton runs.
     */
    @Override
    public final void initListeners() {
        ((DuplicateDetailsBinding) binding).goBack.setOnClickListener(new ActionClickListener(this, 5));
        childAdapter = new DuplicateChildAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((DuplicateDetailsBinding) binding).recycler.setLayoutManager(layoutManager);
        ((DuplicateDetailsBinding) binding).recycler.setAdapter(childAdapter);
        ((DuplicateDetailsBinding) binding).btnDelete.setText(getString(R.string.str_delete, "0B"));

        // Assigned after the adapter is built, as DuplicateChildAdapter takes no constructor
        // argument for it.
        childAdapter.listener = new AdapterActionDispatcher(this, 5);

        ((DuplicateDetailsBinding) binding).selectCheckBox.setOnClickListener(new ClickHandler(this, 10));
        ((DuplicateDetailsBinding) binding).btnDelete.setOnClickListener(new DialogActionListener(this, 5));

    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // Turns on dark status bar icons and applies the settings before returning the bar.
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final BasePresenter createPresenter() {
        // updateDeleteButton casts presenter to DuplicateDetailsPresenter, so this must return
        // that type.
        return new DuplicateDetailsPresenter();
    }
}
