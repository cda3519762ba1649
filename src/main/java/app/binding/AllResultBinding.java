/*
 * Holds the result page's views, already found; getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of all_result_layout: back, the page title and the result text. */
public final class AllResultBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView back;
    public final AppCompatTextView titleText;
    public final AppCompatTextView resultText;

    /**
     * titleText and resultText are both AppCompatTextView and sit next to each other, so passing
     * them swapped compiles but puts the title where the result belongs.
     */
    public AllResultBinding(RelativeLayout rootView, AppCompatImageView back, AppCompatTextView titleText,
                            AppCompatTextView resultText) {
        this.rootView = rootView;
        this.back = back;
        this.titleText = titleText;
        this.resultText = resultText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
