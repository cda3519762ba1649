/*
 * Scans the storage folders of one of two messaging apps and lists what can be cleaned. start
 * opens the screen only when the chosen package is installed. initViews reads the type, styles the
 * header and wires the list adapter. initData has CleanPresenter size each category row, then
 * shows the rows and their total in the view. The clean button opens an animation page and hands
 * the delete to CleanPresenter on TaskExecutor. The presenter and this activity share the items
 * list and the binding through the presenter's view field.
 */
package com.fentalix.universal.safe.ui.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dispatch.ClickDispatcher;
import app.fensaren.FensaRenAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;

import base.BaseActivity;
import app.binding.SpecialCleanBinding;
import analytics.EventTracker;
import executor.TaskExecutor;
import mvp.BasePresenter;
import app.special.CleanItem;
import app.paths.CleanPaths;
import app.special.CleanPresenter;
import app.special.CleanView;
import analytics.AnalyticsKeys;
import format.SizeFormatter;

import app.util.AppHolder;
import util.ToastUtil;

import java.util.ArrayList;

/**
 * Screen for one app's cleanup, chosen by type: 0 (DEFAULT_TYPE) selects the first package's
 * strings and images, and any other value selects the second's.
 */
public class SpecialCleanActivity extends BaseActivity
        implements View.OnClickListener, CleanView {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Set from the "type" extra in initViews and copied into the presenter by initData; it is -1
     * when the extra is absent.
     */
    public int type;
    /**
     * initData reaches this through the presenter's view and calls setList, so it must already
     * exist when initData runs.
     */
    public FensaRenAdapter adapter;

    /**
     * An absent package shows a long toast instead of opening the screen. Type 0 checks
     * packages[0] and any other type checks packages[1], so CleanPaths.packageNames needs at least
     * two entries.
     */
    public static void start(Context context, int type) {
        String[] packages = CleanPaths.packageNames;
        String pkg = type == DEFAULT_TYPE ? packages[0] : packages[1];
        // A null context or an empty package name throws IllegalArgumentException rather than
        // showing a toast.
        if (context == null || TextUtils.isEmpty(pkg)) {
            throw new IllegalArgumentException("parameter can't be null");
        }
        boolean exist;
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, and any
        // exception here counts as not installed.
        try {
            @SuppressLint("QueryPermissionsNeeded")
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            exist = packageInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
            exist = false;
        }
        if (!exist) {
            // The message comes from AppHolder's stored context, not from the context passed in.
            String text = type == DEFAULT_TYPE ?
                    AppHolder.ContextHolder.INSTANCE.context.getResources().getText(R.string.sp_clean_wechat_not_install).toString()
                    : AppHolder.ContextHolder.INSTANCE.context.getResources().getText(R.string.sp_clean_qq_not_install).toString();
            ToastUtil.show(text, Toast.LENGTH_LONG);
        } else {
            Intent intent = new Intent(context, SpecialCleanActivity.class);
            // initViews reads this extra back, with -1 as the default.
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.special_clean, null, false);
        int id = R.id.set_back;
        AppCompatImageView setBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
        if (setBack != null) {
            id = R.id.sp_clean_all_des;
            AppCompatTextView allDes = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sp_clean_all_des);
            if (allDes != null) {
                id = R.id.sp_clean_all_size;
                AppCompatTextView allSize = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sp_clean_all_size);
                if (allSize != null) {
                    id = R.id.sp_clean_btn;
                    AppCompatButton cleanBtn = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.sp_clean_btn);
                    if (cleanBtn != null) {
                        id = R.id.sp_clean_deep_clean_btn;
                        AppCompatButton selmeVioBtn = (AppCompatButton) ViewBindings.findChildViewById(view,
                                R.id.sp_clean_deep_clean_btn);
                        if (selmeVioBtn != null) {
                            id = R.id.sp_clean_empty_view;
                            AppCompatTextView emptyView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                    R.id.sp_clean_empty_view);
                            if (emptyView != null) {
                                id = R.id.sp_clean_recycler;
                                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                        R.id.sp_clean_recycler);
                                if (recycler != null) {
                                    id = R.id.special_clean_bg;
                                    AppCompatImageView background = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            R.id.special_clean_bg);
                                    if (background != null) {
                                        id = R.id.special_clean_toolbar_title;
                                        AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.special_clean_toolbar_title);
                                        if (toolbarTitle != null) {
                                            id = R.id.toolbar;
                                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                return new SpecialCleanBinding((FrameLayout) view, setBack, allDes,
                                                        allSize, cleanBtn, selmeVioBtn, emptyView, recycler,
                                                        background, toolbarTitle);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CleanPresenter(this);
    }

    /**
     * Sizes each row of the type's category list and pushes the rows and their formatted total to
     * the view. Example: rows of 1024, 2048 and 0 bytes give a total of 3072, which is formatted
     * once and used for both the size label and the delete button text.
     */
    @Override
    public final void initData() {
        CleanPresenter cleanPresenter = (CleanPresenter) this.presenter;
        int type = this.type;
        cleanPresenter.type = type;
        // Scans start from the shared external storage root. Clearing items first stops a repeated
        // call from adding duplicate rows.
        cleanPresenter.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        cleanPresenter.items.clear();
        Integer[] titles;
        if (type == 0) {
            titles = CleanPresenter.WECHAT_ITEMS;
        } else {
            titles = CleanPresenter.QQ_ITEMS;
        }
        long total = 0L;
        for (Integer title : titles) {
            CleanItem item = new CleanItem();
            item.title = getString(title.intValue());
            // Every row starts selected, so the first total and the button text cover all rows.
            item.selected = true;
            int titleRes = title;
            long size;
            // Only the cache row depends on type. Cache files and other files scan the same
            // CleanPaths entries, the folders both apps share, for both types.
            if (titleRes == R.string.sp_clean_cache) {
                item.description = getString(R.string.sp_clean_cache_des);
                item.iconRes = R.mipmap.ic_hc;
                if (type == 0) {
                    size = cleanPresenter.calculateSize(CleanPaths.WECHAT_CACHE, item);
                } else {
                    size = cleanPresenter.calculateSize(CleanPaths.QQ_CACHE, item);
                }
            } else if (titleRes == R.string.sp_clean_cache_file) {
                item.description = getString(R.string.sp_clean_cache_file_des);
                item.iconRes = R.mipmap.ic_cache_file;
                size = cleanPresenter.calculateSize(CleanPaths.CACHE_FILES, item);
            } else if (titleRes == R.string.sp_clean_other) {
                item.description = getString(R.string.sp_clean_other_des);
                item.iconRes = R.mipmap.ic_other;
                size = cleanPresenter.calculateSize(CleanPaths.OTHER_FILES, item);
            } else {
                // A title that matches no branch gets size 0 and no description or icon, but it is
                // still added.
                size = 0L;
            }
            item.size = size;
            total += size;
            cleanPresenter.items.add(item);
        }
        // The presenter's view is this activity, so these are the same objects as this.binding and
        // this.adapter.
        SpecialCleanActivity activity = (SpecialCleanActivity) cleanPresenter.view;
        ArrayList items = cleanPresenter.items;
        String text = SizeFormatter.format(total);
        SpecialCleanBinding activityBinding = (SpecialCleanBinding) activity.binding;
        activity.adapter.setList(items);
        activityBinding.spCleanAllSize.setText(text);
        activityBinding.spCleanBtn.setText(activity.getString(R.string.download_clean_del_btn, text));
        // Nothing found to clean: hide the list and, for WeChat, go straight to the deep clean page
        if (text.trim().equals("0.00KB")) {
            activityBinding.spCleanBtn.setVisibility(View.GONE);
            activityBinding.spCleanRecycler.setVisibility(View.GONE);
            activityBinding.spCleanAllSize.setText(R.string.sp_clean_clear_0kb);
            activityBinding.spCleanEmptyView.setVisibility(View.VISIBLE);
            if (activity.type == 0) {
                activity.startActivity(new Intent(activity, SpecialDeepActivity.class));
                activity.finish();
            }
        }
        // Types 0 and 1 log the same scanover event; any other type logs nothing.
        if (type != 0) {
            if (type == 1) {
                EventTracker.event("action", "scanover").put("source", AnalyticsKeys.source);
            }
        } else {
            EventTracker.event("action", "scanover").put("source", AnalyticsKeys.source);
        }
    }

    /**
     * Takes the base bar, switches the status bar icons to dark, and applies the change with init
     * before returning it.
     */
    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final void initViews() {
        // A missing extra leaves type at -1, which every DEFAULT_TYPE check below treats like the
        // second type.
        int type = this.type = getIntent().getIntExtra("type", -1);
        SpecialCleanBinding viewBinding = (SpecialCleanBinding) binding;
        viewBinding.specialCleanToolbarTitle.setText(type == DEFAULT_TYPE ? R.string.sp_clean_wechat : R.string.sp_clean_qq);
        // The deep clean button shows only for type 0, the same type initData sends straight to
        // the deep clean page when nothing is found.
        viewBinding.spCleanSelmeVioBtn.setVisibility(this.type == DEFAULT_TYPE ? View.VISIBLE : View.GONE);
        viewBinding.specialCleanBg.setImageResource(this.type == DEFAULT_TYPE ? R.mipmap.wechat_bg : R.mipmap.qq_bg);
        viewBinding.spCleanAllDes.setText(this.type == DEFAULT_TYPE ? R.string.sp_clean_wechat_des : R.string.sp_clean_qq_des);
        viewBinding.setBack.setOnClickListener(this);
        viewBinding.spCleanSelmeVioBtn.setOnClickListener(this);
        viewBinding.spCleanBtn.setOnClickListener(this);
        viewBinding.spCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        (this.adapter = new FensaRenAdapter(2)).addChildClickViewIds(R.id.junk_item_select_ic);
        BaseQuickAdapter adapter = this.adapter;
        // A tap toggles the selected flag in the presenter's list and sizes the delete button.
        // Position indexes presenter.items, so the adapter must show that list in the same order,
        // as initData passes it.
        adapter.setOnItemChildClickListener(new ClickDispatcher(this, 8));
        viewBinding.spCleanRecycler.setAdapter(adapter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.set_back:
                onBackPressed();
                break;
            case R.id.sp_clean_deep_clean_btn:
                startActivity(new Intent(this, SpecialDeepActivity.class));
                break;
            case R.id.sp_clean_btn:
                // The animation page opens before the null check, and the clean is handed to
                // TaskExecutor instead of running inside this click handler.
                LottieAnimActivity.start(this, "sp_cleaner", 1);
                if (presenter == null) {
                    return;
                }
                TaskExecutor.execute(() -> ((CleanPresenter) presenter).clean());
                break;
            default:
        }
    }

}
