/*
 * Screen that lists junk scan results in five category groups. createBinding looks up the layout's
 * views, and initViews wires the adapter and click listeners. initData then builds the empty
 * groups in the presenter and registers a JunkScanOverListener with the JunkManager singleton,
 * which fills the groups once the scan ends. Because registering can fire the callback at once,
 * the groups and adapter must already exist by then. onDestroy detaches the callback, because the
 * manager outlives the page.
 */
package com.fentalix.universal.safe.ui.junk;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.binding.JunkCleanBinding;

import app.click2.DialogActionListener;
import app.click2.ViewActionListener;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import app.dispatch.ClickDispatcher;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import junklist.JunkAdapter;
import junklist.JunkGroupNode;
import junklist.JunkPresenter;
import junklist.JunkView;

import mvp.BasePresenter;

/**
 * 垃圾清理activity
 */
public class JunkCleanActivity extends BaseActivity implements JunkView {

    public static final int initialIndex;
    public String title;
    public JunkAdapter junkAdapter;

    static {
        initialIndex = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated with no parent and is not attached, so it becomes the binding's
        // root.
        View view = getLayoutInflater().inflate(R.layout.junk_clean, null, false);
        // id always holds the view being looked up, so a failure names the first view that is
        // missing.
        int id = R.id.junk_clean_btn;
        AppCompatButton cleanButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.junk_clean_btn);
        if (cleanButton != null) {
            id = R.id.junk_clean_empty;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.junk_clean_empty);
            if (emptyLayout != null) {
                id = R.id.junk_clean_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.junk_clean_recycler);
                if (recyclerView != null) {
                    id = R.id.junk_clean_toolbar_title;
                    // The toolbar title, description text, background image and toolbar are
                    // checked for presence only; the binding does not keep them.
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.junk_clean_toolbar_title) != null) {
                        id = R.id.set_back;
                        AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
                        if (backButton != null) {
                            id = R.id.sp_clean_all_des;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sp_clean_all_des) != null) {
                                id = R.id.sp_clean_all_size;
                                AppCompatTextView sizeText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.sp_clean_all_size);
                                if (sizeText != null) {
                                    id = R.id.special_clean_bg;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.special_clean_bg) != null) {
                                        id = R.id.toolbar;
                                        if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                            // The cast requires the layout root to be a
                                            // RelativeLayout.
                                            return new JunkCleanBinding((RelativeLayout) view, cleanButton, emptyLayout, recyclerView, backButton, sizeText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the recycler view is absent, id is still junk_clean_recycler, so the
        // exception message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // The activity is passed as the presenter's view, which is why initData can cast
        // presenter.view back to JunkCleanActivity.
        return new JunkPresenter(this);
    }

    @Override
    public final void initData() {
        JunkPresenter presenter = (JunkPresenter) this.presenter;
        // Clearing first means a second call to initData rebuilds the five groups instead of
        // adding five more.
        presenter.groups.clear();

        // Requires GROUP_TITLES to hold at least five entries. Each group's position is its index,
        // and JunkScanOverListener uses that index as the category key for database lookups.
        for (int i = 0; i < 5; ++i) {
            final JunkGroupNode group = new JunkGroupNode();
            group.titleRes = JunkPresenter.GROUP_TITLES[i];
            group.position = i;
            group.size = 0L;
            // Groups start expanded with size 0 and stay that way until the scan-over callback
            // fills them.
            group.expanded = true;
            // The icon is chosen by the group's title string; a title outside these five leaves
            // iconRes at its default.
            switch (group.titleRes) {
                case R.string.junk_clean_ad:
                    group.iconRes = R.mipmap.ic_ad;
                    break;
                case R.string.junk_clean_apk:
                    group.iconRes = R.mipmap.ic_apk;
                    break;
                case R.string.junk_clean_cache:
                    group.iconRes = R.mipmap.ic_system;
                    break;
                case R.string.junk_clean_log:
                    group.iconRes = R.mipmap.ic_log;
                    break;
                case R.string.junk_clean_tmp:
                    group.iconRes = R.mipmap.ic_tmp_file;
                    break;
                default:
                    break;
            }

            presenter.groups.add(group);
        }

        JunkView view = presenter.view;
        CopyOnWriteArrayList groups = presenter.groups;
        final JunkCleanActivity activity = ((JunkCleanActivity) view);
        activity.junkAdapter.setList(groups);
        // setScanCallback may start the scanning animation or call onScanOver at once, so the
        // adapter's list has to be set before this call.
        JunkManager.getInstance(activity).setScanCallback(new JunkScanOverListener(activity));
    }

    @Override
    public final void onDestroy() {
        // Throws if no presenter was created, before any cleanup runs.
        Objects.requireNonNull((JunkPresenter) this.presenter);
        // Clearing the callback stops the singleton manager from holding this activity or calling
        // into it after the page is gone.
        JunkManager.getInstance(this).setScanCallback(null);
        super.onDestroy();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        // Dark status bar icons are requested, and init applies the settings before the bar is
        // returned.
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    /**
     * initData dereferences junkAdapter, so the adapter has to be created here before that
     * runs.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public final void initViews() {
        junkAdapter = new JunkAdapter();
        ((JunkCleanBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((JunkCleanBinding) binding).recyclerView.setAdapter(junkAdapter);
        ((JunkCleanBinding) binding).backButton.setOnClickListener(new DialogActionListener(this, 7));
        ((JunkCleanBinding) binding).cleanButton.setOnClickListener(new ViewActionListener(this, 9));
        // Only taps on the select icon inside an item are reported as child clicks to the
        // dispatcher.
        junkAdapter.addChildClickViewIds(R.id.junk_item_select_ic);
        junkAdapter.setOnItemChildClickListener(new ClickDispatcher(this, 4));
    }
}
