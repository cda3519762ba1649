/*
 * Shows one photo from a SecondPreviewNode passed in the intent, scaled to fit with Glide, with
 * back and delete wired to shared click listeners.
 */
package com.fentalix.universal.safe.ui.picture;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import base.BaseActivity;
import app.binding.ActivityMediumPhotoBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import mvp.BasePresenter;

/**
 * One photo of a category full screen ("mediums"). Delete backs it up into the recycle bin and
 * closes with result 1 and "delete".
 */
public class MediumPhotoActivity extends BaseActivity {
    /**
     * Null when no "mediums" extra came, leaving the photo empty.
     */
    public SecondPreviewNode currentNode;
    /**
     * node.file if set, otherwise a File from node.path.
     */
    public File currentFile;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_medium_photo, null, false);
        // Views are found by id without checks. BaseActivity is used raw here, so binding is cast
        // to ActivityMediumPhotoBinding wherever its fields are used.
        return new ActivityMediumPhotoBinding((RelativeLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.iv_delete), view.findViewById(R.id.iv_photo));
    }

    @Override
    public final BasePresenter createPresenter() {
        // MediumPresenter is shared with MediumVideoActivity.
        return new MediumPresenter();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public final void initViews() {
        // The node is read directly as a Serializable extra, so it must be a SecondPreviewNode or
        // the cast fails.
        currentNode = (SecondPreviewNode) getIntent().getSerializableExtra("mediums");
        if (currentNode != null) {
            currentFile = currentNode.file != null ? currentNode.file : new File(currentNode.path);
            Glide.with(this).load(currentFile).fitCenter().into(((ActivityMediumPhotoBinding) binding).photoView);
        }
    }

    @Override
    public final void initListeners() {
        ((ActivityMediumPhotoBinding) binding).back.setOnClickListener(new ClickDispatcher(this, 12));
        ((ActivityMediumPhotoBinding) binding).delete.setOnClickListener(new ClickHandler(this, 16));
    }
}
