/*
 * Screen for changing the account password: the update button is enabled only while all three
 * fields hold text, and a click first checks that the new and confirmation entries match. A valid
 * click shows a non-cancelable progress dialog and asks BrooklynService to change the password.
 * The result comes back through EventBus: a ChangePasswordEvent ends the session, logs out of
 * Facebook and starts MainActivity with a flag, while an ErrorEvent shows an error dialog.
 */
package com.brirevio.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.facebook.login.LoginManager;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.ChangePasswordEvent;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Created on each valid click and dismissed by either event handler; it stays null until the
     * first request is sent.
     */
    private ProgressDialog mProgressDialog;

    @Bind(R.id.button_change_password) Button mUpdateButton;
    @Bind(R.id.edittext_change_pw_current) EditText mCurrent;
    @Bind(R.id.edittext_change_pw_new) EditText mNew;
    @Bind(R.id.edittext_change_pw_confirm) EditText mConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_change_password;
        // Registered for the whole life of the fragment so a result posted while it is paused is
        // still delivered and the progress dialog is dismissed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One watcher is shared by all three fields, so typing in any of them re-evaluates the
        // button.
        mCurrent.addTextChangedListener(mTextWatcher);
        mNew.addTextChangedListener(mTextWatcher);
        mConfirm.addTextChangedListener(mTextWatcher);

        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the new and confirm entries are compared; for example "abc" against "abd"
                // shows the mismatch dialog and no request is sent.
                String errorString = validatePassword(mNew.getText().toString(), mConfirm.getText().toString());

                if (errorString != null) {
                    SystemUtils.createErrorDialog(getActivity(), errorString).show();
                } else {
                    // Begin change password request
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage(getString(R.string.dialog_changing_pw));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    BrooklynService.getInstance().changePassword(mCurrent.getText().toString(), mNew.getText().toString());
                }
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Runs on every edit; for example, clearing the confirm field disables the button
            // until it has text again.
            mUpdateButton.setEnabled(checkButtonEnabled());
        }

        @Override
        public void afterTextChanged(Editable editable) {}
    };

    private boolean checkButtonEnabled() {
        return !TextUtils.isEmpty(mCurrent.getText().toString())
                && !TextUtils.isEmpty(mNew.getText().toString())
                && !TextUtils.isEmpty(mConfirm.getText().toString());
    }

    /**
     * Returns the mismatch message when the strings differ and null when they are equal, with the
     * onClick handler treating null as valid; the comparison is an exact, case-sensitive
     * String.equals.
     */
    private String validatePassword(String password1, String password2) {
        if (!password1.equals(password2)) {
            return getString(R.string.password_error_mismatch);
        }

        return null;
    }

    public void onEvent(ChangePasswordEvent event) {
        // The isAdded check keeps getActivity and startActivity from running after the fragment
        // has been detached from its activity.
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Close session
            BrooklynService.getInstance().destroySession(getActivity());
            // Signs out of Facebook as well as the service session, so both are cleared before
            // MainActivity starts.
            LoginManager.getInstance().logOut();

            // MainActivity receives password_changed set to true; this fragment does not finish or
            // pop itself here.
            Intent newIntent = new Intent(getActivity(), MainActivity.class);

            // Display change password success message when logging in fresh
            newIntent.putExtra("password_changed", true);

            startActivity(newIntent);
        }
    }

    public void onEvent(ErrorEvent event) {
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            
            String errorMessage = event.getErrorMessage();

            // Falls back to the wrapped error's localized message when the event carries no
            // message of its own.
            if (errorMessage == null) {
                errorMessage = event.getError().getLocalizedMessage();
            }

            SystemUtils.createErrorDialog(getActivity(), errorMessage).show();
        }
    }
}
