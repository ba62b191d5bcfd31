package com.brirevio.addfavorite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.offMain
import com.brirevio.util.NavigationHelper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J14: the add-favorites page as NavigationHelper opens it, for the stand-in backend's signed-in user (market 2). */
/* A tall screen: the page lists its other sections above the market's stations. */
@Config(qualifiers = "h2400dp")
@RunWith(RobolectricTestRunner::class)
class AddFavoritesFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun addingALocalStationFavoritesItOnTheAccount() {
        val server = AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val accounts = app.appComponent.accountRepository()
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val tokens = page.getHeaderField("Location").substringAfter('?').split('&')
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        offMain { accounts.login(tokens["id_token"], tokens["access_token"], tokens["refresh_token"], null, null) }
        app.appComponent.sessionStore.setSelectedMarkets(listOf(2))
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showAboutPage(activity)
        AppUnderTest.waitFor { rowOf(activity.window.decorView, "Lakeside Jazz 88.5") != null }
        rowOf(activity.window.decorView, "Lakeside Jazz 88.5")!!.findViewById<View>(R.id.actionButton).performClick()

        // On the account's answer the page shows its message and closes.
        AppUnderTest.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) !is AddFavoritesFragment }
        assertTrue(offMain { accounts.getListOfUserFavoriteIds() }.contains(103))
    }

    /** The list row that shows the station's name. */
    private fun rowOf(view: View, name: String): View? = when {
        view is TextView && view.text.toString() == name -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), name) }
        else -> null
    }
}
