/*
 * Builds the home screen. createBinding inflates the layout and requires every view it binds.
 * initListeners creates the list adapter and attaches a click listener to each tile. initData then
 * fills the list with four cleaning entries, so it depends on initListeners having run first. On a
 * resume with permissions granted, onResume starts three background jobs once per instance: a file
 * scan on a new thread, a duplicate-file scan and an app-size load. Each job gets a callback
 * object that holds this fragment, and through it that callback can reach the public flags below.
 */
package com.fentalix.universal.safe.ui.main;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.cloud.cleanjunksdk.tools.Region;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.junk.JunkManager;
import com.fentalix.universal.safe.ui.main.data.HomeFunBean;
import com.fentalix.universal.safe.widget.NoPaddingTextView;

import java.util.ArrayList;

import analytics.Analytics;
import base.BaseFragment;
import app.ui.clean.AppSizeHelper;
import app.binding.HomeBinding;
import app.click.ClickHandler;
import junk.JunkScanListener;
import app.click2.ClickDispatcher;
import mvp.BasePresenter;
import result.ContextHolder;
import result.ScanResultHandler;
import scan.FileScanTask;
import scan.ScanRunnable;

/**
 * desc   : 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Only assigned in initListeners; initData calls adapter.setList, so it must not run before
     * initListeners or adapter is still null.
     */
    public MainListAdapter adapter;
    /**
     * Set once the scans in onResume have started and never reset, so each fragment instance
     * starts them at most once.
     */
    public boolean scanStarted;
    /**
     * These flags are public and are not read in this file. onResume hands this fragment to
     * JunkCallback, ItemClickListener and HomeLoadCallback, which can reach them. Only firstShow
     * starts as true.
     */
    public boolean junkScanned = false;
    public boolean duplicateScanned = false;
    public boolean firstShow = true;
    public boolean appSizeLoaded = false;
    /** Set when the large-file scan has finished; the large-file tile waits for it. */
    public boolean largeFileScanFinished;
    /** Set when that scan found large files; otherwise the tile only says there are none. */
    public boolean largeFilesFound;
    /** Set when the picture preload has finished; the picture tile waits for it. */
    public boolean picturesLoaded;

    /**
     * scanStarted is already false by default, so this assignment only restates the starting
     * state.
     */
    public HomeFragment() {
        // 初始化扫描标志位为false
        scanStarted = false;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new HomeViewModel();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // id always names the view about to be looked up. If a lookup returns null, the nested
        // checks fall through with id still naming that view. For example, if the toolbar is
        // missing, id holds R.id.toolbar and the exception message ends with its resource name.
        int id = R.id.bigfileLayout;
        LinearLayout bigfileLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bigfileLayout);
        if (bigfileLayout != null) {
            id = R.id.btn_clear;
            FrameLayout btnClear = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_clear);
            if (btnClear != null) {
                id = R.id.btn_clear_1;
                FrameLayout btnClear1 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_clear_1);
                if (btnClear1 != null) {
                    id = R.id.cleanLayout;
                    ShapeLinearLayout cleanLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.cleanLayout);
                    if (cleanLayout != null) {
                        id = R.id.compressLayout;
                        LinearLayout compressLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.compressLayout);
                        if (compressLayout != null) {
                            id = R.id.duplicateLayout;
                            LinearLayout duplicateLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.duplicateLayout);
                            if (duplicateLayout != null) {
                                id = R.id.fun_recycler;
                                ShapeRecyclerView funRecycler = (ShapeRecyclerView) ViewBindings.findChildViewById(view,
                                        R.id.fun_recycler);
                                if (funRecycler != null) {
                                    id = R.id.garbage_unit;
                                    NoPaddingTextView garbageUnit = (NoPaddingTextView) ViewBindings.findChildViewById(view,
                                            R.id.garbage_unit);
                                    if (garbageUnit != null) {
                                        id = R.id.garbage_value;
                                        NoPaddingTextView garbageValue = (NoPaddingTextView) ViewBindings.findChildViewById(view,
                                                R.id.garbage_value);
                                        if (garbageValue != null) {
                                            id = R.id.iv_setting;
                                            AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                    R.id.iv_setting);
                                            if (ivSetting != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.virusLayout;
                                                    LinearLayout virusLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.virusLayout);
                                                    if (virusLayout != null) {
                                                        // This is reached only when all twelve lookups
                                                        // return a view. The root itself is cast to
                                                        // NestedScrollView, so the layout's root must be
                                                        // one.
                                                        return new HomeBinding((NestedScrollView) view, bigfileLayout,
                                                                btnClear, btnClear1, cleanLayout, compressLayout,
                                                                duplicateLayout, funRecycler, garbageUnit, garbageValue,
                                                                ivSetting, toolbar, virusLayout);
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
        // Any failed lookup lands here, and the thrown message names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // This casts binding to HomeBinding, so createBinding must already have run. The toolbar
        // is registered as the immersion bar's title bar so content is kept clear of the status
        // bar.
        return super.createImmersionBar().titleBar(((HomeBinding) binding).toolbar);
    }

    @Override
    public final void initData() {
        // getContext is used without a null check, so initData needs the fragment to be attached.
        Context context = getContext();
        ArrayList<HomeFunBean> list = new ArrayList<>();
        // Entries are added in display order, with type values 1 to 4 as their last argument.
        // ItemClickListener mode 0 receives clicks on them.
        list.add(new HomeFunBean(R.mipmap.ic_download_clean,
                context.getString(R.string.str_download_clean),
                context.getString(R.string.str_download_clean_desc), 1));
        list.add(new HomeFunBean(R.mipmap.ic_idle_apps,
                context.getString(R.string.str_app_clean),
                context.getString(R.string.str_app_clean_desc), 2));
        list.add(new HomeFunBean(R.mipmap.ic_qq_clean,
                context.getString(R.string.str_qq_clean),
                context.getString(R.string.str_qq_clean_desc), 3));
        list.add(new HomeFunBean(R.mipmap.ic_wechat,
                context.getString(R.string.str_wechat_clean),
                context.getString(R.string.str_wechat_clean_desc), 4));
        // Replaces the adapter's contents with this list; the adapter comes from initListeners.
        adapter.setList(list);
    }

    @Override
    public final void initListeners() {
        // A new adapter is created on every call, so any earlier list is dropped until initData
        // fills it again.
        adapter = new MainListAdapter(0);
        // The list uses a vertical linear layout inside the scroll view.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((HomeBinding) binding).funRecycler.setLayoutManager(layoutManager);
        ((HomeBinding) binding).funRecycler.setAdapter(adapter);
        // Mode 0 of ItemClickListener handles item clicks. onResume uses mode 1 of the same class
        // as the duplicate scan's next step.
        adapter.setOnItemClickListener(new ItemClickListener(this, 0));
        ((HomeBinding) binding).btnClear1.setOnClickListener(new HomeToolClickListener(this, 0));
        ((HomeBinding) binding).btnClear.setOnClickListener(new HomeCleanClickListener(this, 0));
        ((HomeBinding) binding).ivSetting.setOnClickListener(new HomeEntryClickListener(this, 0));
        ((HomeBinding) binding).cleanLayout.setOnClickListener(new ClickDispatcher(this, 10));
        ((HomeBinding) binding).duplicateLayout.setOnClickListener(new ClickHandler(this, 14));
        ((HomeBinding) binding).virusLayout.setOnClickListener(new HomeToolClickListener(this, 1));
        ((HomeBinding) binding).bigfileLayout.setOnClickListener(new HomeCleanClickListener(this, 1));
        ((HomeBinding) binding).compressLayout.setOnClickListener(new HomeEntryClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permission is checked on every resume, so a user who grants it elsewhere gets the scans
        // on the next return to this screen.
        boolean authorized = ((HomeViewModel) presenter).hasAuthority(getContext());
        // 仅在拥有权限且未开始扫描时执行扫描
        if (authorized && !scanStarted) {
            // The flag is set before any job starts, so a resume that arrives while scans are
            // still running does not start them again.
            scanStarted = true;
            // 垃圾清理扫描
            JunkManager junkManager = JunkManager.getInstance(getContext());
            FragmentActivity activity = requireActivity();
            // The region passed to the file scan is fixed here rather than detected.
            Region currentRegion = Region.CHN;
            final JunkScanListener scanListener = new JunkScanListener(junkManager, activity);
            // ContextHolder.context is a static field. It is set to the current activity before
            // the scan thread starts, so the thread sees this activity.
            ContextHolder.context = activity;
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            intentFilter.addDataScheme("package");
            // The result handler is attached before the thread starts, so the task has it from its
            // first step.
            FileScanTask scanTask = new FileScanTask(activity, currentRegion);
            scanTask.resultHandler = new ScanResultHandler(activity, scanListener);
            // The file scan runs on its own new thread; onResume returns without waiting for it.
            final Thread thread = new Thread(new ScanRunnable(scanTask));
            thread.start();
            // This is a plain field assignment, so it replaces any listener set by an earlier Home
            // instance with one bound to this fragment.
            JunkManager.getInstance(getContext()).resultListener = new JunkCallback(this);

            // 启动重复文件扫描
            DuplicateManager duplicateManager = DuplicateManager.Holder.INSTANCE;
            // nextStep is set before the check and the scan below, so both use this fragment's
            // listener.
            duplicateManager.nextStep = new ItemClickListener(this, 1);
            // A Home created again in this process finds the results loaded, and no scan to end:
            // its chain goes on at once.
            if (duplicateManager.loaded && !duplicateManager.scanning) {
                duplicateManager.nextStep.onStepFinished();
            }
            // scan is called even when results were already loaded and the next step has just run.
            duplicateManager.scan(null);

            // 启动应用大小异步统计
            AppSizeHelper appSizeHelper = AppSizeHelper.Holder.instance;
            // App sizes load asynchronously, and HomeLoadCallback mode 0 receives the result for
            // this fragment.
            appSizeHelper.loadAppSizeAsync(getContext(), new HomeLoadCallback(this, 0));
        }
        // The report runs on every resume, whether or not the scans started.
        Analytics.report();
    }
}
