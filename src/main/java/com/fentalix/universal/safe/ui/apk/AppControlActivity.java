/*
 * Hosts three fragment pages (uninstall, app clearing, installation packages) in a NestedViewPager
 * under a row of matching tabs shown in a RecyclerView. setupViewPager builds the pages and a
 * PageChangeListener that moves the tab highlight when the user swipes. initViews builds the tabs
 * and a TabClickListener that moves the pager when a tab is tapped. Both directions use the same
 * index, so either control keeps the other in step. onDestroy detaches both listeners and the
 * pager adapter before the base teardown runs.
 */
package com.fentalix.universal.safe.ui.apk;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import app.ui.largefile.LargeAudioTab;

import app.click2.DialogActionListener;

import mvp.BasePresenter;

import base.BaseActivity;

import app.binding.AppControlBinding;

import app.ui.clean.AllDeleteFragment;
import app.ui.clean.FragmentPageAdapter;
import app.ui.clean.PackageUninstallFragment;
import app.ui.clean.UninstallFragment;


import app.ui.tab.TabAdapter;

public class AppControlActivity extends BaseActivity<AppControlBinding, BasePresenter> {
    /**
     * Created in initViews. Its tab indexes must line up with the fragment order in
     * setupViewPager, because both listeners pass positions straight across.
     */
    public TabAdapter tabAdapter;
    public PageChangeListener pageChangeListener;

    @Override
    public final void onDestroy() {
        // Clearing the adapter and both listeners releases the fragments and breaks the links
        // between pager, tabs and this activity. tabAdapter must already exist here, since its
        // listener field is cleared without a null check.
        binding.vpHomePager.setAdapter(null);
        binding.vpHomePager.removeOnPageChangeListener(pageChangeListener);
        tabAdapter.onTabSelectedListener = null;
        super.onDestroy();
    }

    @Override
    public final AppControlBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_control, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null it
        // names the missing view. For example, a layout without the toolbar passes the first two
        // checks, fails the third, and throws with the toolbar's resource name.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.rv_home_tab;
            RecyclerView rvHomeTab = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_home_tab);
            if (rvHomeTab != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    id = R.id.vp_home_pager;
                    NestedViewPager vpHomePager = (NestedViewPager) ViewBindings.findChildViewById(view, R.id.vp_home_pager);
                    if (vpHomePager != null) {
                        return new AppControlBinding((LinearLayout) view, back, rvHomeTab, toolbar, vpHomePager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViewPager() {
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter<>(this);
        // The offscreen limit of 1 is applied only when the adapter already holds a ViewPager.
        // Otherwise the pager keeps its own setting.
        pageAdapter.limitToCount = false;
        ViewPager viewPager = pageAdapter.viewPager;
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(1);
        }
        // Page order is 0 uninstall, 1 app clearing, 2 installation packages, and it must match
        // the order of the tab titles added in initViews.
        pageAdapter.addFragment(new UninstallFragment());
        pageAdapter.addFragment(new AllDeleteFragment());
        pageAdapter.addFragment(new PackageUninstallFragment());
        binding.vpHomePager.setAdapter(pageAdapter);
        pageChangeListener = new PageChangeListener();
        binding.vpHomePager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public final void initViews() {
        // Tapping back goes through DialogActionListener with this activity.
        binding.back.setOnClickListener(new DialogActionListener(this, 1));
        tabAdapter = new TabAdapter(this, 1, true);
        binding.rvHomeTab.setAdapter(tabAdapter);
        // Tabs are added in the same order as the pages, so tab 1 selects page 1 and so on.
        tabAdapter.addTab("卸载");
        tabAdapter.addTab("应用清空");
        tabAdapter.addTab("安装包");
        tabAdapter.onTabSelectedListener = new TabClickListener();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        return super.createImmersionBar().titleBar(binding.toolbar);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LargeAudioTab();
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Skips the tab update when the tabs have not been created yet, for example when a
            // page is selected before initViews runs.
            if (tabAdapter == null) return;
            tabAdapter.selectTab(position);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    public final class TabClickListener implements TabAdapter.OnTabSelectedListener {
        @Override
        public final void onTabSelected(int position) {
            // The tab position is used directly as the pager index, which holds only while tabs
            // and pages have the same count and order.
            binding.vpHomePager.setCurrentItem(position);
        }
    }
}
