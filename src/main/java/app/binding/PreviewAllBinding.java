/*
 * Holds the preview screen's views in final fields that the constructor sets once, and getRoot
 * returns the outer LinearLayout. The pager is a ViewPager2, and the index texts, the file name
 * and the checkbox are separate views. The code using this binding updates them itself whenever
 * the page changes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of preview_for_all_layout: the full-screen pager with index, name, tick and delete. */
public final class PreviewAllBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    /**
     * countIndex and currentIndex are two text views, so a position such as the third of ten is
     * written as two separate values, 3 and 10.
     */
    public final AppCompatTextView countIndex;
    public final AppCompatTextView currentIndex;
    public final AppCompatTextView delete;
    public final AppCompatTextView fileName;
    public final AppCompatCheckBox checkbox;
    public final ViewPager2 pager;

    public PreviewAllBinding(LinearLayout rootView, AppCompatImageView goBack, AppCompatTextView countIndex,
                             AppCompatTextView currentIndex, AppCompatTextView delete, AppCompatTextView fileName,
                             AppCompatCheckBox checkbox, ViewPager2 pager) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.countIndex = countIndex;
        this.currentIndex = currentIndex;
        this.delete = delete;
        this.fileName = fileName;
        this.checkbox = checkbox;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
