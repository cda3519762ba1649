/*
 * A full-screen pager that previews the CleanItem records of one folder and file type, backed by a
 * PreviewPresenter. initViews reads the folder, type, start position, page and loaded row count
 * from the launching intent. It then wires the back, delete and checkbox controls, load-more and
 * the page callbacks. refreshPages reloads rows from the database and rebinds the pager at the
 * saved position, or closes the screen when that position no longer exists. Going back broadcasts
 * the row count and the presenter's page so the list screen can catch up.
 */
package com.fentalix.universal.safe.ui.preview;

import com.gyf.immersionbar.ImmersionBar;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import base.BaseActivity;
import app.binding.PreviewAllBinding;
import app.broadcast.BroadcastHelper;
import app.click.ClickHandler;
import app.dispatch.ClickDispatcher;

import com.fentalix.universal.safe.R;

import executor.UiExecutor;
import app.model.CleanItem;
import mvp.BasePresenter;
import viewer.MediaPlayerHolder;
import viewer.PageSwitchTask;
import viewer.PreviewLoader;
import viewer.PreviewPagerAdapter;
import viewer.PreviewPresenter;
import viewer.PreviewView;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewAllActivity extends BaseActivity
        implements PreviewView {
    public PreviewPagerAdapter adapter;
    public int adapterDataCount;
    public CleanItem currentItem;
    public String folderName;
    public int page;
    public int position;
    public int fileType;

    @Override
    public final void onBackPressed() {
        // The page sent is the presenter's value, which initViews seeded from the intent, not the
        // activity's own page field.
        PreviewPresenter presenter = (PreviewPresenter) this.presenter;
        int count = this.adapter.getData().size();
        // tell the list screen to refresh with the current row count (the load-more footer aside)
        // and page
        Intent intent = new Intent("time_to_update_file");
        intent.putExtra("countItem", count);
        intent.putExtra("currentPage", presenter.page);
        BroadcastHelper.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();
    }

    @Override
    public final void refreshPages() {
        PreviewPresenter presenter = (PreviewPresenter) this.presenter;
        // The query passes the row count the launching screen sent in, along with type and folder.
        // The presenter's data is then set from that result.
        presenter.setData(presenter.database.mediaRecordDao().query(this.fileType, this.folderName, this.adapterDataCount), this.fileType);
        PreviewView view = presenter.view;
        CopyOnWriteArrayList data = presenter.data;
        // The cast holds because createPresenter builds the presenter with this activity as its
        // view.
        PreviewAllActivity activity = (PreviewAllActivity) view;
        activity.adapter.setList(data);
        // Closes the screen when the saved position falls outside the reloaded data. For example,
        // position 5 with 5 rows left (indices 0 to 4) calls finish.
        if (activity.position < data.size()) {
            ((PreviewAllBinding) activity.binding).pager.setCurrentItem(activity.position, false);
            ((PreviewAllBinding) activity.binding).checkbox.setChecked(((CleanItem) data.get(activity.position)).selected);
            ((PreviewAllBinding) activity.binding).fileName.setText(((CleanItem) data.get(activity.position)).name);
            ((PreviewAllBinding) activity.binding).currentIndex.setText(String.valueOf(activity.position + 1));
        } else {
            activity.finish();
        }
        ((PreviewPresenter) this.presenter).refresh(this.folderName, this.fileType);
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PreviewPresenter(this);
    }

    /**
     * Looks up each required child in a fixed order, and id always holds the last id tried. The
     * exception therefore names the first missing view. For example, when go_back is found but
     * preview_count_index is not, the message names preview_count_index. The toolbar must exist
     * but is not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.preview_for_all_layout, null, false);
        int id = R.id.go_back;
        AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
        if (goBack != null) {
            id = R.id.preview_count_index;
            AppCompatTextView countIndex = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.preview_count_index);
            if (countIndex != null) {
                id = R.id.preview_current_index;
                AppCompatTextView currentIndex = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.preview_current_index);
                if (currentIndex != null) {
                    id = R.id.preview_delete;
                    AppCompatTextView delete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.preview_delete);
                    if (delete != null) {
                        id = R.id.preview_file_name;
                        AppCompatTextView fileName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.preview_file_name);
                        if (fileName != null) {
                            id = R.id.preview_select_checkbox;
                            AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.preview_select_checkbox);
                            if (checkbox != null) {
                                id = R.id.preview_vp;
                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.preview_vp);
                                if (pager != null) {
                                    id = R.id.toolbar;
                                    if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        return new PreviewAllBinding((LinearLayout) view, goBack, countIndex, currentIndex, delete,
                                                fileName, checkbox, pager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        this.folderName = getIntent().getStringExtra("folderName");
        // Without extras, fileType and position default to -1, and page and adapterDataCount
        // default to 0.
        this.fileType = getIntent().getIntExtra("fileType", -1);
        this.position = getIntent().getIntExtra("position", -1);
        this.page = getIntent().getIntExtra("page", 0);
        this.adapterDataCount = getIntent().getIntExtra("adapterDataCount", 0);
        ((PreviewPresenter) this.presenter).page = this.page;
        ((PreviewAllBinding) this.binding).goBack.setOnClickListener(new ClickHandler(this, 20));
        ((PreviewAllBinding) this.binding).delete.setOnClickListener(new DialogActionListener(this, 11));
        ((PreviewAllBinding) this.binding).checkbox.setOnClickListener(new ViewActionListener(this, 11));
        // The adapter must be attached before its load-more module is set up and before the inner
        // RecyclerView below is read for its layout manager.
        this.adapter = new PreviewPagerAdapter();
        ((PreviewAllBinding) this.binding).pager.setAdapter(this.adapter);

        // The pager's first child is its internal RecyclerView. requireNonNull fails fast if it
        // has no layout manager.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) ((PreviewAllBinding) this.binding).pager.getChildAt(0)).getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // Stops the layout manager from binding upcoming pages ahead of time while scrolling.
        layoutManager.setItemPrefetchEnabled(false);
        ((PreviewAllBinding) this.binding).pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.adapter.getLoadMoreModule().setLoadMoreView(new PreviewLoader());
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(new ClickDispatcher(this, 7));

        ((PreviewAllBinding) this.binding).pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager2's dragging state, so any playing media stops before the
                // next page shows.
                if (state == 1) {
                    // release the running player as soon as the user starts dragging
                    MediaPlayerHolder holder = MediaPlayerHolder.getInstance();
                    com.google.android.exoplayer2.ExoPlayer player = holder.player;
                    if (player != null) {
                        player.release();
                        // The holder's player is cleared after release so later code does not
                        // reuse a released player.
                        holder.player = null;
                    }
                    if (holder.listener != null) {
                        holder.listener = null;
                    }
                }
            }

            @Override
            public final void onPageScrolled(int position, float offset, int offsetPixels) {
                // wrap around to the first page after the last one
                if (position == PreviewAllActivity.this.adapter.getItemCount() - 1) {
                    ((PreviewAllBinding) PreviewAllActivity.this.binding).pager.setCurrentItem(0, true);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // Ignores positions at or past the data size, for example index 10 when 10 items
                // are loaded, as well as an empty or missing adapter.
                if (PreviewAllActivity.this.adapter == null || PreviewAllActivity.this.adapter.getData().size() < 1 || position >= PreviewAllActivity.this.adapter.getData().size()) {
                    return;
                }
                PreviewAllActivity previewAllActivity = PreviewAllActivity.this;
                previewAllActivity.currentItem = (CleanItem) previewAllActivity.adapter.getItemOrNull(position);
                // The page update waits 300 ms. Rapid swipes each post their own task, and none of
                // them is cancelled.
                UiExecutor.postDelayed(new PageSwitchTask(PreviewAllActivity.this, position), 300L);
            }
        });
    }
}
