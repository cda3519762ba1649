/*
 * Shows one video passed in the "data" intent extra, lets the user preview it and choose whether
 * to delete the original, and runs the compression through the VideoCompressor presenter.
 * createBinding supplies the views, initData loads the thumbnail and sets up the seek bar from the
 * VideoBean, and initListeners builds the VideoPlayer and wires the buttons. VideoCompressor
 * reports back through onStartCompress, onSuccess and onFail, which show and dismiss a progress
 * dialog. Leaving after a success or by the back key goes through finishWithResult, which tells
 * VideoCompressActivity whether the original is to be dropped from its list.
 */
package com.fentalix.universal.safe.ui.videocompress;

import player.VideoPlayer;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;
import com.fentalix.universal.safe.widget.NoPaddingTextView;
import com.fentalix.universal.safe.widget.SafeTextureView;

import app.click2.DialogActionListener;
import analytics.EventTracker;
import base.BaseActivity;
import app.binding.CompressDetailsBinding;
import app.click.ClickHandler;
import app.dialog.ActionClickListener;
import app.dialog.CompressDialog;
import analytics.AnalyticsKeys;
import util.Logger;
import mvp.BasePresenter;
import executor.TaskExecutor;
import util.ViewFinder;

import java.io.File;

/**
 * desc   : 视频压缩信息界面
 */

public class CompressVideoDetailsActivity extends BaseActivity implements VideoCompressor.CompressResultListener {

    /**
     * Read from the intent in initData. It stays null when the extra holds no VideoBean, and then
     * initData stops early and startCompressing does nothing.
     */
    public VideoBean videoBean;
    /**
     * Created in initListeners. The seek bar listener registered in initData uses it, and prepared
     * keeps that listener away from it until playback is ready.
     */
    public VideoPlayer player;
    /**
     * Gates seek-bar input. While false, drags on the seek bar never reach player.
     */
    public boolean prepared;
    /**
     * Replaced on every onStartCompress, so onSuccess and onFail dismiss only the most recently
     * shown dialog.
     */
    public CompressDialog compressDialog;
    public final String TAG = "CompressVideoDetailsActivity";

    /**
     * Combined with compressed in finishWithResult, and when true onSuccess also queues a
     * StepRunnable. startCompressing reads the checkbox directly, not this field.
     */
    public boolean deleteOriginal = false;//是否删除原始视频
    /**
     * Set only in onSuccess, so a failed or never-started compression reports false for
     * KEY_IS_DELETE_FILE whatever deleteOriginal holds.
     */
    public boolean compressed = false;//是否已经压缩

    @NonNull
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root is later cast to RelativeLayout for the binding, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_compress_video_details, null, false);
        // Before each lookup, missingId is set to the id being looked up, so when a lookup returns
        // null the exception below names that view. For example, if go_back is absent, missingId
        // holds R.id.go_back when its check fails and the message names go_back.
        int missingId = R.id.anticipate_layout;
        // anticipate_layout, btn, special_clean_toolbar_title, toolbar, video_state and xie must
        // exist in the layout but are not passed to the binding.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.anticipate_layout) != null) {
            missingId = R.id.btn;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.btn) != null) {
                missingId = R.id.compress_delete;
                ShapeTextView compressDelete = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.compress_delete);
                if (compressDelete != null) {
                    missingId = R.id.compress_proportion;
                    NoPaddingTextView compressProportion = (NoPaddingTextView) ViewBindings.findChildViewById(view,
                            R.id.compress_proportion);
                    if (compressProportion != null) {
                        missingId = R.id.compress_reserve;
                        ShapeTextView compressReserve = (ShapeTextView) ViewBindings.findChildViewById(view,
                                R.id.compress_reserve);
                        if (compressReserve != null) {
                            missingId = R.id.go_back;
                            AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                            if (goBack != null) {
                                missingId = R.id.iv_play;
                                AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_play);
                                if (ivPlay != null) {
                                    missingId = R.id.iv_play_small;
                                    AppCompatImageView ivPlaySmall = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            R.id.iv_play_small);
                                    if (ivPlaySmall != null) {
                                        missingId = R.id.progress;
                                        AppCompatTextView progress = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.progress);
                                        if (progress != null) {
                                            missingId = R.id.select;
                                            AppCompatCheckBox select = (AppCompatCheckBox) ViewBindings.findChildViewById(view,
                                                    R.id.select);
                                            if (select != null) {
                                                missingId = R.id.select_layout;
                                                LinearLayout selectLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.select_layout);
                                                if (selectLayout != null) {
                                                    missingId = R.id.special_clean_toolbar_title;
                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            R.id.special_clean_toolbar_title) != null) {
                                                        missingId = R.id.thumb;
                                                        AppCompatImageView thumb = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                R.id.thumb);
                                                        if (thumb != null) {
                                                            missingId = R.id.toolbar;
                                                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                missingId = R.id.total_duration;
                                                                AppCompatTextView totalDuration = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                        R.id.total_duration);
                                                                if (totalDuration != null) {
                                                                    missingId = R.id.video_seekBar;
                                                                    AppCompatSeekBar videoSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view,
                                                                            R.id.video_seekBar);
                                                                    if (videoSeekBar != null) {
                                                                        missingId = R.id.video_state;
                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                R.id.video_state) != null) {
                                                                            missingId = R.id.video_view;
                                                                            SafeTextureView videoView = (SafeTextureView) ViewBindings.findChildViewById(view,
                                                                                    R.id.video_view);
                                                                            if (videoView != null) {
                                                                                missingId = R.id.xie;
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.xie)
                                                                                        != null) {
                                                                                    // Reached only when every lookup above found its
                                                                                    // view.
                                                                                    return new CompressDetailsBinding((RelativeLayout) view,
                                                                                            compressDelete, compressProportion, compressReserve,
                                                                                            goBack, ivPlay, ivPlaySmall, progress, select,
                                                                                            selectLayout, thumb, totalDuration, videoSeekBar,
                                                                                            videoView);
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
                    }
                }
            }
        }
        // Reached when any lookup failed. The binding can't be built without that view, so the
        // screen fails to start with a message naming the missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Assumes the caller put extras on the intent and stored the VideoBean under the "data"
        // key.
        videoBean = (VideoBean) getIntent().getExtras().getSerializable("data");
        // Without a VideoBean nothing below runs: no thumbnail is loaded, no times are shown and
        // the seek bar keeps its default max.
        if (videoBean == null) {
            return;
        }
        //使用Glide加载视频缩略图
        Glide.with(this)
                .asBitmap()
                .load(videoBean.file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .into(((CompressDetailsBinding) binding).thumb);

        ((CompressDetailsBinding) binding).currentTimeText.setText(ViewFinder.formatTime(0));
        ((CompressDetailsBinding) binding).totalDuration.setText(videoBean.getDurationText());
        ((CompressDetailsBinding) binding).seekBar.setMax(videoBean.duration);
        ((CompressDetailsBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The seek bar max was set to videoBean.duration, so progress is a position in the
            // same units as duration and goes straight to seekTo. The fromUser check means
            // progress set from code never seeks, and only input by the user does.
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
        // The player is built on videoView, and its listener is attached only after init has run.
        player = new VideoPlayer(((CompressDetailsBinding) binding).videoView);
        player.init();
        player.playerListener = new VideoPlayerListener(this);
        ((CompressDetailsBinding) binding).goBack.setOnClickListener(new CompressClickListener(this, 0));
        ((CompressDetailsBinding) binding).selectLayout.setOnClickListener(new ActionClickListener(this, 16));
        ((CompressDetailsBinding) binding).select.setOnCheckedChangeListener(new CompressCheckListener(this));
        ((CompressDetailsBinding) binding).videoView.setOnClickListener(new ClickHandler(this, 27));
        ((CompressDetailsBinding) binding).compressReserve.setOnClickListener(new DialogActionListener(this, 18));
        ((CompressDetailsBinding) binding).compressDelete.setOnClickListener(new CompressClickListener(this, 1));
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // startCompressing casts presenter to VideoCompressor, so this must keep returning one or
        // that cast throws ClassCastException.
        return new VideoCompressor();
    }

    /**
     * 开始压缩视频
     */
    public final void startCompressing() {
        if (videoBean == null) {
            return;
        }

        // Reads the checkbox at the moment compression starts, so the compressor gets the box's
        // current state even if deleteOriginal differs.
        boolean deleteOriginalFile = ((CompressDetailsBinding) binding).select.isChecked();
        VideoCompressor compressor = (VideoCompressor) presenter;
        File sourceVideo = videoBean.file;
        // This activity is passed both as the context and as the CompressResultListener, so
        // onStartCompress, onSuccess and onFail are called back here.
        compressor.compressVideo(this, deleteOriginalFile, sourceVideo, this);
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

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // finishWithResult sets the result and requests finish before the default back handling
        // runs, so the caller receives the CODE_BACK_RESULT intent carrying the delete flag.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns to the caller with KEY_IS_DELETE_FILE true only when both deleteOriginal and
     * compressed are true. For example, deleteOriginal true with a failed compression gives false,
     * so VideoCompressActivity keeps the video in its list.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(VideoCompressActivity.KEY_IS_DELETE_FILE, deleteOriginal && compressed);
        intent.putExtras(bundle);
        setResult(VideoCompressActivity.CODE_BACK_RESULT, intent);
        finish();
    }

    @NonNull
    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        // Switches the status bar text and icons to dark before init applies the settings.
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    /**
     * compressed is set before finishWithResult so the returned flag can be true. The StepRunnable
     * is only handed to TaskExecutor, and finishWithResult runs right after without waiting for
     * it.
     */
    public final void onSuccess() {
        Logger.log(TAG, "onSuccess");
        if (compressDialog != null) {
            compressDialog.dismiss();
        }
        compressed = true;
        if (deleteOriginal)
            TaskExecutor.execute(new app.task2.StepRunnable(this, 16));
        EventTracker.event("action", "finish").put("source", AnalyticsKeys.source);
        finishWithResult();
    }

    /**
     * Leaves compressed false and the screen open. Nothing is reported to the caller until the
     * user leaves, and then the delete flag is false.
     */
    public final void onFail() {
        Logger.log(TAG, "onFail");
        if (compressDialog != null) {
            compressDialog.dismiss();
        }
    }

    /**
     * Each start creates and shows a fresh dialog and overwrites compressDialog, so the older
     * reference is lost.
     */
    public final void onStartCompress() {
        Logger.log(TAG, "onStartCompress");
        compressDialog = new CompressDialog(this);
        compressDialog.show();
    }
}
