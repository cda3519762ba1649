/*
 * Shows the entries held in the shared AppSizeHelper list, sorted with SizeComparator, together
 * with a hint layout that is visible only while the presenter's usage-access check fails.
 * initViews sets up the hint, the button's click listener, the recycler and its adapter; initData
 * then sorts the shared list and passes it to the adapter. After the first load, onResume repeats
 * the access check and the reload. onActivityResult handles request code 1001: if access is now
 * granted, it hides the hint and starts AppSizeHelper's asynchronous size load.
 */
package app.ui.clean;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.AllDeleteAdapter;
import base.BaseFragment;
import app.binding.AllDeleteBinding;
import comparators.SizeComparator;
import app.dispatch.ClickDispatcher;
import app.dispatch.ItemClickDispatcher;
import app.util.AppHolder;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class AllDeleteFragment extends BaseFragment {

    public final String tag = AllDeleteFragment.class.getSimpleName();

    public AllDeleteAdapter adapter;
    /**
     * Points at the shared AppSizeHelper list itself, so the in-place sort in initData also
     * reorders that list for every other reader.
     */
    public ArrayList items;
    public boolean loaded = false;

    @Override
    public boolean usesOptionsMenu() {
        return false;
    }

    @Override
    public AllDeletePresenter createPresenter() {
        return new AllDeletePresenter();
    }


    @Override
    public void initData() {
        // Set before the list check, so onResume() reloads on later resumes even if this first load found
        // no items.
        loaded = true;
        Objects.requireNonNull((AllDeletePresenter) presenter);
        items = AppSizeHelper.Holder.instance.entities;
        // A null or empty list leaves the adapter holding whatever it showed before.
        if (items != null && items.size() > 0) {
            Collections.sort(items, SizeComparator.INSTANCE);
            adapter.setList(items);
        }
    }

    @Override
    public AllDeleteBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_all_delete, parent, false);
        // The id is advanced before each lookup, so the exception below names the first view that
        // is missing. For example, if bt_open is found but layout_open is not, id is layout_open
        // when the loop falls through.
        int id = R.id.bt_open;
        ShapeButton button = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_open);
        if (button != null) {
            id = R.id.layout_open;
            ShapeLinearLayout layout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.layout_open);
            if (layout != null) {
                id = R.id.recycler_all_delete;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_all_delete);
                if (recyclerView != null) {
                    return new AllDeleteBinding((LinearLayout) view, button, layout, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {
        Context context = getContext();
        // If the fragment is detached, none of the views, listeners or adapter are set up.
        if (context == null) return;
        ((AllDeleteBinding) binding).layout.setVisibility(((AllDeletePresenter) presenter).checkPermission(context) ? View.GONE : View.VISIBLE);
        ((AllDeleteBinding) binding).button.setOnClickListener(new app.click2.HostClickListener(this, context, 1));
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        ((AllDeleteBinding) binding).recyclerView.setLayoutManager(manager);
        adapter = new AllDeleteAdapter();
        ((AllDeleteBinding) binding).recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new ItemClickDispatcher(this, 2);
    }

    /** Refreshes the permission hint and the list once the data was loaded before. */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initData has run once, so the first resume does not load twice.
        if (loaded) {
            Log.d(this.tag, "onResume: ");
            // Uses the application from AppHolder for the check, not the fragment's context, and
            // stops if either the presenter or that application is not available yet.
            if (presenter == null) return;
            Application app = AppHolder.Holder.INSTANCE.application;
            if (app == null) return;
            ((AllDeleteBinding) binding).layout.setVisibility(((AllDeletePresenter) presenter).checkPermission(app) ? View.GONE : View.VISIBLE);
            initData();
        }
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(this.tag, "onActivityResult: " + (1001 == requestCode));
        // For other request codes only the super call and the log run. Even for 1001, nothing
        // changes unless the check passes.
        if (1001 == requestCode) {
            Context context = getContext();
            if (context == null) return;
            if (((AllDeletePresenter) presenter).checkPermission(context)) {
                ((AllDeleteBinding) this.binding).layout.setVisibility(View.GONE);
                AppSizeHelper.Holder.instance.loadAppSizeAsync(context, new ClickDispatcher(this, 2));
            }
        }
    }

}
