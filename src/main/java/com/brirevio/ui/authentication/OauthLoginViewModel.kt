/*
 * Runs a browser-based login and logout flow. startLogin and startLogout publish a page URL
 * through authUrl and move loginState forward. The redirect or intent that comes back is routed by
 * processRedirect or onNewIntent: a query with id, access and refresh tokens finishes login
 * through the repository, and a redirect with no query finishes logout. Repository calls run on an
 * IO coroutine scope and report back with postValue, ending in LOGIN_FINISHED, LOGOUT_FINISHED or,
 * when login yields no account, IDLE. The direct state updates use LiveData.value, so these entry
 * points must be called on the main thread.
 */
package com.brirevio.ui.authentication

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirevio.logging.Logger
import com.brirevio.registration.AccountRepository
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class OauthLoginViewModel(val accountRepository: AccountRepository) : ViewModel() {
    private val scope = CoroutineScope(Dispatchers.IO)

    enum class LoginState {
        IDLE,
        LOGIN_STARTED,
        LOGIN_FINISHING,
        LOGIN_FINISHED,
        LOGOUT_STARTED,
        LOGOUT_FINISHING,
        LOGOUT_FINISHED
    }

    val authUrl = MutableLiveData<String>()
    val loginState = MutableLiveData(LoginState.IDLE)

    private fun hasAuthTokens(uri: Uri): Boolean {
        val accessToken = uri.getQueryParameter("access_token")
        val refreshToken = uri.getQueryParameter("refresh_token")
        val idToken = uri.getQueryParameter("id_token")
        // All three tokens must be present; provider and auth type are optional and not checked
        // here.
        return idToken != null && accessToken != null && refreshToken != null
    }

    private fun finishLogin(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        provider: String?,
        authType: String?
    ) {
        // This is set synchronously before the coroutine starts, so observers see LOGIN_FINISHING
        // before any posted result.
        loginState.value = LoginState.LOGIN_FINISHING
        scope.launchWithLog {
            val accountData = accountRepository.login(idToken, accessToken, refreshToken, provider, authType)
            if (accountData != null) {
                loginState.postValue(LoginState.LOGIN_FINISHED)
            } else {
                // A null account from login resets the flow to IDLE rather than to a separate
                // failure state.
                loginState.postValue(LoginState.IDLE)
            }
        }
    }

    private fun finishLogout() {
        loginState.value = LoginState.LOGOUT_FINISHING
        scope.launchWithLog {
            accountRepository.logout()
            loginState.postValue(LoginState.LOGOUT_FINISHED)
        }
    }

    private fun handleRedirectUri(uri: Uri) {
        val query = uri.query
        // Any non-blank query goes to loginWithTokens, which does nothing unless all three tokens
        // are present.
        if (query.isNullOrBlank()) {
            // A redirect without a query ends the logout flow
            finishLogout()
        } else {
            loginWithTokens(uri)
        }
    }

    fun onNewIntent(newIntent: Intent?) {
        newIntent?.data?.let {
            // An intent URI without tokens is ignored here, whereas processRedirect treats a
            // redirect without a query as the end of logout.
            if (hasAuthTokens(it)) {
                loginWithTokens(it)
            }
        }
    }

    fun startLogin(entry: String, provider: String? = null, authType: String? = null) {
        loginState.value = LoginState.LOGIN_STARTED
        authUrl.value = accountRepository.getLoginPageUrl(entry)
        accountRepository.fireLodgeEnteredEvent(entry, provider, authType)
    }

    fun startLogout(entry: String) {
        loginState.value = LoginState.LOGOUT_STARTED
        authUrl.value = accountRepository.getLogoutPageUrl(entry)
    }

    fun processRedirect(url: String): Boolean {
        // Any URL without this prefix returns false and leaves the state unchanged.
        if (url.startsWith("rdc-auth://radio.com")) {
            try {
                val uri = Uri.parse(url)
                handleRedirectUri(uri)
                return true
            } catch (e: Exception) {
                Logger.log(Log.DEBUG, "Cannot parse redirect")
            }
        }
        return false
    }

    fun loginWithTokens(url: Uri) {
        val accessToken = url.getQueryParameter("access_token")
        val refreshToken = url.getQueryParameter("refresh_token")
        val idToken = url.getQueryParameter("id_token")
        val provider = url.getQueryParameter("provider")
        val authType = url.getQueryParameter("auth_type")

        // If any token is missing, the redirect is dropped silently and loginState stays where it
        // was, for example LOGIN_STARTED.
        if (idToken != null && accessToken != null && refreshToken != null) {
            finishLogin(idToken, accessToken, refreshToken, provider, authType)
        }
    }
}
