/*
 * Reads a LargeFileEntity from the intent's nested bundle, shows its name as the title and loads
 * the file into the image with Glide. Back and delete are wired to shared click listeners, and the
 * file behind the screen is kept in currentFile.
 */
package com.fentalix.universal.safe.ui.large;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import base.BaseActivity;
import app.binding.LargePhotoBinding;
import app.click2.ClickDispatcher;
import app.dialog.ActionClickListener;
import mvp.BasePresenter;

/**
 * Shows a large picture (extra "bundle" holding "larger_mediums"); delete asks first and then
 * returns result 1 with "delete" = true.
 */
public class LargePhotoActivity extends BaseActivity<LargePhotoBinding, BasePresenter> {

    /**
     * Null when the extra is missing, in which case the screen stays blank.
     */
    public LargeFileEntity entity;
    /**
     * The file actually shown: entity.file when set, else a File built from filePath.
     */
    public File currentFile;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_large_photo, null, false);
        // id tracks the view being looked up, so the exception names the first missing one,
        // checked in the order delete, go_back, iv_photo, tv_title.
        int id = R.id.delete;
        AppCompatTextView delete = ViewBindings.findChildViewById(view, id);
        if (delete != null) {
            id = R.id.go_back;
            AppCompatImageView goBack = ViewBindings.findChildViewById(view, id);
            if (goBack != null) {
                id = R.id.iv_photo;
                AppCompatImageView ivPhoto = ViewBindings.findChildViewById(view, id);
                if (ivPhoto != null) {
                    id = R.id.tv_title;
                    AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new LargePhotoBinding((RelativeLayout) view, delete, goBack, ivPhoto, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        return immersionBar;
    }

    @Override
    public void initListeners() {
        binding.goBack.setOnClickListener(new ActionClickListener(this, 7));
        binding.delete.setOnClickListener(new ClickDispatcher(this, 7));
    }

    @Override
    public void initData() {
        // The entity sits inside a Bundle extra, not directly in the intent extras; if either
        // level is missing, the method returns before any view is filled.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        entity = bundle == null ? null : (LargeFileEntity) bundle.getSerializable("larger_mediums");
        if (entity == null) {
            return;
        }
        currentFile = entity.file != null ? entity.file : new File(entity.filePath);
        binding.tvTitle.setText(entity.fileName);
        // fitCenter scales the whole picture to fit the view without cropping.
        Glide.with(this).load(currentFile).fitCenter().into(binding.ivPhoto);
    }
}
