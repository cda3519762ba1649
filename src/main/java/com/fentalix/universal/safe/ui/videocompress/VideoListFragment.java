/*
 * Shows videos from VideoFileScanner in a three-column grid, with an empty view that replaces the
 * grid when a scan finds nothing. Each onResume clears the scanner's previous list and queues a
 * TaskRunnable on TaskExecutor, and its callback fills the adapter. setupRecycler creates the
 * adapter that the callback fills, and item clicks go through an ItemClickDispatcher bound to this
 * fragment.
 */
package com.fentalix.universal.safe.ui.videocompress;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.MainListAdapter;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.util.List;

import base.BaseFragment;
import app.binding.PagedRecyclerBinding;
import app.dispatch.ItemClickDispatcher;
import mvp.BasePresenter;
import app.task.TaskRunnable;
import executor.TaskExecutor;

/**
 * Second page of VideoCompressActivity. It rescans for videos each time it resumes.
 */
public class VideoListFragment extends BaseFragment {

    /**
     * Created in setupRecycler and refilled by every scan callback, which assumes setupRecycler
     * has already run.
     */
    public MainListAdapter adapter;

    @NonNull
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.already_fragment_layout, container, false);
        // missingId holds the id of the view being looked up, so the exception names the first
        // missing one, empty_view or recycler.
        int missingId = R.id.empty_view;
        FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                return new PagedRecyclerBinding((FrameLayout) view, emptyView, recycler);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final boolean usesToolbar() {
        return false;
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // onResume casts presenter to VideoFileScanner, so this must keep returning one.
        return new VideoFileScanner();
    }

    @Override
    public final void setupRecycler() {
        adapter = new MainListAdapter(1);
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        ((PagedRecyclerBinding) binding).recycler.setLayoutManager(layoutManager);
        ((PagedRecyclerBinding) binding).recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickDispatcher(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();
        VideoFileScanner scanner = (VideoFileScanner) presenter;
        Context context = requireContext();
        ScanResultCallback callback = new ScanResultCallback() {
            @Override
            public final void onScanFinished(List<VideoBean> videoBeans) {
                // Skips the update when the fragment isn't ready, since the binding and adapter
                // are used below.
                if (!isReady()) {
                    return;
                }
                // An empty result shows frame and hides the grid, and a non-empty one does the
                // opposite, so exactly one of the two is visible after each scan.
                if (videoBeans.size() < 1) {
                    ((PagedRecyclerBinding) binding).frame.setVisibility(View.VISIBLE);
                    ((PagedRecyclerBinding) binding).recycler.setVisibility(View.GONE);
                    return;
                }
                ((PagedRecyclerBinding) binding).frame.setVisibility(View.GONE);
                ((PagedRecyclerBinding) binding).recycler.setVisibility(View.VISIBLE);
                adapter.setList(videoBeans);
            }
        };
        // 清空上次结果后在后台重新扫描
        scanner.videoBeans.clear();
        // requireContext is called before the task is queued, so the fragment must be attached
        // when onResume runs. A new callback is made on each resume.
        TaskExecutor.execute(new TaskRunnable(scanner, context, callback, 3));
    }
}
