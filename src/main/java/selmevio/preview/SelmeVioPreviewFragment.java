/*
 * Fragment that shows one folder's files of one type as a selectable list, with a select-all
 * checkbox and a delete button. initData reads the folder and type from the arguments and starts
 * the first load through PreviewLoadTask; the presenter then posts pages back. Item child clicks
 * and load-more requests go through dispatcher objects set up in initViews. The delete button asks
 * for confirmation in a dialog, then removes files, database rows and list entries and resets the
 * selection controls.
 */
package selmevio.preview;

import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import base.BaseFragment;
import app.task2.UiStepRunnable;
import app.binding.SelmeVioFragmentBinding;
import app.selmevio.SelmeVioTask;
import app.dialog.CommonDialog;
import app.diff.DiffCallback;
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig;
import app.dispatch.AdapterActionDispatcher;
import app.dispatch.ClickDispatcher;
import executor.TaskExecutor;
import format.SizeFormatter;
import app.model.CleanItem;
import mvp.BasePresenter;
import util.FileUtils;

/**
 * 深度清理预览/删除 fragment
 */
public class SelmeVioPreviewFragment extends BaseFragment implements View.OnClickListener, SelmeVioOwner {
    /**
     * 当前文件类型
     */
    public int fileType;
    /**
     * Folder path from the pager's arguments. If it is empty or missing, no load is started.
     */
    public String folderName;
    /**
     * Both layout managers are built in initViews, and the grid one is the one attached there.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    /**
     * Created in initViews. The delete and select-all handlers read and change its data list
     * directly.
     */
    public PreviewAdapter adapter;

    /**
     * The presenter receives this fragment as its view and casts it back to
     * SelmeVioPreviewFragment.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new SelmeVioPresenter(this, requireActivity());
    }

    /**
     * 绑定布局控件，缺少控件时抛出异常
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.deep_clean_fragment, container, false);
        // missingId is advanced before each lookup, so when a view is absent it names the first
        // missing one. A layout without the count title fails with deep_clean_count_title in the
        // message.
        int missingId = R.id.deep_clean_btn;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.deep_clean_btn);
        if (button != null) {
            missingId = R.id.deep_clean_count_title;
            AppCompatTextView countTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.deep_clean_count_title);
            if (countTitle != null) {
                missingId = R.id.deep_clean_recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.deep_clean_recyclerview);
                if (recyclerView != null) {
                    missingId = R.id.deep_clean_select_all_checkbox;
                    AppCompatCheckBox selectAllCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(view,
                            R.id.deep_clean_select_all_checkbox);
                    if (selectAllCheckbox != null) {
                        return new SelmeVioFragmentBinding((FrameLayout) view, button, countTitle, recyclerView, selectAllCheckbox);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @see BaseFragment#initData()
     */
    @Override
    public final void initData() {
        // Without arguments nothing is loaded, and folderName and fileType keep their defaults.
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        folderName = bundle.getString("folderName");
        fileType = bundle.getInt("type");
        if (!TextUtils.isEmpty(folderName)) {
            // Mode 0 makes the task load with refresh and also request the count title.
            TaskExecutor.execute(new PreviewLoadTask(this, 0));
        }
    }

    /**
     *
     * @see BaseFragment#initViews()
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public final void initViews() {
        gridLayoutManager = new GridLayoutManager(this.requireActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(this.requireActivity(), LinearLayoutManager.VERTICAL, false);
        ((SelmeVioFragmentBinding) this.binding).selmeVioRecyclerview.setLayoutManager(this.gridLayoutManager);
        adapter = new PreviewAdapter();
        ((SelmeVioFragmentBinding) this.binding).selmeVioRecyclerview.setAdapter(this.adapter);
        ((SelmeVioFragmentBinding) this.binding).selmeVioSelectAllCheckbox.setOnClickListener(this);
        ((SelmeVioFragmentBinding) this.binding).selmeVioBtn.setOnClickListener(this);

        // 差异比较配置：未指定后台线程池时共用一个双线程池
        DiffCallback diffCallback = new DiffCallback();
        BrvahAsyncDifferConfig.Builder configBuilder = new BrvahAsyncDifferConfig.Builder<>(diffCallback);
        adapter.setDiffConfig(configBuilder.build());

        adapter.setAnimationEnable(true);
        // Only the thumbnail and the item checkbox raise child clicks.
        adapter.addChildClickViewIds(R.id.deep_clean_preview_img, R.id.deep_clean_select_checkbox);
        // Child clicks go to ClickDispatcher, while the delete and select-all buttons use this
        // fragment's onClick.
        adapter.setOnItemChildClickListener(new ClickDispatcher(this, 9));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new AdapterActionDispatcher(this, 8));
        ((SelmeVioFragmentBinding) this.binding).selmeVioBtn.setText(this.getString(R.string.download_clean_del_btn, "0.00KB"));
    }

    /**
     * @see View.OnClickListener#onClick(View)
     * @param v 点击的view
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onClick(View v) {
        // Stays true only if every item in the list is selected. An empty list also counts as all.
        boolean deleteAll = true;
        switch (v.getId()) {
            case R.id.deep_clean_btn:
                // Selected items are copied into a separate list, so the dialog works on the
                // selection as it stood when the button was pressed.
                List<CleanItem> list = this.adapter.getData();
                Objects.requireNonNull((SelmeVioPresenter) this.presenter);
                ArrayList selected = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CleanItem cleanItem = (CleanItem) it.next();
                    if (cleanItem.selected) {
                        selected.add(cleanItem);
                    }
                }

                CommonDialog.Builder builder = new CommonDialog.Builder(this.requireActivity());
                if (selected.size() != list.size()) {
                    deleteAll = false;
                }
                // The title names all files, or the number selected. With 3 of 10 selected, the
                // count string gets "3".
                builder.title = deleteAll ? getString(R.string.sp_clean_wechat_deep_delete_all_file) : getString(R.string.str_delete_num_file, String.valueOf(selected.size()));
                builder.message = getString(R.string.str_delete_later);
                builder.listener = new CommonDialog.CommonDialogListener() {

                    // Deletion runs in onCancel; onConfirm only closes the dialog.
                    @Override
                    public void onCancel(CommonDialog commonDialog) {
                        commonDialog.dismiss();

                        SelmeVioPresenter presenter = (SelmeVioPresenter) SelmeVioPreviewFragment.this.presenter;
                        Objects.requireNonNull(presenter);
                        // An item leaves the selected list only after its file is deleted. A file that
                        // fails to delete keeps its database row and its list entry.
                        Iterator it = selected.iterator();
                        while (it.hasNext()) {
                            CleanItem cleanItem = (CleanItem) it.next();
                            if (FileUtils.deleteFile(cleanItem.path)) {
                                it.remove();
                                presenter.database.mediaRecordDao().deleteByPath(cleanItem.path);
                                ((SelmeVioPreviewFragment) presenter.view).adapter.remove(cleanItem);
                            }
                        }
                        // After deleting, the button shows zero size and is disabled, and
                        // select-all is cleared. This happens even when some files could not be
                        // deleted and stay selected.
                        SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) presenter.view;
                        ((SelmeVioFragmentBinding) fragment.binding).selmeVioBtn.setText(fragment.getString(R.string.download_clean_del_btn, "0.00KB"));
                        ((SelmeVioFragmentBinding) fragment.binding).selmeVioBtn.setEnabled(false);
                        ((SelmeVioFragmentBinding) fragment.binding).selmeVioSelectAllCheckbox.setChecked(false);
                        // Two follow-up tasks are then submitted to TaskExecutor in this order:
                        // UiStepRunnable with this fragment, then a SelmeVioTask for the same file
                        // type from the manager.
                        TaskExecutor.execute(new UiStepRunnable(fragment, 14));
                        SelmeVioManager instance = SelmeVioManager.getInstance(fragment.getContext());
                        Objects.requireNonNull(instance);
                        TaskExecutor.execute(new SelmeVioTask(instance, fragment.fileType, fragment.requireActivity()));
                    }

                    @Override
                    public void onConfirm(CommonDialog commonDialog) {
                        commonDialog.dismiss();
                    }
                };
                // The dialog is shown and the handler returns. Nothing is deleted until the dialog
                // calls back.
                new CommonDialog(builder).show();
                return;
            case R.id.deep_clean_select_all_checkbox:
                SelmeVioPresenter presenter = (SelmeVioPresenter) this.presenter;
                // The checkbox has already toggled when onClick fires, so isChecked is the new
                // state, and it is applied to every item.
                boolean checked = ((SelmeVioFragmentBinding) this.binding).selmeVioSelectAllCheckbox.isChecked();
                List<CleanItem> adapterList = this.adapter.getData();
                Objects.requireNonNull(presenter);
                // Paths of every item are gathered whether or not its state changes, so the
                // database update covers all rows in the list.
                ArrayList paths = new ArrayList();
                for (CleanItem cleanItem : adapterList) {
                    paths.add(cleanItem.path);
                    cleanItem.selected = checked;
                }
                // 更新数据库中的选中状态
                Iterator chunks = ((ArrayList) app.util.ListUtils.partition(paths)).iterator();
                while (chunks.hasNext()) {
                    presenter.database.mediaRecordDao().updateSelected((List) chunks.next(), checked);
                    chunks.remove();
                }
                SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) presenter.view;
                // The whole list rebinds so every item checkbox shows the new state. The delete
                // button is then enabled only if something is selected, and its size text is
                // recomputed.
                fragment.adapter.notifyDataSetChanged();
                ((SelmeVioFragmentBinding) ((SelmeVioPreviewFragment) presenter.view).binding).selmeVioBtn.setEnabled(((SelmeVioPresenter) fragment.presenter).hasSelected(fragment.adapter.getData()));
                ((SelmeVioPresenter) ((SelmeVioPreviewFragment) presenter.view).presenter).updateDeleteButton(((SelmeVioPreviewFragment) presenter.view).adapter.getData());
                return;
            // Any other view id is ignored.
            default:
                return;
        }
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        // Dark status bar icons for this screen.
        immersionBar.statusBarDarkFont(true);
        return immersionBar;
    }
}
