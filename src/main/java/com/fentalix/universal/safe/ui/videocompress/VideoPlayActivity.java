/*
 * Plays one video from the "data" intent extra. initData shows the file's display name, fills the
 * date line by formatting str_last_update with videoBean.mimeType, loads a Glide thumbnail from a
 * file Uri and sizes the seek bar to the video's duration. initListeners builds the VideoPlayer on
 * the texture view and wires the back, tap and delete handlers, and onDestroy releases the player.
 * Seek bar drags reach the player only while prepared is true.
 */
package com.fentalix.universal.safe.ui.videocompress;

import player.VideoPlayer;
import androidx.viewbinding.ViewBinding;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;
import com.fentalix.universal.safe.widget.SafeTextureView;

import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import base.BaseActivity;
import binding.VideoPlayBinding;
import app.click.ClickHandler;
import app.ui.largefile.LargeVideoTab;
import mvp.BasePresenter;
import util.ViewFinder;

/**
 * desc   : 视频播放界面
 */

public class VideoPlayActivity extends BaseActivity {

    /**
     * Read in initData. It is null when the extra holds no VideoBean, and then the views keep
     * their defaults.
     */
    public VideoBean videoBean;
    public final String tag = "VideoPlayActivity";
    /**
     * Gates seek-bar input. While false, drags on the seek bar never reach player.
     */
    public boolean prepared;

    /**
     * Built in initListeners and released in onDestroy when it exists.
     */
    public VideoPlayer player;

    @NonNull
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_play, null, false);
        // Before each lookup, missingId is set to the id being looked up, so the exception below
        // names the first absent view. info, toolbar, video_state and xie must exist but are not
        // passed to the binding.
        int missingId = R.id.delete;
        AppCompatTextView delete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.delete);
        if (delete != null) {
            missingId = R.id.go_back;
            AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
            if (goBack != null) {
                missingId = R.id.info;
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.info) != null) {
                    missingId = R.id.iv_play;
                    AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
                    if (ivPlay != null) {
                        missingId = R.id.iv_play_small;
                        AppCompatImageView ivPlaySmall = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                R.id.iv_play_small);
                        if (ivPlaySmall != null) {
                            missingId = R.id.progress;
                            AppCompatTextView progress = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.progress);
                            if (progress != null) {
                                missingId = R.id.thumb;
                                AppCompatImageView thumb = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.thumb);
                                if (thumb != null) {
                                    missingId = R.id.toolbar;
                                    if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        missingId = R.id.total_duration;
                                        AppCompatTextView totalDuration = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.total_duration);
                                        if (totalDuration != null) {
                                            missingId = R.id.tv_date;
                                            AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_date);
                                            if (tvDate != null) {
                                                missingId = R.id.tv_path;
                                                AppCompatTextView tvPath = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_path);
                                                if (tvPath != null) {
                                                    missingId = R.id.video_seekBar;
                                                    AppCompatSeekBar videoSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view,
                                                            R.id.video_seekBar);
                                                    if (videoSeekBar != null) {
                                                        missingId = R.id.video_state;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.video_state) != null) {
                                                            missingId = R.id.video_view;
                                                            SafeTextureView videoView = (SafeTextureView) ViewBindings.findChildViewById(view,
                                                                    R.id.video_view);
                                                            if (videoView != null) {
                                                                missingId = R.id.xie;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.xie) != null) {
                                                                    // Reached only when every lookup found its view. The
                                                                    // root is cast to RelativeLayout, so the layout's
                                                                    // root must be one.
                                                                    return new VideoPlayBinding((RelativeLayout) view, delete, goBack,
                                                                            ivPlay, ivPlaySmall, progress, thumb, totalDuration, tvDate,
                                                                            tvPath, videoSeekBar, videoView);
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
                    }
                }
            }
        }
        // Reached when any lookup failed. The screen can't start without the named view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Assumes the caller put extras on the intent with the VideoBean under "data".
        videoBean = (VideoBean) getIntent().getExtras().getSerializable("data");
        // Without a VideoBean nothing below runs, so the thumbnail, texts and seek bar range stay
        // unset.
        if (videoBean == null) {
            return;
        }
        ((VideoPlayBinding) binding).pathText.setText(videoBean.displayName);
        ((VideoPlayBinding) binding).dateText.setText(getString(R.string.str_last_update, videoBean.mimeType));
        //使用Glide加载视频缩略图
        Glide.with(this)
                .asBitmap()
                .load(Uri.fromFile(videoBean.file))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .into(((VideoPlayBinding) binding).thumb);

        ((VideoPlayBinding) binding).currentTimeText.setText(ViewFinder.formatTime(0));
        ((VideoPlayBinding) binding).totalDuration.setText(videoBean.getDurationText());
        ((VideoPlayBinding) binding).seekBar.setMax(videoBean.duration);
        ((VideoPlayBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The seek bar max is videoBean.duration, so progress is a position in the same units
            // and goes straight to seekTo. The fromUser check means progress set from code never
            // seeks.
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && prepared) {
                    player.seekTo(progress);
                    player.updateProgress();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public final void initListeners() {
        // The player is built on videoView, and its listener, VideoPlayListener, is attached only
        // after init has run.
        player = new VideoPlayer(((VideoPlayBinding) binding).videoView);
        player.init();
        player.playerListener = new VideoPlayListener(this);
        ((VideoPlayBinding) binding).goBack.setOnClickListener(new ClickHandler(this, 28));
        ((VideoPlayBinding) binding).videoView.setOnClickListener(new DialogActionListener(this, 20));
        ((VideoPlayBinding) binding).delete.setOnClickListener(new ViewActionListener(this, 14));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when initListeners never ran. The player is released after the base class has torn
        // down.
        if (player != null) {
            player.release();
        }
    }

    @NonNull
    @Override
    public final ImmersionBar createImmersionBar() {
        // Switches the status bar text and icons to dark before init applies the settings.
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new LargeVideoTab();
    }
}
