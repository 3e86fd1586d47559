// Stand-in for the support library's LinearLayoutManager: holds the orientation RecyclerView lays out in.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    final int orientation;

    /**
     * Ignores reverseLayout, which the library's manager honours.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
