package com.brirevio.registration

import android.net.Uri
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.offMain
import com.brirevio.ui.authentication.OauthLoginViewModel
import com.brirevio.ui.authentication.OauthLoginViewModel.LoginState
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in with the sign-in page's tokens (an expired id token is refreshed on the 401) and favorites that follow the account, added, removed and reordered, through the app's AccountRepository. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun anExpiredIdTokenIsRefreshedAtSignInAndFavoritesFollowTheAccount() {
        val server = AppUnderTest.start()
        val accounts = (RuntimeEnvironment.getApplication() as BrirevioApplication).appComponent.accountRepository()
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))

        // the redirect's tokens as the sign-in view model hands them on, the id token expired
        val login = OauthLoginViewModel(accounts)
        login.loginWithTokens(redirect.buildUpon().clearQuery()
            .appendQueryParameter("id_token", "id-expired")
            .appendQueryParameter("access_token", redirect.getQueryParameter("access_token"))
            .appendQueryParameter("refresh_token", redirect.getQueryParameter("refresh_token")).build())
        AppUnderTest.waitFor { login.loginState.value == LoginState.LOGIN_FINISHED }
        assertTrue(accounts.isLoggedIn())

        assertTrue(offMain { accounts.toggleFavoriteStation(104, true) }.isSuccessful)
        assertTrue(104 in offMain { accounts.getListOfUserFavoriteIds() })
        assertTrue(offMain { accounts.toggleFavoriteStation(104, false) }.isSuccessful)
        assertFalse(104 in offMain { accounts.getListOfUserFavoriteIds() })

        // the order the favorites screen saves
        assertTrue(offMain { accounts.updateFavoriteStations(accounts.getState().getUserId(), listOf(103, 101)) }.isSuccessful)
        assertEquals(listOf(103, 101), offMain { accounts.getListOfUserFavoriteIds() })
    }

    @Test
    fun anOlderInstallsSessionIsExchangedForTokensAndItsAccountSignedIn() {
        AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val accounts = app.appComponent.accountRepository()
        val prefs = app.appComponent.appPreferences()
        // as an older version left it: no account profile or tokens, the email and under it the older account API's session
        prefs.clearUserProfile()
        prefs.setTokenId("")
        prefs.getSharedPreferences().edit().putString("email", "listener@stand-in.invalid").commit()
        prefs.setStringSet("listener@stand-in.invalid", setOf("bs-1001"))
        assertTrue(accounts.canExchangeSessionId())

        offMain { accounts.tryToMigrateUserToLodge() }
        assertTrue(prefs.getTokenId().startsWith("id-u-1001-"))
        assertEquals("u-1001", prefs.getUserId())
        assertFalse(accounts.canExchangeSessionId())
    }
}
