/*
 * Shows files grouped into category tabs on a ViewPager2, with a sort menu that acts on the
 * current page. setupViewPager fills the presenter's items list with one tab name for each
 * category folder that exists under external storage, then attaches a DownloadPagerAdapter and a
 * TabLayoutMediator. The fragment manager saved there is what onMenuItemClick and RefreshReceiver
 * use to find page fragments by tag, so both depend on setupViewPager having run. A local
 * time_to_update_data broadcast, registered in initViews, makes every loaded page except the one
 * named in the intent rescan its folder.
 */
package com.fentalix.universal.safe.ui.download;

import com.gyf.immersionbar.ImmersionBar;
import androidx.viewbinding.ViewBindings;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.fensaren.DownloadCategoryModel;
import app.fensaren.FensaRenAdapter;
import app.fensaren.FensaRenFragment;
import app.fensaren.FensaRenView;
import app.fensaren.DownloadFileDataHolder;
import app.fensaren.DownloadPagerAdapter;
import app.fensaren.DownloadScanner;
import app.fensaren.TabTitleConfigurator;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.fentalix.universal.safe.R;

import i6.DateComparator;
import i6.OldestFirstComparator;

import j6.NameComparator;
import j6.SizeComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.click2.DialogActionListener;

import base.BaseActivity;

import app.binding.FensaRenBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.click.ClickHandler;
import com.google.android.material.tabs.TabLayoutMediator;


public class FensaRenActivity extends BaseActivity<FensaRenBinding, DownloadCategoryModel>
        implements FensaRenView, PopupMenu.OnMenuItemClickListener {
    /**
     * Set in setupViewPager. The menu handler and RefreshReceiver read it to look up page
     * fragments.
     */
    public FragmentManager fragmentManager;
    public LocalBroadcastManager broadcastManager;
    public RefreshReceiver refreshReceiver;

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onMenuItemClick(MenuItem item) {
        // Maps the chosen menu item to a sort type: name 4, newest date 1, oldest date 2, size 3.
        // Any other item leaves -1, which matches no sort case.
        int comparatorType = -1;
        switch (item.getItemId()) {
            case R.id.sort_name:
                comparatorType = 4;
                break;
            case R.id.sort_date_new:
                comparatorType = 1;
                break;
            case R.id.sort_date_old:
                comparatorType = 2;
                break;
            case R.id.sort_size:
                comparatorType = 3;
                break;
        }
        // Only the fragment currently on screen is sorted, and the other pages keep their order.
        int position = binding.fensaRenViewPage.getCurrentItem();
        // ViewPager2 tags its fragments "f" + position
        FensaRenFragment cleanFragment = (FensaRenFragment) fragmentManager.findFragmentByTag("f" + position);
        if (cleanFragment != null) {
            DownloadScanner scanner = (DownloadScanner) cleanFragment.presenter;
            // Lists of zero or one file are left untouched. With two or more files, the list is
            // sorted in place and then handed back to the adapter; for -1 it is handed back in its
            // existing order.
            if (scanner.files.size() > 1) {
                switch (comparatorType) {
                    case 1:
                        Collections.sort(scanner.files, DateComparator.INSTANCE);
                        break;
                    case 2:
                        Collections.sort(scanner.files, OldestFirstComparator.INSTANCE);
                        break;
                    case 3:
                        Collections.sort(scanner.files, SizeComparator.INSTANCE);
                        break;
                    case 4:
                        Collections.sort(scanner.files, NameComparator.INSTANCE);
                        break;
                }
                // The scanner's callback is cast to FensaRenFragment to reach its adapter, so the
                // callback must be that fragment.
                DownloadFileDataHolder fileDataHolder = scanner.callback;
                List files = scanner.files;
                FensaRenAdapter adapter = ((FensaRenFragment) fileDataHolder).adapter;
                // Hand the sorted list to the adapter, reset its load-more state and refresh
                adapter.setList(files);
            }
        }
        // Returning false reports the menu click as not handled.
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // broadcastManager and refreshReceiver are both set in initViews, so that method must have
        // run before this point.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar bar = super.createImmersionBar();
        // Asks for dark status bar icons, and init applies the settings before the bar is returned
        // to the base class.
        bar.statusBarDarkFont(true);
        bar.init();
        return bar;
    }

    @Override
    public final FensaRenBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.download_clean, null, false);
        // id always holds the view being checked, so the exception names the first missing one.
        // For example, without layout_sort the checks stop at the fourth view and the message
        // gives layout_sort's resource name. iv_sort, the title and the toolbar are only checked
        // for presence and are not kept in the binding.
        int id = R.id.download_clean_tab;
        TabLayout fensaRenTab = (TabLayout) ViewBindings.findChildViewById(view, R.id.download_clean_tab);
        if (fensaRenTab != null) {
            id = R.id.download_clean_view_page;
            ViewPager2 fensaRenViewPage = (ViewPager2) ViewBindings.findChildViewById(view, R.id.download_clean_view_page);
            if (fensaRenViewPage != null) {
                id = R.id.iv_sort;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_sort) != null) {
                    id = R.id.layout_sort;
                    FrameLayout layoutSort = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_sort);
                    if (layoutSort != null) {
                        id = R.id.set_back;
                        AppCompatImageView setBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
                        if (setBack != null) {
                            id = R.id.special_clean_toolbar_title;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                                id = R.id.toolbar;
                                if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                    return new FensaRenBinding((LinearLayoutCompat) view, fensaRenTab,
                                            fensaRenViewPage, layoutSort, setBack);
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
    public final DownloadCategoryModel createPresenter() {
        return new DownloadCategoryModel(this);
    }

    @Override
    public final void initViews() {
        binding.setBack.setOnClickListener(new ClickHandler(this, 8));
        binding.layoutSort.setOnClickListener(new DialogActionListener(this, 4));
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver listens only on this app's local broadcasts, and only for this action.
        IntentFilter filter = new IntentFilter("time_to_update_data");
        refreshReceiver = new RefreshReceiver();
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public final void setupViewPager() {
        DownloadCategoryModel model = presenter;
        // Each category folder is this root with PATHS[i] appended. For example, category 2 is
        // shown only if root plus PATHS[2] exists.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The first category is always shown, the others only when their folder exists
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                model.items.add(DownloadCategoryModel.TAB_NAMES[0]);
            } else {
                String path = absolutePath + DownloadCategoryModel.PATHS[i];
                boolean exists = false;
                // An exception while checking the folder, such as a SecurityException, counts as
                // absent and hides that tab.
                try {
                    exists = new File(path).exists();
                } catch (Exception e) {
                }
                if (exists) {
                    model.items.add(DownloadCategoryModel.TAB_NAMES[i]);
                }
            }
        }
        // The cast requires the presenter's host to be this activity.
        FensaRenActivity activity = (FensaRenActivity) model.host;
        // -1 is ViewPager2's default limit. The next line reaches ViewPager2's inner RecyclerView
        // as child 0 and turns off item prefetch, so pages are not built ahead of the visible one.
        activity.binding.fensaRenViewPage.setOffscreenPageLimit(-1);
        ((RecyclerView) activity.binding.fensaRenViewPage.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        // Turns off overscroll effects on the inner RecyclerView.
        activity.binding.fensaRenViewPage.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        FragmentManager manager = activity.getSupportFragmentManager();
        // Stored before the adapter is attached, so later lookups by tag use the manager that owns
        // the pages.
        activity.fragmentManager = manager;
        activity.binding.fensaRenViewPage.setAdapter(new DownloadPagerAdapter(activity, manager, activity.getLifecycle()));
        FensaRenBinding activityBinding = activity.binding;
        // attach makes the mediator title each tab through TabTitleConfigurator and keep tab
        // selection and page position in step.
        new TabLayoutMediator(activityBinding.fensaRenTab,
                activityBinding.fensaRenViewPage, new TabTitleConfigurator(activity)).attach();
    }

    public final class RefreshReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Names the page whose rootPath is skipped. A missing extra matches no page, so every
            // loaded page rescans.
            String refreshPage = intent.getStringExtra("RefreshPage");
            // The tab index i is used as the fragment tag position. Pages never created return
            // null and are skipped, so only loaded pages rescan.
            for (int i = 0; i < presenter.items.size(); i++) {
                FensaRenFragment fragment = (FensaRenFragment) fragmentManager.findFragmentByTag("f" + i);
                if (fragment != null) {
                    if (!fragment.rootPath.equals(refreshPage)) {
                        DownloadScanner presenter = (DownloadScanner) fragment.presenter;
                        presenter.scan(fragment.rootPath);
                    }
                }
            }
        }
    }
}
