/*
 * Drives a first-run tutorial overlay on the player. On resume, stored preference flags decide
 * which element becomes visible. Four crossfade methods then pass visibility from one element to
 * the next, and hideControls dismisses the overlay. All view state lives in the observable
 * PlayerOverlayState, which the bound layout reads; this view model changes that state and fires
 * single events for the host. The crossfades form a chain: B takes the button to the panel, A the
 * panel to the bar, D the bar to the menu, and C the menu to the overlay.
 */
package com.brirevio.ui.player.interactive

import android.animation.ValueAnimator
import android.app.Application
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.AndroidViewModel
import com.brirevio.manager.AppPreferences
import com.brirevio.ui.shared.events.SingleLiveEvent

@Suppress("MemberVisibilityCanBePrivate")
class InteractivePlayerViewModel2(
    app: Application
) : AndroidViewModel(app) {
    private val tag = InteractivePlayerViewModel2::class.java.simpleName

    // Events

    val hideEvent = SingleLiveEvent<Void>()
    val startEvent = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()

    // Managers

    private val settings = AppPreferences.getInstance(getApplication())

    // Public properties

    val state = PlayerOverlayState()

    /**
     * startEvent fires before the flags are read and finishEvent after the state is set, so
     * observers get both on every resume, even when neither branch runs.
     */
    fun resume() {
        startEvent.call()

        val hasEntered = settings.hasEnteredInteractive()
        val hasShared = settings.hasEnteredShareExperience()

        // The first visit shows the button, and a later visit with the share flag still unset
        // shows the overlay. Once both flags are true, nothing is made visible. Each flag is saved
        // as soon as its element is shown, so each step happens at most once per stored
        // preferences.
        if (!hasEntered) {
            settings.setHasEnteredInteractive(true)
            state.buttonVisibility = View.VISIBLE
        } else if (!hasShared) {
            settings.setHasEnteredShareExperience(true)
            state.overlayVisibility = View.VISIBLE
        }
        finishEvent.call()
    }

    fun crossfadeA(view: View) {
        // The fade-out and fade-in run at the same time with the animator's default duration,
        // because both are started back to back rather than chained.
        var anim = ValueAnimator.ofFloat(1f, 0f)

        anim.addUpdateListener {
            state.panelAlpha = it.animatedValue as Float

            // FloatEvaluator gives exactly 0f on the last frame (1 + 1 × (0 − 1)), so the element
            // leaves the layout only once it is fully transparent.
            if (it.animatedValue == 0f) {
                state.panelVisibility = View.GONE
            }
        }
        anim.start()

        anim = ValueAnimator.ofFloat(0f, 1f)
        // The incoming element is made visible before its fade starts so that its rising alpha is
        // actually drawn.
        state.barVisibility = View.VISIBLE

        anim.addUpdateListener {
            state.barAlpha = it.animatedValue as Float
        }
        anim.start()
    }

    fun crossfadeB(view: View) {
        var anim = ValueAnimator.ofFloat(1f, 0f)

        anim.addUpdateListener {
            state.buttonAlpha = it.animatedValue as Float

            if (it.animatedValue == 0f) {
                state.buttonVisibility = View.GONE
            }
        }
        anim.start()

        anim = ValueAnimator.ofFloat(0f, 1f)
        state.panelVisibility = View.VISIBLE

        anim.addUpdateListener {
            state.panelAlpha = it.animatedValue as Float
        }
        anim.start()
    }

    /**
     * This is the last step of the chain, menu out and overlay in. hideControls later removes the
     * overlay with no fade.
     */
    fun crossfadeC(view: View) {
        var anim = ValueAnimator.ofFloat(1f, 0f)

        anim.addUpdateListener {
            state.menuAlpha = it.animatedValue as Float

            if (it.animatedValue == 0f) {
                state.menuVisibility = View.GONE
            }
        }
        anim.start()

        anim = ValueAnimator.ofFloat(0f, 1f)
        state.overlayVisibility = View.VISIBLE

        anim.addUpdateListener {
            state.overlayAlpha = it.animatedValue as Float
        }
        anim.start()
    }

    fun crossfadeD(view: View) {
        var anim = ValueAnimator.ofFloat(1f, 0f)

        anim.addUpdateListener {
            state.barAlpha = it.animatedValue as Float

            if (it.animatedValue == 0f) {
                state.barVisibility = View.GONE
            }
        }
        anim.start()

        anim = ValueAnimator.ofFloat(0f, 1f)
        state.menuVisibility = View.VISIBLE

        anim.addUpdateListener {
            state.menuAlpha = it.animatedValue as Float
        }
        anim.start()
    }

    fun hideControls(view: View) {
        // Saving this flag keeps a later resume from showing the overlay again.
        settings.setHasEnteredShareExperience(true)
        state.overlayVisibility = View.GONE
        hideEvent.call()
    }

    // Each setter notifies its generated binding field id
    inner class PlayerOverlayState : BaseObservable() {
        /**
         * Every element starts GONE with alpha 1f, so nothing shows until resume or a crossfade
         * sets a visibility. Each setter refreshes only the bindings tied to its own id.
         */
        @get:Bindable
        var buttonVisibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(44)
            }

        @get:Bindable
        var buttonAlpha: Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(43)
            }

        @get:Bindable
        var panelVisibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(24)
            }

        @get:Bindable
        var panelAlpha: Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(23)
            }

        @get:Bindable
        var barVisibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(83)
            }

        @get:Bindable
        var barAlpha: Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(82)
            }

        @get:Bindable
        var menuVisibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(54)
            }

        @get:Bindable
        var menuAlpha: Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(53)
            }

        @get:Bindable
        var overlayVisibility: Int = View.GONE
            set(value) {
                field = value
                notifyPropertyChanged(88)
            }

        @get:Bindable
        var overlayAlpha: Float = 1f
            set(value) {
                field = value
                notifyPropertyChanged(87)
            }
    }
}
