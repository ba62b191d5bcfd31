/*
 * View manager for a React view that sends an onVisible event each time it moves from off screen
 * into view. Views add themselves to a shared set of weak references when attached to a window and
 * remove themselves on detach. Each time a view is created, and on each startTracking call, one
 * pass is scheduled on the main looper 500 ms later; it checks every tracked view against the
 * window's visible frame. A view emits only when its check flips from off screen to on screen.
 */
package com.brirevio.module

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.views.view.ReactViewGroup
import com.facebook.react.views.view.ReactViewManager
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import java.util.Objects

private const val MODULE_NAME = "AUDOnScreenView"
private const val ON_VISIBLE_EVENT_NAME = "onVisible"
private const val UPDATE_INTERVAL = 500L

/*
The only intention is to call onVisible multiple times, each time the component
goes in sight of the user and out.
 */
class AUDOnScreenViewManager : ReactViewManager() {
    companion object Tracker {
        /**
         * Gives code outside this file access to tracking, since the view class is private.
         */
        fun startTracking(context: Context) {
            AUDOnScreenView.Tracker.startTracking(context)
        }
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun createViewInstance(context: ThemedReactContext): ReactViewGroup {
        return AUDOnScreenView(context)
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        return MapBuilder.of(
            ON_VISIBLE_EVENT_NAME,
            MapBuilder.of("registrationName", ON_VISIBLE_EVENT_NAME),
        )
    }

    private class AUDOnScreenView(private val context: ThemedReactContext) : ReactViewGroup(context) {
        companion object Tracker {
            /**
             * Holds weak references, so tracked views can still be collected. Two references to
             * the same view compare equal, so adding a view twice keeps one entry.
             */
            private val views: MutableSet<ComparableWeakReference<AUDOnScreenView>> = LinkedHashSet()

            // Checks the visibility of all tracked views once, after a short delay
            fun startTracking(context: Context) {
                Handler(context.mainLooper).postDelayed({
                    views.forEach { view ->
                        view.get()?.also { it.checkVisibility() }
                    }
                }, UPDATE_INTERVAL)
            }

            private fun update(view: AUDOnScreenView, isVisible: Boolean) {
                when (isVisible) {
                    true -> views.add(ComparableWeakReference(view))
                    false -> views.removeAll { it.get() == view }
                }.also {
                    // Runs after every add or remove, so references whose view has been collected
                    // are dropped along the way.
                    views.retainAll { it.get() != null }
                }
            }
        }

        private var onScreen: Boolean = false

        init {
            Tracker.startTracking(context)
        }

        private fun checkVisibility() {
            // Unmeasured views, and views never attached to a window, count as off screen, so
            // their next visible check can send onVisible.
            if (measuredWidth <= 0 || measuredHeight <= 0 || windowAttachCount <= 0) {
                onScreen = false
                return
            }

            val wasOnScreen = onScreen
            val coords = intArrayOf(0, 0)
            getLocationInWindow(coords)
            // Window coordinates: a 100x50 view at (10, 900) gives Rect(10, 900, 110, 950).
            val view = Rect(coords[0], coords[1], coords[0] + measuredWidth, coords[1] + measuredHeight)
            val screen = Rect()
            getWindowVisibleDisplayFrame(screen)
            // Any overlap counts, even one pixel. Clipping by parents and views drawn on top are
            // not taken into account.
            onScreen = Rect.intersects(view, screen)

            // Sent only on a change into view and with no payload; leaving the screen sends
            // nothing.
            if (onScreen && onScreen != wasOnScreen) {
                context.getJSModule(RCTEventEmitter::class.java)
                    .receiveEvent(this.id, ON_VISIBLE_EVENT_NAME, null)
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            Tracker.update(this, true)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            Tracker.update(this, false)
        }

        protected fun finalize() {
            Handler(context.mainLooper).post { Tracker.update(this, false) }
        }
    }

    private class ComparableWeakReference<T>(referent: T?) : WeakReference<T>(referent) {
        override fun equals(other: Any?) = other.hashCode() == hashCode()

        /**
         * Hash of the referenced view, or 0 once the reference has been cleared.
         */
        override fun hashCode() = Objects.hashCode(get())
    }
}
