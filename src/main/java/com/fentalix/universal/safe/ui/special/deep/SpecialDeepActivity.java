/*
 * Shows the deep-cleanup results: a five-column grid of category titles with their previews, a
 * progress bar while scanning, and the summed size of all categories. initViews wires the grid and
 * the adapter. initData then registers a ScanListener on the SelmeVioManager singleton. When
 * results arrive, the listener fills the presenter's node list, hands it to the adapter and writes
 * the total. onDestroy removes that listener so the singleton holds no callback into a destroyed
 * screen.
 */
package com.fentalix.universal.safe.ui.special.deep;

import node.ListNode;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import app.dialog.ActionClickListener;

import app.binding.SpecialDeepBinding;

import app.dispatch.AdapterActionDispatcher;

import format.SizeFormatter;

import mvp.BasePresenter;

import com.chad.library.adapter.base.entity.node.BaseNode;

import app.deep.SpecialDeepAdapter;
import app.deep.SpecialDeepPresenter;

import util.ToastUtil;


/**
 * @ClassName: SpecialDeepActivity
 * @Description: 深度清理Activity
 */
public class SpecialDeepActivity extends BaseActivity {

    public SpecialDeepAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Checks the required children one by one in a fixed order, setting id before each lookup
        // so the thrown exception names the first missing view. For example, if the recycler is
        // absent, id is sp_clean_deep_recycler when the checks fall through. The app bar, the
        // title and the toolbar are only checked; they are not passed to the binding.
        View view = getLayoutInflater().inflate(R.layout.special_deep, null, false);
        // 逐个查找必需的子视图，缺失时报告对应的 ID
        int id = R.id.appBarLayout;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout) != null) {
            id = R.id.set_back;
            AppCompatImageView setBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
            if (setBack != null) {
                id = R.id.sp_clean_deep_all_size;
                AppCompatTextView allSize = (AppCompatTextView) ViewBindings.findChildViewById(view,
                        R.id.sp_clean_deep_all_size);
                if (allSize != null) {
                    id = R.id.sp_clean_deep_progress;
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view,
                            R.id.sp_clean_deep_progress);
                    if (progress != null) {
                        id = R.id.sp_clean_deep_recycler;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                R.id.sp_clean_deep_recycler);
                        if (recycler != null) {
                            id = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view,
                                    R.id.special_clean_toolbar_title) != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                    return new SpecialDeepBinding((CoordinatorLayout) view, setBack, allSize,
                                            progress, recycler);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SpecialDeepPresenter(this);
    }

    @Override
    public final void initViews() {
        ((SpecialDeepBinding) binding).setBack.setOnClickListener(new ActionClickListener(this, 13));
        ((SpecialDeepBinding) binding).spCleanDeepRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new SpecialDeepAdapter();
        ((SpecialDeepBinding) binding).spCleanDeepRecycler.setAdapter(adapter);
        // Registers the bottom button id so the child click listener set below fires for it.
        adapter.addChildClickViewIds(R.id.deep_bottom_btn_des);

        adapter.setOnItemChildClickListener(new AdapterActionDispatcher(this, 9));
    }

    @Override
    public final void onDestroy() {
        // 获取清理单例和 现在获取清理整个任务
        final SelmeVioManager selmeVioManager = SelmeVioManager.getInstance(this);
        // 取消通知
        if (selmeVioManager.listener != null) {
            // The manager is a static singleton that outlives this activity. Clearing the listener
            // keeps a later result from reaching a destroyed screen and from holding it in memory.
            selmeVioManager.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public final void initData() {
        final SelmeVioManager selmeVioManager = SelmeVioManager.getInstance(this);
        selmeVioManager.listener = new SelmeVioManager.ScanListener() {
            @Override
            public void onResultsLoaded(List<ListNode> nodes) {
                ((SpecialDeepBinding) binding).spCleanDeepProgress.setVisibility(View.GONE);

                // An empty result shows a toast and asks the activity to finish, but the method
                // keeps running, so the list is cleared and the total shows zero.
                if (nodes.size() == 0) {
                    ToastUtil.show("微信非常干净，无需清理", 1);
                    // 关闭这个界面
                    finish();
                }
                SpecialDeepPresenter presenter = (SpecialDeepPresenter) SpecialDeepActivity.this.presenter;
                // A delete hands the categories again, so they replace the shown ones.
                presenter.nodes.clear();
                presenter.nodes.addAll(nodes);
                presenter.activity.adapter.setList(presenter.nodes);
                // 更新大小显示
                SpecialDeepPresenter deepPresenter = (SpecialDeepPresenter) presenter.activity.presenter;
                // Sums totalSize over every node. Each node is cast to TitleNode, so the
                // presenter's list must hold only titles. Sizes of 1024 and 2048 give 3072, which
                // SizeFormatter then turns into text.
                long total = 0;
                for (ListNode node : (ArrayList<ListNode>) deepPresenter.nodes) {
                    TitleNode titleNode = (TitleNode) node;
                    long totalSize = titleNode.totalSize;
                    total += totalSize;
                }
                BaseActivity baseActivity = deepPresenter.activity;
                final String size = SizeFormatter.format(total);
                ((SpecialDeepBinding) baseActivity.binding).spCleanDeepAllSize.setText(size);
            }
        };

        // While a scan is running, only the progress bar is shown; it stays visible until
        // onResultsLoaded hides it.
        if (!selmeVioManager.finished) {
            ((SpecialDeepBinding) binding).spCleanDeepProgress.setVisibility(View.VISIBLE);
        } else {
            // When the scan is done, the stored nodes go straight to the listener. Together, the
            // two checks below deliver exactly once, whether the list is full or empty.
            if (selmeVioManager.nodes.size() > 0) {
                selmeVioManager.listener.onResultsLoaded(selmeVioManager.nodes);
            }

            if (selmeVioManager.finished && selmeVioManager.nodes.size() == 0) {
                selmeVioManager.listener.onResultsLoaded(selmeVioManager.nodes);
            }
        }
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        // Asks for dark status bar icons; init applies this before the bar is returned.
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

}
