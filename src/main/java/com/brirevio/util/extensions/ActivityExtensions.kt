/*
 * Activity helpers MainActivity calls: the status bar colour behind the player panel, and a fragment
 * looked up by tag through the child fragment managers as well.
 */
package com.brirevio.util.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Sets the status bar to color and returns the colour applied; -1 when the activity has no window.
 */
fun applyStatusBarColor(activity: Activity, color: Int): Int {
    val window = activity.window ?: return -1
    window.statusBarColor = color
    return color
}

/**
 * The fragment tagged tag, searched first among the activity's fragments and then, depth first,
 * among the fragments each of them holds; null when none has it.
 */
fun findFragmentDeep(activity: FragmentActivity, tag: String?): Fragment? =
    findFragmentDeep(activity.supportFragmentManager, tag)

private fun findFragmentDeep(manager: FragmentManager, tag: String?): Fragment? {
    manager.findFragmentByTag(tag)?.let { return it }
    for (fragment in manager.fragments) {
        if (fragment.isAdded) {
            findFragmentDeep(fragment.childFragmentManager, tag)?.let { return it }
        }
    }
    return null
}
