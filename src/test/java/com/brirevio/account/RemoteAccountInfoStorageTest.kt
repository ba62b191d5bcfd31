package com.brirevio.account

import android.app.Application
import backend.StandInServer
import com.brirevio.account.storage.RemoteAccountInfoStorage
import com.brirevio.api.lodge.IRetrofitRegistrationService
import com.brirevio.offMain
import com.brirevio.util.AccessToken
import com.brirevio.util.RefreshToken
import com.brirevio.util.TokenProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Sign-in tokens, the refresh on 401 and favorites, through the app's account storage against the stand-in account API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteAccountInfoStorageTest {

    companion object {
        /**
         * Set in start before any test runs.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The account storage as ServiceModule builds it (its Retrofit converter reads the models' names). */
    private fun storage() = RemoteAccountInfoStorage(
        Retrofit.Builder().baseUrl(server.url("accounts")).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
            .create(IRetrofitRegistrationService::class.java)
    )

    /** The tokens of the sign-in page's redirect, by name. */
    private fun signIn(): Map<String, String> {
        val page = URL(server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the sign-in response can be read
        // directly.
        page.instanceFollowRedirects = false
        // Turns the query "a=1&b=2" into {a=1, b=2}, splitting each pair at its first '='.
        return page.getHeaderField("Location").substringAfter('?').split('&')
            .associate { it.substringBefore('=') to it.substringAfter('=') }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallRetriedAnUnknownRefreshTokenEndsTheSession() {
        val tokens = signIn()
        val storage = storage()
        // As AccountRepository does: credentials the storage receives become the header token.
        var current: TokenProvider = AccessToken("access-expired")
        // Whenever the storage posts refreshed credentials, this observer replaces current, so the
        // lambda at the next call gives the retry the new token.
        storage.getCredentials().observeForever { current = AccessToken(it.accessToken) }

        val user = offMain { storage.getUserInfo({ current }, RefreshToken(tokens.getValue("refresh_token"))) }
        assertEquals(200, user.code())
        assertEquals("u-1001", user.body()!!.id)
        assertNotEquals("access-expired", current.getValue())

        // Both tokens are bad here, so the refresh fails and the storage answers with the
        // account-expired code.
        val expired = offMain { storage.getUserInfo({ AccessToken("access-expired") }, RefreshToken("refresh-unknown")) }
        assertEquals(RemoteAccountInfoStorage.AuthErrorCode.AccountExpiredError.code, expired.code())
    }

    @Test
    fun favoritesAreAddedRemovedAndReordered() {
        val tokens = signIn()
        val storage = storage()
        val token = { AccessToken(tokens.getValue("id_token")) }
        val refresh = RefreshToken(tokens.getValue("refresh_token"))

        offMain { storage.updateFavoriteStation(104, true, "u-1001", token, refresh) }
        offMain { storage.updateFavoriteStation(101, false, "u-1001", token, refresh) }
        assertEquals(listOf("104"), offMain { storage.getUserInfo(token, refresh) }.body()!!.favoriteStations!!.toList())

        // The whole list is replaced, and the body returns it in the order it was sent, with ids
        // as strings.
        val reordered = offMain { storage.updateAllUserFavorites(listOf(103, 102, 104), "u-1001", token, refresh) }
        assertEquals(listOf("103", "102", "104"), reordered.body()!!.favoriteStations!!.toList())
    }
}
