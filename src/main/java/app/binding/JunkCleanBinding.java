/*
 * Collects the junk-clean views in final fields that the constructor sets once from its arguments,
 * and getRoot returns the top RelativeLayout. The empty layout and the list are separate views, so
 * switching between having junk and having none means changing both of them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of junk_clean: the junk groups, the total size, the clean button and the empty view. */
public final class JunkCleanBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton cleanButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    /**
     * Back is an image view, so the tap target is the icon itself.
     */
    public final AppCompatImageView backButton;
    public final AppCompatTextView sizeText;

    public JunkCleanBinding(RelativeLayout rootView, AppCompatButton cleanButton, LinearLayout emptyLayout,
                            RecyclerView recyclerView, AppCompatImageView backButton, AppCompatTextView sizeText) {
        this.rootView = rootView;
        this.cleanButton = cleanButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.sizeText = sizeText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
