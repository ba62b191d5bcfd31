/*
 * Shows a station-specific sign-in screen with Facebook login, email registration, a link to the
 * regular login screen, a skip button and a play/stop control for that station. The station id
 * arrives as an intent extra. onStart attaches the injected presenter and asks it to load that
 * station, and the presenter calls back into the show and loadAds methods to fill the views.
 * Facebook results go through the CallbackManager created in setupFacebookButton, then into
 * onFacebookLoginSuccess, startFacebookRegistration or onFacebookLoginError. Child screens report
 * back through onActivityResult, which hands a result to whoever called startForResult.
 */
package com.brirevio.ui.authentication.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.base.BaseActivity
import com.brirevio.api.registration.models.AccountData
import com.brirevio.api.registration.models.FacebookLoginResponse
import com.brirevio.model.Station
import com.brirevio.manager.AccountManager
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.FacebookRegistrationManager
import com.brirevio.manager.LocationManager
import com.brirevio.manager.SharedPreferencesManager
import com.brirevio.playerComponents.BaseMediaProvider
import com.brirevio.playerComponents.PlaybackUtils
import com.brirevio.playerComponents.PlayerExtras
import com.brirevio.repository.StationRepository
import com.brirevio.type.StationCategoryType
import com.brirevio.ui.authentication.registration.FacebookRegistrationActivity
import com.brirevio.ui.authentication.registration.RegistrationActivity
import com.brirevio.ui.location.LocationEnableActivity
import com.brirevio.util.AdManager
import com.brirevio.util.AppStringUtils
import com.brirevio.util.BlurUtils
import com.brirevio.util.Constants
import com.brirevio.util.ImageLoader
import kotlinx.android.synthetic.main.activity_login_station_splash.*
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the view half of the login splash contract. The presenter is attached in onStart and
 * detached in onStop, so the view is attached only between those two calls.
 */
class LoginSplashStationActivity : BaseActivity(), LoginSplashContract.LoginSplashView {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_station_splash
    }

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var facebookRegistrationManager: FacebookRegistrationManager

    @Inject
    lateinit var sharedPrefsManager: SharedPreferencesManager

    @Inject
    lateinit var accountRepository: StationRepository

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var presenter: LoginSplashContract.LoginSplashPresenter

    @Inject
    lateinit var blurUtils: BlurUtils

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Stays null until the first play/stop click runs ensureMediaController, so the onResume and
     * onPause calls do nothing before then.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * Drives only the loading spinner; metadata changes are ignored.
     */
    private val mediaControllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        }

        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            playbackState?.let {
                // The spinner turns while the value from a() equals STATE_CONNECTING, and any
                // other value stops it. A null playbackState leaves the spinner as it is.
                if(playbackState.a() == PlaybackStateCompat.STATE_CONNECTING) {
                    playLoadingBackground.startSpinning()
                } else {
                    playLoadingBackground.stopSpinning()
                }
            }
        }
    }

    /**
     * Assigned in setupFacebookButton during onCreate; onActivityResult relies on it already being
     * set.
     */
    private lateinit var callbackManager: CallbackManager

    private val playIconResId = R.drawable.ic_play_white
    private val stopIconResId = R.drawable.ic_stop_white
    /**
     * Records which icon the button shows, so the next click knows which way to toggle. It starts
     * on play.
     */
    private var currentIconResId = playIconResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears any Facebook session left from before, so each visit to this screen starts
        // without a cached Facebook login.
        LoginManager.getInstance().logOut()

        skip_login_x.setOnClickListener {
            onCloseLoginClicked()
        }

        register_with_email.setOnClickListener {
            onEmailButtonClicked()
        }

        playStopButton.setOnClickListener {
            ensureMediaController()
            // Runs on every click, before the toggle, so any non-idle playback is stopped
            // whichever icon is showing.
            stopPlaybackIfActive()
            // A first click sees the play icon and switches to the stop icon; the next click
            // switches back to play.
            if (currentIconResId == playIconResId) {
                startStationPlayback(presenter.onPlayClicked())
                currentIconResId = stopIconResId
            } else {
                currentIconResId = playIconResId
            }
            playStopButton.setImageResource(currentIconResId)
        }

        setupFacebookButton()
        setupLoginLabel()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        // If the extra is missing, Constants.noValue is passed to the presenter unchanged.
        presenter.loadStation(getStationId())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any of these three child screens ends this one with RESULT_OK and this activity's own
        // intent, whatever resultCode the child returned.
        if(requestCode == Constants.registrationRequestCode || requestCode == Constants.facebookRegistrationRequestCode || requestCode == Constants.locationRequestCode) {
            setResult(Activity.RESULT_OK, intent); finish()
        } else if (data != null && data.hasExtra(Constants.ExtraKeys.holder.resultKey)) {
            setResult(resultCode, data); finish()
        } else {
            // FB callback
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is handed to the controller in onResume and again in onPause, so it is
        // paired with the foreground period. Both calls are skipped while mediaController is null.
        mediaController?.a(mediaControllerCallback)
    }

    override fun onPause() {
        super.onPause()
        mediaController?.b(mediaControllerCallback)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * Does nothing for a null station. Otherwise it records analytics, tells the presenter, and
     * builds player extras before handing the station id string to the controller.
     */
    private fun startStationPlayback(station: Station?) {
        if (station != null) {
            analyticsManager.trackStationPlay(station, "Branch Onboarding")
            analyticsManager.trackStationEvent(AnalyticsManager.AnalyticsEvent.stationPlayEvent, station.name())
            presenter.onStationPlay(station)
            val extras = BaseMediaProvider.createExtras()
            // The list holds exactly one id, so the start index of 0 below points at this station.
            extras.putSerializable(PlayerExtras.stationIdsKey, ArrayList<Int>().apply {
                add(station.id().toInt())
            })
            extras.putInt(PlayerExtras.startIndexKey, 0)
            extras.putString(Constants.AlarmLabels.holder.queueRouteKey, "Branch Onboarding")
            val mediaController = this.mediaController?.a()
            mediaController?.a(station.id().toString(), extras)
        }
    }

    private fun stopPlaybackIfActive() {
        // If there is no controller or no state, currentState is null and nothing is stopped.
        val currentState = mediaController?.b()?.d()
        if (currentState != null && !PlaybackUtils.isIdle(currentState)) {
            mediaController?.a()?.c()
        }
    }

    private fun getStationId(): Int {
        // Returns Constants.noValue when the caller did not supply a station id.
        return intent.getIntExtra(Constants.ExtraKeys.holder.stationIdKey, Constants.noValue)
    }

    /**
     * Fetches the controller for this activity on first use. getMediaController can return null,
     * hence the safe call, and a null result means the next click tries again.
     */
    private fun ensureMediaController() {
        if(mediaController == null) {
            mediaController = MediaControllerCompat.getMediaController(this).apply {
                    this?.a(mediaControllerCallback)
             }
        }
    }

    fun onCloseLoginClicked() {
        analyticsManager.trackEvent(AnalyticsManager.AnalyticsEvent.skipLoginEvent)
        // When location is off, this screen stays open behind LocationEnableActivity. Otherwise
        // the caller receives RESULT_CANCELED.
        if (!locationManager.isLocationEnabled()) {
            LocationEnableActivity.start(this)
        } else {
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    fun onEmailButtonClicked() {
        RegistrationActivity.start(this)
    }

    private fun setupFacebookButton() {
        // Must be created before logIn is wired up, because Facebook activity results are routed
        // through this instance.
        callbackManager = CallbackManager.Factory.create()
        // The lambda starts a login that requests only the single read permission defined by
        // FacebookRegistrationManager.
        facebook_button.logIn(callbackManager, facebookRegistrationManager.getLoginCallback()) {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf(FacebookRegistrationManager.permission))
        }
    }

    private fun setupLoginLabel() {
        login_label.text = AppStringUtils.addClickableSpan(SpannableStringBuilder(getString(R.string.login_label)), getString(R.string.login_label), getString(R.string.login_label_clickable), ContextCompat.getColor(this, R.color.ultramarine),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Forwards this screen's extras, so the station id travels on to
                    // LoginActivity.
                    LoginActivity.launcher.startWithExtras(this@LoginSplashStationActivity, intent.extras)
                }

                override fun updateDrawState(ds: TextPaint?) {
                    super.updateDrawState(ds)
                    // Styles the clickable text as bold with no underline, overriding the default
                    // link look.
                    ds?.isUnderlineText = false
                    ds?.isFakeBoldText = true
                }
            }
        )

        // ClickableSpan only receives taps when the TextView uses a movement method such as
        // LinkMovementMethod.
        login_label.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showStationDescription(stationName: String, type: StationCategoryType?) {
        // NEWS and TALK share one message, while null or any other type gives an empty note. For
        // example, SPORTS with the name "X" fills login_deep_link_station_msg with "X" and the
        // sports note.
        val note = when(type) {
            StationCategoryType.MUSIC -> getString(R.string.updates_station_msg_music)
            StationCategoryType.SPORTS -> getString(R.string.updates_station_msg_sports)
            StationCategoryType.NEWS, StationCategoryType.TALK -> getString(R.string.updates_station_msg_news_talk)
            else -> ""
        }

        station_description.text = getString(R.string.login_deep_link_station_msg, stationName, note)
    }

    override fun showStationLogo(stationImageViewUrl: String) {
        ImageLoader.loadImage(this, station_logo_branch, stationImageViewUrl)
    }

    override fun showBlurredBackground(stationImageViewUrl: String) {
        ImageLoader.loadBlurredImage(this, blurred_background_image_view, stationImageViewUrl, blurUtils)
    }

    override fun loadAds(station: Station) {
        // The same network list feeds both the ad request and loadAd, so the two stay consistent.
        val networks = listOf("app", "onboarding")
        val adRequest = adManager.buildAdRequest(station, networks)
        val adContainer = sponsoredByAdContainer
        adManager.loadAd(adContainer, null, station.adUnitId(), adManager.adSizes(), adRequest, networks)
    }

    override fun onFacebookLoginSuccess(response: FacebookLoginResponse, firstName: String?, lastName: String?) {
        var gender = response.gender
        val yearOfBirth = response.yearOfBirth.toString()
        val zipCode = response.zipCode

        // Both gender and zipCode are required. If either is null, nothing is saved and the screen
        // stays as it is.
        if (gender != null && zipCode != null) {
            val accountData = AccountData.Builder()
            accountData.setUserId(response.userId.toString())
            accountData.setGender(gender)
            accountData.setZipcode(zipCode)
            accountData.setYearOfBirth(yearOfBirth)
            accountData.setSessionId(response.sessionId)
            // Falls back to an empty list when favStations is not an ArrayList.
            accountData.setFavourites(response.favStations as? ArrayList<Int> ?: ArrayList())

            // The account data is saved with the gender as received, before it is capitalised
            // below.
            sharedPrefsManager.saveAccountData(accountData.build())

            analyticsManager.identifyUser(response.email, firstName ?: "", lastName ?: "", zipCode)
            // Capitalises only the first letter, so "female" becomes "Female", and an empty string
            // stays empty. Analytics and the profile get this form.
            gender = if (gender.isNotEmpty()) gender.substring(0, 1).toUpperCase(Locale.US) +
                    gender.substring(1) else ""
            analyticsManager.setGender(gender)
            analyticsManager.setYearOfBirth(yearOfBirth)
            // A zipCode that does not parse as an integer, such as a foreign postal code, is sent
            // as -1. A leading-zero code such as "01234" becomes 1234.
            accountManager.profile().update(response.userId, gender, zipCode.toIntOrNull() ?: -1, yearOfBirth)
            BrirevioApplication.setGuestMode(false)

            // Passes the extras on when asking for location, so later screens still see the
            // station id.
            if (!locationManager.isLocationEnabled()) {
                LocationEnableActivity.startWithExtras(this, intent.extras)
            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun startFacebookRegistration(requestCode: Int, accessToken: String, sessionId: String,
                                           firstName: String?, lastName: String?, email: String,
                                           dateOfBirth: String?, gender: String?, zipCode: String?,
                                           location: String?) {
        FacebookRegistrationActivity.start(this, requestCode, accessToken, sessionId, firstName, lastName,
                email, dateOfBirth, gender, zipCode, location)
    }

    override fun onFacebookLoginError(stringResourceId: Int?) {
        // Only the "already has an account" error logs out of Facebook and shows its message on
        // LoginActivity. Every other error, including a null id, opens LoginActivity with just the
        // extras.
        if (stringResourceId != null && stringResourceId == R.string.registration_facebook_already_has_an_account) {
            LoginManager.getInstance().logOut()
            LoginActivity.launcher.startWithErrorAndExtras(this, getString(stringResourceId), intent.extras)
        } else {
            LoginActivity.launcher.startWithExtras(this, intent.extras)
        }
    }

    override fun showToast(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun startForResult(activity: Activity, stationId: Int) {
            val intent = Intent(activity, LoginSplashStationActivity::class.java)
            intent.putExtra(Constants.ExtraKeys.holder.stationIdKey, stationId)
            // Starts with loginSplashRequestCode, so the caller can recognise the result that
            // onActivityResult or onCloseLoginClicked sends back.
            activity.startActivityForResult(intent, Constants.loginSplashRequestCode)
        }
    }
}
