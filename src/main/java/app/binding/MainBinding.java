/*
 * Exposes the main screen's views through final fields set once by the constructor, and getRoot
 * returns the top RelativeLayout. This class does not link the two tab layouts to the ViewPager2,
 * so the caller keeps the selected tab and the current page in step.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of activity_main: the bottom tabs and the page pager.
 */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout tabHome;
    public final LinearLayout tabMine;
    public final ViewPager2 viewPager;

    public MainBinding(RelativeLayout rootView, LinearLayout tabHome, LinearLayout tabMine, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabHome = tabHome;
        this.tabMine = tabMine;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
