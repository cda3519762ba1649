/*
 * Shows the scanned large files in a list with five filter tabs, a file count and a delete button
 * whose label and colors follow the total size of the selected files. initData takes the full list
 * from the fragment arguments and keeps it in fileList. Choosing a tab filters that list into new
 * lists that share the same entity objects, and every redraw goes through updateFileList. When a
 * delete screen returns on request code 1 with its delete flag set, currentEntity is removed from
 * fileList and from the scanner singleton, and the list is redrawn.
 */
package app.ui.largefile;

import android.widget.Toast;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;
import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import base.BaseFragment;
import app.binding.FragmentParentBinding;
import app.click2.ClickDispatcher;
import app.dispatch.ItemClickDispatcher;
import fileadapter.LargeFileAdapter;
import app.click.ClickHandler;
import mvp.BasePresenter;
import app.ui.tab.TabAdapter;
import app.task2.ActivityHolder;
import util.FileUtils;
import util.ToastUtil;

public class LargeFileParentFragment extends BaseFragment {

	public static final String TAG = LargeFileParentFragment.class.getSimpleName();

	/**
	 * Tab titles meaning all, video files, audio files, pictures and other; their order fixes
	 * positions 0 to 4, which TabSelectListener filters on.
	 */
	public final String[] tabTitles = {"全部", "视频文件", "音频文件", "图片", "其他"};

	public TabAdapter tabAdapter;
	public LargeFileAdapter fileListAdapter;
	/**
	 * The entity that onActivityResult removes after a confirmed delete; if it is still null when
	 * that result arrives, nothing is removed.
	 */
	public LargeFileEntity currentEntity;
	/**
	 * Full list of scanned files. It starts empty, so readers such as LargeFileFinishListener see
	 * size 0 before initData runs. initData replaces the instance, so a reference taken earlier
	 * still points to the old list.
	 */
	public CopyOnWriteArrayList<LargeFileEntity> fileList = new CopyOnWriteArrayList<>();



	@Override
	public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		// Looks up each required child in turn and builds the binding only when all are present.
		// id always holds the ID being checked, so the exception names the first missing view; for
		// example, if bt_delete is absent, the message ends with that view's resource name.
		View view = inflater.inflate(R.layout.fragment_parent_large_file, container, false);
		int id = R.id.all_chose;
		AppCompatCheckBox allChose = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.all_chose);
		if (allChose != null) {
			id = R.id.bt_delete;
			ShapeButton btDelete = (ShapeButton) ViewBindings.findChildViewById(view, R.id.bt_delete);
			if (btDelete != null) {
				id = R.id.duplicate_all_chose_layout;
				// This view must exist, but it is not passed into the binding.
				if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.duplicate_all_chose_layout) != null) {
					id = R.id.empty_view;
					FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_view);
					if (emptyView != null) {
						id = R.id.recycle;
						RecyclerView recycle = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle);
						if (recycle != null) {
							id = R.id.rv_parent_file_tab;
							RecyclerView rvParentFileTab = (RecyclerView) ViewBindings.findChildViewById(view,
									R.id.rv_parent_file_tab);
							if (rvParentFileTab != null) {
								id = R.id.tv_large_file_size;
								AppCompatTextView tvLargeFileSize = (AppCompatTextView) ViewBindings.findChildViewById(view,
										R.id.tv_large_file_size);
								if (tvLargeFileSize != null) {
									return new FragmentParentBinding((RelativeLayout) view, allChose, btDelete, emptyView,
											recycle, rvParentFileTab, tvLargeFileSize);
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; id still holds that view's ID.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initViews() {

		FragmentActivity activity = requireActivity();
		tabAdapter = new TabAdapter(activity, -1, false);
		for(String title : tabTitles){
			tabAdapter.addTab(title);
		}

		((FragmentParentBinding) binding).rvParentFileTab.setAdapter(tabAdapter);
		// Set after the tab adapter is attached; choosing a tab calls updateFileList with the
		// filtered list.
		tabAdapter.onTabSelectedListener = new TabSelectListener();

		requireActivity();
		((FragmentParentBinding) binding).recycle.setLayoutManager(new LinearLayoutManager(requireActivity()));
		fileListAdapter = new LargeFileAdapter();
		((FragmentParentBinding) binding).recycle.setAdapter(fileListAdapter);

		((FragmentParentBinding) binding).btDelete.setOnClickListener(new ClickDispatcher(this, 9));//清理按钮点击

		((FragmentParentBinding) binding).allChose.setOnClickListener(new ClickHandler(this, 13));

		//设置多选view id
		fileListAdapter.addChildClickViewIds(R.id.chose_layout);
		// Receives clicks on each row's chose_layout, registered just above.
		fileListAdapter.setOnItemChildClickListener(new ActivityHolder(this, 12));
		fileListAdapter.setOnItemClickListener(new ItemClickDispatcher(this, 4));

	}

	@Override
	public final void initData(){
		// Without arguments, fileList stays empty and the views keep the state they have in the
		// layout.
		Bundle arguments = getArguments();
		if(arguments == null) {
			return;
		}

		// The bundle must hold a list under largeFileList: getParcelableArrayList gives null for a
		// missing key, and building a CopyOnWriteArrayList from null throws NullPointerException.
		List<LargeFileEntity> parcelableArrayList = arguments.getParcelableArrayList("largeFileList");
		// The elements are copied into a new list, so later removals here leave the caller's list
		// as it was.
		fileList = new CopyOnWriteArrayList<>(parcelableArrayList);
		// An empty list returns before updateFileList, so the empty view is not turned on here.
		if(fileList.size() <= 0) {
			return;
		}

		((FragmentParentBinding) binding).tvLargeFileSize.setText(String.format("%s个文件", fileList.size()));
		// Sets the count text again, together with the button and the list.
		updateFileList(fileList);
	}



	/**
	 * Redraws from the given list, which may be the full list, a tab's filtered list or null. A
	 * null or empty list hides the button and shows the empty view with a count of 0.
	 */
	public final void updateFileList(List<LargeFileEntity> fileList){
		if(fileList != null && fileList.size() > 0) {

			((FragmentParentBinding) binding).btDelete.setVisibility(View.VISIBLE);
			((FragmentParentBinding) binding).emptyView.setVisibility(View.GONE);
			((FragmentParentBinding) binding).tvLargeFileSize.setText(String.format("%s个文件", fileList.size()));

			//计算选中的文件的大小
			CopyOnWriteArrayList<LargeFileEntity> allFiles = this.fileList;
			// Summed over the full fileList, not over the given list, so the button counts every
			// selected file even when a tab hides some. With files of 300 and 200 bytes selected
			// and only the first shown, the total is still 500.
			long selectedFilesSize = 0L;
			if (allFiles != null && allFiles.size() > 0) {
				for (LargeFileEntity entity : allFiles) {
					if (entity.isSelected) {
						selectedFilesSize += entity.fileSize;
					}
				}
			}

			//更新ui
			ShapeDrawableBuilder builder = ((FragmentParentBinding) binding).btDelete.getShapeDrawableBuilder();
			Resources resources = getResources();
			// Any selected bytes give a purple button with white text and the formatted size in
			// the label; zero gives a light gray button with black text and 0B.
			if(selectedFilesSize > 0) {
				builder.solidColor = resources.getColor(R.color.purple_646);
				// Cleared so that the solid color is used; intoBackground then applies the builder
				// to the button.
				builder.gradientColors = null;
				builder.intoBackground();
				TextColorBuilder textColorBuilder = ((FragmentParentBinding) binding).btDelete.getTextColorBuilder();
				textColorBuilder.setTextColor(getResources().getColor(R.color.white));
				textColorBuilder.intoTextColor();
				// The two strings returned by formatSize are joined with nothing between them.
				String[] sizes = FileUtils.formatSize(selectedFilesSize);
				((FragmentParentBinding) binding).btDelete.setText(this.getString(R.string.str_delete, sizes[0] + sizes[1]));

			} else {
				builder.solidColor = resources.getColor(R.color.color_fff8f8f8);
				builder.gradientColors = null;
				builder.intoBackground();
				TextColorBuilder textColorBuilder = ((FragmentParentBinding) binding).btDelete.getTextColorBuilder();
				textColorBuilder.setTextColor(getResources().getColor(R.color.black0));
				textColorBuilder.intoTextColor();
				((FragmentParentBinding) binding).btDelete.setText(this.getString(R.string.str_delete, "0B"));
			}

			// The adapter shows only the given list, so a filtered tab keeps showing only its own
			// entries.
			fileListAdapter.setList(fileList);
		} else {
			((FragmentParentBinding) binding).btDelete.setVisibility(View.GONE);
			((FragmentParentBinding) binding).emptyView.setVisibility(View.VISIBLE);
			((FragmentParentBinding) binding).tvLargeFileSize.setText(String.format("%s个文件", 0));
			fileListAdapter.setList(fileList);
		}
	}

	/**
	 * 删除相关回调
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled, and the result code is never checked; only the delete
		// extra decides.
		super.onActivityResult(requestCode, resultCode, data);

		if (1 == requestCode) {
			if (data == null){
				return;
			}

			Bundle extras = data.getExtras();
			// getExtras gives null when the intent has no extras, so the returned intent is
			// expected to carry them. A missing delete key counts as false.
			if (extras.getBoolean("delete", false) != true){
				//不需要删除
				return;
			}

			if(fileList == null || fileList.size() < 1 || currentEntity == null) {
				return;
			}

			// Removal uses LargeFileEntity equality. Only when the entity was found is it also
			// dropped from the scanner's lists and the full list redrawn, whichever tab is
			// selected.
			if(fileList.remove(currentEntity)) {
				LargeFileScanner.SingletonHolder.instance.remove(currentEntity);
				updateFileList(fileList);
			}
		}
	}

	@Override
	public final BasePresenter createPresenter() {
		// LargeFileFinishListener casts fragment.presenter to this type, so the two must stay in
		// step.
		return new LargeFileListPresenter(this);
	}

	@Override
	public final boolean shouldLazyLoad() {
		return false;
	}

	/**
	 * Shows a short toast and writes a log line each time the fragment is hidden or shown.
	 */
	@Override public final void onHiddenChanged(boolean hidden) {
		ToastUtil.show("onHiddenChanged: " + hidden, Toast.LENGTH_SHORT);
		super.onHiddenChanged(hidden);
		Log.e(TAG, "onHiddenChanged: "+hidden);
	}

	public final class TabSelectListener implements TabAdapter.OnTabSelectedListener{

		@Override
		public void onTabSelected(int position) {


			// Position 0 passes fileList itself. Other positions build new lists holding the same
			// entity objects, so selection flags set in a filtered view still count toward the
			// button total.
			List<LargeFileEntity> tempList = fileList;
			if (position != 0) {
				List<LargeFileEntity> list = null;
				if (position == 1) {
					list = new CopyOnWriteArrayList<>();
					for (LargeFileEntity entity : fileList) {
						if (entity.isVideo) {
							list.add(entity);
						}
					}
				}
				if (position == 2) {
					list = new CopyOnWriteArrayList<>();
					for (LargeFileEntity entity : fileList) {
						if (entity.isAudio) {
							list.add(entity);
						}
					}
				}
				if (position == 3) {
					list = new CopyOnWriteArrayList<>();
					for (LargeFileEntity entity : fileList) {
						if (entity.isPicture) {
							list.add(entity);
						}
					}
				}
				// Position 4 uses its own list, and every other nonzero position takes list. For a
				// position such as 5, no branch fills list, so it stays null and updateFileList
				// shows the empty view.
				if (position == 4) {
					List<LargeFileEntity> otherList = new CopyOnWriteArrayList<>();
					for (LargeFileEntity entity : fileList) {
						if (entity.isOtherFile) {
							otherList.add(entity);
						}
					}
					tempList = otherList;
				} else {
					tempList = list;
				}
			}
			updateFileList(tempList);
		}
	}

}
