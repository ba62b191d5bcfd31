/*
 * Wraps a titled checkbox row inflated from a layout, reading its title from XML attributes at
 * construction and later through setTitle. Callers drive the checkbox through setChecked and
 * setEnabled and hear about changes through an OnCheckListener, with every member looking the
 * inner views up by id on each call.
 */
package com.brirevio.ui.settings

import android.content.Context
import androidx.appcompat.widget.AppCompatCheckBox
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.brirevio.AppIds
import com.brirevio.R

class SettingsCheckbox(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnCheckListener {
        fun onCheckChanged(settings: SettingsCheckbox, checked: Boolean)
    }

    constructor(context: Context?) : this(context, null)

    init {
        // Styled attributes are read only when XML attributes were passed, and the array is
        // recycled right after the title is taken.
        val typedArray = attrs?.let { context?.obtainStyledAttributes(it, AppIds.Styleable.SettingsCheckbox) }
        // Index 0 is the checkbox_title attribute; a missing title falls back to an empty one
        val title = typedArray?.getString(0) ?: ""
        typedArray?.recycle()

        inflate(context, R.layout.settings_checkbox_view, this)
        val textView = this.findViewById<TextView>(AppIds.ViewIdentifiers.titleText)
        textView.text = title
    }

    /**
     * Passing null removes any listener; otherwise the wrapper reports this row rather than the
     * inner checkbox, so one listener can tell rows apart.
     */
    fun setOnCheckListener(l: OnCheckListener?) {
        if (l == null) {
            this.findViewById<AppCompatCheckBox>(AppIds.ViewIdentifiers.checkbox).setOnCheckedChangeListener(null)
        } else {
            this.findViewById<AppCompatCheckBox>(AppIds.ViewIdentifiers.checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: CompoundButton?, newState: Boolean) {
                    l.onCheckChanged(this@SettingsCheckbox, newState)
                }
            })
        }
    }

    fun setTitle(title: String) {
        val titleView = this.findViewById<TextView>(AppIds.ViewIdentifiers.titleText)
        titleView.text = title
    }

    /**
     * Changing the state here also fires a registered OnCheckListener, since the checkbox notifies
     * on every real change; setting the same state again does not.
     */
    fun setChecked(newCheckedState: Boolean) {
        val checkBox = findViewById<AppCompatCheckBox>(AppIds.ViewIdentifiers.checkbox)
        checkBox.isChecked = newCheckedState
    }

    override fun setEnabled(enabled: Boolean) {
        val checkBox = findViewById<AppCompatCheckBox>(AppIds.ViewIdentifiers.checkbox)
        checkBox.isClickable = enabled
    }
}
