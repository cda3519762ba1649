/*
 * Shows one tab of download files in a RecyclerView with per-row checkboxes, a select-all checkbox
 * and a delete button. createBinding inflates the layout and checks that each required view
 * exists. initViews wires the adapter and click listeners, and initData reads the folder suffix
 * from the arguments and starts a task. The presenter is a DownloadScanner, which holds the file
 * list and updates this fragment's delete button.
 */
package app.fensaren;

import androidx.viewbinding.ViewBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;

import java.util.Objects;

import base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.click.ClickHandler;
import app.binding.FensaRenFragmentBinding;
import app.dialog.ActionClickListener;
import app.dispatch.AdapterActionDispatcher;
import executor.TaskExecutor;
import mvp.BasePresenter;
import app.task2.MultiTaskRunnable;

public class FensaRenFragment extends BaseFragment implements SelmeVioState {
    public FensaRenAdapter adapter;
    public String rootPath;


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; attaching the root is left to the caller of createBinding.
        View root = inflater.inflate(R.layout.download_clean_fragment, null, false);

        // id always holds the view being looked up, so when a lookup fails, the exception below
        // names the first missing view.
        int id = R.id.download_clean_btn;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.download_clean_btn);
        if (button != null) {
            id = R.id.download_clean_count_title;
            AppCompatTextView tv = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.download_clean_count_title);
            if (tv != null) {
                id = R.id.download_clean_recyclerview;
                RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(root, R.id.download_clean_recyclerview);
                if (rv != null) {
                    id = R.id.download_clean_select_all_checkbox;
                    AppCompatCheckBox cb = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.download_clean_select_all_checkbox);
                    if (cb != null) {
                        return new FensaRenFragmentBinding((FrameLayout) root, button, tv, rv, cb);
                    }
                }
            }
        }

        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void initData() {
        Bundle args = this.getArguments();
        // Without arguments, a non-empty rootPath, or a ready fragment, no task is started and the
        // list stays empty.
        if (args == null) return;

        String path = args.getString("rootPath");
        // rootPath is stored before the checks, so it is kept even when no task starts.
        this.rootPath = path;
        if (path == null || TextUtils.isEmpty(path) || !this.isReady()) return;

        TaskExecutor.execute(new MultiTaskRunnable(this, 3));
    }

    @Override
    public final void initViews() {
        RecyclerView recyclerView = ((FensaRenFragmentBinding) this.binding).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));

        // Type 0 selects the download-list layout and the DownloadItem binding in FensaRenAdapter.
        this.adapter = new FensaRenAdapter(0);

        RecyclerView recyclerView2 = ((FensaRenFragmentBinding) this.binding).recyclerView;
        recyclerView2.setAdapter(this.adapter);

        // Disable change animations on item updates
        RecyclerView.ItemAnimator animator = ((FensaRenFragmentBinding) this.binding).recyclerView.getItemAnimator();
        // requireNonNull fails fast if the RecyclerView has no animator. The cast relies on the
        // default animator being a SimpleItemAnimator, so toggling a row's checkbox rebinds it
        // without a cross-fade.
        Objects.requireNonNull(animator);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // Code 4 is given to both the select-all checkbox listener and the row checkbox
        // dispatcher, and code 9 below to the delete button.
        int ACTION_CHECKBOX_CHANGE = 4;
        ((FensaRenFragmentBinding) this.binding).selectAllCheckBox
                .setOnClickListener(new ActionClickListener(this, ACTION_CHECKBOX_CHANGE));

        FensaRenAdapter adapter = this.adapter;
        int CHILD_CHECKBOX = R.id.download_clean_select_checkbox;
        // BaseQuickAdapter only sends child clicks for registered ids, so this line is what lets
        // row checkbox clicks reach the dispatcher.
        adapter.addChildClickViewIds(CHILD_CHECKBOX);

        AdapterActionDispatcher dispatcher = new AdapterActionDispatcher(this, ACTION_CHECKBOX_CHANGE);
        this.adapter.setOnItemChildClickListener(dispatcher);

        int ACTION_DELETE = 9;
        ((FensaRenFragmentBinding) this.binding).deleteButton
                .setOnClickListener(new ClickHandler(this, ACTION_DELETE));

        // Rows fade in as they bind; setAnimationEnable(true) is needed for the chosen AlphaIn
        // animation to run.
        this.adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        this.adapter.setAnimationEnable(true);
    }

    @Override
    public final BasePresenter createPresenter() {
        // The model is a DownloadScanner, which calls back into this fragment by casting its
        // SelmeVioState to FensaRenFragment.
        return new DownloadScanner(this);
    }
}
