/*
 * Plays one video from a SecondPreviewNode passed as "mediums". It shows a cover image with Glide,
 * sizes the progress bar from the node's duration, and builds a VideoPlayer on the video view
 * whose MediumVideoPlayListener calls back into this activity. The play button and the paused
 * overlay share one click code, and the player is released before the activity is destroyed.
 */
package com.fentalix.universal.safe.ui.picture;

import player.VideoPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import base.BaseActivity;
import app.binding.ActivityMediumVideoBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import app.dialog.ActionClickListener;
import mvp.BasePresenter;

/**
 * One video of a category ("mediums"): the play button plays, pauses and resumes it; delete
 * removes the file and closes with result 1 and "delete".
 */
public class MediumVideoActivity extends BaseActivity {
    public final String tag = MediumVideoActivity.class.getSimpleName();
    /**
     * Null when the extra is missing; the player is still built.
     */
    public SecondPreviewNode currentNode;
    public File currentFile;
    /**
     * Built in initViews even without a node, so once the views exist onDestroy has one to
     * release.
     */
    public VideoPlayer player;
    /** Set by the first tap on play; later taps pause and resume. */
    public boolean started;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_medium_video, null, false);
        // Views are found without checks, and the raw BaseActivity means binding is cast on each
        // use.
        return new ActivityMediumVideoBinding((RelativeLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.iv_delete), view.findViewById(R.id.video_view), view.findViewById(R.id.iv_cover),
                view.findViewById(R.id.layout_paused), view.findViewById(R.id.iv_play),
                view.findViewById(R.id.tv_progress), view.findViewById(R.id.progress_video));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MediumPresenter();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public final void initViews() {
        ActivityMediumVideoBinding videoBinding = (ActivityMediumVideoBinding) binding;
        currentNode = (SecondPreviewNode) getIntent().getSerializableExtra("mediums");
        if (currentNode != null) {
            currentFile = currentNode.file != null ? currentNode.file : new File(currentNode.path);
            // The duration in ms that the preload read.
            if (currentNode.duration > 0) {
                // Only a known positive duration sets the max; otherwise the bar keeps its default
                // max.
                videoBinding.progressBar.setMax(currentNode.duration);
            }
            // The cover is a frame that Glide decodes from the video file.
            Glide.with(this).load(currentFile).fitCenter().into(videoBinding.coverView);
        }
        player = new VideoPlayer(videoBinding.videoView);
        player.init();
        player.playerListener = new MediumVideoPlayListener(this);
    }

    @Override
    public final void initListeners() {
        ActivityMediumVideoBinding videoBinding = (ActivityMediumVideoBinding) binding;
        videoBinding.back.setOnClickListener(new ActionClickListener(this, 9));
        videoBinding.delete.setOnClickListener(new ClickHandler(this, 17));
        // The play button and the paused overlay share code 13, so either one plays, pauses or
        // resumes.
        videoBinding.playButton.setOnClickListener(new ClickDispatcher(this, 13));
        videoBinding.pausedOverlay.setOnClickListener(new ClickDispatcher(this, 13));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, the reverse of LargeVideoPlayActivity's order.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
