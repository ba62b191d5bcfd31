/*
 * Routes each DeeplinkDestination to a screen, a player action or an external intent, using
 * NavigationHelper for navigation and the openPlayer and closePlayer callbacks for playback. When
 * the target fragment is already on screen, it is reused: its arguments are rewritten and it is
 * refreshed, so no new page is pushed. Station lookups run on uiScope so their results reach the
 * player on the main thread. Favorite toggling runs on the injected scope and then hops back to
 * uiScope. dispose cancels uiScope's job and should be called once the router's activity is done.
 */
package com.brirevio.deeplink

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brirevio.registration.AccountRepository
import com.brirevio.account.storage.RemoteAccountInfoStorage
import com.brirevio.api.lodge.models.UserInfo
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.model.AppLogging
import com.brirevio.home.model.StationSnapshot
import com.brirevio.podcast.category.PodcastCategoryFragment
import com.brirevio.station.presenter.StationDetailsFragment
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.NotificationPrefs
import com.brirevio.repository.StationSource
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.util.AppConstants
import com.brirevio.util.CustomTabHelper
import com.brirevio.util.DeeplinkUtil
import com.brirevio.util.NavigationHelper
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Response as t

/**
 * Holds no mutable state of its own apart from the supervisor job; every public method acts on the
 * activity passed in at construction.
 */
class DeeplinkRouter(
    private val router: NavigationHelper,
    private val accountRepository: AccountRepository,
    private val notificationsManager: NotificationPrefs,
    private val stationRepository: StationSource,
    private val activity: FragmentActivity,
    private val openPlayer: (Station, Boolean, String?) -> Unit,
    private val closePlayer: () -> Unit,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val scope: CoroutineScope
) {
    /**
     * A SupervisorJob keeps one failed launch from cancelling sibling launches. Cancelling it in
     * dispose stops every coroutine started on uiScope.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Runs on the main dispatcher, separate from the injected scope. Only station lookups that end
     * in UI work are launched here.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * Cancels only uiScope's job, not the injected scope. A favorite toggle already in flight
     * finishes its network call, but its follow-up uiScope step will not run.
     */
    fun dispose() {
        compositeDisposable.clear()
        supervisorJob.cancel()
    }

    /**
     * idString is parsed as a complete URI and handed to whichever app handles ACTION_VIEW for it.
     */
    fun openUri(deeplinkDestination: DeeplinkDestination) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deeplinkDestination.idString)
        }.also(activity::startActivity)
    }

    /**
     * A PodcastCategoryFragment that is already shown is reused by writing the new category id
     * into its arguments before onRefresh reads them. Otherwise the tab is switched first and the
     * category page is opened on top of it.
     */
    fun navigateToStationWithFragment(deeplinkDestination: DeeplinkDestination, currentFragment: Fragment?) {
        closePlayer()
        if (currentFragment is PodcastCategoryFragment) {
            currentFragment.arguments?.putInt(PodcastCategoryFragment.CATEGORY_ID_KEY, deeplinkDestination.destinationId)
            currentFragment.onRefresh()
        } else {
            router.showTabPage(activity, 2)
            router.showCategoryPage(activity, deeplinkDestination.destinationId)
        }
    }

    /**
     * Passes an empty title, so the page gets no title from the deeplink.
     */
    fun navigateToStation(deeplinkDestination: DeeplinkDestination) {
        closePlayer()
        router.showTitledPage(activity, deeplinkDestination.destinationId, "")
    }

    /**
     * Tracks the deeplink screen, then looks up the station with shouldPlay false, so the player
     * opens without starting playback.
     */
    fun deeplinkWithTracking(
        deeplinkDestination: DeeplinkDestination,
        analytics: AnalyticsManager?,
    ) {
        analytics?.trackScreen(AppConstants.ScreenNames.SCREEN_REF.deeplinkScreen)
        deeplinkToPlayer(false, deeplinkDestination)
    }

    /**
     * An open PodcastDetailsFragment reloads with the new id instead of stacking another details
     * page.
     */
    fun navigateToPodcast(deeplinkDestination: DeeplinkDestination, currentFragment: Fragment?) {
        closePlayer()
        if (currentFragment is PodcastDetailsFragment) {
            currentFragment.reloadPodcast(deeplinkDestination.destinationId)
        } else {
            router.showPodcastDetails(activity, deeplinkDestination.destinationId, deeplinkDestination.source)
        }
    }

    fun openLink(deeplinkDestination: DeeplinkDestination) {
        router.openRoverPage(
            activity,
            deeplinkDestination.idString,
            deeplinkDestination.roverScreenId
        )
    }

    /**
     * The page receives whether the "All Notifications" preference is enabled at the moment of the
     * call.
     */
    fun openNotifications(deeplinkDestination: DeeplinkDestination, analytics: AnalyticsManager?) {
        analytics?.trackScreen(AppConstants.ScreenNames.SCREEN_REF.notificationsScreen)
        closePlayer()
        router.navigateToPage(
            activity,
            deeplinkDestination.idString,
            notificationsManager.isEnabled("All Notifications")
        )
    }

    /**
     * Auto-favorite on a first session with no login skips the toggle but still navigates; when
     * logged in, or on any later session, it also toggles. Without auto-favorite, the link opens
     * the station's page. Either way the player closes.
     */
    fun deeplinkToStationDetails(
        deeplinkDestination: DeeplinkDestination,
        currentFragment: Fragment?
    ) {
        AppLogging.log(Log.DEBUG, "deepLinkToStationDetails: destinationType = ${deeplinkDestination.type} auto_favorite = ${deeplinkDestination.shouldHandleAutoFavorite} install = ${deeplinkDestination.isFirstSession}")

        val isLoggedIn = accountRepository.isLoggedIn()

        if (deeplinkDestination.shouldHandleAutoFavorite) {
            AppLogging.log(Log.DEBUG, "deepLinkToStationDetails: AUTO_FAVORITE")
            // On first session we don't want to use auto-favorite feature, unless
            // user is already login
            if (!deeplinkDestination.isFirstSession || isLoggedIn) {
                toggleFavoriteStation(deeplinkDestination)
            }
            navigateToStationDetails(deeplinkDestination.destinationId,activity, currentFragment)
        } else {
            AppLogging.log(Log.DEBUG, "deepLinkToStationDetails: STATION")
            navigateToStationDetails(deeplinkDestination.destinationId, activity, currentFragment)
        }

        // Runs last in every branch, after any navigation call.
        closePlayer()
    }

    /**
     * Sends the toggle with true as its second argument, then branches on response.f(). When it
     * returns true, the station is fetched on uiScope so the station event carries the deeplink's
     * source. On the d.b.a.b_2 branch, the same toggle response goes to the failure handler.
     */
    private fun toggleFavoriteStation(deeplinkDestination: DeeplinkDestination) {
        AppLogging.log(Log.DEBUG, "toggleFavoriteStation: $deeplinkDestination")
        scope.launchWithLog {
            val response = accountRepository.toggleFavoriteStation(deeplinkDestination.destinationId, true)
            AppLogging.log(Log.DEBUG, "toggleFavoriteStation: $response")
            if (response.isSuccessful) {
                uiScope.launchWithLog {
                    when (val result = stationRepository.getStationById(deeplinkDestination.destinationId)) {
                        is d.b.a.c_2 -> result.c().station?.let { station ->
                            accountRepository.fireStationEvent(station,
                                deeplinkDestination.source, true)
                        }
                        is d.b.a.b_2 -> handleUnsuccessfulFavoriteResponse(response, deeplinkDestination)
                    }
                }
            } else {
                handleUnsuccessfulFavoriteResponse(response, deeplinkDestination)
            }
        }
    }

    /**
     * Login is requested only for the Unauthorized or AccountExpired code and only outside a first
     * session; the warning is logged in every case. For example, AccountExpired on a later session
     * opens login with an error message, while the same code on a first session only logs.
     */
    private fun handleUnsuccessfulFavoriteResponse(
        response: t<UserInfo>,
        deeplinkDestination: DeeplinkDestination,
    ) {
        AppLogging.log(Log.DEBUG, "AUTHENTICATION_FLOW handleUnsuccessfulFavoriteResponse: ${response.code()}")
        if ((response.code() == RemoteAccountInfoStorage.AuthErrorCode.UnauthorizedError.code || response.code() == RemoteAccountInfoStorage.AuthErrorCode.AccountExpiredError.code)
            && !deeplinkDestination.isFirstSession
        ) {
            requestUserLogin(response.code(), StationSnapshot(deeplinkDestination.destinationId))
        }
        AppLogging.log(Log.WARN, "Cannot toggle favorite station. Error: ${response.code()} : ${response.message()}")
    }

    /**
     * The snapshot carries the station id into the authentication flow, and the default source is
     * always used there. The error message is shown only for the AccountExpired code.
     */
    private fun requestUserLogin(errorCode: Int, stationSnapshot: StationSnapshot) {
        AppLogging.log(Log.DEBUG, "AUTHENTICATION_FLOW requestUserLogin: $stationSnapshot")
        // An expired account signs in again (relogin); the answer comes back as the deep link's result.
        AuthenticationActivity.Companion.startFromFavoriteForResult(
            activity,
            stationSnapshot,
            com.brirevio.util.AuthExtras.deeplinkRequestCode,
            errorCode == RemoteAccountInfoStorage.AuthErrorCode.AccountExpiredError.code
        )
    }

    /**
     * The activity parameter shadows the field of the same name. An open StationDetailsFragment
     * gets the new id under "stid" and is refreshed through its presenter.
     */
    private fun navigateToStationDetails(stationId: Int, activity: FragmentActivity, currentFragment: Fragment?) {
        if (currentFragment is StationDetailsFragment) {
            AppLogging.log(Log.DEBUG, "navigateToStationDetails: currentFragment is StationDetailsFragment (refresh)")
            currentFragment.arguments?.putInt("stid", stationId)
            currentFragment.presenter.onRefresh()
        } else {
            AppLogging.log(Log.DEBUG, "navigateToStationDetails: navigateToStationDetailsScreen")
            router.showArticlePage(activity, stationId, null)
        }
    }

    /**
     * The station lookup is launched asynchronously with shouldPlay true, and the screen update
     * below runs at once without waiting for it.
     */
    fun deeplinkToStationWithSource(
        deeplinkDestination: DeeplinkDestination,
        currentFragment: Fragment?
    ) {
        deeplinkToPlayer(true, deeplinkDestination)
        if (currentFragment is StationDetailsFragment) {
            // The presenter's refresh reads both keys from these arguments.
            currentFragment.arguments?.apply {
                putInt("stid", deeplinkDestination.destinationId)
                putString("sourcepage", deeplinkDestination.source)
            }
            currentFragment.presenter.onRefresh()
        } else {
            router.showArticlePage(
                activity,
                deeplinkDestination.destinationId,
                deeplinkDestination.source
            )
        }
    }

    /**
     * Play station by station id
     */
    private fun deeplinkToPlayer(shouldPlay: Boolean, deeplinkDestination: DeeplinkDestination) {
        // On the d.b.a.c_2 branch a null station does nothing; otherwise the player opens with the
        // source name that DeeplinkUtil derives. The d.b.a.b_2 branch shows the default error
        // instead.
        uiScope.launchWithLog {
            when (val result = stationRepository.getStationById(deeplinkDestination.destinationId)) {
                is d.b.a.c_2 -> result.c().station?.let {
                    openPlayer(it, shouldPlay, DeeplinkUtil.getDeeplinkSource(deeplinkDestination))
                }
                is d.b.a.b_2 -> com.brirevio.util.AuthExtras.IntentKeyHolder.reportLoadError()
            }
        }

    }

    /**
     * Closes the player before the custom tab covers the app, and passes analytics through
     * unchanged.
     */
    fun openWebPage(
        deeplinkDestination: DeeplinkDestination,
        analytics: AnalyticsManager?,
    ) {
        closePlayer()
        CustomTabHelper.openCustomTab(activity, deeplinkDestination.idString, null, analytics)
    }

    fun openPlayStoreListing() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("http://play.google.com/store/apps/details?id=com.brirevio")
            // Restricts the intent to that package, so no browser or chooser takes the link.
            setPackage("com.android.vending")
        }.also(activity::startActivity)
    }
}
