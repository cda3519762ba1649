/*
 * ViewPager2 adapter that creates one preview fragment per folder and passes it the folder path
 * and the file type as arguments.
 */
package selmevio.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;

/**
 * 深度清理Adapter
 */
public final class SelmeVioPagerAdapter extends FragmentStateAdapter {

    public final SelmeVioActivity activity;

    public SelmeVioPagerAdapter(SelmeVioActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The page count comes from the view model's items, while createFragment indexes
        // titleNode.paths. Both lists need an entry at every position below this count.
        return ((SelmeVioViewModel) this.activity.presenter).items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // The bundle keys "folderName" and "type" must match the ones
        // SelmeVioPreviewFragment.initData reads back.
        String folderName = this.activity.titleNode.paths.get(position);
        // Every page shares the one type from titleNode; only the folder differs by position.
        int type = this.activity.titleNode.type;
        Bundle bundle = new Bundle();
        bundle.putString("folderName", folderName);
        bundle.putInt("type", type);
        Fragment fragment = new SelmeVioPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
