/*
 * Finishes a Facebook sign-up by collecting the profile fields Facebook did not supply, then sends
 * the result back to the screen that launched it. Launcher puts the Facebook values and session
 * data into intent extras. populateFromIntent writes each supplied value into its field and locks
 * that field. submitRegistration reads the form and hands an UpdateUserMetaData to the presenter.
 * The presenter answers with completeRegistration or showGenericError, and completeRegistration
 * stores the data and either opens the location screen or finishes with RESULT_OK.
 */
package com.brirevio.ui.authentication.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatSpinner
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import com.facebook.login.LoginManager
import com.brirevio.R
import com.brirevio.UserRepository
import com.brirevio.api.registration.models.AccountData
import com.brirevio.api.registration.models.UpdateUserMetaData
import com.brirevio.manager.AccountManager
import com.brirevio.manager.LocationManager
import com.brirevio.ui.location.LocationEnableActivity
import com.brirevio.ui.shared.loadingIndicator.LoadingIndicatorView
import com.brirevio.util.AppStringUtils
import com.brirevio.util.Constants
import com.brirevio.util.EmailUtils
import java.util.Calendar
import javax.inject.Inject

class FacebookRegistrationActivity: BaseRegistrationActivity(), FacebookRegistrationContract.View {

    /**
     * Receives submissions from submitRegistration and calls back into completeRegistration or
     * showGenericError; it is detached in onDestroy.
     */
    @Inject lateinit var facebookRegistrationPresenter: FacebookRegistrationContract.Presenter
    @Inject lateinit var prefs: EmailUtils
    @Inject lateinit var user: UserRepository
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var accountManager: AccountManager

    companion object Launcher {

        private val DOB_FIELD = "dob"
        private val GENDER_FIELD = "gender"
        private val ZIP_CODE_FIELD = "zipCode"
        private val LOCATION_FIELD = "location"
        private val ACCESS_TOKEN_FIELD = "accessToken"
        private val SESSION_ID_FIELD = "sessionId"
        private val USER_ID_FIELD = "userId"

        private val MALE_VALUE = "male"
        private val FEMALE_VALUE = "female"

        private val FIRST_NAME_FIELD = "firstName"
        private val LAST_NAME_FIELD = "lastName"
        private val EMAIL_FIELD = "email"

        /**
         * Both launchers write the same keys, and sessionId and email are never null here, so
         * submitRegistration's non-null read of SESSION_ID_FIELD holds for screens started this
         * way.
         */
        fun start(activity: Activity, userId: Int, accessToken: String, sessionId: String, firstName: String?, lastName: String?, email: String, dob: String?, gender: String?, zipCode: String?, location: String?) {
            val intent = Intent(activity, FacebookRegistrationActivity::class.java)
            intent.putExtra(FIRST_NAME_FIELD, firstName)
            intent.putExtra(LAST_NAME_FIELD, lastName)
            intent.putExtra(EMAIL_FIELD, email)
            intent.putExtra(DOB_FIELD, dob)
            intent.putExtra(GENDER_FIELD, gender)
            intent.putExtra(ZIP_CODE_FIELD, zipCode)
            intent.putExtra(LOCATION_FIELD, location)
            intent.putExtra(ACCESS_TOKEN_FIELD, accessToken)
            intent.putExtra(SESSION_ID_FIELD, sessionId)
            intent.putExtra(USER_ID_FIELD, userId)
            activity.startActivityForResult(intent, Constants.facebookRegistrationRequestCode)
        }

        /**
         * stationExtras are copied first, so any key in that bundle that matches a named field is
         * overwritten by the explicit value that follows; the different request code is what
         * onActivityResult of the caller uses to tell the two flows apart.
         */
        fun startWithExtras(activity: AppCompatActivity, userId: Int, accessToken: String, sessionId: String, firstName: String?, lastName: String?, email: String, dob: String?, gender: String?, zipCode: String?, location: String?, stationExtras: Bundle) {
            val intent = Intent(activity, FacebookRegistrationActivity::class.java)
            intent.putExtras(stationExtras)
            intent.putExtra(FIRST_NAME_FIELD, firstName)
            intent.putExtra(LAST_NAME_FIELD, lastName)
            intent.putExtra(EMAIL_FIELD, email)
            intent.putExtra(DOB_FIELD, dob)
            intent.putExtra(GENDER_FIELD, gender)
            intent.putExtra(ZIP_CODE_FIELD, zipCode)
            intent.putExtra(LOCATION_FIELD, location)
            intent.putExtra(ACCESS_TOKEN_FIELD, accessToken)
            intent.putExtra(SESSION_ID_FIELD, sessionId)
            intent.putExtra(USER_ID_FIELD, userId)
            activity.startActivityForResult(intent, Constants.stationRegistrationRequestCode)
        }
    }

    /**
     * The cast fails at runtime if the injected presenter does not also implement PresenterView.
     */
    override val presenter: PresenterContracts.PresenterView?
        get() = facebookRegistrationPresenter as PresenterContracts.PresenterView

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_up_brooklyn
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signUpTextView = findViewById<TextView>(R.id.toolbar_title)
        // The layout may lack a toolbar title, so it is set only when the view is found.
        signUpTextView?.let {
            signUpTextView.text = getString(R.string.sign_up)
        }
        // Fields are filled and locked before the button is wired, so a submit always sees the
        // Facebook values.
        populateFromIntent()

        findViewById<TextView>(R.id.sign_up_button).setOnClickListener {
            submitRegistration()
        }
    }

    /**
     * Only extras that are present are applied; a missing extra leaves its field empty and
     * editable for the user to complete.
     */
    private fun populateFromIntent() {
        val emailText = intent.getStringExtra(EMAIL_FIELD)
        emailText?.let {
            findViewById<TextInputEditText>(R.id.email_text).setText(emailText)
            findViewById<TextInputEditText>(R.id.email_text).isEnabled = false
        }

        val dobText = intent.getStringExtra(DOB_FIELD)
        dobText?.let {
            findViewById<TextInputEditText>(R.id.date_of_birth_text).setText(dobText)
            findViewById<TextInputEditText>(R.id.date_of_birth_text).isEnabled = false
        }

        val genderText = intent.getStringExtra(GENDER_FIELD)
        genderText?.let {
            val genderSpinner = findViewById<AppCompatSpinner>(R.id.gender_picker)
            // Spinner position 0 is never chosen from an extra: "male" maps to 1, "female" to 2
            // and any other non-null string to 3.
            if (genderText == MALE_VALUE) {
                genderSpinner.setSelection(1)
            } else if (genderText == FEMALE_VALUE) {
                genderSpinner.setSelection(2)
            } else {
                genderSpinner.setSelection(3)
            }

            // The spinner is locked even for the fallback position 3.
            findViewById<AppCompatSpinner>(R.id.gender_picker).isEnabled = false
        }

        val zipCodeText = intent.getStringExtra(ZIP_CODE_FIELD)
        zipCodeText?.let {
            findViewById<TextInputEditText>(R.id.zip_code_text).setText(zipCodeText)
            findViewById<TextInputEditText>(R.id.zip_code_text).isEnabled = false
        }
    }

    /**
     * Detaching after super lets the presenter drop its reference to this view once the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        facebookRegistrationPresenter.detach()
    }

    /**
     * The birth year comes from the inherited date picker when the user chose a date, otherwise
     * from the locked text field, otherwise null. For example, a field showing "12/31/1990" gives
     * 1990.
     */
    fun submitRegistration() {
        val birthYear: Int?
        val date = selectedBirthDate()
        if (date != null) {
            birthYear = date.get(Calendar.YEAR)
        } else {
            val dobDisplay = findViewById<TextInputEditText>(R.id.date_of_birth_text)
            if (!dobDisplay.text.isNullOrEmpty()) {
                val dobText = findViewById<TextInputEditText>(R.id.date_of_birth_text)
                val dobString = dobText.text.toString()
                // The year is taken from the last four characters of the displayed date
                val year = dobString.takeLast(4)
                birthYear = year.toInt()
            } else {
                birthYear = null
            }
        }

        // Defaults to 0 when the extra is absent; both launchers always supply it.
        val userId = intent.getIntExtra(USER_ID_FIELD, 0)
        val genders = genderOptions()
        // For example, if the option at the selected index is "Female", genderCode is "F"; an
        // empty option gives null.
        val selectedGender = findViewById<AppCompatSpinner>(R.id.gender_picker).selectedItemPosition
        // Gender is sent as the first letter of the selected option
        val genderCode = genders[selectedGender].firstOrNull()?.toString()

        val zipCodeText = findViewById<TextInputEditText>(R.id.zip_code_text)
        // An empty field is sent as an empty string, not null.
        val zipCode = zipCodeText.text.toString()

        val updateMetaData = UpdateUserMetaData(userId, genderCode, zipCode, birthYear)

        // Present whenever the screen was opened through one of the Launcher methods.
        val sessionId: String = intent.getStringExtra(SESSION_ID_FIELD)!!
        val email = findViewById<TextInputEditText>(R.id.email_text).text.toString()
        facebookRegistrationPresenter.updateUserMetaData(sessionId, updateMetaData, email)
    }

    override fun showGenericError() {
        Toast.makeText(this, R.string.registration_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Every menu item is reported as handled, so no item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> true
        }
    }

    override fun onBackPressed() {
        // A cancel result is set only when the caller passed the holder extra, which matches the
        // holder flow in completeRegistration.
        if(intent.getIntExtra(Constants.ExtraKeys.holder, Constants.noValue) != Constants.noValue) {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        // Logging out of Facebook means the next attempt starts a new Facebook login and does not
        // reuse this session.
        LoginManager.getInstance().logOut()
        super.onBackPressed()
        finish()
    }

    /**
     * Called by the presenter after a successful update. Any null argument falls back to the
     * original Facebook extra before the data is saved.
     */
    override fun completeRegistration(userId: Int, genderCode: String?, birthYear: Int?, zipCode: String?, regSource: String?) {

        var gender = genderCode
        var zip = zipCode
        // Typed Any? because it may hold either the Int year or the full DOB string from the
        // extras. For example, a null birthYear with a dob extra of "1990-05-01" saves
        // "1990-05-01", and if both are null the text "null" is saved.
        var year: Any? = birthYear

        if (gender == null) {
            gender = intent.getStringExtra(GENDER_FIELD)
        }

        if (zip == null) {
            zip = intent.getStringExtra(ZIP_CODE_FIELD)
        }

        // Read before the fallbacks so analytics gets the date as displayed rather than the
        // derived year.
        val dobString = findViewById<TextInputEditText>(R.id.date_of_birth_text).text.toString()

        if (year == null) {
            year = intent.getStringExtra(DOB_FIELD)
        }

        val accountDataModel = AccountData.Builder()
                .setUserId(userId.toString())
                .setGender(gender)
                .setZipcode(zip)
                .setYearOfBirth(year.toString())
                .setSessionId(intent.getStringExtra(SESSION_ID_FIELD))
                .build()

        accountDataManager.saveAccountData(accountDataModel)

        // The analytics profile, with name and location from the extras, is set only when the
        // presenter reports a registration source.
        if (regSource != null) {
            analyticsManager.setUserProfile(regSource, intent.getStringExtra(FIRST_NAME_FIELD)!!, intent.getStringExtra(LAST_NAME_FIELD)!!, intent.getStringExtra(LOCATION_FIELD)!!)
        }

        val postConverted = AppStringUtils.convertGender(gender!!)

        analyticsManager.setUserGender(postConverted)
        analyticsManager.setUserDateOfBirth(dobString)

        // The zip code must be present; an empty or non-digit value, such as a foreign postal
        // code, is sent as -1.
        user.updateUser(userId, postConverted, zip!!.toIntOrNull() ?: -1, year.toString())


        // With the holder extra, the location screen gets all of this intent's extras so the
        // caller's context is carried forward.
        if (intent.hasExtra(Constants.ExtraKeys.holder)) {
            if (!locationManager.isLocationEnabled()) {
                LocationEnableActivity.startWithExtras(this, intent.extras)

            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // The loading indicator is stopped only in this branch; the holder branch leaves it
            // running.
            findViewById<LoadingIndicatorView>(R.id.loading_indicator).stopAnimation()

            if (!locationManager.isLocationEnabled()) {
                LocationEnableActivity.startWithFlags(this, null)

            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }


    /**
     * Reached when the location or station screen returns. This screen always closes, and it
     * reports RESULT_OK only for those two request codes, whatever the returned resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == Constants.stationRegistrationRequestCode || requestCode == Constants.locationRequestCode) {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
