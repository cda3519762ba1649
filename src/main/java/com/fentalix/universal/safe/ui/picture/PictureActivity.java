/*
 * Lists the preloaded picture and video categories in a four-column grid, each as a full-width
 * title row, up to four preview cells and a full-width footer. initData creates the adapter and
 * fills it from buildNodes, which reads the singleton PreloadPictureFileManager's folderNames and
 * cacheMap. onActivityResult prunes that same cache after the detail screen reports deletions,
 * then rebuilds the list. The cache belongs to the singleton, so every other reader of it sees the
 * removals made here.
 */
package com.fentalix.universal.safe.ui.picture;

import node.ListNode;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.picture.node.RootFooterNode;
import com.fentalix.universal.safe.ui.picture.node.RootTitleNode;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import app.binding.ActivityPictureBinding;
import app.click.ClickHandler;
import app.dispatch.AdapterActionDispatcher;
import mvp.BasePresenter;

/**
 * 图片视频分类: each preloaded category with its count and first previews; a footer opens the
 * category in PictureDetailActivity (request 1), the toolbar opens the recycle bin.
 */
public class PictureActivity extends BaseActivity {
    /** Previews shown per category, one grid row. */
    public static final int PREVIEW_COUNT = 4;
    public final String tag = PictureActivity.class.getSimpleName();
    public PictureNodeAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the binding casts the root to LinearLayout, so the layout's
        // root must be one or the cast fails.
        View view = getLayoutInflater().inflate(R.layout.activity_picture, null, false);
        return new ActivityPictureBinding((LinearLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.tv_recycle_bin), view.findViewById(R.id.recycler_picture));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PicturePresenter();
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    /**
     * The back arrow goes through ClickHandler with its code; the recycle-bin text uses this
     * activity's own onClick.
     */
    @Override
    public final void initListeners() {
        ((ActivityPictureBinding) binding).back.setOnClickListener(new ClickHandler(this, 18));
        ((ActivityPictureBinding) binding).recycleBin.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        adapter = new PictureNodeAdapter();
        // Registering the footer's more view is what routes its taps to the item-child-click
        // listener; taps elsewhere on a row are not dispatched.
        adapter.addChildClickViewIds(R.id.picture_footer_more);
        adapter.setOnItemChildClickListener(new AdapterActionDispatcher(this, 6));
        ((ActivityPictureBinding) binding).recyclerPicture.setLayoutManager(new GridLayoutManager(this, PREVIEW_COUNT));
        ((ActivityPictureBinding) binding).recyclerPicture.setAdapter(adapter);
        // The list is filled once here and rebuilt only from onActivityResult.
        adapter.setList(buildNodes());
    }

    /** One title (with its first previews) and one footer per non-empty category, in display order. */
    public final List<BaseNode> buildNodes() {
        PreloadPictureFileManager manager = PreloadPictureFileManager.SingletonHolder.INSTANCE;
        List<BaseNode> nodes = new ArrayList<>();
        // Walks folderNames rather than the map, so categories appear in that list's order; a name
        // with no cached list, or an empty one, gets no rows at all.
        for (String name : manager.folderNames) {
            List<BaseNode> files = (List<BaseNode>) manager.cacheMap.get(name);
            if (files == null || files.isEmpty()) {
                continue;
            }
            // Takes at most PREVIEW_COUNT files: a category of 10 gives 4 previews, one of 3 gives
            // all 3. Copying the subList detaches the previews from the cached list, which
            // onActivityResult later edits.
            List<ListNode> previews = new ArrayList<>((List) files.subList(0, Math.min(PREVIEW_COUNT, files.size())));
            // The subtitle carries the full count, so a category of 10 files shows 10 even though
            // only 4 previews appear.
            nodes.add(new RootTitleNode(name, getString(R.string.picture_count, String.valueOf(files.size())), previews));
            nodes.add(new RootFooterNode(name));
        }
        return nodes;
    }

    @Override
    public void onClick(View v) {
        // This activity is registered only on the recycle-bin view, so v is never checked.
        startActivity(new Intent(this, PictureRecycleBinActivity.class));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen answers request 1 with "delete" when files went; the counts follow, and
        // a file gone from storage leaves every category that shares its node.
        if (requestCode == 1 && data != null && data.getBooleanExtra("delete", false)) {
            for (Object files : PreloadPictureFileManager.SingletonHolder.INSTANCE.cacheMap.values()) {
                // The lists are copy-on-write: the loop walks a snapshot, so removing is safe.
                for (SecondPreviewNode node : (List<SecondPreviewNode>) files) {
                    // Whether the file still exists on storage decides removal, so files the
                    // detail screen kept stay even when the delete flag is set.
                    if (!new File(node.path).exists()) {
                        ((List<SecondPreviewNode>) files).remove(node);
                    }
                }
            }
            // Rebuilding from the pruned cache refreshes counts and previews and drops categories
            // that became empty.
            adapter.setList(buildNodes());
        }
    }
}
