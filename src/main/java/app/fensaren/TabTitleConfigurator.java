/*
 * Sets each tab's title to the entry at the same position in the activity's category model.
 * Because DownloadPagerAdapter builds its pages from that same list, each tab title lines up with
 * its page.
 */
package app.fensaren;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fentalix.universal.safe.ui.download.FensaRenActivity;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final FensaRenActivity activity;

    public TabTitleConfigurator(FensaRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        FensaRenActivity activity = this.activity;
        DownloadCategoryModel model = (DownloadCategoryModel) activity.presenter;
        tab.setText((CharSequence) model.items.get(pos));
    }
}
