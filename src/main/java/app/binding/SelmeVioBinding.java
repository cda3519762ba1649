/*
 * Holds the views of this screen in final fields that the constructor sets once, and getRoot
 * returns the outer LinearLayoutCompat. A TabLayout and a ViewPager2 sit side by side with nothing
 * here linking them. Whoever uses this binding must connect them, for example with
 * TabLayoutMediator, before tab taps move the pager.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Views of deep_clean (SelmeVioActivity). */
public final class SelmeVioBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TabLayout selmeVioTab;
    public final AppCompatTextView selmeVioToolbarTitle;
    public final ViewPager2 selmeVioViewPage;
    public final AppCompatImageView goBack;
    public final AppCompatImageView icGrid;
    /**
     * The list and sort controls are FrameLayouts and the grid switch is an image view, so each
     * click listener goes on the container or icon as typed here.
     */
    public final FrameLayout layoutList;
    public final FrameLayout layoutSort;

    public SelmeVioBinding(LinearLayoutCompat rootView, TabLayout selmeVioTab, AppCompatTextView selmeVioToolbarTitle,
            ViewPager2 selmeVioViewPage, AppCompatImageView goBack, AppCompatImageView icGrid, FrameLayout layoutList,
            FrameLayout layoutSort) {
        this.rootView = rootView;
        this.selmeVioTab = selmeVioTab;
        this.selmeVioToolbarTitle = selmeVioToolbarTitle;
        this.selmeVioViewPage = selmeVioViewPage;
        this.goBack = goBack;
        this.icGrid = icGrid;
        this.layoutList = layoutList;
        this.layoutSort = layoutSort;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
