/*
 * Holds the home page views in final fields that the constructor fills once, and callers read
 * tiles, buttons and the function list directly from them. The root is a NestedScrollView, so
 * getRoot returns a scrolling container. That class takes a single direct child, so every other
 * view here sits inside one inner layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.fentalix.universal.safe.widget.NoPaddingTextView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;

/**
 * View binding of fragment_homepage: the home tiles, the function list and the junk total (value and unit).
 */
public final class HomeBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LinearLayout bigfileLayout;
    /**
     * There are two separate clear controls, both FrameLayouts, and a listener set on one does not
     * cover the other.
     */
    public final FrameLayout btnClear;
    public final FrameLayout btnClear1;
    public final ShapeLinearLayout cleanLayout;
    public final LinearLayout compressLayout;
    public final LinearLayout duplicateLayout;
    public final ShapeRecyclerView funRecycler;
    /**
     * The value and the unit are two separate NoPaddingTextView fields, so updating the total
     * means setting both.
     */
    public final NoPaddingTextView secondaryText;
    public final NoPaddingTextView primaryText;
    public final AppCompatImageView ivSetting;
    public final Toolbar toolbar;
    public final LinearLayout virusLayout;

    public HomeBinding(NestedScrollView rootView, LinearLayout bigfileLayout, FrameLayout btnClear, FrameLayout btnClear1, ShapeLinearLayout cleanLayout, LinearLayout compressLayout, LinearLayout duplicateLayout, ShapeRecyclerView funRecycler, NoPaddingTextView secondaryText, NoPaddingTextView primaryText, AppCompatImageView ivSetting, Toolbar toolbar, LinearLayout virusLayout) {
        this.rootView = rootView;
        this.bigfileLayout = bigfileLayout;
        this.btnClear = btnClear;
        this.btnClear1 = btnClear1;
        this.cleanLayout = cleanLayout;
        this.compressLayout = compressLayout;
        this.duplicateLayout = duplicateLayout;
        this.funRecycler = funRecycler;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
        this.ivSetting = ivSetting;
        this.toolbar = toolbar;
        this.virusLayout = virusLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
