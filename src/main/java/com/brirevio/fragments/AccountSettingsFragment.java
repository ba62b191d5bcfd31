/*
 * Shows and edits the signed-in user's account settings. When the view is created it asks
 * BrooklynService for the server copy, fills the form from the UserSettingsEvent that comes back
 * over EventBus, and sends edits, deactivation, logout and Facebook link or unlink requests back
 * through the same service. Replies arrive only as EventBus events, and the fragment is registered
 * only between onResume and onPause. The shared mSettingsDialog is shown before each request and
 * dismissed by the matching success handler or by the ErrorEvent handler. Scrobble state lives in
 * LastFMServer; without a session the user is sent to PopupActivity and the toggle is replayed
 * when it returns.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.lastfm.LastFMServer;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.data.UserSettings;
import com.brirevio.network.brooklyn.data.request.DeactivateUserRequest;
import com.brirevio.network.brooklyn.data.request.UpdateUserRequest;
import com.brirevio.network.brooklyn.events.ConnectFacebookErrorEvent;
import com.brirevio.network.brooklyn.events.ConnectFacebookEvent;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.TokenExpiredEvent;
import com.brirevio.network.brooklyn.events.UnlinkFacebookEvent;
import com.brirevio.network.brooklyn.events.UpdateUserEvent;
import com.brirevio.network.brooklyn.events.UserDeactivatedEvent;
import com.brirevio.network.brooklyn.events.UserSettingsEvent;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class AccountSettingsFragment extends BaseFragment {
  private static final String TAG = AccountSettingsFragment.class.getSimpleName();

  /**
   * Request code for the authentication popup started from onScrobbleClicked; onActivityResult
   * matches on it to retry the toggle.
   */
  private static final int REQUEST_SCROBBLE_AUTHENTICATE = 11;

  /**
   * Bound by AccountSettingsFragment$$ViewBinder, which requires every one of these ids in the
   * layout and nulls the fields again on unbind.
   */
  @Bind(R.id.loginbutton_connect) LoginButton mLoginButton;
  @Bind(R.id.button_unlink_facebook) Button mUnlinkFacebookButton;
  @Bind(R.id.textview_email_value_pref) TextView mEmailTextView;
  @Bind(R.id.checkbox_emails_pref) CheckBox mMarketingCheckBox;
  @Bind(R.id.checkbox_scrobble_pref) CheckBox mScrobbleCheckBox;
  @Bind(R.id.spinner_gender) Spinner mSpinnerGender;
  @Bind(R.id.edittext_edit_first_name) EditText mFirstName;
  @Bind(R.id.edittext_edit_last_name) EditText mLastName;
  @Bind(R.id.edittext_edit_zip_code) EditText mZipCode;
  @Bind(R.id.linearlayout_account_scrobble) LinearLayout mScrobbleLayout;
  @Bind(R.id.account_settings_change_password) TextView mChangePassword;

  /**
   * Created in onViewCreated and given every activity result, so that the LoginButton's callback
   * fires; onActivityResult expects it to be set already.
   */
  private CallbackManager mCallbackManager;
  /**
   * Created anew for each successful Facebook login and dismissed by ConnectFacebookEvent or
   * ErrorEvent; stays null until the first login, which dismissDialog tolerates.
   */
  private ProgressDialog mProgressDialog;
  /**
   * One non-cancelable dialog reused for loading, updating and deactivating; its message is reset
   * before each show, and the event handlers dismiss it.
   */
  private ProgressDialog mSettingsDialog;
  /**
   * Latest known settings, set by populateUserSettings and rebuilt after an update; unlink and
   * deactivate read it, so they rely on the settings reply having arrived.
   */
  private UserSettings mUserSettings;
  /**
   * Holds the scrobble session and on/off flag that the checkbox mirrors and the update request
   * sends.
   */
  private LastFMServer mLastFM;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLayoutRes = R.layout.fragment_account_settings;

    mLastFM =
        new LastFMServer(getString(R.string.lastfm_apikey), getString(R.string.lastfm_secret),
            getActivity().getApplicationContext());

    // Keeps the soft keyboard closed when the screen opens, even though the form starts with text
    // fields.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    AnalyticsUtils.getInstance().trackEvent("Account", "Account_Edit_Profile", "Account_Edit_Profile");

  }

  @Override
  public void onResume() {
    super.onResume();
    // Responses posted while the fragment is paused are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded first so the Facebook SDK can finish a login started from mLoginButton; the
    // scrobble check below still runs for every result.
    mCallbackManager.onActivityResult(requestCode, resultCode, data);
    if (REQUEST_SCROBBLE_AUTHENTICATE == requestCode && Activity.RESULT_OK == resultCode) {
      // After a successful authentication popup, taps the scrobble row again so onScrobbleClicked
      // runs with a session and flips the toggle.
      mScrobbleLayout.performClick();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

    mCallbackManager = CallbackManager.Factory.create();
    mLoginButton.setReadPermissions("user_birthday", "email");
    // PopupActivity hands the login result on to this fragment's onActivityResult, which passes
    // it to mCallbackManager and on to LoginResultFacebookCallback.
    mLoginButton.registerCallback(mCallbackManager, new LoginResultFacebookCallback());

    mSettingsDialog = new ProgressDialog(getActivity());
    mSettingsDialog.setCancelable(false);
    mSettingsDialog.setMessage(getString(R.string.dialog_updating_preferences));
    // The form is blocked only when no settings were saved before; populateUserSettings or an
    // ErrorEvent dismisses the dialog.
    boolean userHasSettings = sharedPreferences.getBoolean("sp_user_has_settings", false);

    if (!userHasSettings) {
      mSettingsDialog.show();
    }

    String userID = sharedPreferences.getString("sp_user_id", null);
    // Asynchronous; the reply arrives later as a UserSettingsEvent or an ErrorEvent.
    BrooklynService.getInstance().userSettings(userID);

    mUnlinkFacebookButton.setVisibility(View.GONE);
    // The unlink button borrows the login button's background so the two look alike. A local
    // Facebook token shows unlink right away; populateUserSettings can also switch to it from the
    // stored Facebook id.
    mUnlinkFacebookButton.setBackgroundDrawable(mLoginButton.getBackground());
    if (AccessToken.getCurrentAccessToken() != null) {
      mLoginButton.setVisibility(View.GONE);
      mUnlinkFacebookButton.setVisibility(View.VISIBLE);
    }

    // The stored user name is shown as the email until the server copy replaces it.
    String email = sharedPreferences.getString("sp_user_name", null);

    mEmailTextView.setText(email);
    // Marketing emails count as enabled when nothing has been saved yet.
    mMarketingCheckBox.setChecked(sharedPreferences.getBoolean("sp_user_emails_enabled", true));
    mScrobbleCheckBox.setChecked(mLastFM.scrobbleEnabled());

    // Item order must match populateUserSettings (index 0 for M, 1 for F, 2 for O), and
    // onDoneClicked sends each item's first letter in upper case, so an item "Female" goes out as
    // "F".
    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
        getActivity(), R.layout.simple_spinner_dropdown_item, getActivity().getResources().getStringArray(R.array.genders));
    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSpinnerGender.setAdapter(spinnerArrayAdapter);
    
    // Next on the last name hides the keyboard, and 100 ms later focuses the gender spinner and
    // opens its dropdown. Returning true consumes every editor action, including ones other than
    // Next.
    mLastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_NEXT) {
          hideKeyboard();
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              mSpinnerGender.requestFocus();
              mSpinnerGender.performClick();
              
              // Attached only once the dropdown has been opened this way, and attached again on
              // each Next; a pick then moves focus to the zip code and reopens the keyboard.
              mSpinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                  mZipCode.requestFocus();
                  showKeyboard(mZipCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
              });
              
            }
          }, 100);
        }
        return true;
      }    
    });
    
    
  }
  
  /**
   * Hides the keyboard through the window token of the view that currently has focus in the
   * activity.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
  
  private void showKeyboard(EditText et) {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Copies the server settings into the form and ends the loading dialog. Names are overwritten
   * only when present, so a null name keeps the field's current text. Gender matches regardless of
   * case: "f" selects index 1, and any other value leaves the spinner as it was. The
   * change-password link is shown only for accounts that have a password.
   */
  private void populateUserSettings(UserSettings userSettings) {
    dismissDialog(mSettingsDialog);

    mUserSettings = userSettings;

    if (userSettings.getFacebookUUID() != null) {
      mLoginButton.setVisibility(View.GONE);
      mUnlinkFacebookButton.setVisibility(View.VISIBLE);
    }

    mEmailTextView.setText(userSettings.getEmail());
    if (userSettings.getFirstName() != null) {
      mFirstName.setText(userSettings.getFirstName());
    }
    if (userSettings.getLastName() != null) {
      mLastName.setText(userSettings.getLastName());
    }
    switch (userSettings.getGender().toUpperCase()){
      case "M":{
        mSpinnerGender.setSelection(0);
        break;
      }
      case "F":{
        mSpinnerGender.setSelection(1);
        break;
      }
      case "O":{
        mSpinnerGender.setSelection(2);
      }
    }

    mZipCode.setText(userSettings.getZipCode());
    mScrobbleCheckBox.setChecked(userSettings.isScrobbleEnabled());

    mChangePassword.setVisibility(
        userSettings.isPasswordExists() ? View.VISIBLE : View.GONE);
  }

  /**
   * Does nothing when the dialog is null or already hidden.
   */
  private void dismissDialog(ProgressDialog progressDialog) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @OnClick(R.id.button_unlink_facebook)
  public void onUnlinkFacebookClicked() {
    // Passes true exactly when the account has no password; the server answers with
    // UnlinkFacebookEvent or an ErrorEvent.
    if (mUserSettings == null) {
      return;
    }
    BrooklynService.getInstance().unlinkFacebook(!mUserSettings.isPasswordExists());
  }

  @OnClick(R.id.button_logout)
  public void onLogoutClicked() {
    BrooklynService.getInstance().logout();
  }

  @OnClick(R.id.button_deactivate)
  public void onDeactivateClicked() {
    if (mUserSettings == null) {
      return;
    }
    // Dismissed by UserDeactivatedEvent or ErrorEvent.
    mSettingsDialog.setMessage(getString(R.string.dialog_deactivating_user));
    mSettingsDialog.show();

    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

    // Sends the cached server names and gender rather than the current form text, along with a
    // fixed 3L argument.
    DeactivateUserRequest deactivateUserRequest =
        new DeactivateUserRequest(
            sharedPreferences.getString("sp_user_id", null),
            mUserSettings.getFirstName(),
            mUserSettings.getLastName(),
            mUserSettings.getGender(),
            3L);

    BrooklynService.getInstance().deactivateUser(deactivateUserRequest);
  }

  @OnClick(R.id.button_done)
  public void onDoneClicked() {
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
    
    // Built from the current form, with gender cut to its first letter in upper case, plus the
    // LastFMServer user name and session token so the scrobble link is stored with the profile.
    UpdateUserRequest request = new UpdateUserRequest(sharedPreferences.getString("sp_user_id", null), mFirstName.getText().toString(), mLastName.getText().toString(), 
        mSpinnerGender.getItemAtPosition(mSpinnerGender.getSelectedItemPosition()).toString().substring(0, 1).toUpperCase(Locale.getDefault()), mZipCode.getText().toString(), mScrobbleCheckBox.isChecked(), mLastFM.getUserName(), mLastFM.getSessionToken());

    mSettingsDialog.setMessage(getString(R.string.dialog_updating_info));
    mSettingsDialog.show();

    BrooklynService.getInstance().updateUser(request);
  }

  @OnClick(R.id.linearlayout_account_radio_emails)
  public void onRadioEMailsClicked() {
    // Inverts the checkbox and saves the choice to preferences at once; no request is sent from
    // here.
    boolean emailsEnabled = mMarketingCheckBox.isChecked() ? false : true;
    mMarketingCheckBox.setChecked(emailsEnabled);

    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

    sharedPreferences.edit().putBoolean("sp_user_emails_enabled", emailsEnabled).apply();
  }

  @OnClick(R.id.linearlayout_account_scrobble)
  public void onScrobbleClicked() {
    // The new value is the inverse of the checkbox, applied only when LastFMServer has a session;
    // otherwise the user is offered authentication instead.
    boolean scrobble = mScrobbleCheckBox.isChecked() ? false : true;
    if (mLastFM.hasSession()) {
      mLastFM.setScrobbleEnabled(scrobble);
      mScrobbleCheckBox.setChecked(scrobble);
      
      if(mScrobbleCheckBox.isChecked()) {
        AnalyticsUtils.getInstance().trackEvent("Account", "Account_Scrobble", "Account_Scrobble_On");
      } else {
        AnalyticsUtils.getInstance().trackEvent("Account", "Account_Scrobble", "Account_Scrobble_Off");
      }
      
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.scrobble_error_title)
          .setMessage(R.string.scrobble_error_message)
          .setIcon(R.drawable.dialog_error)
          .setPositiveButton(R.string.authenticate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

              Intent intent = new Intent(getActivity(), PopupActivity.class);
              intent.putExtra("com.brirevio.popup_type", 2);
              // The result comes back to onActivityResult under REQUEST_SCROBBLE_AUTHENTICATE,
              // which repeats this toggle on success.
              startActivityForResult(intent, REQUEST_SCROBBLE_AUTHENTICATE);
            }
          })
          .setNegativeButton(R.string.not_now, null);

      builder.create().show();
    }
  }

  @OnClick(R.id.account_settings_change_password)
  public void onPasswordChangeClicked() {
    ((PopupActivity) getActivity()).goDeeperInStack(new ChangePasswordFragment());
  }

  /**
   * Once the server accepts the update, rebuilds the cached settings from the same form values
   * onDoneClicked sent. Password flag, Facebook id and email come from the previous copy; age and
   * the last.fm key and name come from BrooklynService's copy, which is then replaced.
   */
  public void onEvent(UpdateUserEvent event) {
    dismissDialog(mSettingsDialog);

    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
    
    UserSettings previous = mUserSettings != null ? mUserSettings : BrooklynService.getInstance().getUserSettings();
    mUserSettings = new UserSettings(sharedPreferences.getString("sp_user_id", null), mFirstName.getText().toString(), mLastName.getText().toString(), 
        mSpinnerGender.getItemAtPosition(mSpinnerGender.getSelectedItemPosition()).toString().substring(0, 1).toUpperCase(Locale.getDefault()), mZipCode.getText().toString(), mScrobbleCheckBox.isChecked(), previous.isPasswordExists(), previous.getFacebookUUID(), previous.getEmail());

    mUserSettings.setAge(BrooklynService.getInstance().getUserSettings().getAge());
    mUserSettings.setLastFMSessionKey(BrooklynService.getInstance().getUserSettings().getLastFMSessionKey());
    mUserSettings.setLastFMUserName(BrooklynService.getInstance().getUserSettings().getLastFMUserName());
    BrooklynService.getInstance().setUserSettings(mUserSettings);
    
  }
  
  /**
   * Linking succeeded, so the login dialog closes and unlink replaces connect.
   */
  public void onEvent(ConnectFacebookEvent event) {
    AnalyticsUtils.getInstance().trackEvent("Account", "Account_Facebook_Connect", "Account_Facebook_Connect");
    dismissDialog(mProgressDialog);
    mLoginButton.setVisibility(View.GONE);
    mUnlinkFacebookButton.setVisibility(View.VISIBLE);
  }

  public void onEvent(UnlinkFacebookEvent event) {
    mLoginButton.setVisibility(View.VISIBLE);
    mUnlinkFacebookButton.setVisibility(View.GONE);
  }

  public void onEvent(UserDeactivatedEvent event) {
    dismissDialog(mSettingsDialog);
  }

  /**
   * Apart from filling the form, restores the last.fm session key and scrobble flag from the
   * server so LastFMServer matches the account.
   */
  public void onEvent(UserSettingsEvent event) {
    populateUserSettings(event.getUserSettings());
    mLastFM.createSession(event.getUserSettings().getLastFMSessionKey());
    mLastFM.setScrobbleEnabled(event.getUserSettings().isScrobbleEnabled());
  }

  public void onEvent(TokenExpiredEvent event) {
    ((PopupActivity) getActivity()).sessionExpired();
  }

  /**
   * A ConnectFacebookErrorEvent reaches both this handler and the one below; here it only closes
   * dialogs, so the user sees a single error dialog.
   */
  public void onEvent(ErrorEvent event) {
    dismissDialog(mSettingsDialog);
    dismissDialog(mProgressDialog);
    if (!(event instanceof ConnectFacebookErrorEvent)) {
      SystemUtils.createErrorDialog(getActivity(), event.getErrorMessage()).show();
    }
  }

  public void onEvent(ConnectFacebookErrorEvent event) {
    // Matches the server's exact message text; any other wording falls through to the raw message.
    if (event.getErrorMessage().equals("Facebook UUID value must be unique")) {
      String errorString =
          "It appears that your Facebook account is already tied to a different user. "
              + "Please log in with your facebook account and unlink it if you wish to use it with this account.";
      SystemUtils.createErrorDialog(getActivity(), errorString).show();
    } else {
      SystemUtils.createErrorDialog(getActivity(), event.getErrorMessage()).show();
    }
  }

  /**
   * A successful Facebook login only yields a token; the account counts as linked once the server
   * answers with ConnectFacebookEvent. Cancel does nothing, and an error is only logged, with no
   * dialog.
   */
  private class LoginResultFacebookCallback implements FacebookCallback<LoginResult> {
    @Override
    public void onSuccess(LoginResult loginResult) {
      mProgressDialog = new ProgressDialog(getActivity());
      mProgressDialog.setMessage(getString(R.string.dialog_connecting_fb));
      mProgressDialog.setCancelable(false);
      mProgressDialog.show();

      BrooklynService.getInstance().connectFacebook(loginResult.getAccessToken().getToken());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
      Log.e(TAG, e.getMessage());
    }
  }
}
