// Stand-in for the support library's DefaultItemAnimator (minified name af): this RecyclerView
// stand-in shows its items without animating them.
package android.support.v7.widget;

public class af {
}
