package com.brirevio.addfavorite

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.UserActions.shownText
import com.brirevio.UserActions.tap
import com.brirevio.UserActions.tapText
import com.brirevio.ViewIds
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.offMain
import com.brirevio.registration.AccountRepository
import com.brirevio.ui.settings.ManageFavoritesFragment
import com.brirevio.ui.shared.adapter.ReorderableListAdapter
import com.brirevio.ui.shared.adapter.card.EmptyItem
import com.brirevio.ui.shared.adapter.card.StationItem
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config

/** The add-favorites page (from the home page's favorites) and the manage-favorites page (from the settings tab), for the stand-in backend's signed-in user (market 2). */
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
@RunWith(RobolectricTestRunner::class)
class AddFavoritesFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun addingALocalStationFavoritesItOnTheAccount() {
        val accounts = signIn()
        val user = accounts.getState().getUserId()
        val had = offMain { accounts.getListOfUserFavoriteIds() }
        try {
            val main = UserActions.launch()
            val content = main.findViewById<View>(R.id.fragment_container)
            // 'Add More' beside the home page's favorites opens the page.
            tap((shownText(content, "Your favorites").parent as View).findViewById(R.id.item_title_subtitle))
            AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is AddFavoritesFragment }
            val row = rowOf(shownText(content, "Lakeside Jazz 88.5"))
            UserActions.screenshot(content, "add-favorites")
            tap(row.findViewById(R.id.actionButton))

            // On the account's answer the page closes, and the home page lists the station with the favorites.
            AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) !is AddFavoritesFragment }
            assertTrue(offMain { accounts.getListOfUserFavoriteIds() }.contains(103))
        } finally { // the stand-in keeps the account's favorites for the other tests
            offMain { accounts.updateFavoriteStations(user, had) }
        }
    }

    /** A query typed in the page's search field lists the stations it matches (Harbor City's, not in the market's list). */
    @Test
    fun typingAQueryListsItsResults() {
        signIn()
        val main = UserActions.launch()
        val content = main.findViewById<View>(R.id.fragment_container)
        tap((shownText(content, "Your favorites").parent as View).findViewById(R.id.item_title_subtitle))
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is AddFavoritesFragment }
        shownText(content, "Lakeside Jazz 88.5")
        val field = content.findViewById<SearchView>(ViewIds.search_view)
        tap(field)

        field.setQuery("Harbor", false)
        shownText(content, "Harbor Jazz 88.5")
        UserActions.screenshot(content, "add-favorites-search")
    }

    /** The manage page (ManageFavoritesFragment): a drag saves the new order, swipes remove, the last leaves the empty row. */
    @Test
    fun theManagePageReordersAndRemovesFavorites() {
        val accounts = signIn()
        val prefs = (RuntimeEnvironment.getApplication() as BrirevioApplication).appComponent.appPreferences()
        val user = accounts.getState().getUserId()
        val (accountHad, prefsHad) = offMain { accounts.getListOfUserFavoriteIds() } to prefs.getFavorites()
        offMain { accounts.updateFavoriteStations(user, listOf(101, 102)) }
        prefs.setFavorites(arrayListOf(101, 102))
        try {
            val activity = UserActions.launch()
            tapText(activity.findViewById(R.id.bottom_nav_bar), "Settings")
            tapText(activity.findViewById(R.id.fragment_container), activity.getString(R.string.manage_favorites_settings))
            AppUnderTest.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ManageFavoritesFragment }
            val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ManageFavoritesFragment
            val list = page.requireView().findViewById<RecyclerView>(R.id.rvList)
            val rows = { (list.adapter as? ReorderableListAdapter)?.items.orEmpty().filterIsInstance<StationItem>() }
            AppUnderTest.waitFor { rows().size == 2 }
            // The touch helper's callback as a drag and a swipe call it.
            val touch = ReflectionHelpers.getField<ItemTouchHelper.Callback>(ReflectionHelpers.getField<ItemTouchHelper>(page, "itemTouchHelper"), "mCallback")
            val at = { id: Int ->
                var row: RecyclerView.ViewHolder? = null
                AppUnderTest.waitFor {
                    row = list.findViewHolderForAdapterPosition(rows().indexOfFirst { it.station?.stationId == id })
                    row != null
                }
                row!!
            }
            touch.onMoved(list, at(102), 1, at(101), 0, 0, 0)
            touch.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
            AppUnderTest.waitFor { prefs.getFavorites() == listOf(102, 101) }

            touch.onSwiped(at(102), ItemTouchHelper.LEFT)
            AppUnderTest.waitFor { prefs.getFavorites() == listOf(101) && rows().size == 1 }
            touch.onSwiped(at(101), ItemTouchHelper.LEFT)
            AppUnderTest.waitFor { (list.adapter as ReorderableListAdapter).items.singleOrNull() is EmptyItem }
            assertTrue(offMain { accounts.getListOfUserFavoriteIds() }.isEmpty())
        } finally { // the stand-in and the prefs keep favorites for the other tests
            offMain { accounts.updateFavoriteStations(user, accountHad) }
            prefs.setFavorites(prefsHad)
        }
    }

    /** Signs the stand-in backend's user in (market 2) as the sign-in page's redirect does. */
    private fun signIn(): AccountRepository {
        val server = AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val accounts = app.appComponent.accountRepository()
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val tokens = page.getHeaderField("Location").substringAfter('?').split('&')
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        offMain { accounts.login(tokens["id_token"], tokens["access_token"], tokens["refresh_token"], null, null) }
        // the account state hears the login's preference writes on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        app.appComponent.sessionStore.setSelectedMarkets(listOf(2))
        return accounts
    }

    /** The list row a shown text lies in. */
    private fun rowOf(text: View): View = generateSequence(text) { it.parent as? View }.first { it.parent is RecyclerView }
}
