/*
 * Renders a small schedule badge whose background, title and time line follow a ScheduleState. The
 * init block inflates the layout into this LinearLayout and applies any state and time given as
 * XML attributes. After that, setState picks one show method, and each show method makes the view
 * visible and restyles the same child views. setTime only writes the secondary text.
 */
package com.brirevio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brirevio.R

class ShowTimePill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Static entry point for callers that hold a plain View. A null state leaves the view
         * untouched, and a view that is not a ShowTimePill makes the cast throw.
         */
        @JvmStatic
        fun applyState(v: View, state: ScheduleState?) {
            state?.let {
                (v as ShowTimePill).setState(it)
            }
        }
    }

    init {
        View.inflate(context, R.layout.show_time_pill, this)

        context.obtainStyledAttributes(attrs, R.styleable.ShowTimePill).apply {
            // Attribute 0 is read as an ordinal into ScheduleState, so when the attribute is
            // absent the default 0 selects the first declared constant.
            val state = ScheduleState.values()[getInt(0, 0)]
            getString(1)?.let { setTime(it) }
            setState(state)

            recycle()
        }
    }

    private fun showLive() {
        visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.showTimePillContainer).background = context.getDrawable(R.drawable.bg_show_time_pill_live)
        // Only the live state has its own background and an upper-cased title, and it hides the
        // time line that the other states show.
        findViewById<TextView>(R.id.showTimePillTitle).text = context.getString(R.string.is_live_text).toUpperCase()
        findViewById<TextView>(R.id.showTimePillSecondaryTitle).visibility = View.GONE
    }

    fun showAired() {
        visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.showTimePillContainer).background = context.getDrawable(R.drawable.bg_show_time_pill_aired)
        findViewById<TextView>(R.id.showTimePillTitle).text = context.getString(R.string.aired_text)
        findViewById<TextView>(R.id.showTimePillSecondaryTitle).visibility = View.VISIBLE
    }

    fun showAiring() {
        visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.showTimePillContainer).background = context.getDrawable(R.drawable.bg_show_time_pill_aired)
        findViewById<TextView>(R.id.showTimePillTitle).text = context.getString(R.string.airing_text)
        findViewById<TextView>(R.id.showTimePillSecondaryTitle).visibility = View.VISIBLE
    }

    fun showUpNext() {
        visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.showTimePillContainer).background = context.getDrawable(R.drawable.bg_show_time_pill_aired)
        findViewById<TextView>(R.id.showTimePillTitle).text = context.getString(R.string.up_next_text)
        findViewById<TextView>(R.id.showTimePillSecondaryTitle).visibility = View.VISIBLE
    }

    fun setState(state: ScheduleState?) {
        state?.let {
            when (it) {
                ScheduleState.PAST -> showAired()
                ScheduleState.FUTURE -> showAiring()
                ScheduleState.LIVE -> showLive()
                ScheduleState.NEXT -> showUpNext()
                // HIDDEN only sets GONE. The next non-hidden state shows the view again because
                // every show method resets visibility.
                ScheduleState.HIDDEN -> visibility = View.GONE
                else -> Unit
            }
        }
    }

    fun setTime(time: String?) {
        // A null time keeps whatever text the secondary title already holds.
        time?.let {
            findViewById<TextView>(R.id.showTimePillSecondaryTitle).text = it
        }
    }
}
