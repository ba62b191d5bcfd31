package com.brirevio

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the content screens in the job tests as MainActivity does: its fragment and details-overlay containers and
 * the component's view models. Robolectric builds it without a manifest entry.
 */
class ScreenHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            addView(FrameLayout(context).apply { id = R.id.fragment_container })
            addView(FrameLayout(context).apply { id = R.id.main_details_overlay_container })
        })
    }

    override val defaultViewModelProviderFactory
        get() = (application as BrirevioApplication).appComponent.viewModelFactory().create(this)

    companion object {
        /** The texts the screen shows, in the order of its views. */
        @JvmStatic
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
