/*
 * Collects the sign-up form, asks the presenter to register it, then logs in with the same email
 * and password and routes onward. The password and confirm-password fields report every keystroke
 * and focus change to the presenter for live checks. Registration answers arrive through
 * onRegistrationSuccess, onRegistrationFailure and onRegistrationHttpError. A successful
 * registration triggers presenter.login, whose outcome arrives through onAccountReady,
 * onLoginFailure or onLoginHttpError. onAccountReady saves the account and either finishes with
 * RESULT_OK or opens the location-enable screen, whose result is handled in onActivityResult.
 */
package com.brirevio.ui.authentication.registration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatSpinner
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.crittercism.app.Crittercism
import com.localytics.android.Customer
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.registration.models.AccountData
import com.brirevio.api.registration.models.LoginMetaData
import com.brirevio.api.registration.models.RegistrationMetaData
import com.brirevio.api.registration.models.RegistrationSignInResponse
import com.brirevio.manager.AccountManager
import com.brirevio.manager.LocationManager
import com.brirevio.ui.authentication.login.LoginActivity
import com.brirevio.ui.location.LocationEnableActivity
import com.brirevio.ui.shared.loadingIndicator.LoadingIndicatorView
import com.brirevio.util.Constants
import com.brirevio.util.EmailUtils
import org.json.JSONObject
import retrofit2.HttpException

class RegistrationActivity : BaseRegistrationActivity(), RegistrationContract.View2 {

    /**
     * Reading a lateinit property before it is assigned throws, so these must be set before any
     * listener or callback below runs.
     */
    lateinit var locationManager: LocationManager
    lateinit var registrationPresenter: RegistrationContract.Presenter
    lateinit var sessionManager: EmailUtils
    /**
     * Captured at submit time so onRegistrationSuccess logs in with exactly the password that was
     * registered, even if the field is edited afterwards.
     */
    private var password: String = ""

    /**
     * The cast throws ClassCastException if registrationPresenter holds any other implementation
     * of RegistrationContract.Presenter.
     */
    override fun getRegistrationView(): RegistrationPresenter {
        return registrationPresenter as RegistrationPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_registration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tool_bar = findViewById<TextView>(R.id.toolbar_title)
        tool_bar?.text = getString(R.string.sign_up)
        val sign_up_button = findViewById<TextView>(R.id.sign_up_button)
        sign_up_button?.setOnClickListener(View.OnClickListener {
            submitRegistration()
        })

        val conf_password = findViewById<TextInputEditText>(R.id.password_confirm_text)
        conf_password.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit of the confirm field re-validates it against the password field's current
            // text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null){
                    val password = findViewById<TextInputEditText>(R.id.password_text).text.toString()
                    registrationPresenter.validateConfirmPassword(password, s.toString())
                }
            }
        })

        conf_password.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Both fields are re-read on focus change, so validation always sees current text
                // rather than values captured earlier.
                registrationPresenter.validateConfirmPasswordFocus(hasFocus, findViewById<TextInputEditText>(R.id.password_text).text.toString(), findViewById<TextInputEditText>(R.id.password_confirm_text).text.toString())
            }
        }

        val password = findViewById<TextInputEditText>(R.id.password_text)
        password.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null){
                    // This is the mirror of the confirm-field watcher, so a change on either side
                    // re-checks the pair.
                    registrationPresenter.validatePassword(s.toString(), findViewById<TextInputEditText>(R.id.password_confirm_text).text.toString())
                }
            }

        })

        password.onFocusChangeListener = object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                registrationPresenter.validatePasswordFocus(hasFocus, findViewById<TextInputEditText>(R.id.password_text).text.toString(), findViewById<TextInputEditText>(R.id.password_confirm_text).text.toString())
            }
        }


    }

    companion object {
        /**
         * Starts the registration activity
         *
         * @param activity activity parent
         */
        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, RegistrationActivity::class.java)
            // Each starter uses its own request code (five, one, four), which lets the caller tell
            // the entry points apart in its onActivityResult.
            activity.startActivityForResult(intent, Constants.five)
        }

        fun startWithExtras(activity: AppCompatActivity, stationExtras: Bundle) {
            val intent = Intent(activity, RegistrationActivity::class.java)
            intent.putExtras(stationExtras)
            activity.startActivityForResult(intent, Constants.one)
        }

        fun startWithFlag(activity: AppCompatActivity) {
            val intent = Intent(activity, RegistrationActivity::class.java)
            // Because of this extra, onAccountReady finishes straight away with RESULT_OK and
            // skips the location prompt.
            intent.putExtra(Constants.Holder.redirectKey, true)
            activity.startActivityForResult(intent, Constants.four)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar home arrow goes through onBackPressed so its cancel-result logic applies
        // here too.
        if(item?.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // getIntExtra falls back to noValue when the extra is missing. RESULT_CANCELED is
        // therefore set only when a real location value was passed in.
        if (intent.getIntExtra(Constants.Holder.locationKey,
                        Constants.noValue) != Constants.noValue) setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here releases the presenter's pending work once the view is gone, so no
        // callbacks reach a destroyed activity.
        registrationPresenter.dispose()
    }

    private fun submitRegistration(){
        password = findViewById<TextInputEditText>(R.id.password_text).text.toString()
        // The email sent below is the inherited email property read after validateEmail runs, not
        // the raw field text.
        validateEmail(findViewById<TextInputEditText>(R.id.email_text).text.toString())
        val email = email
        val confirmPassword = findViewById<TextInputEditText>(R.id.password_confirm_text).text.toString()
        // With no date picked, an empty birth date string is sent.
        val birthDate = if (selectedDate != null) dateFormat.format(selectedDate?.time) else ""
        val genderOptions: Array<String> = genderOptions
        // The spinner position indexes genderOptions directly, so it must lie within the array's
        // bounds; a position of -1 for no selection would throw.
        val gender = genderOptions[findViewById<AppCompatSpinner>(R.id.gender_picker).selectedItemPosition]
        val zipCode = findViewById<TextInputEditText>(R.id.zip_code_text).text.toString()
        val apiVersion = Constants.apiVersion
        val deviceId = AccountManager.deviceId()
        val registrationData = RegistrationMetaData(email, password, confirmPassword, birthDate, gender,
                zipCode, apiVersion, deviceId)
        // The result comes back through one of the three onRegistration callbacks below.
        registrationPresenter.register(registrationData)

    }

    override fun showLoading() {
        // Every failure path and onAccountReady stop this animation again.
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).startAnimation()
    }

    override fun onRegistrationSuccess(registrationSignInResponse: RegistrationSignInResponse) {
        accountManager.saveEmail(email)
        Toast.makeText(this, R.string.registration_success_message, Toast.LENGTH_SHORT).show()
        // Login reuses the registered email and stored password. For example, SDK_INT 28 is
        // formatted into userAgentFormat, and the device token is set to the platform name
        // constant.
        val loginMetaData = LoginMetaData.Builder()
                .email(email)
                .password(password)
                .userAgent(String.format(Constants.userAgentFormat, Build.VERSION.SDK_INT))
                .ipAddress(sessionStore.ipAddress)
                .deviceToken(Constants.platformName)
                .build()
        // The outcome arrives in onAccountReady, onLoginFailure or onLoginHttpError.
        registrationPresenter.login(loginMetaData)
    }

    override fun onRegistrationFailure(error: Throwable) {
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()
        Toast.makeText(this, R.string.registration_generic_error_message, Toast.LENGTH_SHORT).show()

    }

    override fun onRegistrationHttpError(e: HttpException) {
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()
        val response = e.response()
        // The server's message header is shown as the toast text; the generic error message is
        // shown in its place when it is absent.
        Toast.makeText(this, response.headers().get(Constants.messageHeader)
                ?: getString(R.string.registration_generic_error_message), Toast.LENGTH_SHORT).show()
    }


    override fun onAccountReady(accountData: AccountData, customer: Customer) {
        // Clears the application-wide flag, which is set elsewhere, now that an account is ready.
        BrirevioApplication.loginActive = false
        if (accountData.userId != null) {
            // The customer is stored only for accounts that have a user id; the crash-reporting
            // username below is set either way.
            accountManager.setCustomer(customer)
        }
        Crittercism.setUsername(accountData.userId.toString())
        // Email metadata is sent to crash reporting only when the account has an email.
        val map = accountData.email?.let { mapOf<String, String>("email" to it) }
        if (map != null) Crittercism.setMetadata(JSONObject(map))
        sessionStore.saveAccount(accountData)
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()


        // Routing works like this. With a location extra, the location screen opens if location is
        // off, otherwise the activity finishes with OK. With only the redirect extra, it finishes
        // with OK. With neither extra, it behaves like the first case, minus the extras.
        if (intent.hasExtra(Constants.Holder.locationKey)) {
            if (!locationManager.isLocationEnabled) {
                // The original extras are forwarded so the location screen receives the same
                // context this activity was started with.
                LocationEnableActivity.startWithExtras(this, intent.extras)
            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else if (intent.hasExtra(Constants.Holder.redirectKey)){
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        else {

            if (!locationManager.isLocationEnabled) {
                LocationEnableActivity.start(this)
            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result, whatever its request or result code, ends registration with
        // RESULT_OK and the original intent.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onLoginFailure(error: Throwable) {
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()
        Toast.makeText(this, R.string.registration_generic_error_message, Toast.LENGTH_SHORT).show()
        // Registration has already succeeded at this point, so the user is sent to the login
        // screen to sign in manually.
        LoginActivity.start(this)
        finish()
    }

    override fun onLoginHttpError(error: HttpException) {
        findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()
        val response = error.response()
        val headers = response.headers()
        // A toast appears only when the message header is present; otherwise the user goes to
        // login with no message.
        if (headers != null
                && headers.get(Constants.messageHeader) != null)
            Toast.makeText(this, headers.get(Constants.messageHeader), Toast.LENGTH_SHORT).show()
        LoginActivity.start(this)
        finish()

    }


}
