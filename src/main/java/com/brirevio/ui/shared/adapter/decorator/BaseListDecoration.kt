/*
 * Base for item decorations whose top and bottom strips a subclass chooses per adapter position
 * through getDecoration. getItemOffsets reserves each strip's size as the item's top and bottom
 * offset, and onDraw paints each strip's drawable into that space, following the item's
 * translation. Horizontally, strips span the list width minus the drawable's padding, and also
 * minus the list's padding when the list clips to it. Both passes cast the adapter to
 * ListItemAdapter, so the list must use one.
 */
package com.brirevio.ui.shared.adapter.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.ui.shared.adapter.ListItemAdapter
import com.brirevio.ui.views.DecoratedRecyclerView
import kotlin.math.roundToInt

abstract class BaseListDecoration : RecyclerView.ItemDecoration() {

    /**
     * Called for every item in both the offset pass and the draw pass; painted strips fill the
     * reserved offsets only when it returns the same sizes each time.
     */
    abstract fun getDecoration(context: Context, position: Int, adapter: ListItemAdapter) : ItemDecoration

    /**
     * Hook for subclasses that need the [DecoratedRecyclerView]; does nothing by default.
     */
    open fun onAttachedToRecyclerView(recyclerView: DecoratedRecyclerView) {}

    override fun getItemOffsets(itemMargins: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter as ListItemAdapter
        val context = parent.context

        val decoration = this.getDecoration(context, position, adapter)

        val bottom = decoration.bottom.size
        val top = decoration.top.size

        // Only top and bottom are set; left and right stay as passed in.
        itemMargins.bottom = bottom
        itemMargins.top = top
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Iterate over each child
        for (view in parent.children) {
            val position = parent.getChildAdapterPosition(view)

            if (position == RecyclerView.NO_POSITION) continue

            val adapter = parent.adapter as ListItemAdapter
            val context = parent.context

            val itemDecoration = getDecoration(context, position, adapter)

            // Draw the top decoration
            itemDecoration.top.drawable?.let {
                // A strip with no drawable still reserves its size in getItemOffsets but leaves
                // that space unpainted.
                this.drawTop(it, parent, canvas, view, itemDecoration.top.size)
            }
            // Draw the bottom decoration
            itemDecoration.bottom.drawable?.let {
                this.drawBottom(it, view, itemDecoration.bottom.size, canvas, parent)
            }
        }
    }

    private fun drawTop(drawable: Drawable, recyclerView: RecyclerView, canvas: Canvas, itemView: View, size: Int) {
        val bounds = Rect()
        // Get the decorated bounds for accurate placement, including offsets
        recyclerView.getDecoratedBoundsWithMargins(itemView, bounds)

        val (left, right) = this.getEdgeLeftAndRight(drawable, recyclerView)

        // The strip starts at the decorated top and extends size pixels down, covering the
        // reserved top offset; adding translationY keeps it with an item that is animating.
        val top = bounds.top + itemView.translationY.roundToInt()
        val itemDecoration = Rect(left, top, right, top + size)
        drawable.bounds = itemDecoration
        drawable.draw(canvas)
    }

    private fun getEdgeLeftAndRight(drawable: Drawable?, recyclerView: RecyclerView): Pair<Int, Int> {
        val dividerMargins = Rect()
        drawable?.getPadding(dividerMargins)

        val left: Int
        val right: Int

        // For example, width 1080, list padding 16 per side and drawable padding 8 give left 24
        // and right 1056; without clipping, they give left 8 and right 1072.
        if (recyclerView.clipToPadding) {
            left = recyclerView.paddingLeft + dividerMargins.left
            right = recyclerView.width - recyclerView.paddingRight - dividerMargins.right
        } else {
            left = dividerMargins.left
            right = recyclerView.width - dividerMargins.right
        }

        return Pair(left, right)
    }

    private fun drawBottom(drawable: Drawable, view: View, size: Int, canvas: Canvas, recyclerView: RecyclerView) {
        val bounds = Rect()
        recyclerView.getDecoratedBoundsWithMargins(view, bounds)

        val (left, right) = this.getEdgeLeftAndRight(drawable, recyclerView)

        val bottom = bounds.bottom + view.translationY.roundToInt()
        // Mirrors drawTop: the strip ends at the decorated bottom and reaches size pixels up.
        val divider = Rect(left, bottom - size, right, bottom)
        drawable.bounds = divider
        drawable.draw(canvas)

        // The clip stays on the canvas for the rest of this onDraw pass, so strips drawn after it
        // are confined to the padded area.
        clipContentToPadding(canvas, recyclerView)
    }

    /**
     * Clips the given [Canvas] to the [ViewGroup]'s padding when the [ViewGroup] clips to its padding.
     */
    private fun clipContentToPadding(canvas: Canvas, viewGroup: ViewGroup) {
        if (viewGroup.clipToPadding) {
            val left = viewGroup.paddingLeft
            val right = viewGroup.width - viewGroup.paddingRight
            val top = viewGroup.paddingTop
            val bottom = viewGroup.height - viewGroup.paddingBottom
            canvas.clipRect(left, top, right, bottom)
        }
    }
}
