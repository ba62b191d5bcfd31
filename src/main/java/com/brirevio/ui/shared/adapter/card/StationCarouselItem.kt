/*
 * Holds the state for one station tile in a carousel: the station, the callbacks for its main,
 * play, pause, favorite and unfavorite actions, a play state, a favorite flag, an image URL and
 * its page placement for analytics. Click handlers pick a callback from the current flags, but the
 * flags change only through setState, setFavorite and refreshFavorite, so the owner must update
 * them once an action takes effect. The view layer reads the flags through setPlayButtonIcon and
 * updateFavoriteButton to choose icons and button visibility. copy, equals and hashCode mirror a
 * data class over all constructor fields.
 */
package com.brirevio.ui.shared.adapter.card

import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.appboy.models.cards.Card
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.response.StationsPayload
import com.brirevio.manager.MediaPlayerController
import com.brirevio.model2.ModuleLayout
import com.brirevio.playerComponents.PlayerController
import com.brirevio.playerComponents.PlayerService
import com.brirevio.util.GlideImageLoader
import com.brirevio.util.GlideImageLoader2
import com.brirevio.util.HtmlFormatter
import com.brirevio.util.extensions.isInteractive
import com.brirevio.util.extensions.isNonInteractive
import com.brirevio.util.extensions.isReplayableShow

/**
 * state starts as TYPE_PLAY when the player reports this station's id, as a string, to be playing
 * at construction time; otherwise it starts as TYPE_PAUSE. imageUrl starts as the large square
 * logo, or as an empty string when there is no logo.
 */
class StationCarouselItem(
    val station: StationsPayload.Station,
    private val mainAction: () -> Unit,
    private var playAction: () -> Unit,
    private val pauseAction: () -> Unit,
    private var favoriteAction: (() -> Unit)? = null,
    private var unfavoriteAction: (() -> Unit)? = null,
    private var favorite: Boolean = false,
    private var state: Int = if (PlayerController.INSTANCE.isPlayingStation(station.getStationId().toString())) TYPE_PLAY else TYPE_PAUSE,
    private var animating: Boolean = false,
    private var imageUrl: String = station.getSquareLogoLarge() ?: "",
    var source: String,
    private var card: Card? = null,
    private var pageId: Int? = null,
    private var moduleType: ModuleLayout? = null,
    private var moduleName: String? = null,
    private var moduleOrder: Int? = null,
    private var itemOrder: Int? = null,
    private var totalItems: Int? = null,
) : AbstractListItem(
    station.getName(),
    station.getSlogan(),
    mainAction,
    playAction,
    HtmlFormatter(),
    card,
) {

    /**
     * For the Java builders: state and imageUrl take their defaults (see above).
     */
    constructor(
        station: StationsPayload.Station, mainAction: () -> Unit, playAction: () -> Unit, pauseAction: () -> Unit,
        favoriteAction: (() -> Unit)?, unfavoriteAction: (() -> Unit)?, favorite: Boolean, isAnimating: Boolean,
        source: String, card: Card?, pageId: Int?, moduleType: ModuleLayout?, moduleName: String?,
        moduleOrder: Int?, itemOrder: Int?, totalItems: Int?,
    ) : this(
        station, mainAction, playAction, pauseAction, favoriteAction, unfavoriteAction, favorite,
        animating = isAnimating, source = source, card = card, pageId = pageId, moduleType = moduleType,
        moduleName = moduleName, moduleOrder = moduleOrder, itemOrder = itemOrder, totalItems = totalItems,
    )

    fun isFavorite(): Boolean = favorite

    fun onFavoriteClicked(context: Context) {
        onDisplay(context)
        // When the item is already a favorite, unfavoriteAction runs; otherwise favoriteAction
        // runs. A null action does nothing, but onDisplay has still run first.
        val action = if (favorite) unfavoriteAction else favoriteAction
        action?.invoke()
    }

    fun onPlayClicked(context: Context) {
        onDisplay(context)
        // pauseAction runs while playing and playAction runs otherwise. state itself is not
        // changed here.
        val action = if (isPlaying) pauseAction else playAction

        action.invoke()
    }

    fun setFavoriteAction(action: (() -> Unit)?) {
        favoriteAction = action
    }

    fun setPlayAction(action: () -> Unit) {
        playAction = action
    }

    fun setUnfavoriteAction(action: (() -> Unit)?) {
        unfavoriteAction = action
    }

    fun setFavorite(value: Boolean) {
        favorite = value
    }

    fun setState(value: Int) {
        state = value
    }

    /**
     * A null or empty value keeps the current one. A non-empty title replaces the subtitle, not
     * the title.
     */
    fun updateImageInfo(title: String?, image: String?) {

        title?.let { if (it.isNotEmpty()) setSubtitle(it) }
        image?.let { if (it.isNotEmpty()) imageUrl = it }
    }

    /**
     * Only TYPE_PLAY counts as playing; TYPE_PAUSE or any other Int reads as not playing.
     */
    val isPlaying: Boolean
        get() = state == TYPE_PLAY

    /**
     * Chooses among three cases. Non-interactive stations use stop or play. Interactive stations
     * use stop or play while the player holds metadata for a non-replayable show, and pause or
     * play otherwise. All other stations use pause or play. For example, an interactive station
     * that is playing with no metadata gets the pause icon.
     */
    private fun getPlayIconRes(context: Context): Int = when {
        station.isNonInteractive() -> {
            if (isPlaying) R.drawable.btn_stop_solid else R.drawable.btn_play_solid
        }
        station.isInteractive() -> {
            // The metadata is read from the controller each time the icon is chosen, so the icon
            // follows whatever the player currently holds.
            val metadata = MediaPlayerController.getInstance(context, ComponentName(context, PlayerService::class.java)).getMetadata()

            when {
                metadata != null && !metadata.isReplayableShow() -> when {
                    isPlaying -> R.drawable.btn_stop_solid
                    else -> R.drawable.btn_play_solid
                }
                isPlaying -> R.drawable.btn_pause_solid
                else -> R.drawable.btn_play_solid
            }
        }
        else -> when {
            isPlaying -> R.drawable.btn_pause_solid
            else -> R.drawable.btn_play_solid
        }
    }

    /**
     * Recomputes the flag from the favorites manager's set of station ids. Apart from setFavorite,
     * this is the only place the flag changes.
     */
    fun refreshFavorite(context: Context) {
        favorite = (context.applicationContext as BrirevioApplication)
            .appComponent()
            .appPreferences()
            .getFavorites()
            .contains(station.getStationId())
    }

    fun setPlayButtonIcon(context: Context, button: ImageButton) {
        button.setImageDrawable(ContextCompat.getDrawable(context, getPlayIconRes(context)))
    }

    /**
     * Loads whatever imageUrl holds at call time, so updateImageInfo must run first for a new
     * image to appear.
     */
    override fun loadImage(context: Context, imageView: ImageView) {
        GlideImageLoader2.load(context, imageView, GlideImageLoader(imageUrl, R.drawable.ic_bridator_generic_122x122))
    }

    override fun getModuleName() = moduleName

    override fun getModuleOrder() = moduleOrder

    override fun getCard() = card

    override fun getTotalItems() = totalItems

    override fun getModuleType() = moduleType

    override fun getPageId() = pageId

    override fun getItemOrder() = itemOrder

    fun updateFavoriteButton(button: ImageButton) {
        // The button is shown only when at least one of the two favorite actions is set. Its icon
        // reflects the favorite flag, not which action exists.
        if (favoriteAction != null || unfavoriteAction != null) {
            button.setImageDrawable(ContextCompat.getDrawable(button.context,
                if (favorite) R.drawable.ic_favorite_active
                else R.drawable.ic_favorite_inactive))
            button.visibility = View.VISIBLE
        } else button.visibility = View.GONE
    }

    /**
     * Every parameter defaults to the current field, so calling copy() with no arguments gives an
     * item equal to this one that shares the same callback instances.
     */
    fun copy(
        station: StationsPayload.Station = this.station,
        mainAction: () -> Unit = this.mainAction,
        playAction: () -> Unit = this.playAction,
        pauseAction: () -> Unit = this.pauseAction,
        favoriteAction: (() -> Unit)? = this.favoriteAction,
        unfavoriteAction: (() -> Unit)? = this.unfavoriteAction,
        favorite: Boolean = this.favorite,
        state: Int = this.state,
        animating: Boolean = this.animating,
        imageUrl: String = this.imageUrl,
        source: String = this.source,
        card: Card? = this.card,
        pageId: Int? = this.pageId,
        moduleType: ModuleLayout? = this.moduleType,
        moduleName: String? = this.moduleName,
        moduleOrder: Int? = this.moduleOrder,
        itemOrder: Int? = this.itemOrder,
        totalItems: Int? = this.totalItems,
    ): StationCarouselItem = StationCarouselItem(
        station = station,
        mainAction = mainAction,
        playAction = playAction,
        pauseAction = pauseAction,
        favoriteAction = favoriteAction,
        unfavoriteAction = unfavoriteAction,
        favorite = favorite,
        state = state,
        animating = animating,
        imageUrl = imageUrl,
        source = source,
        card = card,
        pageId = pageId,
        moduleType = moduleType,
        moduleName = moduleName,
        moduleOrder = moduleOrder,
        itemOrder = itemOrder,
        totalItems = totalItems
    )

    override fun toString(): String {
        return "StationCarouselItemViewModel(" +
                "station=$station, " +
                "mainAction=$mainAction, " +
                "playAction=$playAction, " +
                "pauseAction=$pauseAction, " +
                "favoriteAction=$favoriteAction, " +
                "unfavoriteAction=$unfavoriteAction, " +
                "isFavorite=$favorite, " +
                "state=$state, " +
                "isAnimating=$animating, " +
                "imageUrl=$imageUrl, " +
                "source=$source, " +
                "card=$card, " +
                "pageId=$pageId, " +
                "moduleType=$moduleType, " +
                "moduleName=$moduleName, " +
                "moduleOrder=$moduleOrder, " +
                "itemOrder=$itemOrder, " +
                "totalItems=$totalItems)"
    }

    /**
     * Compares every constructor field, including the callbacks with their own equals, which for
     * ordinary lambdas is identity. Two items for the same station built with separately created
     * lambdas are therefore unequal, while a copy is equal to its source.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is StationCarouselItem -> false
            else -> station == other.station &&
                    mainAction == other.mainAction &&
                    playAction == other.playAction &&
                    pauseAction == other.pauseAction &&
                    favoriteAction == other.favoriteAction &&
                    unfavoriteAction == other.unfavoriteAction &&
                    favorite == other.favorite &&
                    state == other.state &&
                    animating == other.animating &&
                    imageUrl == other.imageUrl &&
                    source == other.source &&
                    card == other.card &&
                    pageId == other.pageId &&
                    moduleType == other.moduleType &&
                    moduleName == other.moduleName &&
                    moduleOrder == other.moduleOrder &&
                    itemOrder == other.itemOrder &&
                    totalItems == other.totalItems
        }
    }

    /**
     * Covers the same fields as equals with factor 31. Null fields add 0 and booleans add 1 or 0,
     * so items that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = station.hashCode()
        result = 31 * result + mainAction.hashCode()
        result = 31 * result + playAction.hashCode()
        result = 31 * result + pauseAction.hashCode()
        result = 31 * result + (favoriteAction?.hashCode() ?: 0)
        result = 31 * result + (unfavoriteAction?.hashCode() ?: 0)
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (if (animating) 1 else 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (moduleType?.hashCode() ?: 0)
        result = 31 * result + (moduleName?.hashCode() ?: 0)
        result = 31 * result + (moduleOrder?.hashCode() ?: 0)
        result = 31 * result + (itemOrder?.hashCode() ?: 0)
        result = 31 * result + (totalItems?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * These are the values used for state, though setState accepts any Int.
         */
        const val TYPE_PAUSE = 2
        const val TYPE_PLAY = 3
    }
}
