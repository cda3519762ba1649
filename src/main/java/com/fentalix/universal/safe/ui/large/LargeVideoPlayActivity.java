/*
 * Reads a LargeFileEntity from the intent extras, fills the path, date and duration texts, sets
 * the seek bar range and shows a Glide thumbnail. A VideoPlayer on the texture view does the
 * playing, and LargeVideoPlayListener reports back to this activity. Once playback has started,
 * the seek bar drives seekTo. The player is paused in onPause and released in onDestroy.
 */
package com.fentalix.universal.safe.ui.large;

import player.VideoPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.widget.SafeTextureView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import base.BaseActivity;
import binding.VideoPlayBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import app.dialog.ActionClickListener;
import mvp.BasePresenter;
import app.ui.largefile.LargeVideoPlayListener;
import app.ui.largefile.LargeVideoTab;
import util.FileUtils;
import util.ViewFinder;

/**
 * Plays a large video file (extra "larger_mediums"): a tap on the video plays or pauses it, the bar
 * seeks, delete asks first and then returns result 1 with "delete" = true.
 */
public class LargeVideoPlayActivity extends BaseActivity<VideoPlayBinding, BasePresenter> {

    public final String tag = "LargeVideoPlayActivity";
    public VideoPlayer player;
    /** Set by the first tap, which plays from the path; later taps pause and resume. */
    public boolean started;
    /** The file the player plays. */
    public LargeFileEntity video;
    /**
     * entity.file when present, else a File from filePath; null if no extra came.
     */
    public File currentFile;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_large_video_play, null, false);
        // All eleven views are looked up first and checked together, so the exception does not say
        // which one is missing.
        AppCompatTextView delete = ViewBindings.findChildViewById(view, R.id.delete);
        AppCompatImageView goBack = ViewBindings.findChildViewById(view, R.id.go_back);
        AppCompatImageView ivPlay = ViewBindings.findChildViewById(view, R.id.iv_play);
        AppCompatImageView ivPlaySmall = ViewBindings.findChildViewById(view, R.id.iv_play_small);
        AppCompatTextView progress = ViewBindings.findChildViewById(view, R.id.progress);
        AppCompatImageView thumb = ViewBindings.findChildViewById(view, R.id.thumb);
        AppCompatTextView totalDuration = ViewBindings.findChildViewById(view, R.id.total_duration);
        AppCompatTextView tvDate = ViewBindings.findChildViewById(view, R.id.tv_date);
        AppCompatTextView tvPath = ViewBindings.findChildViewById(view, R.id.tv_path);
        AppCompatSeekBar videoSeekBar = ViewBindings.findChildViewById(view, R.id.video_seekBar);
        SafeTextureView videoView = ViewBindings.findChildViewById(view, R.id.video_view);
        if (delete == null || goBack == null || ivPlay == null || ivPlaySmall == null || progress == null
                || thumb == null || totalDuration == null || tvDate == null || tvPath == null
                || videoSeekBar == null || videoView == null) {
            throw new NullPointerException("Missing required view in activity_large_video_play");
        }
        return new VideoPlayBinding((RelativeLayout) view, delete, goBack, ivPlay, ivPlaySmall, progress, thumb,
                totalDuration, tvDate, tvPath, videoSeekBar, videoView);
    }

    @Override
    public BasePresenter createPresenter() {
        return new LargeVideoTab();
    }

    @Override
    public ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        return immersionBar;
    }

    @Override
    public void initListeners() {
        // Created when the listeners are wired, so the click handlers have a player to use; its
        // listener reports playback back to this activity.
        player = new VideoPlayer(binding.videoView);
        player.init();
        player.playerListener = new LargeVideoPlayListener(this);
        binding.goBack.setOnClickListener(new ActionClickListener(this, 8));
        // The video, the pause overlay and the play button share ClickDispatcher code 8, so all
        // three act alike.
        binding.videoView.setOnClickListener(new ClickDispatcher(this, 8));
        binding.pauseOverlay.setOnClickListener(new ClickDispatcher(this, 8));
        binding.playButton.setOnClickListener(new ClickDispatcher(this, 8));
        binding.delete.setOnClickListener(new ClickHandler(this, 12));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips the bar's own programmatic updates, and started skips seeks
                // before the first tap has handed the player its path.
                if (fromUser && started) {
                    player.seekTo(progress);
                    // Refreshes the progress right after the jump.
                    player.updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initData() {
        // Unlike the photo screen, the entity is read straight from the extras, not from a nested
        // bundle.
        Bundle extras = getIntent().getExtras();
        video = extras == null ? null : (LargeFileEntity) extras.getSerializable("larger_mediums");
        if (video == null) {
            return;
        }
        currentFile = video.file != null ? video.file : new File(video.filePath);
        binding.pathText.setText(video.filePath);
        binding.dateText.setText(getString(R.string.str_last_update, video.lastModifiedDate));
        // A duration of 0 or less is replaced by one read from the file at filePath.
        if (video.duration <= 0) {
            video.duration = FileUtils.getDuration(video.filePath);
        }
        binding.totalDuration.setText(ViewFinder.formatTime(video.duration));
        binding.currentTimeText.setText(ViewFinder.formatTime(0));
        // The bar's max equals the duration, so a progress value is a position in the same units
        // that seekTo receives.
        binding.seekBar.setMax(video.duration);
        // Glide decodes a frame from the video file for the still thumbnail.
        Glide.with(this).load(currentFile).into(binding.thumb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sound and frames while the screen is not in front.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // release frees the player; the null check covers a destroy before initListeners ran.
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}
