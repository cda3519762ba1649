/*
 * Supplies ViewPager2 with one download-list page per tab. The page count comes from the
 * activity's category model, and each page is a new FensaRenFragment told which folder suffix to
 * scan.
 */
package app.fensaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fentalix.universal.safe.ui.download.FensaRenActivity;

public final class DownloadPagerAdapter extends FragmentStateAdapter {
    public final FensaRenActivity activity;

    public DownloadPagerAdapter(FensaRenActivity activity, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        FensaRenActivity activity = this.activity;
        DownloadCategoryModel model = (DownloadCategoryModel) activity.presenter;
        return model.items.size();
    }

    @Override
    public final Fragment createFragment(int pos) {
        String[] PATHS = DownloadCategoryModel.PATHS;
        // Maps a tab title back to its folder by finding its index in TAB_NAMES and reading the
        // same index of PATHS. For example, "Quark" is index 3, which gives "/Quark/Download". A
        // title missing from TAB_NAMES gives index -1 and an ArrayIndexOutOfBoundsException.
        String rootPath = PATHS[java.util.Arrays.asList(DownloadCategoryModel.TAB_NAMES).indexOf(activity.presenter.items.get(pos))];

        Bundle args = new Bundle();
        // The key must match what FensaRenFragment.initData reads.
        args.putString("rootPath", rootPath);
        FensaRenFragment f = new FensaRenFragment();
        f.setArguments(args);

        return f;
    }
}
