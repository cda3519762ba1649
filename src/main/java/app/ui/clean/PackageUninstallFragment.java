/*
 * Shows a list of ApkEntity items and a bottom button whose colors and label follow the current
 * selection. createPresenter supplies a ScanViewModel, and createBinding inflates the layout and
 * requires its three views. initViews wires the recycler, the adapter and the button listener, and
 * initData hands a StepRunnable built on the view model to TaskExecutor. updateBottomButton
 * redraws the button, the empty view and the list from the entities field.
 */
package app.ui.clean;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.PackageUninstallAdapter;
import base.BaseFragment;
import app.binding.PackageUninstallBinding;
import app.click2.ViewActionListener;
import executor.TaskExecutor;
import app.task2.ActivityHolder;
import util.FileUtils;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import java.util.ArrayList;
import java.util.Objects;

public class PackageUninstallFragment extends BaseFragment {
    public static final int DEFAULT_FLAG;

    public PackageUninstallAdapter adapter;
    public ArrayList entities;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public boolean usesOptionsMenu() {
        return false;
    }

    @Override
    public ScanViewModel createPresenter() {
        return new ScanViewModel(this);
    }

    @Override
    public PackageUninstallBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_package, parent, false);
        // The id tracks which lookup is in progress, so the exception names the first missing view
        // among bt_uninstall, empty_view and recycler_uninstall.
        int id = R.id.bt_uninstall;
        ShapeButton button = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_uninstall);
        if (button != null) {
            id = R.id.empty_view;
            FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_view);
            if (emptyView != null) {
                id = R.id.recycler_uninstall;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_uninstall);
                if (recyclerView != null) {
                    return new PackageUninstallBinding((RelativeLayout) view, button, emptyView, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        ((PackageUninstallBinding) binding).recyclerView.setLayoutManager(manager);
        adapter = new PackageUninstallAdapter();
        ((PackageUninstallBinding) binding).recyclerView.setAdapter(adapter);
        adapter.setCheckableViewId(R.id.img_chose);
        adapter.onViewClickListener = new ActivityHolder(this, 10);
        ((PackageUninstallBinding) binding).button.setOnClickListener(new ViewActionListener(this, 2));


    }

    @Override
    public void initData() {
        ScanViewModel viewModel = (ScanViewModel) presenter;
        Objects.requireNonNull(viewModel);
        // initData only schedules the work; it does not touch the adapter or the views directly.
        TaskExecutor.execute(new app.task2.StepRunnable(viewModel, 12));
    }

    @SuppressLint("SetTextI18n")
    public void updateBottomButton() {

        // When the list is null or empty, the button is hidden, the empty view shown and the
        // adapter cleared.
        if (entities != null && entities.size() > 0) {
            ((PackageUninstallBinding) binding).emptyView.setVisibility(View.GONE);
            ((PackageUninstallBinding) binding).button.setVisibility(View.VISIBLE);
            ScanViewModel viewModel = (ScanViewModel) presenter;
            Objects.requireNonNull(viewModel);
            // Total size of the selected packages
            long appSize = 0L;
            // Adds up appSize over the selected entries only. For example, entries of 10 MB
            // (selected), 5 MB (not selected) and 20 MB (selected) give 30 MB.
            for (ApkEntity entity : (ArrayList<ApkEntity>) entities) {
                if (entity.isSelected) {
                    appSize += entity.appSize;
                }
            }
            Objects.requireNonNull(viewModel);
            // Stops at the first selected entry; this flag, not the size, chooses which button
            // style is used.
            boolean hasSelected = false;
            for (ApkEntity entity : (ArrayList<ApkEntity>) entities) {
                if (entity.isSelected) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                // Selected style: a solid purple background with the gradient cleared, then white
                // text. Each builder is applied by its own into call.
                ShapeDrawableBuilder builder = ((PackageUninstallBinding) binding).button.getShapeDrawableBuilder();
                builder.solidColor = getResources().getColor(R.color.purple_646);
                builder.gradientColors = null;
                builder.intoBackground();

                TextColorBuilder colorBuilder = ((PackageUninstallBinding) binding).button.getTextColorBuilder();
                colorBuilder.setTextColor(getResources().getColor(R.color.white));
                colorBuilder.intoTextColor();

                if (appSize > 0) {
                    // The label is the title string followed directly by the two parts that
                    // formatSize returns for the total, with no separator added.
                    String[] info = FileUtils.formatSize(appSize);
                    ((PackageUninstallBinding) binding).button.setText(getString(R.string.app_control_title_2) + info[0] + info[1]);
                } else {
                    ((PackageUninstallBinding) binding).button.setText(getString(R.string.app_control_title_2));
                }
            } else {
                // Style used when nothing is selected: a light solid background with black text.
                ShapeDrawableBuilder builder = ((PackageUninstallBinding) binding).button.getShapeDrawableBuilder();
                builder.solidColor = getResources().getColor(R.color.color_fff8f8f8);
                builder.gradientColors = null;
                builder.intoBackground();

                TextColorBuilder colorBuilder = ((PackageUninstallBinding) binding).button.getTextColorBuilder();
                colorBuilder.setTextColor(getResources().getColor(R.color.black0));
                colorBuilder.intoTextColor();

                if (appSize > 0) {
                    ((PackageUninstallBinding) binding).button.setText(String.format("%s0B", getString(R.string.app_control_title_2)));
                } else {
                    ((PackageUninstallBinding) binding).button.setText(getString(R.string.app_control_title_2));
                }
            }
            // Both branches hand the adapter the same list the totals were computed from, so the
            // list and the button stay in step.
            adapter.setList(entities);
        } else {
            ((PackageUninstallBinding) binding).button.setVisibility(View.GONE);
            ((PackageUninstallBinding) binding).emptyView.setVisibility(View.VISIBLE);
            // The adapter is still updated in this branch, so rows from a previous non-empty list
            // do not stay on screen.
            adapter.setList(entities);
        }
    }
}
