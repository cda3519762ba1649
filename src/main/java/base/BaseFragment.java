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
    public static final int DEFAULT_CODE = 0;
    public static final int defaultCode = DEFAULT_CODE;

    public B binding;
    public P presenter;
    /** The same presenter under the names some pages read it by. */
    public P viewModel;
    public P model;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (B) createBinding(inflater, container);
        presenter = (P) createPresenter();
        if (presenter == null && usesDefaultViewModel()) {
            presenter = (P) new BasePresenter(2);
        }
        viewModel = presenter;
        model = presenter;
        setHasOptionsMenu(usesOptionsMenu());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (usesToolbar()) {
            createImmersionBar().init();
        }
        initView();
        initViews();
        setupRecycler();
        bindListeners();
        if (!shouldLazyLoad()) {
            loaded = true;
            loadAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadAll();
        }
    }

    private void loadAll() {
        readArguments();
        initData();
        loadData();
        setupListeners();
    }

    // Each hook answers to every name the pages override it under.
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateView(inflater, container);
    }

    public ViewBinding inflateView(LayoutInflater inflater, ViewGroup container) {
        return createViewBinding(inflater, container);
    }

    public ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BasePresenter createPresenter() {
        return createViewModel();
    }

    public BasePresenter createViewModel() {
        return createModel();
    }

    public BasePresenter createModel() {
        return null;
    }

    public ImmersionBar createImmersionBar() {
        return initImmersionBar();
    }

    public ImmersionBar initImmersionBar() {
        return ImmersionBar.with(this);
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupRecycler() {
    }

    public void bindListeners() {
    }

    public void readArguments() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void setupListeners() {
    }

    public boolean usesToolbar() {
        return true;
    }

    public boolean usesDefaultViewModel() {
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

    public boolean isViewAlive() {
        return isReady();
    }

    public boolean isBindingReady() {
        return isReady();
    }
}
