/*
 * Draws a red strip with a trash icon behind a list row while it is swiped to the left, for use
 * with an ItemTouchHelper on a RecyclerView. The constructor resolves the color and icon once and
 * caches the icon size, and onChildDraw reads them on every frame, paints the strip and icon, then
 * runs the default drawing. Two constructor flags decide whether long-press dragging and swiping
 * are offered.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final int backgroundColor;
    private final Drawable deleteIcon;
    private final ColorDrawable background;
    private final int iconWidth;
    private final int iconHeight;
    private boolean swiping;
    private final boolean longPressDragEnabled;
    private final boolean swipeEnabled;

    public SwipeToDeleteCallback(Context context, boolean longPressDragEnabled, boolean swipeEnabled) {
        // The static direction constants can be read here because they are set when the class
        // loads, before any instance field.
        super(dragDirections, swipeDirections);
        Intrinsics.checkNotNullParameter(context, "context");

        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;

        background = new ColorDrawable();
        backgroundColor = ContextCompat.getColor(context, R.color.swipe_to_delete_red);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_trash_white);
        // With no icon both sizes stay 0, and the draw step below is skipped.
        iconWidth = deleteIcon != null ? deleteIcon.getIntrinsicWidth() : 0;
        iconHeight = deleteIcon != null ? deleteIcon.getIntrinsicHeight() : 0;
    }

    public SwipeToDeleteCallback(Context context, boolean longPressDragEnabled, boolean swipeEnabled, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask forces long-press dragging on and bit 4 forces swiping on,
        // whatever was passed; mask 6 enables both, mask 0 uses the arguments as given.
        this(context, (defaultsMask & 2) != 0 ? true : longPressDragEnabled,
                (defaultsMask & 4) != 0 ? true : swipeEnabled);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");

        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void onChildDraw(
            Canvas canvas,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        int itemHeight = itemView.getBottom() - itemView.getTop();

        background.setColor(backgroundColor);
        // dX is negative for a left swipe, so the strip spans from right + dX to the right edge;
        // with right 1000 and dX -200 it covers x 800 to 1000, and with dX 0 it is empty.
        background.setBounds(
                itemView.getRight() + (int) dX,
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom());
        background.draw(canvas);

        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        // The margin equals the vertical gap, so the icon sits as far from the right edge as from
        // the top and bottom; a 100 px row with a 40 px icon gives a margin of 30.
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeftWhite = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRightWhite = itemView.getRight() - deleteIconMargin;
        int deleteIconLeftRed = itemView.getRight() + deleteIconMargin + (int) dX;
        int deleteIconRightRed = itemView.getRight() + deleteIconMargin + iconWidth + (int) dX;
        int deleteIconBottom = deleteIconTop + iconHeight;

        Drawable deleteIcon = this.deleteIcon;
        if (deleteIcon != null) {
            // Taking the larger of each pair makes the icon trail the strip's moving edge until it
            // reaches its resting place, then stay put: with right 1000, margin 30 and width 40,
            // dX -50 puts its left at 980, and dX -100 or beyond pins it at 930.
            deleteIcon.setBounds(
                    deleteIconLeftRed >= deleteIconLeftWhite ? deleteIconLeftRed : deleteIconLeftWhite,
                    deleteIconTop,
                    deleteIconRightRed >= deleteIconRightWhite ? deleteIconRightRed : deleteIconRightWhite,
                    deleteIconBottom);
        }
        Drawable deleteIconToDraw = this.deleteIcon;
        if (deleteIconToDraw != null) {
            deleteIconToDraw.draw(canvas);
        }

        // Strip and icon are drawn first and the default handling runs last, so the row's usual
        // translation by dX still applies.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    protected final boolean getSwiping() {
        return swiping;
    }

    protected final void setSwiping(boolean swiping) {
        this.swiping = swiping;
    }


    // Swipe to the left only.
    private static final int swipeDirections = 4;
    // Drag up and down.
    private static final int dragDirections = 3;
}
