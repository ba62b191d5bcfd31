/*
 * Shows the sign-in splash screen, where a user picks Facebook login, email registration or the
 * existing-account login screen, and returns RESULT_OK to the caller once one of those flows
 * succeeds. Companion launchers put a message, a source id, station details or a sign-in flag into
 * the intent, and those extras decide which follow-up screen opens and whether the extras are
 * passed on. The presenter is attached only between onResume and onPause and calls back through
 * the LoginView methods. Facebook results that no request code here claims are routed to the
 * Facebook CallbackManager created in onCreate.
 */
package com.brirevio.ui.authentication.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.crittercism.app.Crittercism
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.UserRepository
import com.brirevio.api.registration.models.AccountData
import com.brirevio.api.registration.models.FacebookLoginResponse
import com.brirevio.base.BaseActivity
import com.brirevio.data.Station
import com.brirevio.manager.AccountManager
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.FacebookRegistrationManager
import com.brirevio.manager.LocationManager
import com.brirevio.manager.SharedPreferencesManager
import com.brirevio.ui.authentication.registration.FacebookRegistrationActivity
import com.brirevio.ui.authentication.registration.RegistrationActivity
import com.brirevio.ui.location.LocationEnableActivity
import com.brirevio.ui.views.FacebookButtonCustom
import com.brirevio.util.AppStringUtils
import com.brirevio.util.Constants
import java.io.Serializable
import java.util.Arrays
import java.util.Locale
import javax.inject.Inject

class LoginSplashActivity : BaseActivity(), LoginContract.LoginView {

  /**
   * Injected lateinit fields; reading one before injection has run throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var user: UserRepository
  @Inject
  lateinit var locationManager: LocationManager
  @Inject
  lateinit var facebookRegistrationManager: FacebookRegistrationManager
  @Inject
  lateinit var sessionManager: AccountManager
  @Inject
  lateinit var sharedPrefsManager: SharedPreferencesManager
  @Inject
  lateinit var presenter: LoginContract.LoginPresenter2
  @Inject
  lateinit var analyticsManager: AnalyticsManager

  /**
   * Created in setupFacebookButton during onCreate, and read again in onActivityResult, which must
   * therefore not run before onCreate.
   */
  private lateinit var callbackManager: CallbackManager

  companion object {

    /**
     * Writes the station's id, name, first genre name, details, type and flag as extras; when the
     * station has no genres or details, null is stored for those keys.
     */
    fun launchWithStation(originContext: FragmentActivity, message: String?, station: Station,
                          requestForResult: Boolean) {
      val intent = Intent(originContext, LoginSplashActivity::class.java)
      intent.putExtra(Constants.ExtraKeys.messageKey(), message)
      intent.putExtra(Constants.ExtraKeys.sourceIdKey(), station.id().toInt())
      intent.putExtra(Constants.ExtraKeys.stationNameKey(), station.name())
      intent.putExtra(Constants.ExtraKeys.genreNameKey(),
          station.genres().nodes().firstOrNull()?.genre()?.name())
      intent.putExtra(Constants.ExtraKeys.stationDetailsKey(),
          station.details()?.value())
      intent.putExtra(Constants.ExtraKeys.stationTypeKey(), station.type().name)
      intent.putExtra(Constants.ExtraKeys.stationFlagKey(), station.flag())
      // The request code is Constants.three() when requestForResult is true and Constants.one()
      // otherwise; the activity is started for a result either way.
      val flag = if (requestForResult) Constants.three() else Constants.one()
      originContext.startActivityForResult(intent, flag)
    }

    fun launchWithMessageAndCode(originContext: FragmentActivity, message: String?, sourceId: Int,
                                 requestForResult: Boolean) {
      val intent = Intent(originContext, LoginSplashActivity::class.java)
      intent.putExtra(Constants.ExtraKeys.messageKey(), message)
      // Having a source id marks the caller as one whose extras should be forwarded to the next
      // screen.
      intent.putExtra(Constants.ExtraKeys.sourceIdKey(), sourceId)
      val flag = if (requestForResult) Constants.three() else Constants.one()
      originContext.startActivityForResult(intent, flag)
    }

    fun launchForResult(originContext: FragmentActivity, isFavorite: Boolean?) {
      val intent = Intent(originContext, LoginSplashActivity::class.java)
      // The cast selects the Serializable overload of putExtra, so a null isFavorite can still be
      // stored.
      intent.putExtra(Constants.ExtraKeys.flagKey(), isFavorite as Serializable?)
      originContext.startActivityForResult(intent, Constants.six())
    }

    /**
     * This launcher uses startActivity, so no result reaches the caller.
     */
    fun launchWithFavouritePrompt(originContext: Context) {
      val intent = Intent(originContext, LoginSplashActivity::class.java)
      intent.putExtra(Constants.ExtraKeys.messageKey(),
          originContext.getString(R.string.favourite_prompt_message))
      originContext.startActivity(intent)
    }

    fun launchForLogin(originContext: AppCompatActivity) {
      val intent = Intent(originContext, LoginSplashActivity::class.java)
      intent.putExtra(Constants.ExtraKeys.signInKey(), true)
      originContext.startActivityForResult(intent, Constants.four())
    }

  }

  override fun getLayoutId(): Int = R.layout.activity_login_splash

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Logs out of any current Facebook session before the button is set up, so a login from this
    // screen begins without a cached session.
    LoginManager.getInstance().logOut()
    setupFacebookButton()
    setupLoginLabel()
    // The custom message view stays hidden unless a message extra was supplied.
    if (intent.hasExtra(Constants.ExtraKeys.messageKey())) {
      showCustomMessage()
    }
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this)
  }

  override fun onPause() {
    super.onPause()
    presenter.detachView()
  }

  override fun showMessage(messageRes: Int) {
    Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
  }

  override fun showLoginError(messageRes: Int?) {
    // Only the "already has an account" error logs out of Facebook and passes its text on to
    // LoginActivity; any other error opens LoginActivity without a message.
    if (messageRes == R.string.registration_facebook_already_has_an_account) {
      LoginManager.getInstance().logOut()

      // With a source id the original extras go along and this screen is not finished, so it is
      // still open when LoginActivity returns its result.
      if (intent.getIntExtra(Constants.ExtraKeys.sourceIdKey(), Constants.noValue()) != Constants.noValue()) {
        val message = getString(messageRes)
        LoginActivity.startWithErrorAndExtras(this, message, intent.extras)
      } else {
        val message = getString(messageRes)
        LoginActivity.startWithError(this, message)
        finish()
      }
    } else {
      if (intent.hasExtra(Constants.ExtraKeys.signInKey())) {
        LoginActivity.start(this)
        finish()
      } else {
        LoginActivity.startForResult(this)
      }
    }
  }

  override fun openFacebookRegistration(requestCode: Int, accessToken: String, sessionId: String, firstName: String?,
                                        lastName: String?, email: String, gender: String?, yearOfBirth: String?,
                                        zipCode: String?, country: String?) {
    if (intent.getIntExtra(Constants.ExtraKeys.sourceIdKey(), Constants.noValue()) != Constants.noValue()) {
      FacebookRegistrationActivity.startWithExtras(this, requestCode, accessToken, sessionId,
          firstName, lastName, email, gender, yearOfBirth,
          zipCode, country, intent.extras)
    } else {
      FacebookRegistrationActivity.start(this, requestCode, accessToken, sessionId, firstName,
          lastName, email, gender, yearOfBirth,
          zipCode, country)
    }
  }

  /**
   * Nothing happens when the response lacks a gender or zip code: no account is saved and the
   * screen stays open.
   */
  override fun onFacebookLoginSuccess(response: FacebookLoginResponse, firstName: String?, lastName: String?) {
    val gender = response.getGender()
    val yearOfBirth = response.getYearOfBirth().toString()
    val zipcode = response.getZipCode()
    if (gender != null && zipcode != null) {
      AccountData.Builder().apply {
        setUserId(response.getUserId().toString())
        setGender(gender)
        setZipcode(zipcode)
        setYearOfBirth(yearOfBirth)
        setSessionId(response.getSessionId())
        // Favourites that are not an ArrayList, including null, fall back to an empty list.
        setFavourites(response.getFavStations() as? ArrayList<Int> ?: ArrayList())
      }.run {
        sharedPrefsManager.saveAccount(build())
      }
      analyticsManager.trackFacebookLogin(response.getEmail(), firstName ?: "", lastName ?: "",
          zipcode)
      var gen = gender
      // Capitalises the first letter, for example "female" becomes "Female"; the empty check keeps
      // substring(0, 1) from throwing on an empty string.
      if (gender.isNotEmpty()) {
        gen = "${gender.substring(0, 1).toUpperCase(Locale.US)}${gender.substring(1)}"
      }
      analyticsManager.setGender(gen)
      analyticsManager.setYearOfBirth(yearOfBirth)
      // A zip code that does not parse as an Int, such as a foreign postal code, is saved as -1.
      user.saveProfile(response.getUserId(), gen, zipcode.toIntOrNull() ?: -1, yearOfBirth)
      BrirevioApplication.wasAppMinimized = false
      // If location is off, the location screen opens and this screen stays open until its result
      // arrives; otherwise RESULT_OK is returned at once.
      if (intent.hasExtra(Constants.ExtraKeys.sourceIdKey())) {
        if (!locationManager.isLocationEnabled()) {
          LocationEnableActivity.startWithExtras(this, intent.extras)
        } else {
          setResult(Activity.RESULT_OK, intent)
          finish()
        }
      } else {
        if (!locationManager.isLocationEnabled()) {
          LocationEnableActivity.startWithFlags(this, null)
        } else {
          setResult(Activity.RESULT_OK, intent)
          finish()
        }
      }
    }
  }

  private fun setupFacebookButton() {
    callbackManager = CallbackManager.Factory.create()
    val button = findViewById<FacebookButtonCustom>(R.id.facebook_button_custom)
    // The button receives the callback manager and the requested permissions, and the lambda runs
    // the LoginManager call that starts the Facebook login with this activity.
    button.logIn(callbackManager, facebookRegistrationManager.getPermissionRequest(), { ->
      LoginManager.getInstance().a(this@LoginSplashActivity, Arrays.asList(FacebookRegistrationManager.permission()))
      return@logIn
    })
  }

  private fun setupLoginLabel() {
    val loginLabel = findViewById<TextView>(R.id.login_label)
    val builder = SpannableStringBuilder(getString(R.string.login_label))
    // Makes the login_label_clickable text inside login_label tappable and draws it in
    // ultramarine.
    loginLabel.text = AppStringUtils.applyClickableSpan(builder, getString(R.string.login_label),
        getString(R.string.login_label_clickable),
        ContextCompat.getColor(this, R.color.ultramarine), object : ClickableSpan() {
      override fun updateDrawState(ds: TextPaint?) {
        super.updateDrawState(ds)

        // The span is drawn bold and without the default link underline.
        ds?.isUnderlineText = false
        ds?.isFakeBoldText = true
      }

      override fun onClick(widget: View) {
        Crittercism.beginUserflow(Constants.Userflows.loginUserflow())
        // The branches are checked in order, so a source id takes precedence over the sign-in
        // flag.
        when {
          intent.hasExtra(Constants.ExtraKeys.sourceIdKey()) -> LoginActivity
              .startWithExtras(this@LoginSplashActivity, intent.extras)
          intent.hasExtra(Constants.ExtraKeys.signInKey()) -> LoginActivity
              .start(this@LoginSplashActivity)
          else -> LoginActivity.startForResult(this@LoginSplashActivity)
        }
      }
    })
    // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
    loginLabel.movementMethod = LinkMovementMethod.getInstance()
  }

  private fun showCustomMessage() {
    val customMessageText = findViewById<TextView>(R.id.custom_message)
    customMessageText.text = intent.getStringExtra(Constants.ExtraKeys.messageKey())
    customMessageText.visibility = View.VISIBLE
  }

  fun onCloseLoginClicked(fromImage: Boolean) {
    analyticsManager.trackEvent(AnalyticsManager.closeLogin())
    // The original intent is returned with RESULT_CANCELED, so the caller gets back the extras it
    // sent.
    setResult(Activity.RESULT_CANCELED, intent)
    finish()
  }

  fun onCloseLoginClicked(view: View?) {
    // Both close controls, the image and any other view, take the same path through the Boolean
    // overload.
    onCloseLoginClicked(view is ImageView)
  }

  fun onEmailButtonClicked(view: View?) {
    // Uses the same order as the login label: a source id forwards all extras, the sign-in flag
    // selects startWithFlag, and otherwise a plain start.
    when {
      intent.hasExtra(Constants.ExtraKeys.sourceIdKey()) -> RegistrationActivity.startWithExtras(this,
          intent.extras)
      intent.hasExtra(Constants.ExtraKeys.signInKey()) -> RegistrationActivity.startWithFlag(this)
      else -> RegistrationActivity.start(this)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results of the flows started from this screen close it; anything else belongs to Facebook.
    when (requestCode) {
      // For these request codes a non-OK result is dropped: the screen stays open and the callback
      // manager never sees it.
      Constants.one(), Constants.five(), Constants.six(), Constants.seven(), Constants.four(),
      Constants.eight() -> if (resultCode == Activity.RESULT_OK) {
        // Returning the launching intent passes its extras, such as the source id and station
        // data, back to the caller.
        setResult(Activity.RESULT_OK, intent)
        finish()
        return
      }
      else -> {
        callbackManager.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

}
