/*
 * Holds the duplicate file list's views, already found: the RecyclerView, a select-all box with
 * duplicateAllChoseLayout, a delete text, a value text, a tip layout with duplicateTipKnow, an
 * empty view, back and grid icons, and the list and sort containers. getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_duplicate_file (DuplicateFileActivity). */
public final class DuplicateBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatCheckBox allChose;
    public final AppCompatTextView btnDelete;
    public final RelativeLayout duplicateAllChoseLayout;
    public final AppCompatTextView duplicateTipKnow;
    public final RelativeLayout duplicateTipLayout;
    public final AppCompatTextView duplicateValue;
    public final FrameLayout emptyView;
    public final AppCompatImageView goBack;
    public final AppCompatImageView icGrid;
    public final FrameLayout layoutList;
    public final FrameLayout layoutSort;
    public final RecyclerView recycler;

    /**
     * Many parameters share types: emptyView, layoutList and layoutSort are FrameLayout;
     * duplicateAllChoseLayout and duplicateTipLayout are RelativeLayout like the root; btnDelete,
     * duplicateTipKnow and duplicateValue are text views; goBack and icGrid are images. Only the
     * argument order ties each field to its view.
     */
    public DuplicateBinding(RelativeLayout rootView, AppCompatCheckBox allChose, AppCompatTextView btnDelete,
            RelativeLayout duplicateAllChoseLayout, AppCompatTextView duplicateTipKnow,
            RelativeLayout duplicateTipLayout, AppCompatTextView duplicateValue, FrameLayout emptyView,
            AppCompatImageView goBack, AppCompatImageView icGrid, FrameLayout layoutList, FrameLayout layoutSort,
            RecyclerView recycler) {
        this.rootView = rootView;
        this.allChose = allChose;
        this.btnDelete = btnDelete;
        this.duplicateAllChoseLayout = duplicateAllChoseLayout;
        this.duplicateTipKnow = duplicateTipKnow;
        this.duplicateTipLayout = duplicateTipLayout;
        this.duplicateValue = duplicateValue;
        this.emptyView = emptyView;
        this.goBack = goBack;
        this.icGrid = icGrid;
        this.layoutList = layoutList;
        this.layoutSort = layoutSort;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
