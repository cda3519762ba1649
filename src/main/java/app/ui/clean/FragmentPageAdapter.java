package app.ui.clean;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FragmentPageAdapter<F extends Fragment> extends FragmentPagerAdapter {
  public ViewPager viewPager;
  /**
   * fragments and fragmentStates always have the same length, because each add appends a null
   * state.
   */
  public final ArrayList fragments = new ArrayList();
  public final ArrayList fragmentStates = new ArrayList();
  public F currentFragment;
  /**
   * When true, every page is kept alive; otherwise only one neighbour on each side.
   */
  public boolean limitToCount = true;

  public FragmentPageAdapter(FragmentActivity host) {
    super(host.getSupportFragmentManager());
  }

  @Override
  public final Fragment getItem(int position) {
    return (Fragment) this.fragments.get(position);
  }

  /** Number of fragments held by this adapter. */
  @Override
  public final int getCount() {
    return this.fragments.size();
  }


  @Override
  public final void startUpdate(ViewGroup viewGroup) {
    // A container without a view id is rejected.
    if (viewGroup.getId() == -1) throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        if (viewGroup instanceof ViewPager) {
            viewPager = (ViewPager) viewGroup;
            // With no fragments yet this passes 0, which ViewPager raises to 1.
            viewPager.setOffscreenPageLimit(limitToCount ? getCount() : 1);
        }
    }

    public final void addFragment(F fragment) {
    this.fragments.add(fragment);
    this.fragmentStates.add(null);
    // Until startUpdate() has seen a ViewPager, adding only records the fragment and notifies nobody.
    if (viewPager != null) {
      // Notify the pager and the registered observers that the data set changed
      notifyDataSetChanged();
      // Recomputed because the count has just grown.
      this.viewPager.setOffscreenPageLimit(limitToCount ? getCount() : 1);
    }
  }

}
