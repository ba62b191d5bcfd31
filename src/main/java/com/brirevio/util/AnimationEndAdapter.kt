/*
 * An Animation.AnimationListener for callers that only act when the animation ends: start and
 * repeat do nothing, and each caller writes onAnimationEnd.
 */
package com.brirevio.util

import android.view.animation.Animation

abstract class AnimationEndAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
