/*
 * Presents the email-and-password sign-in screen: it builds a login request from the form and
 * hands it to the injected presenter, which reports back through the LoginView callbacks. The
 * presenter is attached in onResume and detached in onDestroy. On success, the account is saved
 * and the screen either finishes with RESULT_OK or, when location is off, opens the
 * location-enable screen first. How the screen was launched (the Launcher functions and their
 * extras and request codes) decides which location branch runs and which result the caller
 * receives.
 */
package com.brirevio.ui.authentication.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.crittercism.app.Crittercism
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.base.BaseActivity
import com.brirevio.api.registration.models.AccountData
import com.brirevio.api.registration.models.LoginMetaData
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.LocationManager
import com.brirevio.manager.SharedPreferencesManager
import com.brirevio.ui.location.LocationEnableActivity
import com.brirevio.util.BrowserUtils
import com.brirevio.util.Constants
import com.brirevio.util.EmailUtils
import com.brirevio.util.SimpleTextWatcher
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginContract.LoginView, HasSupportFragmentInjector {

    /**
     * Receives login requests and drives onLoginStarted, onLoginSuccess, onLoginError and
     * onHttpLoginError on this view while attached.
     */
    @Inject
    lateinit var loginPresenter: LoginContract.LoginPresenter
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject
    lateinit var sessionManager: AnalyticsManager
    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var locationManager: LocationManager

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only a caller that put an int locationRequestKey other than noValue gets an explicit
        // RESULT_CANCELED, carrying its own intent back, when the user leaves without signing in.
        if(intent.getIntExtra(Constants.ExtraKeys.locationRequestKey, Constants.noValue) != Constants.noValue) {
            this.setResult(Activity.RESULT_CANCELED, intent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar_back_button?.setOnClickListener{
            finish()
        }
        toolbar_title?.text = getString(R.string.sign_in_text)
        loginButton.setOnClickListener {
            // Reads the fields at click time; the user agent embeds the device SDK level and the
            // IP address comes from whatever was last stored in preferences.
            LoginMetaData.Builder()
                    .email(emailText.text.toString())
                    .password(passwordText.text.toString())
                    .userAgent(String.format(Constants.userAgentFormat, Build.VERSION.SDK_INT))
                    .ipAddress(sharedPreferencesManager.getIpAddress())
                    .deviceToken(Constants.platformName)
                    .build().run {
                        loginPresenter.login(this)
                    }
        }
        forgotPasswordButton.setOnClickListener {
            BrowserUtils.open(this, getString(R.string.login_forgot_password_url))
        }
        emailText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text is ignored, so the error state stays as it was.
                s?.let { updateEmailError(it, start, before, count) }
            }
        })
        emailText.setOnFocusChangeListener({ view, b -> onEmailFocusChanged(view, b) })
        // Lets a launcher such as startWithError show a reason for landing here; the message is
        // toasted once on creation.
        if(intent.hasExtra(Constants.ExtraKeys.errorMessageKey)){
            Toast.makeText(this,intent.getStringExtra(Constants.ExtraKeys.errorMessageKey),Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        loginPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginPresenter.detachView()
    }

    private fun showEmailError() {
        emailField.error = getString(R.string.invalid_email_address)
    }

    protected fun updateEmailError(email: CharSequence, start: Int, before: Int, count: Int) {

        // Re-validates the whole current text on every change, so the error clears as soon as the
        // address becomes valid.
        if(EmailUtils.isValid(email.toString())){
            clearEmailError()
        }else{
            showEmailError()
        }

    }

    private fun clearEmailError() {
        // Disabling the error rather than blanking it also hides the error space until
        // showEmailError sets a message again.
        emailField.isErrorEnabled = false
    }

    protected fun onEmailFocusChanged(view: View, focus: Boolean) {
        // if the focus is lost validate.
        if (!focus && !EmailUtils.isValid(emailText.text.toString())) {
            // Runs only when focus leaves the field and the text is invalid; gaining focus never
            // shows or clears the error.
            showEmailError()
        }
    }

    override fun onLoginSuccess(accountData: AccountData) {
        loadingIndicator.stopAnimation()
        // Stored before any navigation, so the location screen or the caller can read the
        // signed-in account.
        sharedPreferencesManager.saveAccountData(accountData)
        Crittercism.setUsername(accountData.userId.toString())
        accountData.email?.let {
            Crittercism.setMetadata(JSONObject(mapOf("email" to it)))
        }
        BrirevioApplication.loginFlag = false
        // All three branches finish with RESULT_OK and signedInKey when location is already on.
        // They differ only in how the location screen is opened: with the caller's extras,
        // plainly, or with null flags. While it is open, this activity stays alive.
        if(intent.hasExtra(Constants.ExtraKeys.locationRequestKey)) {
            if(!locationManager.isLocationEnabled()) {
                LocationEnableActivity.startWithExtras(this, intent.extras)
            } else {
                intent.putExtra(Constants.ExtraKeys.signedInKey, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else if(intent.hasExtra(Constants.ExtraKeys.startupKey)) {
            if(!locationManager.isLocationEnabled()) {
                LocationEnableActivity.start(this)
            } else {
                intent.putExtra(Constants.ExtraKeys.signedInKey, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            if (!locationManager.isLocationEnabled()) {
                LocationEnableActivity.startWithFlags(this, null)
            } else {
                intent.putExtra(Constants.ExtraKeys.signedInKey, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever result code the child returns, this screen finishes with RESULT_OK. signedInKey
        // is copied only when the returned data carries it.
        if(data != null && data.hasExtra(Constants.ExtraKeys.signedInKey)) {
            intent.putExtra(Constants.ExtraKeys.signedInKey, true)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onLoginError(error: Throwable) {
        loadingIndicator.stopAnimation()
        Toast.makeText(this, getString(R.string.generic_login_error), Toast.LENGTH_SHORT).show()
    }

    override fun onHttpLoginError(error: HttpException) {
        // Any stored user data is dropped on an HTTP failure, so a rejected login leaves no
        // partial session.
        sharedPreferencesManager.clearUserData()
        loadingIndicator.stopAnimation()
        // Show the server's message header; otherwise fall back to the generic error
        error.response()?.takeIf { it.f() != null }?.let {
            Toast.makeText(this, it.c().a(Constants.messageHeader), Toast.LENGTH_SHORT).show()
        } ?: run {
            // Reached when there is no usable response; the generic error path stops the indicator
            // again, which is harmless.
            onLoginError(error)
        }
    }

    override fun onLoginStarted() {
        // Clearing before the request means a failed attempt cannot leave a previous user's data
        // in place.
        sharedPreferencesManager.clearUserData()
        loadingIndicator.startAnimation()
    }

    companion object Launcher {

        /**
         * Marks the launch with startupKey so onLoginSuccess takes the startup branch. The caller
         * must match request code Constants.four.
         */
        fun startForLocation(activity: AppCompatActivity) {
            with(Intent(activity, LoginActivity::class.java)) {
                putExtra(Constants.ExtraKeys.startupKey, true)
                activity.startActivityForResult(this, Constants.four)
            }
        }

        fun start(context: Context) {
            with(Intent(context, LoginActivity::class.java)) {
                context.startActivity(this)
            }
        }

        fun startForResult(activity: AppCompatActivity) {
            with(Intent(activity, LoginActivity::class.java)) {
                activity.startActivityForResult(this, Constants.six)
            }
        }

        /**
         * The caller's bundle is forwarded unchanged. If it holds locationRequestKey, the back
         * press and location branches above use it, and the result comes back under Constants.one.
         */
        fun startWithExtras(activity: AppCompatActivity, stationExtras: Bundle) {
            with(Intent(activity, LoginActivity::class.java)) {
                putExtras(stationExtras)
                activity.startActivityForResult(this, Constants.one)
            }
        }
        /**
         * Uses the same request code as startForResult, so callers cannot tell the two launches
         * apart by code.
         */
        fun startWithError(activity: AppCompatActivity, errorMessage : String){
            with(Intent(activity,LoginActivity::class.java)){
                putExtra(Constants.ExtraKeys.errorMessageKey,errorMessage)
                activity.startActivityForResult(this, Constants.six)
            }

        }
        /**
         * Extras are added before the message, so a message key inside the bundle is overwritten
         * by errorMessage.
         */
        fun startWithErrorAndExtras(activity: AppCompatActivity, errorMessage : String, stationExtras: Bundle){
            with(Intent(activity,LoginActivity::class.java)){
                putExtras(stationExtras)
                putExtra(Constants.ExtraKeys.errorMessageKey,errorMessage)
                activity.startActivityForResult(this, Constants.one)
            }

        }
    }

    /**
     * Returns the injected dispatcher so fragments hosted here can be injected.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return supportFragmentInjector
    }
}
