/*
 * Keeps the large-file activity's views in final fields that the constructor fills once, and
 * getRoot returns the outer LinearLayout. The tabs are a RecyclerView and the pages a ViewPager,
 * and nothing here ties them together. The code using this binding has to keep the tab selection
 * and the current page in step.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/** Binding of activity_large_file (LargeFileActivity): back, sort, the group tabs and their pages. */
public final class LargeFileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    public final FrameLayout layoutSort;
    public final RecyclerView tabList;
    /**
     * This is the older ViewPager, so it takes a PagerAdapter rather than a RecyclerView adapter.
     */
    public final ViewPager viewPager;

    public LargeFileBinding(LinearLayout rootView, AppCompatImageView goBack, FrameLayout layoutSort,
            RecyclerView tabList, ViewPager viewPager) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.layoutSort = layoutSort;
        this.tabList = tabList;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
