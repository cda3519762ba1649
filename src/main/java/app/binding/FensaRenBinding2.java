package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of download_clean_fragment. The dispatchers read the same views under several names:
 * button = deleteButton = btnClean, countTitle = deleteText = tvDelete, selectAllCheckBox =
 * selectAllCheckbox = selectAllCheck = cbSelectAll.
 */
public final class FensaRenBinding2 implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatButton button;
    public final AppCompatButton deleteButton;
    public final AppCompatButton btnClean;
    public final AppCompatTextView countTitle;
    public final AppCompatTextView deleteText;
    public final AppCompatTextView tvDelete;
    public final RecyclerView recyclerView;
    public final AppCompatCheckBox selectAllCheckBox;
    public final AppCompatCheckBox selectAllCheckbox;
    public final AppCompatCheckBox selectAllCheck;
    public final AppCompatCheckBox cbSelectAll;

    public FensaRenBinding2(FrameLayout rootView, AppCompatButton button, AppCompatTextView countTitle,
                            RecyclerView recyclerView, AppCompatCheckBox selectAllCheckBox) {
        this.rootView = rootView;
        this.button = button;
        this.deleteButton = button;
        this.btnClean = button;
        this.countTitle = countTitle;
        this.deleteText = countTitle;
        this.tvDelete = countTitle;
        this.recyclerView = recyclerView;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllCheckbox = selectAllCheckBox;
        this.selectAllCheck = selectAllCheckBox;
        this.cbSelectAll = selectAllCheckBox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
