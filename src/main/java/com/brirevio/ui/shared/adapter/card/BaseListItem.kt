/*
 * Defines the contract every adapter list item follows: getters that describe where the item sits
 * on a page, bind hooks that fill its views, and lifecycle and click hooks. The nested
 * ItemDefaults object holds shared helpers that implementations can delegate to. These helpers log
 * card clicks and impressions through the item's card, run paired lifecycle calls in a fixed
 * order, and send a page interaction analytics event built from the placement getters.
 */
package com.brirevio.ui.shared.adapter.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.appboy.models.cards.Card
import com.brirevio.BrirevioApplication
import com.brirevio.analytics.interaction.PageInteractedEvent
import com.brirevio.manager.AnalyticsManager
import com.brirevio.model2.ModuleLayout
import java.util.Locale

/**
 * Every getter may return null. The analytics helper sends an event only when all six placement
 * getters return a value.
 */
interface BaseListItem {
    fun getModuleName(): String?
    fun getModuleOrder(): Int?
    fun getCard(): Card?
    fun getTotalItems(): Int?
    fun getModuleType(): ModuleLayout?
    fun getPageId(): Int?
    fun getItemOrder(): Int?

    fun bindTitle(context: Context, textView: TextView)
    fun bindDescription(context: Context, textView: TextView)
    fun bindSubtitle(context: Context, textView: TextView)
    fun bindImage(context: Context, imageView: ImageView)
    fun bindView(context: Context, view: View)
    fun loadImage(context: Context, imageView: ImageView)

    fun onShown()
    fun onBind(context: Context)
    fun onAttach(context: Context)
    fun onDisplay(context: Context)
    fun onDetach()
    fun onRefresh()
    fun onPrimaryClick(context: Context)

    /**
     * The helpers are JvmStatic, so Java callers reach them as static methods. Each takes the item
     * as an explicit argument instead of being an interface default.
     */
    object ItemDefaults {
        @JvmStatic
        private fun plusOne(int: Int): Int {
            return int.plus(1)
        }

        @JvmStatic
        private fun hasAllData(item: BaseListItem): Boolean {
            return item.getPageId() != null &&
                   item.getModuleType() != null &&
                   item.getModuleName() != null &&
                   item.getModuleOrder() != null &&
                   item.getItemOrder() != null &&
                   item.getTotalItems() != null
        }

        @JvmStatic
        fun bindTextDefault(item: BaseListItem, context: Context, textView: TextView) = Unit

        @JvmStatic
        fun bindImageDefault(item: BaseListItem, context: Context, imageView: ImageView) = Unit

        @JvmStatic
        fun bindTextAndRefresh(item: BaseListItem, context: Context, textView: TextView) {
            item.onRefresh()
        }

        @JvmStatic
        fun logCardClick(item: BaseListItem) {
            // Logging goes through the item's card, so an item whose getCard returns null logs
            // nothing.
            item.getCard()?.logClick()
        }

        @JvmStatic
        fun logCardImpression(item: BaseListItem) {
            item.getCard()?.logImpression()
        }

        @JvmStatic
        fun attachAndRefresh(item: BaseListItem, context: Context) {
            // The analytics event (onBind) is sent before the card logs its click (onShown).
            item.onBind(context)
            item.onShown()
        }

        @JvmStatic
        fun logAnalyticsEvent(item: BaseListItem, context: Context) {
            // A single null among the placement values skips tracking, and no error is raised.
            if (hasAllData(item)) {
                val pageId = item.getPageId().toString()
                val moduleName = item.getModuleName() ?: ""
                // Only a known module type is lowercased; the fallback keeps its own case
                val moduleType = item.getModuleType()?.toString()?.lowercase(Locale.getDefault())
                        ?: ModuleLayout.UNKNOWN__.toString()
                // Orders are shifted up by one. For example, module order 0 with item order 2 is
                // reported as module 1 and card 3, while the total item count is sent unchanged.
                val moduleOrder = item.getModuleOrder()?.let { plusOne(it) } ?: -1
                val cardOrder = item.getItemOrder()?.let { plusOne(it) } ?: -1
                val cardTotals = item.getTotalItems() ?: -1

                val event = PageInteractedEvent(pageId, moduleName, moduleType,
                    moduleOrder, cardOrder, cardTotals)
                // The analytics manager is looked up from the application context, which must be a
                // BrirevioApplication for the cast to succeed.
                AnalyticsManager.getInstance(context.applicationContext as BrirevioApplication)
                    .trackEvent(event)
            }
        }

        @JvmStatic
        fun handleItemClick(item: BaseListItem, context: Context) {
            // Clicking and selecting both end in onDisplay, so an item handles the two cases the
            // same way unless onDisplay tells them apart.
            item.onDisplay(context)
        }

        @JvmStatic
        fun handleItemSelected(item: BaseListItem, context: Context) {
            item.onDisplay(context)
        }

        @JvmStatic
        fun noOpAttach(item: BaseListItem) = Unit
    }
}
