/*
 * Runs a Last.fm sign-in screen inside a PopupActivity. The login button shows a progress dialog
 * and hands the typed username and password to LastFMServer, which reports back through the
 * listener methods here. A login callback ends the host activity with RESULT_OK. An error callback
 * closes the dialog and shows an alert whose text and extra button depend on the error code and
 * message. A linked sign-up hint is rendered below the form.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.lastfm.LastFMServer;

import java.util.Locale;

@SuppressWarnings("unused")
public class ScrobbleFragment extends BaseFragment implements LastFMServer.LastFMServerListener {

    @Bind(R.id.edittext_scrobble_username) EditText mUsername;
    @Bind(R.id.edittext_scrobble_password) EditText mPassword;
    @Bind(R.id.button_scrobble_login) Button mLoginButton;
    @Bind(R.id.textview_scrobble_message) TextView mSignupTextView;

    private ProgressDialog mProgressDialog;
    private LastFMServer mLastFm;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_scrobble;

        // Created once per fragment with the app's key and secret. It gets the application context
        // rather than the activity, and this fragment is the listener for every result.
        mLastFm = new LastFMServer(getString(R.string.lastfm_apikey), getString(R.string.lastfm_secret),
                getActivity().getApplicationContext(), this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each click makes a new dialog and replaces the field, so the callbacks close
                // only the latest one.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(getString(R.string.dialog_logging_in));
                mProgressDialog.show();

                // Credentials are sent as typed, so empty fields go as empty strings. Any
                // rejection comes back through onLastFMError.
                mLastFm.login(mUsername.getText().toString(), mPassword.getText().toString());
            }
        });

        // Locale.US keeps the formatting independent of the device locale. The anchor's URL and
        // label both come from string resources, and the result is inserted into
        // last_fm_credentials.
        final String formattedString = String.format(
                Locale.US, "<a href=\"%s\">%s</a>", getString(R.string.lastfm_signup_url), getString(R.string.sign_up_here));
        mSignupTextView.setText(Html.fromHtml(getString(R.string.last_fm_credentials, formattedString)));
        // LinkMovementMethod makes the anchor tappable; without it the link is drawn but does
        // nothing.
        mSignupTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
     * LASTFM LISTENER
     */
    @Override
    public void onLastFMError(final LastFMServer.LastFMServiceType requestType, final int errorCode, final String errorMsg) {

        // Callbacks can arrive after the fragment has left its activity. isAdded guards every
        // getActivity and getString call below.
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.lastfm_error_login_title);
            // A null listener means OK only closes the alert.
            builder.setPositiveButton(android.R.string.ok, null);

            String msg;

            // Only code 4 is split further by message text. For example, code 4 with a message
            // containing "Invalid authentication token" gives the password text plus a
            // reset-password button, while code 9 gives error_unknown formatted with 9.
            if (errorCode == 4) {
                if (errorMsg.contains("Invalid username")) {
                    msg = getString(R.string.lastfm_error_invalid_credentials);
                    // The reset button opens a web page in the popup stack, which relies on the
                    // host being a PopupActivity.
                    builder.setNegativeButton(R.string.reset_username, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ((PopupActivity) getActivity()).goDeeperInStack(
                                    WebViewFragment.newInstance(getString(R.string.lastfm_lost_username), null));
                        }
                    });
                } else if (errorMsg.contains("Invalid authentication token")) {
                    msg = getString(R.string.lastfm_error_invalid_password);
                    builder.setNegativeButton(R.string.reset_password, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ((PopupActivity) getActivity()).goDeeperInStack(
                                    WebViewFragment.newInstance(getString(R.string.lastfm_lost_pw), null));
                        }
                    });
                } else {
                    msg = getString(R.string.error_unknown, errorCode);
                }
            }
            else {
                msg = getString(R.string.error_unknown, errorCode);
            }

            builder.setMessage(msg);

            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Nothing is done here; only onLastFMLogin closes the screen.
     */
    @Override
    public void onLastFMSuccess() {
    }

    @Override
    public void onLastFMLogin() {
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // The activity that started this popup for a result receives RESULT_OK, and finish
            // closes the whole popup, not just this fragment.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
