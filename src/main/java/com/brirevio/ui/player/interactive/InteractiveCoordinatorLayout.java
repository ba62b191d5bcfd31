/*
 * CoordinatorLayout that decides, from whether its bottom sheet is expanded, which drags it passes
 * on, swallows or rewrites. setBottomSheetExpanded selects the rule set and must be kept in step
 * by the caller. dispatchTouchEvent clears state on ACTION_UP, asks the parent not to intercept,
 * and for a collapsed sheet drops downward moves. onInterceptTouchEvent records the ACTION_DOWN
 * point, latches horizontal swipes into dragging, and moves qualifying vertical drags to a point
 * near the bottom of the screen. The touch fields are shared by both methods and live for one
 * gesture.
 */
package com.brirevio.ui.player.interactive;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class InteractiveCoordinatorLayout extends CoordinatorLayout {
    private boolean bottomSheetExpanded;
    /**
     * Set once any move in the gesture is more horizontal than vertical, and cleared only on
     * ACTION_UP.
     */
    private boolean dragging;
    /**
     * Hold the ACTION_DOWN position and are zeroed on ACTION_UP, so every delta is measured from
     * the gesture start, not the previous move.
     */
    private float lastTouchX;
    private float lastTouchY;
    private final int touchSlop;
    /**
     * Four times the touch slop: with a scaled slop of 24 px, a vertical drag must pass 96 px
     * before it is remapped.
     */
    private final int dragThreshold;

    private final String tag = InteractiveCoordinatorLayout.class.getSimpleName();
    private final ViewConfiguration viewConfiguration;
    /**
     * -1 means not yet captured; it is set by the first remapped move of a gesture.
     */
    private float startTouchY;

    public InteractiveCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewConfiguration = ViewConfiguration.get(getContext());
        this.touchSlop = this.viewConfiguration.getScaledTouchSlop();
        this.dragThreshold = this.viewConfiguration.getScaledTouchSlop() * 4;
        this.startTouchY = -1f;
    }

    // Moves a mostly vertical drag to a fixed horizontal center and an offset vertical position.
    private boolean remapVerticalDrag(MotionEvent event) {
        boolean touchRemapped = false;
        float dY = lastTouchY - event.getY();
        float dT = Math.abs(dY);
        float dX = lastTouchX - event.getX();
        float dA = Math.abs(dX);
        // The drag must be long vertically yet stay within the slop horizontally; a slightly
        // diagonal drag is left alone.
        if (dT > dragThreshold && dA < touchSlop) {
            if (startTouchY == -1) {
                startTouchY = event.getY();
            }
            Resources res = getContext().getResources();
            // On a 1080x2000 screen with startTouchY 500 and current y 400, the event moves to
            // (540, 1900 + 100 = 2000). The first remapped move has an offset of 0, so it lands at
            // y 1900.
            event.setLocation(
                    res.getDisplayMetrics().widthPixels / 2f,
                    res.getDisplayMetrics().heightPixels * 0.95f + Math.abs(startTouchY - event.getY())
            );
            touchRemapped = true;
        }
        return touchRemapped;
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        return Math.abs(lastTouchX - event.getX()) > Math.abs(lastTouchY - event.getY());
    }

    private boolean isMovingUp(float previousY, float currentY) {
        return previousY > currentY;
    }

    private void resetTouchState() {
        lastTouchY = 0;
        lastTouchX = 0;
        startTouchY = -1;
        dragging = false;
    }

    private void recordTouchStart(MotionEvent event) {
        lastTouchY = event.getY();
        lastTouchX = event.getX();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // State is reset before the rest of dispatch, so the up event itself already sees cleared
        // fields.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            resetTouchState();
        }

        if (bottomSheetExpanded) {
            // Every event of an expanded sheet keeps the parent from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            // A collapsed sheet swallows downward moves unless a drag is already in progress.
            if (!isMovingUp(lastTouchY, event.getY()) && !dragging) {
                // Returning true here consumes the move without passing it to any child.
                return true;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            // Called for its side effects, which latch dragging and may rewrite the event
            // location; the result is ignored, and super then dispatches the possibly relocated
            // event.
            onInterceptTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public final String getTAG() {
        return tag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                recordTouchStart(ev);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once set, dragging stays set, so a swipe that later turns vertical is still
                // never intercepted.
                if (isHorizontalSwipe(ev) || dragging) {
                    dragging = true;
                    return false;
                }

                // Remapping is tried for a downward move on an expanded sheet or an upward move on
                // a collapsed one; it intercepts only if the drag passes the thresholds.
                if ((bottomSheetExpanded && !isMovingUp(lastTouchY, ev.getY()))
                        || (!bottomSheetExpanded && isMovingUp(lastTouchY, ev.getY()))) {
                    return remapVerticalDrag(ev);
                } else {
                    // What is left is an expanded sheet moving up or a collapsed one not moving
                    // up, and neither case intercepts.
                    if (isMovingUp(lastTouchY, ev.getY())) {
                        return false;
                    }

                    return bottomSheetExpanded;
                }
            }
            case MotionEvent.ACTION_UP: {
                resetTouchState();
                return false;
            }
            default: {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    /**
     * Switches both dispatchTouchEvent and onInterceptTouchEvent between their expanded and
     * collapsed rules from the next event on.
     */
    public final void setBottomSheetExpanded(boolean bottomSheetExpanded) {
        this.bottomSheetExpanded = bottomSheetExpanded;
    }

}
