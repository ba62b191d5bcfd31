/* Stand-in for the shortened name androidx.recyclerview.widget.r: androidx.recyclerview.widget.PagerSnapHelper; extends
 * it; b = attachToRecyclerView. */
package androidx.recyclerview.widget;

public class r extends PagerSnapHelper {
    public void b(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
