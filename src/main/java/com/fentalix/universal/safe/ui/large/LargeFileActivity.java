/*
 * Builds its view binding by hand, starts a background load through the LargeFileSorter presenter,
 * and sends sort menu picks to the page on screen. Tab clicks move the ViewPager and page swipes
 * move the tab selection, so TabClickListener and PageChangeCallback keep the two in step.
 * onDestroy unhooks the page listener and the tab callback before the activity goes.
 */
package com.fentalix.universal.safe.ui.large;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fentalix.universal.safe.R;
import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;
import app.binding.LargeFileBinding;
import app.click.ClickHandler;
import app.click2.DialogActionListener;
import executor.TaskExecutor;
import mvp.BasePresenter;
import app.task2.MultiTaskRunnable;
import app.ui.clean.FragmentPageAdapter;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.largefile.LargeFileSorter;
import app.ui.tab.TabAdapter;

/**
 * The large files found by the home scan: one tab and one LargeFileParentFragment page per size
 * group (built by SwitchTask 7 from the scanner's groupedFiles), with a sort menu for the shown page.
 */
public class LargeFileActivity extends BaseActivity<LargeFileBinding, LargeFileSorter> {

    /**
     * Null until assigned, which currentFragment checks for.
     */
    public FragmentPageAdapter<Fragment> pageAdapter;
    /**
     * May be null, so every use checks it first.
     */
    public TabAdapter tabAdapter;
    public PageChangeCallback pageChangeCallback;

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent, so the root's own layout params are not applied here.
        View view = getLayoutInflater().inflate(R.layout.activity_large_file, null, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; if tab_list is absent, the message names the tab_list resource.
        int id = R.id.go_back;
        AppCompatImageView goBack = ViewBindings.findChildViewById(view, id);
        if (goBack != null) {
            id = R.id.layout_sort;
            FrameLayout layoutSort = ViewBindings.findChildViewById(view, id);
            if (layoutSort != null) {
                id = R.id.tab_list;
                RecyclerView tabList = ViewBindings.findChildViewById(view, id);
                if (tabList != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        return new LargeFileBinding((LinearLayout) view, goBack, layoutSort, tabList, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public BasePresenter createPresenter() {
        return new LargeFileSorter(this);
    }

    @Override
    public ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        return immersionBar;
    }

    @Override
    public void initListeners() {
        binding.goBack.setOnClickListener(new ClickHandler(this, 11));
        binding.layoutSort.setOnClickListener(new DialogActionListener(this, 8));
    }

    @Override
    public void initData() {
        // Reads the scanner's groups in the background; SwitchTask 7 builds the tabs and pages.
        TaskExecutor.execute(new MultiTaskRunnable(presenter, 5));
    }

    /** Sort codes as in the other lists: 1 newest, 2 oldest, 3 largest, 4 name. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int code;
        int itemId = item.getItemId();
        if (itemId == R.id.sort_date_new) {
            code = 1;
        } else if (itemId == R.id.sort_date_old) {
            code = 2;
        } else if (itemId == R.id.sort_size) {
            code = 3;
        } else if (itemId == R.id.sort_name) {
            code = 4;
        } else {
            // Not a sort item: returning false lets other handlers take the click.
            return false;
        }
        LargeFileParentFragment fragment = currentFragment();
        // Before the pages exist, or while the page is not ready, the pick is dropped and false is
        // returned.
        if (fragment == null || !fragment.isReady()) {
            return false;
        }
        // Sorts the page's fileList with the chosen code; picking sort_size passes 3.
        presenter.sortFiles(fragment.fileList, code);
        // Shows the sorted files of the sub-tab that is selected.
        fragment.new TabSelectListener().onTabSelected(fragment.tabAdapter.selectedPosition);
        return true;
    }

    /** The page shown, or null before the pages are built. */
    public LargeFileParentFragment currentFragment() {
        // Null while pageAdapter is unset or empty, such as after a menu pick made before the
        // background load finishes.
        if (pageAdapter == null || pageAdapter.fragments.isEmpty()) {
            return null;
        }
        int position = binding.viewPager.getCurrentItem();
        // Guards against a pager position outside the adapter's list.
        if (position < 0 || position >= pageAdapter.fragments.size()) {
            return null;
        }
        return (LargeFileParentFragment) pageAdapter.fragments.get(position);
    }

    @Override
    protected void onDestroy() {
        // Removes the swipe listener and clears the tab callback so neither can reach this
        // activity after it is destroyed.
        if (pageChangeCallback != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeCallback);
        }
        if (tabAdapter != null) {
            tabAdapter.onTabSelectedListener = null;
        }
        super.onDestroy();
    }

    /** A tab click shows its page. */
    public final class TabClickListener implements TabAdapter.OnTabSelectedListener {
        @Override
        public void onTabSelected(int position) {
            // When the page changes, ViewPager then calls onPageSelected, which selects this same
            // tab again.
            binding.viewPager.setCurrentItem(position);
        }
    }

    /** A swipe to a page selects its tab. */
    public final class PageChangeCallback implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Guarded because tabAdapter may still be null.
            if (tabAdapter != null) {
                tabAdapter.selectTab(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
