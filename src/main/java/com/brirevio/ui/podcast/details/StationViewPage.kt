/*
 * Inflates the tabbed content layout as a page. On bind, it passes its content TextView to the
 * DetailItem, which fills in the text; the event bus goes unused here.
 */
package com.brirevio.ui.podcast.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.brirevio.R
import com.brirevio.ViewIds
import com.brirevio.base.BaseItemView
import com.brirevio.episode.EventBus
import com.brirevio.ui.podcast.details.items.DetailItem

class StationViewPage(context: Context, attrs: AttributeSet) : BaseItemView(context, attrs) {

    override fun bind(viewModel: DetailItem, rxEventBus: EventBus) {
        val textView = findViewById<TextView>(ViewIds.content_text)
        // A layout without the content text view leaves the page unbound.
        textView?.let {
            viewModel.bindView(context, it)
        }
    }

    companion object Factory {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): StationViewPage {
            // The page is not attached to parent. The cast holds only when the layout's root is
            // this class.
            return inflater.inflate(
                R.layout.tabbed_content_layout,
                parent,
                false
            ) as StationViewPage
        }
    }
}
