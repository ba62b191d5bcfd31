/*
 * Inflates the tabbed list layout as a page. On bind, it hands the layout's RecyclerView and the
 * event bus to the DetailItem, which sets up the list itself.
 */
package com.brirevio.ui.podcast.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.R
import com.brirevio.ViewIds
import com.brirevio.base.BaseItemView
import com.brirevio.episode.EventBus
import com.brirevio.ui.podcast.details.items.DetailItem

class ListViewPage(context: Context, attrs: AttributeSet) : BaseItemView(context, attrs) {

    override fun bind(viewModel: DetailItem, rxEventBus: EventBus) {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
        // If the layout has no view with this id, the bind does nothing.
        recyclerView?.let {
            viewModel.setupList(context, it, rxEventBus)
        }
    }

    companion object Factory {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ListViewPage {
            // The page is not attached to parent, so the caller adds it. The cast holds only when
            // the layout's root is this class.
            return inflater.inflate(
                R.layout.tabbed_list_layout,
                parent,
                false
            ) as ListViewPage
        }
    }
}
