/*
 * Main duplicate-file screen. initData asks for the permissions in AnalyticsKeys.permissions and,
 * once they are granted, sets scanning and starts the DuplicateManager scan with a
 * DuplicatesLoadedCallback for this activity. setupRecycler builds a DuplicateFatherAdapter for
 * the current grid or list mode. updateBottomBar then fills it from fathers and sets the group
 * count and delete button through the DuplicateSorter presenter. Sort menu picks reorder fathers
 * through the presenter, and a return from the details screen reloads fathers from the manager.
 * While scanning is true, setupRecycler and the sort menu do nothing.
 */
package com.fentalix.universal.safe.ui.duplicate;

import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog.ActionClickListener;
import base.BaseActivity;
import analytics.AnalyticsKeys;
import app.binding.DuplicateBinding;
import app.dispatch.ItemClickDispatcher;
import duplicatehelper.ActivityClickListener;
import app.click2.ClickDispatcher;
import app.click2.DialogActionListener;
import app.click2.ViewActionListener;
import mvp.BasePresenter;
import permission.PermissionCallback;
import permission.PermissionRequester;
import app.task2.ActivityHolder;
import util.FileUtils;

public class DuplicateFileActivity extends BaseActivity
        implements PopupMenu.OnMenuItemClickListener {

    /**
     * Null until setupRecycler runs; updateBottomBar returns early while it is null.
     */
    public DuplicateFatherAdapter adapter;
    /**
     * Selects the adapter layout in setupRecycler; false, the default, gives the single-column
     * list.
     */
    public boolean gridMode = false;
    /**
     * Starts as an empty list of its own and is swapped for the manager's list in
     * onActivityResult.
     */
    public List<DuplicateFather> fathers = new CopyOnWriteArrayList<>();
    /**
     * volatile, so a write from any thread is visible to the checks in setupRecycler and
     * onMenuItemClick without locking.
     */
    public volatile boolean scanning = false;


    /**
     * Builds a fresh adapter on every call because DuplicateFatherAdapter fixes its layout when
     * constructed; it shows the select-all bar and then fills the list through updateBottomBar.
     */
    public final void setupRecycler() {
        if (scanning) {
            // Returns before touching any view while the scan runs.
            return;
        }
        ((DuplicateBinding) binding).duplicateAllChoseLayout.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager layoutManager;

        if (gridMode) {
            adapter = new DuplicateFatherAdapter(true);
            // Grid mode uses two columns, and the toggle icon shows ic_list, while list mode shows
            // ic_grid.
            layoutManager = new GridLayoutManager(this, 2);
            ((DuplicateBinding) binding).recycler.setLayoutManager(layoutManager);
            ((DuplicateBinding) binding).icGrid.setImageResource(R.mipmap.ic_list);
        } else {
            adapter = new DuplicateFatherAdapter(false);
            // List mode uses a vertical LinearLayoutManager and a new list-layout adapter.
            layoutManager = new LinearLayoutManager(this);
            ((DuplicateBinding) binding).recycler.setLayoutManager(layoutManager);
            ((DuplicateBinding) binding).icGrid.setImageResource(R.mipmap.ic_grid);
        }

        // adapter.listener takes the chose callback and setOnItemClickListener the whole-item tap;
        // each handler is built from this activity and a number.
        adapter.listener = new ActivityHolder(this, 11);
        adapter.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        ((DuplicateBinding) binding).recycler.setAdapter(adapter);

        updateBottomBar();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and a null Intent means nothing is reloaded;
        // DuplicateDetailsActivity's back key returns a non-null one.
        if (1 == requestCode) {
            if (null == data) {
                return;
            }
            // Takes the manager's list again so changes made on the details screen show up.
            fathers = DuplicateManager.Holder.INSTANCE.fathers;
            updateBottomBar();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the view under check so the thrown exception names the first one missing, e.g.
        // a missing ic_grid leaves id at R.id.ic_grid. iv_search, iv_sort, layout_search,
        // special_clean_toolbar_title and toolbar must exist but are not passed to
        // DuplicateBinding.
        View view = getLayoutInflater().inflate(R.layout.activity_duplicate_file, null, false);
        int id = R.id.all_chose;
        AppCompatCheckBox allChose = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.all_chose);
        if (allChose != null) {
            id = R.id.btn_delete;
            AppCompatTextView btnDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (btnDelete != null) {
                id = R.id.duplicate_all_chose_layout;
                RelativeLayout duplicateAllChoseLayout =
                        (RelativeLayout) ViewBindings.findChildViewById(view, R.id.duplicate_all_chose_layout);
                if (duplicateAllChoseLayout != null) {
                    id = R.id.duplicate_tip_know;
                    AppCompatTextView duplicateTipKnow =
                            (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.duplicate_tip_know);
                    if (duplicateTipKnow != null) {
                        id = R.id.duplicate_tip_layout;
                        RelativeLayout duplicateTipLayout =
                                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.duplicate_tip_layout);
                        if (duplicateTipLayout != null) {
                            id = R.id.duplicate_value;
                            AppCompatTextView duplicateValue =
                                    (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.duplicate_value);
                            if (duplicateValue != null) {
                                id = R.id.empty_view;
                                FrameLayout emptyView =
                                        (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_view);
                                if (emptyView != null) {
                                    id = R.id.go_back;
                                    AppCompatImageView goBack =
                                            (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                                    if (goBack != null) {
                                        id = R.id.ic_grid;
                                        AppCompatImageView icGrid =
                                                (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_grid);
                                        if (icGrid != null) {
                                            id = R.id.iv_search;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                                                    R.id.iv_search) != null) {
                                                id = R.id.iv_sort;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                                                        R.id.iv_sort) != null) {
                                                    id = R.id.layout_list;
                                                    FrameLayout layoutList = (FrameLayout)
                                                            ViewBindings.findChildViewById(view, R.id.layout_list);
                                                    if (layoutList != null) {
                                                        id = R.id.layout_search;
                                                        if ((FrameLayout) ViewBindings.findChildViewById(view,
                                                                R.id.layout_search) != null) {
                                                            id = R.id.layout_sort;
                                                            FrameLayout layoutSort = (FrameLayout)
                                                                    ViewBindings.findChildViewById(view, R.id.layout_sort);
                                                            if (layoutSort != null) {
                                                                id = R.id.recycler;
                                                                RecyclerView recycler = (RecyclerView)
                                                                        ViewBindings.findChildViewById(view, R.id.recycler);
                                                                if (recycler != null) {
                                                                    id = R.id.special_clean_toolbar_title;
                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(
                                                                            view, R.id.special_clean_toolbar_title) != null) {
                                                                        id = R.id.toolbar;
                                                                        if ((Toolbar) ViewBindings.findChildViewById(view,
                                                                                R.id.toolbar) != null) {
                                                                            return new DuplicateBinding(
                                                                                    (RelativeLayout) view, allChose,
                                                                                    btnDelete, duplicateAllChoseLayout,
                                                                                    duplicateTipKnow, duplicateTipLayout,
                                                                                    duplicateValue, emptyView, goBack,
                                                                                    icGrid, layoutList, layoutSort,
                                                                                    recycler);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The scan starts only from the grant callback; on denial nothing is started and the list
        // stays as it was.
        PermissionRequester request = new PermissionRequester(this);
        request.setPermissions(AnalyticsKeys.permissions);
        // PermissionRequester reports through onResult with the grant flag, or through onDenied.
        request.request(new PermissionCallback() {
            @Override
            public final void onResult(boolean granted) {
                if (granted) {
                    // The callback is an inner class, so the activity is reached through
                    // DuplicateFileActivity.this.
                    DuplicateFileActivity activity = DuplicateFileActivity.this;
                    DuplicatesLoadedCallback loadedCallback = new DuplicatesLoadedCallback(activity);
                    // Set before the scan call so setupRecycler and the sort menu are blocked from
                    // the start of the scan.
                    activity.scanning = true;
                    // On a later call the manager skips scanning and clears all selections
                    // instead.
                    DuplicateManager.Holder.INSTANCE.scan(loadedCallback);
                }
            }

            @Override
            public final void onDenied() { }
        });
    }

    /**
     * Pushes fathers to the adapter, shows the group count and restyles the delete button from the
     * presenter's selected size; with nothing selected the button turns grey and reads "0B".
     */
    public final void updateBottomBar() {
        if (adapter == null) {
            return;
        }

        // setList replaces the adapter's data with fathers, so the rows follow whatever list
        // fathers refers to now.
        adapter.setList(fathers);
        ((DuplicateBinding) binding).duplicateValue.setText(
                getString(R.string.str_duplicate_value, String.valueOf(fathers.size())));
        // presenter must be a DuplicateSorter, as createPresenter returns.
        long selectedSize = ((DuplicateSorter) presenter).computeSelectedSize(fathers);
        if (selectedSize > 0) {
            ((DuplicateBinding) binding).btnDelete.setBackgroundResource(R.drawable.shape_ff646cf6_20);
            ((DuplicateBinding) binding).btnDelete.setTextColor(getResources().getColor(R.color.white));
            // formatSize's two parts are joined with no separator.
            String[] sizeText = FileUtils.formatSize(selectedSize);
            ((DuplicateBinding) binding).btnDelete.setText(getString(R.string.str_delete, sizeText[0] + sizeText[1]));
        } else {
            ((DuplicateBinding) binding).btnDelete.setBackgroundResource(R.drawable.shape_f8f8f8_20);
            ((DuplicateBinding) binding).btnDelete.setTextColor(getResources().getColor(R.color.black0));
            ((DuplicateBinding) binding).btnDelete.setText(getString(R.string.str_delete, "0B"));
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // While scanning, the pick is ignored and fathers keeps its order.
        if (scanning) {
            return false;
        }
        // R.id.sort_name passes 4, sort_size 3, sort_date_new 1 and sort_date_old 2 to
        // sortDuplicates, which works on fathers; any other id sorts nothing, but the list is
        // still reset below.
        switch (item.getItemId()) {
            case R.id.sort_name:
                ((DuplicateSorter) presenter).sortDuplicates(fathers, 4);
                break;
            case R.id.sort_size:
                ((DuplicateSorter) presenter).sortDuplicates(fathers, 3);
                break;
            case R.id.sort_date_new:
                ((DuplicateSorter) presenter).sortDuplicates(fathers, 1);
                break;
            case R.id.sort_date_old:
                ((DuplicateSorter) presenter).sortDuplicates(fathers, 2);
                break;
        }
        // The adapter is given the list again so the new order is drawn.
        adapter.setList(fathers);
        // Returning false reports the click to PopupMenu as not handled.
        return false;
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // Dark status bar icons, applied by init() before the bar is returned.
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final BasePresenter createPresenter() {
        // updateBottomBar and onMenuItemClick cast presenter to DuplicateSorter, so this must
        // return that type.
        return new DuplicateSorter();
    }

    /**
     * Wires the back arrow, tip dismiss, mode toggle, delete, select-all and sort views; each
     * listener is built from this activity and a number, and the delete text starts at "0B".
     */
    @Override
    public final void initListeners() {
        ((DuplicateBinding) binding).goBack.setOnClickListener(new ActivityClickListener(this, 0));
        ((DuplicateBinding) binding).duplicateTipKnow.setOnClickListener(new DialogActionListener(this, 6));
        ((DuplicateBinding) binding).layoutList.setOnClickListener(new ViewActionListener(this, 8));
        ((DuplicateBinding) binding).btnDelete.setText(getString(R.string.str_delete, "0B"));
        ((DuplicateBinding) binding).btnDelete.setOnClickListener(new ActionClickListener(this, 6));
        ((DuplicateBinding) binding).allChose.setOnClickListener(new ClickDispatcher(this, 6));
        ((DuplicateBinding) binding).layoutSort.setOnClickListener(new ActivityClickListener(this, 1));
    }
}
