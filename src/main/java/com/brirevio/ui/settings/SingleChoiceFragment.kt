/*
 * Single-choice list screen: each string from the arguments becomes a checkbox row, and one row is
 * marked as the current selection. That row is disabled so it cannot be unchecked. Checking
 * another row unchecks the previous one and reports the new row's index to the listener registered
 * with setOnItemSelectedListener.
 */
package com.brirevio.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.brirevio.R
import com.brirevio.base.BaseFragment

class SingleChoiceFragment : BaseFragment() {

    private var selectedCheckBox: CheckBoxSettingView? = null
    private var listener: OnItemSelectedListener? = null

    companion object {
        private const val KEY_TITLE = "screen_title"
        private const val KEY_SELECTED = "selected_item"
        private const val KEY_ITEMS = "string_items"

        /**
         * Title, selection and items travel in the arguments Bundle, which the system restores
         * when it recreates the fragment.
         */
        fun newInstance(
            title: String,
            selectedItem: String,
            items: Array<String>
        ): SingleChoiceFragment {
            val args = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SELECTED, selectedItem)
                putStringArray(KEY_ITEMS, items)
            }
            return SingleChoiceFragment().apply {
                arguments = args
            }
        }
    }

    override val layoutId: Int = R.layout.fragment_general_scrollview

    override val actionBarType: Int = 7

    /**
     * The listener is a plain field, not an argument, so a recreated instance has none until this
     * is called again.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(titleArgument())

        val layout = requireView().findViewById<LinearLayout>(R.id.layout_with_scrollview)
        for (i in 0 until itemsArgument().size) {
            val item = itemsArgument()[i]
            val checkbox = CheckBoxSettingView(requireContext()).apply {
                setTitle(item)
                // The tag stores the row's position, and the check listener reads it back as an
                // Int.
                tag = i
                // Matching ignores case, so a selectedItem of "rock" marks the item "Rock". If
                // several items match, all of them start checked and selectedCheckBox ends up as
                // the last one.
                if (item.equals(selectedArgument(), ignoreCase = true)) {
                    setChecked(true)
                    isEnabled = false
                    selectedCheckBox = this
                }
                setOnCheckListener { checkbox, isChecked ->
                    checkbox.isEnabled = !isChecked
                    if (isChecked) {
                        selectedCheckBox?.setChecked(false)
                        selectedCheckBox = checkbox
                        listener?.onItemSelected(checkbox.tag as Int)
                    }
                }
            }
            layout?.addView(checkbox)
        }
    }

    /**
     * When no arguments are present, these fall back to an empty string or an empty array, which
     * gives a blank title and no rows.
     */
    private fun titleArgument(): String = arguments?.getString(KEY_TITLE).orEmpty()
    private fun selectedArgument(): String = arguments?.getString(KEY_SELECTED).orEmpty()
    private fun itemsArgument(): Array<String> = arguments?.getStringArray(KEY_ITEMS) ?: emptyArray()

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
