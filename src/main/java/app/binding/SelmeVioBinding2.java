package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of deep_clean_fragment (SelmeVioPreviewFragment), also read under the names deleteButton,
 * titleText, recyclerView and selectAllCheckbox/selectAllCheckBox.
 */
public final class SelmeVioBinding2 implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton selmeVioBtn;
    public final AppCompatButton deleteButton;
    public final AppCompatTextView selmeVioCountTitle;
    public final AppCompatTextView titleText;
    public final RecyclerView selmeVioRecyclerview;
    public final RecyclerView recyclerView;
    public final AppCompatCheckBox selmeVioSelectAllCheckbox;
    public final AppCompatCheckBox selectAllCheckbox;
    public final AppCompatCheckBox selectAllCheckBox;

    public SelmeVioBinding2(FrameLayout rootView, AppCompatButton selmeVioBtn, AppCompatTextView selmeVioCountTitle,
            RecyclerView selmeVioRecyclerview, AppCompatCheckBox selmeVioSelectAllCheckbox) {
        this.rootView = rootView;
        this.selmeVioBtn = selmeVioBtn;
        this.deleteButton = selmeVioBtn;
        this.selmeVioCountTitle = selmeVioCountTitle;
        this.titleText = selmeVioCountTitle;
        this.selmeVioRecyclerview = selmeVioRecyclerview;
        this.recyclerView = selmeVioRecyclerview;
        this.selmeVioSelectAllCheckbox = selmeVioSelectAllCheckbox;
        this.selectAllCheckbox = selmeVioSelectAllCheckbox;
        this.selectAllCheckBox = selmeVioSelectAllCheckbox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
