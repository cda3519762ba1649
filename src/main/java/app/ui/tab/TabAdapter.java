/*
 * Keeps the tab titles and one selected index, and draws each tab's colour, weight and underline
 * from whether it is the selected one. A tap goes through selectTab, which repaints only the old
 * and new tabs, and then tells the listener. Outside code calls selectTab directly, so the
 * listener is not told. On attach, a RecyclerView without a layout manager gets a horizontal
 * LinearLayoutManager. The stored RecyclerView supplies the width that fixed tabs divide among
 * themselves.
 */
package app.ui.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs in a RecyclerView. {@code type} 1 draws a line under the selected tab;
 * {@code fixed} makes the tabs share the row's width instead of scrolling.
 */
public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public final Context context;
    public final int type;
    public final boolean fixed;
    /**
     * Tabs keep insertion order, and a tab's position is its index in this list.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * The highlighted index starts at 0, so the first tab added shows as selected.
     */
    public int selectedPosition = 0;
    public OnTabSelectedListener onTabSelectedListener;
    /**
     * Set on attach and null before that. Until then, fixed tabs fall back to the screen width.
     */
    public RecyclerView recyclerView;

    public TabAdapter(Context context, int type, boolean fixed) {
        this.context = context;
        this.type = type;
        this.fixed = fixed;
    }

    public void addTab(String title) {
        titles.add(title);
        notifyItemInserted(titles.size() - 1);
    }

    /** Marks the tab selected without telling the listener (the pager already shows it). */
    public void selectTab(int position) {
        // Out-of-range indexes and the tab that is already selected are ignored, so nothing is
        // repainted for nothing.
        if (position < 0 || position >= titles.size() || position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Both rows are refreshed: the old one loses its highlight and the new one gains it.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A layout manager the caller has already set is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        boolean selected = position == selectedPosition;
        if (fixed) {
            // The tabs share the row's width (the screen's before the row is laid out).
            int width = recyclerView != null && recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                    : context.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = width / titles.size();
            holder.itemView.setLayoutParams(params);
        }
        holder.title.setText(titles.get(position));
        holder.title.setSelected(selected);
        holder.title.setTextColor(context.getResources().getColor(
                selected ? R.color.large_tab_selected : R.color.large_tab_normal));
        holder.title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE rather than GONE keeps the line's space, so the tab height does not change
        // with the selection.
        holder.line.setVisibility(type == 1 && selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the one given to onBind can be stale after
            // inserts. NO_POSITION means the row is no longer in the adapter's data.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is updated before the listener runs, so the listener already sees
            // selectedPosition set to the clicked tab.
            selectTab(clicked);
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Holds the title text and the underline view of one tab_item row, looked up once per holder.
     */
    public static final class TabHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View line;

        public TabHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tab_title);
            line = itemView.findViewById(R.id.v_tab_line);
        }
    }
}
