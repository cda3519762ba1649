/*
 * Holds the views of the video compress screen, passed in through the constructor, and returns the
 * root LinearLayout as the binding root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of activity_video_compress: the two radio tabs, back and the pager. */
public final class VideoCompressBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * alreadyCompress and canCompress are the two radio tab buttons, and radioGroup is the group
     * on the same screen.
     */
    public final AppCompatRadioButton alreadyCompress;
    public final AppCompatRadioButton canCompress;
    public final AppCompatImageView goBack;
    public final RadioGroup radioGroup;
    public final ViewPager2 viewPager;

    /**
     * The views are taken in a fixed parameter order. Swapping the two radio buttons would still
     * compile but bind the wrong tab.
     */
    public VideoCompressBinding(LinearLayout rootView, AppCompatRadioButton alreadyCompress,
                                AppCompatRadioButton canCompress, AppCompatImageView goBack, RadioGroup radioGroup,
                                ViewPager2 viewPager) {
        this.rootView = rootView;
        this.alreadyCompress = alreadyCompress;
        this.canCompress = canCompress;
        this.goBack = goBack;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // The outermost layout, which a screen passes to setContentView.
        return rootView;
    }
}
