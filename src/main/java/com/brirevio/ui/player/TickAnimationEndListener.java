/*
 * Makes its view INVISIBLE once the attached animation finishes, so a view faded by
 * TickLayout.animateAlpha is hidden after the fade.
 */
package com.brirevio.ui.player;

import android.view.View;
import android.view.animation.Animation;

import com.brirevio.util.AnimationEndAdapter;

public final class TickAnimationEndListener extends AnimationEndAdapter {

  final View view;

  final float targetAlpha;

  TickAnimationEndListener(View view, float targetAlpha) {
    this.view = view;
    this.targetAlpha = targetAlpha;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    view.setVisibility(View.INVISIBLE);
  }
}
