package app.ui.clean;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.y_2;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FragmentPageAdapter<F extends Fragment> extends y_2 {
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

  public FragmentPageAdapter(n_2 host) {
    super(host.o());
  }

  /** Number of fragments held by this adapter. */
  @Override
  public final int c() {
    return this.fragments.size();
  }


  @Override
  public final void d(ViewGroup viewGroup) {
    // A container without a view id is rejected.
    if (viewGroup.getId() == -1) throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        if (viewGroup instanceof ViewPager) {
            viewPager = (ViewPager) viewGroup;
            // With no fragments yet this passes 0, which ViewPager raises to 1.
            viewPager.setOffscreenPageLimit(limitToCount ? c() : 1);
        }
    }

    public final void addFragment(F fragment) {
    this.fragments.add(fragment);
    this.fragmentStates.add(null);
    // Until d() has seen a ViewPager, adding only records the fragment and notifies nobody.
    if (viewPager != null) {
      // Notify the pager and the registered observers that the data set changed
      synchronized (this) {
        DataSetObserver observer = this.b;
        if (observer != null) {
          observer.onChanged();
        }
      }
      this.a.notifyChanged();
      // Recomputed because the count has just grown.
      this.viewPager.setOffscreenPageLimit(limitToCount ? c() : 1);
    }
  }

}
