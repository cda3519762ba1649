/*
 * Lists scanned mp4 videos in a three-column grid. createBinding inflates the layout and demands
 * both the empty frame and the recycler. setupRecycler attaches a MainListAdapter and routes item
 * clicks to an ActivityHolder. initListeners requests the permissions in AnalyticsKeys and, once
 * they are granted, registers a CompressScanCallback with the shared VideoCompressManager, which
 * later fills the grid or shows the empty frame.
 */
package com.fentalix.universal.safe.ui.videocompress;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.MainListAdapter;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.util.List;
import java.util.Objects;

import base.BaseFragment;
import app.binding.ListRecyclerBinding;
import analytics.AnalyticsKeys;
import app.task2.ActivityHolder;
import permission.PermissionCallback;
import permission.PermissionRequester;
import mvp.BasePresenter;

public class CompressVideoFragment extends BaseFragment {
    public MainListAdapter adapter;
    public VideoBean selectedVideo;
    /**
     * Assigned by CompressScanCallback for each non-empty scan result.
     */
    public List<VideoBean> videos;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Not attached to container here. The returned binding wraps this root, which must be a
        // FrameLayout.
        View view = layoutInflater.inflate(R.layout.compress_fragment_layout, container, false);
        int id = R.id.empty_view;
        FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(view, id);

        if (emptyView != null) {
            // id is reused for the second lookup, so the exception below names whichever id
            // was not found.
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);

            if (recycler != null) {
                return new ListRecyclerBinding((FrameLayout) view, emptyView, recycler);
            }
        }

        // Reached when either child is absent. getResourceName turns the failing id into its
        // resource name for the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // initListeners casts presenter to CompressViewModel, so this return type has to match
        // that cast.
        return new CompressViewModel();
    }


    @Override
    public final boolean usesToolbar() {
        return false;
    }

    @Override
    public final void initListeners() {
        androidx.fragment.app.FragmentActivity activity = this.requireActivity();
        PermissionRequester permission = new PermissionRequester(activity);
        permission.setPermissions(AnalyticsKeys.permissions);
        // onDenied does nothing, and onResult starts work only when granted is true, so a refusal
        // leaves the grid and empty frame as inflated.
        permission.request(new PermissionCallback() {
            @Override
            public final void onDenied() {
            }

            @Override
            public final void onResult(boolean granted) {
                if (granted) {
                    CompressVideoFragment compressVideoFragment = CompressVideoFragment.this;
                    CompressViewModel compressViewModel = (CompressViewModel) compressVideoFragment.presenter;
                    CompressScanCallback scanCallback = new CompressScanCallback(compressVideoFragment);
                    Objects.requireNonNull(compressViewModel);
                    scanCallback.onScanStart();
                    // Adds the callback to the manager's listeners. The first request starts the
                    // storage scan, a request during a running scan just returns, and a later one
                    // posts an ActionRunnable.
                    VideoCompressManager.InstanceHolder.INSTANCE.requestScan(scanCallback);
                }
            }
        });
    }

    @Override
    public final void setupRecycler() {
        this.adapter = new MainListAdapter(1);
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireActivity(), 3);
        ((ListRecyclerBinding) this.binding).recycler.setLayoutManager(layoutManager);
        ((ListRecyclerBinding) this.binding).recycler.setAdapter(this.adapter);
        ActivityHolder clickHandler = new ActivityHolder(this, 14);
        this.adapter.setOnItemClickListener(clickHandler);
    }

}
