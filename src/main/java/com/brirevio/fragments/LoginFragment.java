/*
 * Runs the login screen inside a PopupActivity, with email/password login through BrooklynService
 * and Facebook login through the Facebook SDK. Outcomes arrive as EventBus events, which reach
 * this fragment only between onResume and onPause. A text watcher enables the login button only
 * when both fields have text. A click validates the input, sends the login, and shows a
 * non-cancelable progress dialog that the event handlers dismiss. On Facebook success, the Graph
 * email and the token are saved to default preferences and a third-party user lookup starts;
 * ThirdPartyUserEvent then logs in with the saved token, and ThirdPartyUserErrorEvent opens
 * account creation.
 */
package com.brirevio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.application.RadioApplication;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.LoginEvent;
import com.brirevio.network.brooklyn.events.LoginFacebookEvent;
import com.brirevio.network.brooklyn.events.ThirdPartyUserErrorEvent;
import com.brirevio.network.brooklyn.events.ThirdPartyUserEvent;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    /**
     * Package-private so that the generated LoginFragment$$ViewBinder in the same package can
     * assign it.
     */
    @Bind(R.id.edittext_login_email)
    EditText mEmailEditText;

    @Bind(R.id.edittext_login_password)
    EditText mPasswordEditText;

    @Bind(R.id.login_button)
    Button mLoginButton;

    @Bind(R.id.fb_login_button)
    LoginButton mFacebookLoginButton;

    /**
     * Created on the first valid login click and reused after that; every handler that dismisses
     * it checks for null first.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Assigned in onViewCreated; onActivityResult relies on it being set by then.
     */
    private CallbackManager mCallbackManager;

    /**
     * Shared listener that takes its target fragment from the clicked view's tag, so every view
     * using it must carry a Fragment tag, and the host must be a PopupActivity.
     */
    private View.OnClickListener deeperOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            ((PopupActivity) getActivity()).goDeeperInStack((Fragment) view.getTag());
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            // Runs on every keystroke in either field, re-checking both fields each time.
            shouldEnableLoginButton();
        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Chooses the layout through the mLayoutRes field inherited from BaseFragment.
        mLayoutRes = R.layout.fragment_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so events are handled only while the fragment is
        // resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the SDK can complete Facebook login and call
        // LoginResultFacebookCallback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before registerCallback below, which takes it as an argument.
        mCallbackManager = CallbackManager.Factory.create();

        // The login result reaches the host activity, which hands it on to this fragment's
        // onActivityResult (the Facebook SDK takes no support-library fragment).
        mFacebookLoginButton.setReadPermissions("user_birthday", "email");
        mFacebookLoginButton.registerCallback(mCallbackManager, new LoginResultFacebookCallback());

        // The button's enabled state changes only once text changes; until then it keeps the state
        // it was inflated with.
        mEmailEditText.addTextChangedListener(mTextWatcher);
        mPasswordEditText.addTextChangedListener(mTextWatcher);

        TextView forgotPwTextView = ButterKnife.findById(view, R.id.textview_login_forgot);
        // A fresh ForgotPasswordFragment is tagged on each view creation, and
        // deeperOnClickListener pushes it.
        forgotPwTextView.setTag(new ForgotPasswordFragment());
        forgotPwTextView.setOnClickListener(deeperOnClickListener);
    }

    private void shouldEnableLoginButton() {
        if (TextUtils.isEmpty(mEmailEditText.getText().toString()) || TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            mLoginButton.setEnabled(false);
        } else {
            mLoginButton.setEnabled(true);
        }
    }

    /**
     * Returns null when the input is valid, otherwise a localized message. The missing-field check
     * wins first; then the email must contain both "." and "@" anywhere, so "user@host" fails but
     * "a.b@c" passes.
     */
    private String validateFields(String username, String pw) {
        String errorString = null;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pw)) {
            errorString = getString(R.string.login_missing_field);
        } else if (TextUtils.isEmpty(username) || !username.contains(".") || !username.contains("@")) {
            errorString = getString(R.string.login_error_email);
        }
        return errorString;
    }

    @OnClick(R.id.textview_login_create)
    public void onCreateAccountClicked() {
        // Tracks the analytics event before navigating. The argument is 1 here and 2 in the
        // ThirdPartyUserErrorEvent handler.
        AnalyticsUtils.getInstance().trackEvent("Account", "Account_Creation", "Account_Creation_Create");
        ((PopupActivity) getActivity()).goDeeperInStack(CreateAccountFragment.newInstance(1));
    }

    @OnClick(R.id.login_button)
    public void onLoginClicked() {
        String error;
        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        error = validateFields(email, password);

        // A failed validation shows a dialog and returns before any request is sent or the
        // progress dialog appears.
        if (error != null) {
            SystemUtils.createErrorDialog(getActivity(), error).show();
            return;
        }

        final Context applicationContext = getActivity().getApplicationContext();

        String version = SystemUtils.getAppVersion(applicationContext);
        // Locale.US keeps the formatting independent of the device locale; for example, version
        // "2.1" gives "radio.com/android/2.1".
        String origin = String.format(Locale.US, "radio.com/android/%s", version);
        // Sends the platform ANDROID_ID as the device id.
        String deviceId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        BrooklynService brooklynService = BrooklynService.getInstance();
        brooklynService.login(email, password, origin, deviceId);
        // Reuses one dialog, and the isShowing check keeps a repeated click from calling show
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(R.string.dialog_logging_in));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    /**
     * On a successful email login, dismisses the dialog and requests the user's favorites.
     */
    public void onEvent(LoginEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        BrooklynService.getInstance().userFavorites();
    }

    /**
     * Second step of the Facebook flow: reads the token that LoginResultFacebookCallback saved
     * under "sp_facebook_token". If no token was saved, null is passed, and the last three
     * arguments are always empty strings.
     */
    public void onEvent(ThirdPartyUserEvent event) {
        final Context applicationContext = getActivity().getApplicationContext();

        String version = SystemUtils.getAppVersion(applicationContext);
        String origin = String.format(Locale.US, "radio.com/android/%s", version);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        String accessToken = preferences.getString("sp_facebook_token", null);

        BrooklynService.getInstance().loginFacebook(accessToken, origin, "", "", "");
    }

    /**
     * Only dismisses the dialog; nothing else is done here on Facebook login success.
     */
    public void onEvent(LoginFacebookEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens account creation with argument 2 when the third-party user lookup reports an error.
     */
    public void onEvent(ThirdPartyUserErrorEvent event) {
        ((PopupActivity) getActivity()).goDeeperInStack(CreateAccountFragment.newInstance(2));
    }

    /**
     * Handles three cases: a null message shows the generic error, and a message equal to the
     * localized user_not_found string shows log_in_account and logs out of Facebook. Any other
     * message is shown as it is.
     */
    public void onEvent(ErrorEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        String errorMessage = event.getErrorMessage();
        if (errorMessage != null) {
            if (errorMessage.equals(getActivity().getString(R.string.user_not_found))) {
                SystemUtils.createErrorDialog(getActivity(), getActivity().getString(R.string.log_in_account)).show();
                // Log out of Facebook since no matching account exists
                LoginManager.getInstance().logOut();
            } else {
                SystemUtils.createErrorDialog(getActivity(), errorMessage).show();
            }
        } else {
            SystemUtils.createErrorDialog(getActivity(), getActivity().getString(R.string.error)).show();
        }
    }

    /**
     * Handles the result of the Facebook login button, registered through mCallbackManager in
     * onViewCreated.
     */
    private class LoginResultFacebookCallback implements FacebookCallback<LoginResult> {

        @Override
        public void onSuccess(final LoginResult loginResult) {
            // Held final so that the Graph callback below can read the token and user id.
            final AccessToken accessToken = loginResult.getAccessToken();
            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            String email;
                            try {
                                // If the response has no "email", getString throws and the email
                                // is not stored, but the token is still saved and the lookup still
                                // runs.
                                email = object.getString("email");

                                // The application context is used because getActivity() is null if
                                // the fragment has been detached before the Graph response arrives.
                                final Context applicationContext = RadioApplication.getInstance().getApplicationContext();

                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                                SharedPreferences.Editor editor = preferences.edit();

                                // Store the email in preferences
                                editor.putString(applicationContext.getString(R.string.sp_user_name), email);
                                editor.apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Saved whether or not the email was parsed, under the literal key
                            // that the ThirdPartyUserEvent handler reads back.
                            String facebookToken = accessToken.getToken();
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RadioApplication.getInstance().getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("sp_facebook_token", facebookToken);
                            editor.apply();
                            // Passes the Facebook user id with the provider name "facebook".
                            BrooklynService.getInstance().getThirdPartyUser(accessToken.getUserId(), "facebook");
                        }
                    });
            Bundle parameters = new Bundle();
            // Asks the Graph API for the email field only.
            parameters.putString("fields", "email");
            request.setParameters(parameters);
            // Runs asynchronously, so onCompleted fires later, possibly after the fragment has
            // been detached.
            request.executeAsync();

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException exception) {
            // Errors are only logged; the user sees no dialog.
            Log.e(TAG, exception.getMessage());
        }
    }
}
