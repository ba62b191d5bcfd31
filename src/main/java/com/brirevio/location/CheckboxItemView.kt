/*
 * A list row that shows one choice (a snooze time in minutes, a backup alarm sound or a market) in
 * its title and reports taps to a listener. create inflates the row and attaches the listener, and
 * onFinishInflate sets the click handler that passes the row itself back. Selection is not stored
 * in a field: isSelected reads the checkmark's visibility, so setCheckmark is what marks a row as
 * chosen.
 */
package com.brirevio.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brirevio.R
import com.brirevio.ViewIds
import com.brirevio.model.AlarmBackupSound as BackupSound
import com.brirevio.api.model.Market

class CheckboxItemView : LinearLayout {
    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, delegate: SelectionListener): CheckboxItemView {
            // The cast only works if the layout's root element is this class.
            val view = inflater.inflate(R.layout.base_selection_item_view, parent, false) as CheckboxItemView
            view.listener = delegate

            return view
        }
    }

    interface SelectionListener {
        fun onSelected(view: CheckboxItemView)
    }

    private var timeValue: Int = 0

    private var backupSoundValue: BackupSound? = null

    private var marketValue: Market? = null

    val time: Int
        get() = timeValue

    val backupSound: BackupSound?
        get() = backupSoundValue

    val market: Market?
        get() = marketValue

    private var listener: SelectionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setTime(time: Int) {
        this.timeValue = time
        // Zero shows the "off" string instead of a count, while 5 picks the plural form for 5.
        if (time == 0) {
            findViewById<TextView>(ViewIds.title).text = context.resources.getString(R.string.snooze_off)
        } else {
            findViewById<TextView>(ViewIds.title).text = context.resources.getQuantityString(R.plurals.minutes, time, time)
        }
    }

    fun setBackupSound(backupSound: BackupSound) {
        findViewById<TextView>(ViewIds.title).setText(backupSound.alarmName)
        backupSoundValue = backupSound
    }

    fun setMarket(market: Market?) {
        // A null market empties the title and clears the stored market.
        findViewById<TextView>(ViewIds.title).text = market?.name.orEmpty()
        this.marketValue = market
    }

    fun setCheckmark(visibility: Int) {
        findViewById<ImageView>(ViewIds.checkmark).visibility = visibility
    }

    override fun isSelected(): Boolean {
        return findViewById<ImageView>(ViewIds.checkmark).visibility == View.VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            // The listener stays null unless create set it, so taps on a row inflated another way
            // do nothing.
            listener?.onSelected(this)
        }
    }
}
