/*
 * Holds the download clean page's views, already found: a TabLayout, a ViewPager2, a sort
 * container and a back image. getRoot returns the LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of download_clean: the folder tabs, their pager, the sort button and back. */
public final class FensaRenBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TabLayout fensaRenTab;
    public final ViewPager2 fensaRenViewPage;
    public final FrameLayout layoutSort;
    public final AppCompatImageView setBack;

    /**
     * Each parameter has its own type, so an argument out of order fails to compile. The binding
     * does not join fensaRenTab to fensaRenViewPage; tabs and pages move together only once other
     * code links them.
     */
    public FensaRenBinding(LinearLayoutCompat rootView, TabLayout fensaRenTab, ViewPager2 fensaRenViewPage,
                           FrameLayout layoutSort, AppCompatImageView setBack) {
        this.rootView = rootView;
        this.fensaRenTab = fensaRenTab;
        this.fensaRenViewPage = fensaRenViewPage;
        this.layoutSort = layoutSort;
        this.setBack = setBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
