/*
 * Gives BaseLoadMoreView one inflated layout and the four state views inside it, each looked up by
 * id on the holder. The base class then shows whichever of loading, complete, end or fail applies.
 */
package viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

/** The load-more page of the preview pager; it fills the pager like any page. */
public final class PreviewLoader extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the list adds the view itself; passing parent lets the
        // layout's own size parameters apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_preview_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.preview_load_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.preview_load_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.preview_load_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.preview_load_fail);
    }
}
