/*
 * Lets the user request a password reset. The send button is enabled only while the typed text
 * passes a simple email check. A tap sends the request through BrooklynService and shows a
 * non-cancellable progress dialog, and the outcome arrives as an event on the default EventBus. A
 * PasswordResetEvent hides the keyboard and shows a success alert whose dismissal pops the
 * PopupActivity back stack. An ErrorEvent shows the event's message. Both event handlers dismiss
 * the progress dialog, and registration spans onCreate to onDestroy.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.PasswordResetEvent;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

public class ForgotPasswordFragment extends BaseFragment {

    @Bind(R.id.button_forgot_pw_send)
    Button mSendButton;
    @Bind(R.id.edittext_forgot_pw)
    EditText mForgotEditText;

    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_forgot_password;
        // Registered for the whole life of the fragment so a result posted while it is paused is
        // still delivered and the progress dialog is dismissed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; without it the bus would keep calling this object's
        // handlers after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mForgotEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; the button is enabled only while verifyEmailAddress returns
                // null.
                final String errorString = verifyEmailAddress(s.toString());
                mSendButton.setEnabled(errorString == null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // We don't care about this one
            }

            @Override
            public void afterTextChanged(Editable s) {
                //We don't care about this event
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String verifyEmailAddress(String email) {
        // Only checks that both '@' and '.' appear somewhere, in any order. "a.b@c" passes and
        // returns null, while "ab@c" has no dot and returns the error string.
        if (!email.contains("@") || !email.contains(".")) {
            return getString(R.string.signup_error_invalid_email);
        }
        return null;
    }

    @OnClick(R.id.button_forgot_pw_send)
    public void onForgotSendClicked() {
        // The request starts before the dialog is shown. The dialog has no cancel path, so it
        // stays until one of the event handlers below runs while the fragment is added.
        BrooklynService.getInstance().passwordReset(mForgotEditText.getText().toString());
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getString(R.string.dialog_sending_request));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void onEvent(PasswordResetEvent event) {
        // Events can arrive after the fragment has left its activity; this guard keeps the
        // getActivity calls below from running then.
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mForgotEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


            builder.setTitle(getString(R.string.success));
            // The address shown is read from the field when the event arrives, not captured when
            // the request was sent.
            builder.setMessage(getString(R.string.success_pw_forgot, mForgotEditText.getText().toString()));
            builder.setPositiveButton(android.R.string.ok, null);

            Dialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    ((PopupActivity) getActivity()).popBackStack();
                }
            });
            dialog.show();
        }
    }

    /**
     * Any ErrorEvent on the bus is handled here while the fragment exists, even one that is not caused by the
     * reset request.
     */
    public void onEvent(ErrorEvent event) {
        if (isAdded()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The message comes from the event itself, and SystemUtils builds the dialog that is
            // shown at once.
            SystemUtils.createErrorDialog(getActivity(), event.getErrorMessage()).show();
        }
    }

}
