/*
 * Measures how far a ScrollView, ListView or RecyclerView is scrolled from its top, or how far it
 * can still scroll to its bottom, by picking an overload from the view's runtime type. List
 * offsets are estimates: the hidden items count times one visible child's size, adjusted by that
 * child's edge. Null or any other view type gives 0.
 */
package ui.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Util class to calculate the scroll offset of a scrollable view, measured from its top
 * or from its bottom.
 */
public class ScrollOffsets {

    public int getScrollOffset(View view, boolean fromTop) {
        if (view == null)
            return 0;

        if (view instanceof ScrollView) {
            return getScrollOffset((ScrollView) view, fromTop);
        } else if (view instanceof ListView) {
            return getScrollOffset((ListView) view, fromTop);
        } else if (view instanceof RecyclerView) {
            return getScrollOffset((RecyclerView) view, fromTop);
        }

        return 0;
    }

    public int getScrollOffset(RecyclerView view, boolean fromTop) {
        // With no laid-out children or no adapter there is nothing to measure, so both cases
        // return 0.
        if (view.getChildCount() <= 0) {
            return 0;
        }

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (view.getAdapter() == null) {
            return 0;
        }

        if (fromTop) {
            View firstChild = view.getChildAt(0);
            int position = view.getChildAdapterPosition(firstChild);
            int height = layoutManager.getDecoratedMeasuredHeight(firstChild);
            return height * position - layoutManager.getDecoratedTop(firstChild);
        } else {
            View lastChild = view.getChildAt(view.getChildCount() - 1);
            int position = view.getAdapter().getItemCount() - view.getChildAdapterPosition(lastChild) - 1;
            int height = layoutManager.getDecoratedMeasuredHeight(lastChild);
            int top = layoutManager.getDecoratedBottom(lastChild);
            return (top + (height * position)) - view.getBottom();
        }
    }

    public int getScrollOffset(ListView listView, boolean fromTop) {
        if (listView.getChildCount() <= 0) {
            return 0;
        }

        if (listView.getAdapter() == null) {
            return 0;
        }

        if (fromTop) {
            View firstChild = listView.getChildAt(0);
            int index = listView.getFirstVisiblePosition();
            int height = firstChild.getHeight();
            // E.g. first visible position 10, rows 100 px tall, first child top -40: 10 * 100 -
            // (-40) = 1040.
            return index * height - firstChild.getTop();
        } else {
            View lastChild = listView.getChildAt(listView.getChildCount() - 1);
            // Counts the rows below the last visible one, e.g. 50 items with last visible position
            // 19 leaves 30.
            int index = listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1;
            int height = lastChild.getHeight();
            int bottom = lastChild.getBottom();
            // With 100 px rows, last child bottom 1050 and list bottom 1000, that is 1050 + 30 *
            // 100 - 1000 = 3050.
            return (bottom + (height * index)) - listView.getBottom();
        }
    }

    public int getScrollOffset(ScrollView scrollView, boolean fromTop) {
        // Expects a child at index 0; the bottom case is that child's bottom less the view's
        // height and scroll, e.g. 3000 - (1000 + 500) = 1500.
        return fromTop ? scrollView.getScrollY() : scrollView.getChildAt(0).getBottom()
                - (scrollView.getHeight() + scrollView.getScrollY());
    }
}
