/*
 * Shows installed apps in a list for uninstalling, backed by the list in AppSizeHelper's shared
 * instance, so changes made here are seen there too. createBinding builds the view binding, and
 * initViews registers a package-change receiver and wires the buttons and adapter. initData sorts
 * the list and refreshes the uninstall button. A removal broadcast drops the package's entries and
 * calls updateActionButton, which totals the selected sizes, restyles the button and pushes the
 * list to the adapter. onResume repeats initData after the first load, and onActivityResult
 * restarts the size load once usage access is granted.
 */
package app.ui.clean;

import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import analytics.EventTracker;
import app.adapter.AppListAdapter;
import base.BaseFragment;
import app.callback.SizeLoadedCallback;
import app.click2.ViewActionListener;
import app.binding.FragmentUninstallBinding;
import app.dispatch.AdapterActionDispatcher;
import app.dispatch.ClickDispatcher;
import mvp.BasePresenter;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import comparators.DateComparator;
import analytics.AnalyticsKeys;
import app.util.AppHolder;
import util.FileUtils;
import app.util.PackageEvents;

public class UninstallFragment extends BaseFragment {

    public final String tag = UninstallFragment.class.getSimpleName();
    public AppListAdapter adapter;
    /**
     * Same list object as AppSizeHelper.Holder.instance.entities once initData runs; null before
     * that.
     */
    public ArrayList<AppPkgInfoEntity> entities;
    /**
     * Keeps onResume from acting before the first initData has run.
     */
    public boolean scanFinished = false;
    public IntentFilter packageFilter;
    /**
     * Created and registered together in initViews; set back to null when unregistered in
     * onDestroy.
     */
    public PackageChangeReceiver packageReceiver;
    public static final int defaultValue = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup root) {

        // Each required child is looked up in turn, and id is advanced before each lookup so it
        // names the view being checked.
        View view = inflater.inflate(R.layout.fragment_uninstall, root, false);
        int id = R.id.bt_open;
        ShapeButton btOpen = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_open);
        if (btOpen != null) {
            id = R.id.bt_uninstall;
            ShapeButton btUninstall = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_uninstall);
            if (btUninstall != null) {
                id = R.id.layout_open;
                ShapeLinearLayout layoutOpen = (ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.layout_open);
                if (layoutOpen != null) {
                    id = R.id.recycler_uninstall;
                    RecyclerView recyclerUninstall = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_uninstall);
                    if (recyclerUninstall != null) {
                        return new FragmentUninstallBinding((RelativeLayout) view, btOpen, btUninstall, layoutOpen, recyclerUninstall);
                    }
                }
            }
        }
        // id still holds the first view that was not found; with bt_open present and bt_uninstall
        // missing, the message names bt_uninstall.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {

        return new UninstallViewModel(this);
    }

    @Override
    public final boolean usesDefaultPresenter() {

        return false;
    }

    @Override
    public final void initViews() {

        Context context = getContext();

        if (context == null) {

            return;
        }

        // The null check keeps the receiver from being registered twice if initViews runs again
        // before onDestroy.
        if (packageReceiver == null) {

            packageReceiver = new PackageChangeReceiver();
            packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: URI, so without this data scheme the filter
            // would match none of them.
            packageFilter.addDataScheme("package");
            context.registerReceiver(packageReceiver, packageFilter);
        }

        ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(((UninstallViewModel) presenter).hasUsageAccess(context) ? View.GONE : View.VISIBLE);

        ((FragmentUninstallBinding) binding).btOpen.setOnClickListener(new app.click2.HostClickListener(this, context, 2));

        ((FragmentUninstallBinding) binding).btUninstall.setOnClickListener(new ViewActionListener(this, 3));

        requireActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        ((FragmentUninstallBinding) binding).recyclerUninstall.setLayoutManager(layoutManager);
        adapter = new AppListAdapter();
        ((FragmentUninstallBinding) binding).recyclerUninstall.setAdapter(adapter);
        // Only taps on img_chose inside a row go to the child-click dispatcher; the item listener
        // gets the row taps.
        adapter.addChildClickViewIds(R.id.img_chose);

        adapter.setOnItemChildClickListener(new ClickDispatcher(this, 3));
        adapter.setOnItemClickListener(new AdapterActionDispatcher(this, 3));
    }

    @Override
    public final void initData() {

        // Once set, onResume() reloads the data and rechecks usage access on every later call.
        scanFinished = true;

        // Takes the helper's list by reference, not a copy.
        entities = AppSizeHelper.Holder.instance.entities;

        // Recorded on every call, including each onResume after the first.
        EventTracker.event("action", "scanover").put("source", AnalyticsKeys.UNINSTALLING);

        // A null or empty list skips sorting and updateActionButton, so the adapter is not
        // refreshed here.
        if (entities != null && entities.size() > 0) {
            // Sorts the shared list in place, so the helper sees the new order too.
            Collections.sort(entities, DateComparator.INSTANCE);
            updateActionButton();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        if (scanFinished) {

            Log.d(tag, "onResume: ");

            // The cast below needs the presenter, which may still be unset.
            if (presenter == null) {

                return;
            }

            // The access check uses the application context from AppHolder; if it is not set,
            // nothing is refreshed.
            Context context = AppHolder.Holder.INSTANCE.application;

            if (context == null) {
                return;
            }

            ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(((UninstallViewModel) presenter).hasUsageAccess(context) ? View.GONE : View.VISIBLE);

            // Rereads the shared list, sorts it and refreshes the button.
            initData();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d(tag, "onActivityResult: " + (1001 == requestCode));

        // hasUsageAccess returns false for a null getContext(), so a detached fragment skips this
        // branch.
        if (1001 == requestCode && ((UninstallViewModel) presenter).hasUsageAccess(getContext())) {

            ((FragmentUninstallBinding) binding).layoutOpen.setVisibility(View.GONE);

            // Hands the size load to TaskExecutor, with a SizeLoadedCallback bound to this
            // fragment as the listener.
            AppSizeHelper.Holder.instance.loadAppSizeAsync(getContext(), new SizeLoadedCallback(this, 7));
        }
    }

    @Override
    public final void onDestroy() {
        // The receiver registered in initViews goes with the page.
        if (packageReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(packageReceiver);
            // Cleared so the null check in initViews would register a fresh receiver if the views
            // were built again.
            packageReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the fragment's entities and presenter directly.
     */
    public final class PackageChangeReceiver extends BroadcastReceiver {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onReceive(Context context, Intent intent) {

            if (context == null || intent == null) {

                return;
            }

            if (TextUtils.isEmpty(intent.getAction())) {

                return;
            }

            String action = intent.getAction();

            // Only ACTION_PACKAGE_REMOVED is handled; the added and replaced actions registered in
            // initViews match no case and have no effect.
            switch (Objects.requireNonNull(action)) {

                case Intent.ACTION_PACKAGE_REMOVED:

                    // Nothing is loaded yet, so there is nothing to remove.
                    if (entities == null || entities.size() < 1) {

                        return;
                    }

                    if (presenter == null) {

                        return;
                    }

                    UninstallViewModel viewModel = (UninstallViewModel) presenter;

                    try {

                        // The data string has the form "package:<package name>"
                        String dataString = intent.getDataString();

                        if (!TextUtils.isEmpty(dataString) && dataString.contains(":")) {

                            // For "package:com.example.app", parts is ["package",
                            // "com.example.app"], and parts[1] is the package name.
                            String[] parts = dataString.split(":");

                            if (parts.length > 1) {

                                String packageName = parts[1];

                                if (!TextUtils.isEmpty(packageName)) {

                                    // Called even when no entry in the list matches the package.
                                    PackageEvents.onPackageRemoved(packageName);

                                    // Removing through the iterator avoids the
                                    // ConcurrentModificationException that removing inside a
                                    // for-each loop would throw.
                                    Iterator<AppPkgInfoEntity> iterator = entities.iterator();

                                    while (iterator.hasNext()) {

                                        AppPkgInfoEntity entity = iterator.next();

                                        // Every entry of the removed package leaves the list,
                                        // whether it was checked or uninstalled from the dialog.
                                        if (TextUtils.equals(packageName, entity.packageName)) {

                                            iterator.remove();
                                        }
                                    }

                                    // The fragment is reached through the presenter, which
                                    // createPresenter built with this same page.
                                    UninstallFragment fragment = viewModel.fragment;

                                    if (fragment != null) {

                                        HashMap map = EventTracker.event("action", "finish");
                                        map.put("action", "finish");
                                        map.put("source", AnalyticsKeys.UNINSTALLING);
                                        // Refreshes the totals and the button even when no entry
                                        // matched.
                                        fragment.updateActionButton();
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {

                        // Any failure while parsing or updating is only printed, and the receiver
                        // returns normally.
                        e.printStackTrace();
                    }

                    break;

            }
        }
    }

    /**
     * Recomputes the selected total, restyles the uninstall button and pushes the list to the
     * adapter. An empty list only clears the adapter.
     */
    @SuppressLint("SetTextI18n")
    public final void updateActionButton() {

        if (entities == null || entities.size() <= 0) {

            // The last removal leaves nothing to show.
            adapter.setList(entities);
            return;
        }

        // Sum of appSize over the selected entries; two selected entries of 30 MB and 12 MB give
        // 42 MB for FileUtils.formatSize.
        long selectedSize = 0L;
        for (AppPkgInfoEntity entity : entities) {
            if (entity.isSelected) {
                selectedSize += entity.appSize;
            }
        }

        // Tracked apart from selectedSize because selected entries with an appSize of 0 still
        // count as a selection.
        boolean isHaveSelected = false;
        for (AppPkgInfoEntity entity : entities) {
            if (entity.isSelected) {
                isHaveSelected = true;
                break;
            }
        }

        ShapeDrawableBuilder builder;

        // With a selection the button gets the purple background and white text; otherwise it gets
        // the light background and black text.
        if (isHaveSelected) {

            builder = ((FragmentUninstallBinding) binding).btUninstall.getShapeDrawableBuilder();
            builder.solidColor = getResources().getColor(R.color.purple_646);
            // Clearing gradientColors leaves only the solid colour for intoBackground to apply.
            builder.gradientColors = null;
            builder.intoBackground();

            TextColorBuilder textBuilder = ((FragmentUninstallBinding) binding).btUninstall.getTextColorBuilder();
            textBuilder.setTextColor(getResources().getColor(R.color.white));
            textBuilder.intoTextColor();

            // A selection whose sizes total 0 shows the bare label with no size.
            if (selectedSize > 0) {

                // Both parts returned by formatSize are appended straight to the label, with no
                // space.
                String[] sizes = FileUtils.formatSize(selectedSize);

                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3) + sizes[0] + sizes[1]);

            } else {

                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3));
            }

        } else {

            builder = ((FragmentUninstallBinding) binding).btUninstall.getShapeDrawableBuilder();
            builder.solidColor = getResources().getColor(R.color.color_fff8f8f8);
            builder.gradientColors = null;
            builder.intoBackground();

            TextColorBuilder textBuilder = ((FragmentUninstallBinding) binding).btUninstall.getTextColorBuilder();
            textBuilder.setTextColor(getResources().getColor(R.color.black0));
            textBuilder.intoTextColor();

            if (selectedSize > 0) {

                ((FragmentUninstallBinding) binding).btUninstall.setText(String.format("%s0B", getString(R.string.app_control_title_3)));

            } else {

                ((FragmentUninstallBinding) binding).btUninstall.setText(getString(R.string.app_control_title_3));
            }
        }

        // The same list object is handed to the adapter on every call.
        adapter.setList(entities);
    }
}
