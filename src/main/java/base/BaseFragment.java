/*
 * Base class for pages. onCreateView builds the binding and the presenter, with an optional
 * default BasePresenter. onViewCreated sets up the status bar and runs the view hooks. initData
 * runs there for eager pages, or at the first onResume for pages that load lazily. The loaded flag
 * makes sure later resumes do not load again.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import mvp.BasePresenter;

/**
 * Every page's base: the binding and presenter in onCreateView; the status bar, view hooks and
 * data hooks in onViewCreated (or at the first resume when the page loads lazily).
 */
public abstract class BaseFragment<B extends ViewBinding, P extends BasePresenter> extends Fragment {

    public B binding;
    public P presenter;
    /**
     * Set once initData has run. Nothing here resets it, so a lazy page loads at its first resume
     * only.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (B) createBinding(inflater, container);
        presenter = (P) createPresenter();
        // A plain BasePresenter(2) is used only when the subclass makes no presenter and has opted
        // in.
        if (presenter == null && usesDefaultPresenter()) {
            presenter = (P) new BasePresenter(2);
        }
        // The options menu is switched on only for pages that ask for it.
        setHasOptionsMenu(usesOptionsMenu());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (usesToolbar()) {
            createImmersionBar().init();
        }
        initViews();
        setupRecycler();
        initListeners();
        // Eager pages load here, before the first resume. Lazy pages leave loaded false so that
        // onResume does the loading.
        if (!shouldLazyLoad()) {
            loaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For eager pages loaded is already true, so this only ever loads a lazy page, and only
        // once.
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BasePresenter createPresenter() {
        return null;
    }

    public ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this);
    }

    public void initViews() {
    }

    public void setupRecycler() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public boolean usesToolbar() {
        return true;
    }

    public boolean usesDefaultPresenter() {
        return false;
    }

    public boolean shouldLazyLoad() {
        return false;
    }

    public boolean usesOptionsMenu() {
        return false;
    }

    /** True while the page is attached and its views exist. */
    public boolean isReady() {
        return isAdded() && binding != null;
    }
}
