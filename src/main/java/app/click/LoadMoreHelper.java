/*
 * Drives the load-more footer of a BaseQuickAdapter. onScrolled checks the scroll position, the
 * status and the canLoad flag, then calls loadMore, which sets status to Loading and hands off to
 * a posted StepRunnable or straight to the listener. Callers report the outcome with
 * loadMoreComplete or loadMoreEnd, and each of these refreshes the footer row at
 * getLoadMoreCount(). loadMoreComplete also calls postCheckLoadMore, which clears canLoad and
 * schedules a 50 ms layout check that may set it back. setLoadMoreListener and updateLoadMoreState
 * insert or remove the footer row when the result of canLoadMore() flips.
 */
package app.click;

import app.task2.StepRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.task2.MultiDispatchRunnable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public final class LoadMoreHelper {
    /**
     * Starts as Complete. onScrolled loads only from Complete, and reloadMore ignores calls while
     * it is Loading.
     */
    public LoadMoreStatus status;
    public boolean canLoad;
    public OnLoadMoreListener listener;
    public boolean enableLoadMore;
    public boolean loadEndEnabled;
    public boolean enabled;
    /**
     * The constructor sets this to true, and while it is true postCheckLoadMore returns before
     * touching canLoad.
     */
    public boolean isPaused;
    /**
     * How many trailing adapter positions trigger a load. It defaults to 1.
     */
    public int preloadCount;
    public final BaseQuickAdapter<?, ?> adapter;
    public com.chad.library.adapter.base.loadmore.BaseLoadMoreView loadMoreView;

    public final void postCheckLoadMore() {
        if (this.isPaused) {
            return;
        }
        // Cleared first so onScrolled cannot start another load until a delayed check sets it
        // back. With no recycler view, no layout manager, or a manager of another type, nothing is
        // posted and it stays false.
        this.canLoad = false;
        RecyclerView recyclerView = this.adapter.getRecyclerViewOrNull();
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // LinearLayoutManager and its subclasses are matched here and get
                // MultiDispatchRunnable with action 1. Only other staggered grids reach the
                // SwitchTask branch.
                recyclerView.postDelayed(new MultiDispatchRunnable(this, layoutManager, 1), 50);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                recyclerView.postDelayed(new SwitchTask(layoutManager, this, 0), 50);
            }
        }
    }

    /**
     * Returns -1 when adapter.hasEmptyView() is true, otherwise the data size.
     */
    public final int getLoadMoreCount() {
        // This position is used for the footer row. With 20 data items the footer is at 20, and
        // with an empty view it is -1.
        if (this.adapter.hasEmptyView()) {
            return -1;
        }
        return this.adapter.getData().size() + 0 + 0;
    }

    public final boolean canLoadMore() {
        if (this.listener == null || !this.enableLoadMore) {
            return false;
        }
        // loadMoreEnd clears loadEndEnabled, so after it an End status no longer makes this false.
        // An empty data list always does.
        return (status != LoadMoreStatus.End || !this.loadEndEnabled) && !this.adapter.getData().isEmpty();
    }

    public final void loadMore() {
        this.status = LoadMoreStatus.Loading;
        RecyclerView recyclerView = this.adapter.getRecyclerViewOrNull();
        if (recyclerView != null) {
            // When a recycler view is attached, the follow-up is posted to it as StepRunnable
            // action 5 and the listener is not called here. The listener is invoked directly only
            // without a view.
            recyclerView.post(new StepRunnable(this, 5));
            return;
        }
        OnLoadMoreListener listener = this.listener;
        if (listener != null) {
            listener.onLoadMore();
        }
    }
    public LoadMoreHelper(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Throws on a null adapter. With the defaults, canLoad and enabled are true, status is
        // Complete and preloadCount is 1.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        this.status = LoadMoreStatus.Complete;
        this.loadMoreView = com.chad.library.adapter.base.module.LoadMoreModuleConfig.getDefLoadMoreView();
        this.adapter = baseQuickAdapter;
        this.canLoad = true;
        this.enabled = true;
        this.isPaused = true;
        this.preloadCount = 1;
    }
    public final void onScrolled(int position) {
        if (!this.enabled) {
            return;
        }
        if (!this.canLoadMore()) {
            return;
        }
        // Loading is triggered only from getItemCount() - preloadCount onward. With 20 items and
        // preloadCount 1, that means position 19 and above.
        if (position < this.adapter.getItemCount() - this.preloadCount) {
            return;
        }
        LoadMoreStatus status = this.status;
        if (status != LoadMoreStatus.Complete) {
            return;
        }
        if (status == LoadMoreStatus.Loading) {
            return;
        }
        if (!this.canLoad) {
            return;
        }
        this.loadMore();
    }

    public final void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        // Re-evaluates at once, so attaching a listener can insert the footer row and a null
        // listener can remove it.
        this.updateLoadMoreState();
    }
    public final void loadMoreComplete() {
        if (!this.canLoadMore()) {
            return;
        }
        // Returning to Complete lets the next onScrolled load again. The delayed check that
        // follows decides whether canLoad is restored.
        this.status = LoadMoreStatus.Complete;
        this.adapter.notifyItemChanged(this.getLoadMoreCount());
        this.postCheckLoadMore();
    }

    public final void loadMoreEnd() {
        if (!this.canLoadMore()) {
            return;
        }
        // canLoadMore still passes in End after this, but onScrolled still refuses because the
        // status is not Complete.
        this.loadEndEnabled = false;
        this.status = LoadMoreStatus.End;
        this.adapter.notifyItemChanged(this.getLoadMoreCount());
    }

    public final void reloadMore() {
        // Repeated taps while a load is running do nothing.
        if (this.status == LoadMoreStatus.Loading) {
            return;
        }
        this.status = LoadMoreStatus.Loading;
        this.adapter.notifyItemChanged(this.getLoadMoreCount());
        this.loadMore();
    }

    public final void updateLoadMoreState() {
        // The state is sampled before and after enableLoadMore is forced to true. With a listener
        // set and 5 items, false then true sets Complete and inserts the footer at position 5.
        boolean oldEnable = this.canLoadMore();
        this.enableLoadMore = true;
        boolean newEnable = this.canLoadMore();
        if (oldEnable) {
            if (!newEnable) {
                this.adapter.notifyItemRemoved(this.getLoadMoreCount());
            }
        } else {
            if (newEnable) {
                this.status = LoadMoreStatus.Complete;
                this.adapter.notifyItemInserted(this.getLoadMoreCount());
            }
        }
    }
}
