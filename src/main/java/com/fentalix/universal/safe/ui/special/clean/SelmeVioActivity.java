/*
 * Shows one category of deep-scan results, passed in as a TitleNode, as a ViewPager2 of preview
 * fragments with tabs. initData fills the view model with the node's paths, sets up the pager and
 * binds the tab titles. The toolbar then acts on whichever page is current: it toggles list or
 * grid layout, or sorts through a popup menu. Each action finds that page's fragment by
 * ViewPager2's tag "f" plus its position and does nothing if the fragment isn't created yet. A
 * local broadcast makes the current page reload its rows from the database.
 */
package com.fentalix.universal.safe.ui.special.clean;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;

import base.BaseActivity;
import app.binding.SelmeVioBinding;
import app.binding.SelmeVioFragmentBinding;
import executor.UiExecutor;
import mvp.BasePresenter;

import app.model.CleanItem;

import selmevio.preview.SelmeVioPagerAdapter;
import selmevio.preview.SelmeVioPresenter;
import selmevio.preview.SelmeVioPreviewFragment;
import selmevio.preview.SelmeVioView;
import selmevio.preview.SelmeVioViewModel;
import selmevio.preview.TabTitleBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SelmeVioActivity extends BaseActivity
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, SelmeVioView {

    /**
     * Set in initData. onClick, onMenuItemClick and the receiver use it to find the current page's
     * fragment, so they depend on initData having run.
     */
    public FragmentManager fragmentManager;
    /**
     * Read from the "targetFile" extra. initData uses its type without a null check, so the extra
     * is required.
     */
    public TitleNode titleNode;
    public UpdateReceiver receiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * True while rows are shown as a list; each layout_list tap flips it.
     */
    public boolean isListMode = true;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.deep_clean, null, false);
        int id = R.id.deep_clean_tab;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.deep_clean_tab);
        if (tabLayout != null) {
            id = R.id.deep_clean_toolbar_title;
            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    R.id.deep_clean_toolbar_title);
            if (toolbarTitle != null) {
                id = R.id.deep_clean_view_page;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.deep_clean_view_page);
                if (pager != null) {
                    id = R.id.go_back;
                    AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                    if (goBack != null) {
                        id = R.id.ic_grid;
                        AppCompatImageView icGrid = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_grid);
                        if (icGrid != null) {
                            id = R.id.iv_sort;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_sort) != null) {
                                id = R.id.layout_list;
                                FrameLayout layoutList = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_list);
                                if (layoutList != null) {
                                    id = R.id.layout_sort;
                                    FrameLayout layoutSort = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_sort);
                                    if (layoutSort != null) {
                                        id = R.id.toolbar;
                                        if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                            return new SelmeVioBinding((LinearLayoutCompat) view, tabLayout,
                                                    toolbarTitle, pager, goBack, icGrid, layoutList, layoutSort);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SelmeVioViewModel(this);
    }

    @Override
    public final void initData() {
        final Intent intent = getIntent();
        titleNode = intent.getParcelableExtra("targetFile");
        TextView title = ((SelmeVioBinding) binding).selmeVioToolbarTitle;
        // Types 3 and 4, and any value not listed, leave the title text as inflated.
        switch (titleNode.type) {
            case 0:
                title.setText(getString(R.string.sp_clean_wechat_deep_title_img));
                break;
            case 1:
                title.setText(getString(R.string.sp_clean_wechat_deep_title_audio));
                break;
            case 2:
                title.setText(getString(R.string.sp_clean_wechat_deep_title_video));
                break;
            case 5:
                title.setText(getString(R.string.sp_clean_wechat_deep_title_voice));
                break;
            default:
        }
        SelmeVioViewModel viewModel = (SelmeVioViewModel) presenter;
        // The node's paths are added to the view model before the pager adapter is built.
        viewModel.items.addAll(titleNode.paths);
        SelmeVioActivity activity = (SelmeVioActivity) viewModel.view;
        SelmeVioBinding activityBinding = (SelmeVioBinding) activity.binding;
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention to the
        // inner RecyclerView's own caching.
        activityBinding.selmeVioViewPage.setOffscreenPageLimit(-1);
        ((RecyclerView) activityBinding.selmeVioViewPage.getChildAt(0)).getLayoutManager().setItemPrefetchEnabled(false);
        activityBinding.selmeVioViewPage.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        FragmentManager manager = activity.getSupportFragmentManager();
        activity.fragmentManager = manager;
        activityBinding.selmeVioViewPage.setAdapter(new SelmeVioPagerAdapter(activity, manager, activity.getLifecycle()));
        // attach links tabs to pages, and TabTitleBinder supplies each tab's text.
        new TabLayoutMediator(activityBinding.selmeVioTab, activityBinding.selmeVioViewPage,
                new TabTitleBinder(activity)).attach();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final void initViews() {
        SelmeVioBinding viewBinding = (SelmeVioBinding) binding;
        viewBinding.goBack.setOnClickListener(view -> onBackPressed());
        viewBinding.layoutList.setOnClickListener(this);
        viewBinding.layoutSort.setOnClickListener(this);
        // The receiver is registered on this local manager and unregistered from it in onDestroy,
        // so both calls need the same stored instance.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("time_to_delete_file");
        intentFilter.addAction("time_to_update_file");
        receiver = new UpdateReceiver();
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.layout_list:
                // The icon becomes ic_list in list mode and ic_grid otherwise.
                boolean listMode = isListMode = !isListMode;
                ((SelmeVioBinding) binding).icGrid.setImageResource(listMode ? R.mipmap.ic_list : R.mipmap.ic_grid);
                final int currentItem = ((SelmeVioBinding) binding).selmeVioViewPage.getCurrentItem();
                final SelmeVioPreviewFragment fragment =
                        (SelmeVioPreviewFragment) fragmentManager.findFragmentByTag("f" + currentItem);
                if (fragment != null) {
                    boolean grid = !isListMode;
                    SelmeVioPresenter previewPresenter = (SelmeVioPresenter) fragment.presenter;
                    // Item type 0 shows a list row, 1 shows a grid cell
                    if (!grid) {
                        Iterator iterator = previewPresenter.items.iterator();
                        while (iterator.hasNext()) {
                            ((CleanItem) iterator.next()).itemType = 0;
                        }
                    } else {
                        Iterator iterator = previewPresenter.items.iterator();
                        while (iterator.hasNext()) {
                            ((CleanItem) iterator.next()).itemType = 1;
                        }
                    }
                    // Example: switching to grid gives itemType 1, so selectMode becomes true and
                    // every adapter row is tagged 1.
                    int itemType = grid ? 1 : 0;
                    previewPresenter.selectMode = itemType != 0;
                    SelmeVioPreviewFragment previewView = (SelmeVioPreviewFragment) previewPresenter.view;
                    Iterator<CleanItem> adapterIterator = previewView.adapter.getData().iterator();
                    while (adapterIterator.hasNext()) {
                        adapterIterator.next().itemType = itemType;
                    }
                    ((SelmeVioFragmentBinding) previewView.binding).selmeVioRecyclerview.setLayoutManager(
                            itemType != 0 ? previewView.linearLayoutManager : previewView.gridLayoutManager);
                    // Both the presenter's items and the adapter's rows are retagged above.
                    // notifyDataSetChanged then redraws every row with the new type and layout
                    // manager.
                    previewView.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.layout_sort:
                // The popup is anchored to the tapped view, and the choice comes back through
                // onMenuItemClick.
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;
            default:
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters the receiver before super.onDestroy. The scan records stay, since the deep
        // page opens the other categories from them.
        broadcastManager.unregisterReceiver(receiver);
        Objects.requireNonNull((SelmeVioViewModel) presenter);
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int type;
        // Codes are 1 newest first, 2 oldest first, 3 largest first and 4 by title. Any other id
        // gives -1, which sorts nothing but still goes on to refresh the list.
        switch (item.getItemId()) {
            case R.id.sort_date_new:
                type = 1;
                break;
            case R.id.sort_date_old:
                type = 2;
                break;
            case R.id.sort_name:
                type = 4;
                break;
            case R.id.sort_size:
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        final int currentItem = ((SelmeVioBinding) binding).selmeVioViewPage.getCurrentItem();
        final SelmeVioPreviewFragment fragment =
                (SelmeVioPreviewFragment) fragmentManager.findFragmentByTag("f" + currentItem);
        if (fragment != null) {
            SelmeVioPresenter previewPresenter = (SelmeVioPresenter) fragment.presenter;
            List items = fragment.adapter.getData();
            Objects.requireNonNull(previewPresenter);
            // Lists with zero or one row are left as they are.
            if (items.size() > 1) {
                Comparator<CleanItem> comparator;
                if (type == 1) {
                    // Example: lastModified values 100 and 200 are compared second against first,
                    // so 200 comes first.
                    comparator = (first, second) -> Long.compare(second.lastModified, first.lastModified);
                    Collections.sort(items, comparator);
                } else if (type == 2) {
                    comparator = (first, second) -> Long.compare(first.lastModified, second.lastModified);
                    Collections.sort(items, comparator);
                } else if (type == 3) {
                    comparator = (first, second) -> Long.compare(second.size, first.size);
                    Collections.sort(items, comparator);
                } else if (type == 4) {
                    // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
                    comparator = (first, second) -> first.title.compareTo(second.title);
                    Collections.sort(items, comparator);
                }
                ((SelmeVioPreviewFragment) previewPresenter.view).adapter.setList(items);
            }
        }
        return false;
    }

    /**
     * On time_to_update_file, reloads the current page's rows from the database.
     */
    public final class UpdateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("time_to_update_file")) {
                // Missing extras default to countItem 10 and page 0.
                final int countItem = intent.getIntExtra("countItem", 10);
                final int currentPage = intent.getIntExtra("currentPage", 0);
                final int currentItem = ((SelmeVioBinding) SelmeVioActivity.this.binding).selmeVioViewPage.getCurrentItem();
                final SelmeVioPreviewFragment fragment =
                        (SelmeVioPreviewFragment) SelmeVioActivity.this.fragmentManager.findFragmentByTag("f" + currentItem);
                if (fragment != null) {
                    SelmeVioPresenter previewPresenter = (SelmeVioPresenter) fragment.presenter;
                    String path = fragment.folderName;
                    int fileType = fragment.fileType;
                    // Queries the DAO with the fragment's file type, its folder and countItem,
                    // then rebuilds the presenter's items from the result.
                    previewPresenter.buildItems(fileType,
                            previewPresenter.database.mediaRecordDao().query(fileType, path, countItem));
                    previewPresenter.page = currentPage;
                    final SelmeVioPreviewFragment previewView = (SelmeVioPreviewFragment) previewPresenter.view;
                    final ArrayList items = previewPresenter.items;
                    // setList is posted to the UI thread, and only while the fragment is still
                    // attached.
                    if (previewView.isAdded()) {
                        UiExecutor.post(() -> previewView.adapter.setList(items));
                    }
                }
            }
        }
    }

}
