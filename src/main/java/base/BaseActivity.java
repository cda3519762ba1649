/*
 * Base class for screens. Subclasses supply the binding and the presenter and fill any of the
 * empty hooks; onCreate calls each one once, in a fixed order. The content view and presenter
 * exist before setupViewPager, and initData and refreshPages run last, after the listeners are
 * set.
 */
package base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import mvp.BasePresenter;

/**
 * Every screen's base: creates the binding and presenter, sets the status bar, then runs the view
 * hooks and the data hooks in that order.
 */
public abstract class BaseActivity<B extends ViewBinding, P extends BasePresenter> extends AppCompatActivity
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public B binding;
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must return a binding here, because getRoot on the next line needs it.
        binding = (B) createBinding();
        setContentView(binding.getRoot());
        // presenter stays null unless createPresenter is overridden.
        presenter = (P) createPresenter();
        // The status bar is set up before any view hook runs.
        createImmersionBar().init();
        setupViewPager();
        initViews();
        setupRecycler();
        initListeners();
        initData();
        refreshPages();
    }

    public ViewBinding createBinding() {
        return null;
    }

    public BasePresenter createPresenter() {
        return null;
    }

    public ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this);
    }

    public void setupViewPager() {
    }

    public void initViews() {
    }

    public void setupRecycler() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /** The preview screen's reload of its pages (PreviewView), run with the data hooks. */
    public void refreshPages() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false means the base screen handles no popup menu items.
        return false;
    }
}
