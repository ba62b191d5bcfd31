/*
 * Builds the row shown for message cards. It inflates the error item layout and hands it, together
 * with the application's network monitor, to an ErrorItemViewHolder.
 */
package com.brirevio.ui.shared.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder
import com.brirevio.ui.shared.adapter.holder.ErrorItemViewHolder

class ErrorItemDelegate : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.error_item_view, parent, false)
        // The application context must be a BrirevioApplication to reach its component; any other
        // type makes this cast throw ClassCastException.
        val networkMonitor = (parent.context.applicationContext as BrirevioApplication).appComponent().networkMonitor()
        return ErrorItemViewHolder(view, networkMonitor)
    }

    /**
     * The check compares exact classes, so a subclass of MessageCard does not match this delegate.
     */
    override fun matchesItem(baseListItem: BaseListItem): Boolean = baseListItem::class.java == MessageCard::class.java
}
