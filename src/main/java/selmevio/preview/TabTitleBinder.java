/*
 * Labels each tab with the view model's item at the same position. That is the same list whose
 * size sets the pager's page count.
 */
package selmevio.preview;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;

/**
 * tablayout标签绑定适配
 */
public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final SelmeVioActivity activity;

    public TabTitleBinder(SelmeVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((SelmeVioViewModel) this.activity.presenter).items.get(position));
    }
}
