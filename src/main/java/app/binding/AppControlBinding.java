/*
 * Holds the app control page's views, already found: a back image, a RecyclerView tab strip, a
 * Toolbar and a NestedViewPager of pages. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalix.universal.safe.ui.apk.NestedViewPager;

/**
 * Views of activity_app_control: back button, tab strip, toolbar and the page pager.
 */
public final class AppControlBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView back;
    public final RecyclerView rvHomeTab;
    public final Toolbar toolbar;
    public final NestedViewPager vpHomePager;

    /**
     * Every parameter has its own type, so arguments out of order fail to compile. The binding
     * does not link the tab strip to the pager; keeping the two in step needs other code.
     */
    public AppControlBinding(LinearLayout rootView, AppCompatImageView back, RecyclerView rvHomeTab,
                             Toolbar toolbar, NestedViewPager vpHomePager) {
        this.rootView = rootView;
        this.back = back;
        this.rvHomeTab = rvHomeTab;
        this.toolbar = toolbar;
        this.vpHomePager = vpHomePager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
