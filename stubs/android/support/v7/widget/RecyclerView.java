// Stand-in for the support library's RecyclerView: one item view per adapter position in a row of
// the layout manager's orientation, inside a scroll view of that orientation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {

    private LinearLayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    /**
     * Empty here; the library's RecyclerView keeps the animator to animate item changes.
     */
    public void setItemAnimator(af animator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(layoutManager.orientation);
        // Builds a view for every position at once, unlike the library, which binds only visible
        // items and reuses holders.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, position);
            row.addView(holder.itemView);
        }
        scroller.addView(row);
        addView(scroller);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
