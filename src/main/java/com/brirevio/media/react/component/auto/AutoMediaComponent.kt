/*
 * Connects React Native JavaScript to the auto browsing tree of a media session. Each @ReactMethod
 * maps its JavaScript arguments into an action object and passes it to sendAction.
 * ControllerCallback handles the other direction, turning incoming session events into React
 * events or state changes. Both directions share the connection flag: session events set it
 * through updateConnectionState, and its setter emits deviceConnected or deviceDisconnected. The
 * same instance is passed to ControllerCallback as event sender, connection owner and process
 * killer, so a released session ends the whole process.
 */
package com.brirevio.media.react.component.auto

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.brirevio.logger.Logger
import com.brirevio.media.react.component.auto.mapper.ChildTemplateMapper
import com.brirevio.media.react.component.auto.mapper.GroupTemplateMapper
import com.brirevio.media.react.core.BasePlayerReactModule
import com.brirevio.media.react.core.ReactEventSender
import com.brirevio.media.react.event.auto.AutoReactEvent
import com.brirevio.media.service.action.strategy.DestroyAction
import com.brirevio.media.service.action.strategy.auto.ApplyChildTemplateAction
import com.brirevio.media.service.action.strategy.auto.ApplyCurrentChapterAction
import com.brirevio.media.service.action.strategy.auto.ApplyErrorAction
import com.brirevio.media.service.action.strategy.auto.ApplyQueueTemplateAction
import com.brirevio.media.service.action.strategy.auto.ApplyRootTemplateAction
import com.brirevio.media.service.action.strategy.auto.ConnectAction
import com.brirevio.media.service.action.strategy.auto.InvalidateAction
import com.brirevio.media.service.action.strategy.auto.dto.TabIcon
import com.brirevio.media.service.action.strategy.auto.dto.TabTemplate
import com.brirevio.media.service.session.event.MediaSessionEventFactory
import com.brirevio.media.service.session.event.strategy.ReleasedEvent
import com.brirevio.media.service.session.event.strategy.auto.ConnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.DisconnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.MediaItemSelectedEvent
import com.brirevio.media.service.session.event.strategy.auto.RequestChildContentEvent
import com.brirevio.media.util.mapObjects
import com.brirevio.service.action.strategy.auto.InvalidateAutoStateAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.system.exitProcess

class AutoMediaComponent(
    reactContext: ReactApplicationContext,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePlayerReactModule(reactContext, dispatcher), IConnectionStateOwner, IProcessKiller {

    companion object {

        const val MODULE_NAME = "AutoMediaComponent"
        const val LOG_TAG = "Tuner.Auto"
    }

    /**
     * Events fire only on a real transition: false to true sends deviceConnected, true to false
     * sends deviceDisconnected, and assigning the current value sends nothing. Only this class can
     * assign it.
     */
    override var connectionState: Boolean = false
        private set(value) {
            if (!field && value) {
                sendEvent(AutoReactEvent.deviceConnected)
            }
            if (field && !value) {
                sendEvent(AutoReactEvent.deviceDisconnected)
            }
            field = value
        }

    override fun onConnected() {
        sendAction(InvalidateAutoStateAction)
    }

    /**
     * Both listener methods are no-ops, and nothing in this class depends on how many JavaScript
     * listeners exist.
     */
    @ReactMethod
    fun addListener(eventName: String) = Unit

    /**
     * RN event listeners registration
     */
    @ReactMethod
    fun removeListeners(count: Int?) = Unit

    @ReactMethod
    fun connect() {
        Logger.d(logTag, "[React API] connect")
        sendAction(ConnectAction)
    }

    /**
     * nodeId is sent as the action's parentId; subTitle may be null, while title and message are
     * required.
     */
    @ReactMethod
    fun applyErrorState(nodeId: String, title: String, subTitle: String?, message: String) {
        Logger.d(logTag, "[React API] applyErrorState(title: $title, subTitle: $subTitle, message: $message)")
        sendAction(ApplyErrorAction(title = title, message = message, subTitle = subTitle, parentId = nodeId))
    }

    /**
     * Every element is mapped by ChildTemplateMapper.map before anything is sent, so the list and
     * title travel in one action; if a mapper call throws, nothing is sent.
     */
    @ReactMethod
    fun applyQueueTemplate(title: String, queue: ReadableArray) {
        Logger.d(logTag, "[React API] applyQueueTemplate | $queue")
        queue.mapObjects(ChildTemplateMapper::map).also { mappedValues ->
            sendAction(ApplyQueueTemplateAction(template = mappedValues, title = title))
        }
    }

    /**
     * Each element needs non-null title, icon and id values, or !! throws NullPointerException.
     * The icon must equal a TabIcon constant name exactly, case included, or valueOf throws
     * IllegalArgumentException. Both failures happen during mapping, so no partial root template
     * is sent.
     */
    @ReactMethod
    fun applyRootTemplate(rootTemplate: ReadableArray) {
        Logger.d(logTag, "[React API] applyRootTemplate")
        rootTemplate.mapObjects { TabTemplate(
            title = it.getString("title")!!,
            icon = TabIcon.valueOf(it.getString("icon")!!),
            id = it.getString("id")!!
        ) }.also { mappedValues ->
            sendAction(ApplyRootTemplateAction(mappedValues))
        }
    }

    @ReactMethod
    fun applyChildTemplate(nodeId: String, childTemplate: ReadableArray) {
        Logger.d(logTag, "[React API] applyChildTemplate")
        childTemplate.mapObjects(GroupTemplateMapper::map).also { mappedValues ->
            sendAction(ApplyChildTemplateAction(mappedValues, nodeId))
        }
    }

    @ReactMethod
    fun applyActiveQueueItem(index: Int) {
        Logger.d(logTag, "[React API] applyActiveQueueItem: $index")
        sendAction(ApplyCurrentChapterAction(index))
    }

    /**
     * invalidateState, invalidateAll and invalidateById send the Current, All and ById(nodeId)
     * variants of InvalidateAction, one per scope.
     */
    @ReactMethod
    fun invalidateState() {
        Logger.d(logTag, "[React API] invalidate")
        sendAction(InvalidateAction.Current)
    }

    @ReactMethod
    fun invalidateAll() {
        Logger.d(logTag, "[React API] invalidateAll")
        sendAction(InvalidateAction.All)
    }

    @ReactMethod
    fun invalidateById(nodeId: String) {
        Logger.d(logTag, "[React API] invalidateById: $nodeId")
        sendAction(InvalidateAction.ById(nodeId))
    }

    /**
     * A new map is built on each call. MEDIA_ID_ERROR is read from AutoConstants so script and
     * native code use one value; the other entries are literals.
     */
    override fun getConstants(): Map<String, Any> =
        hashMapOf(
            "TEMPLATE_ID_ROOT" to "root_id",
            "TAB_ICON_HOME" to "Home",
            "TAB_ICON_RECENT" to "Recent",
            "TAB_ICON_USER" to "User",
            "TAB_ICON_SEARCH" to "Search",
            "GROUP_TYPE_LIST" to "LIST",
            "GROUP_TYPE_GRID" to "GRID",
            "MEDIA_ID_ERROR" to AutoConstants.MEDIA_ID_ERROR,
        )

    override val logTag: String
        get() = LOG_TAG

    override fun getName(): String = MODULE_NAME

    /**
     * Passes this module once per role: process killer, React event sender and connection state
     * owner.
     */
    override fun createControllerCallback(): MediaControllerCompat.Callback =
        ControllerCallback(logTag, this, this, this)

    /**
     * The early return means a repeated state re-runs nothing. Example: true then false with no
     * current activity sends deviceDisconnected, then DestroyAction; a second false does nothing;
     * false while an activity exists only sends the event.
     */
    override fun updateConnectionState(state: Boolean) {
        if (connectionState == state) return
        connectionState = state
        if (state.not() && currentActivity == null) {
            sendAction(DestroyAction)

        }
    }

    /**
     * exitProcess(0) ends the process at once with status 0; ControllerCallback calls it on
     * ReleasedEvent.
     */
    override fun kill() {
        exitProcess(0)
    }

    class ControllerCallback(
        private val logTag: String,
        private val processKiller: IProcessKiller,
        private val reactEventSender: ReactEventSender,
        private val connectionStateOwner: IConnectionStateOwner,
    ) : MediaControllerCompat.Callback() {

        /**
         * A null event name returns right after logging and the super call. For a non-null name,
         * extras must be non-null or !! throws before any handling. Data is extracted first, then
         * dispatched: three events are matched by equality, two by type, and any other event is
         * ignored.
         */
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            Logger.d(logTag, "[Controller] onSessionEvent: $event")
            super.onSessionEvent(event, extras)
            MediaSessionEventFactory.extractEvent(event ?: return).apply {
                extractData(extras!!)
            }.also { sessionEvent ->
                when (sessionEvent) {
                    ConnectedEvent -> connectionStateOwner.updateConnectionState(true)
                    DisconnectedEvent -> connectionStateOwner.updateConnectionState(false)
                    ReleasedEvent -> processKiller.kill()
                    is RequestChildContentEvent -> AutoReactEvent
                        .requestChildContent(sessionEvent.parentId)
                        .also { reactEventSender.sendEvent(it) }
                    is MediaItemSelectedEvent -> AutoReactEvent
                        .mediaItemSelected(sessionEvent.itemId)
                        .also { reactEventSender.sendEvent(it) }
                }
            }
        }
    }
}
