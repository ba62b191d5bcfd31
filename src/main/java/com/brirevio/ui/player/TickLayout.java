/*
 * Draws timeline markers as 2-pixel-wide, full-height child views, each placed at a left margin
 * proportional to its position within a given duration. Callers store positions with setDots,
 * optionally pick one highlighted index and colour, then call drawDots, which clears the old
 * markers first. animateMarkers shows the layout at full alpha and posts a shared pending runnable
 * three seconds later, cancelling any earlier post so repeated calls restart the delay.
 */
package com.brirevio.ui.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

public final class TickLayout extends FrameLayout {

  /**
   * Marker positions in the same units as the duration passed to drawDots; while null, drawDots
   * adds no markers.
   */
  private List<Integer> dots;

  /**
   * One shared instance, so removeCallbacks in animateMarkers can cancel an earlier post of it.
   */
  private final Runnable pendingRunnable = new TickLayoutRunnable(this);

  /**
   * -1 matches no index, so no dot is highlighted until setHighlightedMarker is called.
   */
  private int highlightedIndex = -1;

  private int highlightedColor;

  public TickLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only stores the list and invalidates; markers appear once drawDots runs.
   */
  public final void setDots(List<Integer> dots) {
    this.dots = dots;
    this.invalidate();
  }

  /**
   * Example: position 30000 of total 60000 on a 400-pixel-wide layout gives 200; before layout the
   * width is 0, so every dot lands at the left edge.
   */
  private int scaleToWidth(int position, float total) {
    return (int) (position / total * getWidth());
  }

  /**
   * The 300 ms animation starts right away.
   */
  void animateAlpha(final View view, final float targetAlpha) {
    if (view != null) {
      AlphaAnimation animation = new AlphaAnimation(view.getAlpha(), targetAlpha);
      animation.setDuration(300L);
      animation.setAnimationListener(
              new TickAnimationEndListener(view, targetAlpha));
      view.startAnimation(animation);
    }
  }

  public final void clearDots() {
    // removeAllViewsInLayout removes the children without requesting a new layout pass.
    removeAllViewsInLayout();
  }

  /**
   * color is a colour resource id, resolved through ContextCompat like the highlight colour.
   */
  public final void drawDots(int duration, int color) {
    this.clearDots();
    ColorDrawable dotColor = new ColorDrawable(ContextCompat.getColor(getContext(), color));
    List<Integer> dots = this.dots;
    if (dots != null) {
      for (int i = 0; i < dots.size(); i++) {
        int position = dots.get(i);
        int leftMargin = this.scaleToWidth(position, (float) duration);
        View dot = new View(this.getContext());
        // 2 pixels wide; -1 is MATCH_PARENT, so each dot spans the full height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(2, -1);
        params.leftMargin = leftMargin;
        dot.setLayoutParams(params);
        dot.setBackground(i == highlightedIndex
                ? new ColorDrawable(ContextCompat.getColor(getContext(), highlightedColor)) : dotColor);
        this.addView(dot);
      }
    }
  }

  public final void showTicks() {
    this.setVisibility(View.VISIBLE);
  }

  public final void hideTicks() {
    this.setVisibility(View.INVISIBLE);
  }

  /** The dot at index is drawn in the given colour resource instead of the others' colour. */
  public final void setHighlightedMarker(int index, int color) {
    this.highlightedIndex = index;
    this.highlightedColor = color;
  }

  /** Shows the ticks at full alpha, then fades them out after a few seconds. */
  public final void animateMarkers() {
    removeCallbacks(pendingRunnable);
    setAlpha(1f);
    showTicks();
    postDelayed(pendingRunnable, 3000L);
  }
}
