/*
 * Runs a feedback dialog in which the user enters an email address and a message. sendFeedback
 * checks both inputs, logs an analytics event, shows a progress dialog and passes the text to
 * FeedbackUtils with this fragment as the send listener. feedbackSent then dismisses the progress
 * dialog. It shows a thank-you alert, whose OK closes the whole dialog, or an error alert. Views
 * are bound in onCreateView, and the send listener is attached in onViewCreated.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.FeedbackUtils;
import com.brirevio.utilities.SystemUtils;

public class FeedBackFragment extends DialogFragment implements FeedbackUtils.FeedbackSendListener {

    @Bind(R.id.edittext_feedback_email)
    EditText mEmailAddressText;
    @Bind(R.id.edittext_feedback_content)
    EditText mFeedbackText;
    @Bind(R.id.button_feedback_send)
    Button mSendButton;
    private ProgressDialog mSendFeedBackProgress;

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendFeedback();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Binding here, before the view is returned, makes the three fields usable in
        // onViewCreated.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getDialog returns null unless the fragment is shown as a dialog, so this line needs that
        // mode.
        getDialog().setTitle(R.string.settings_feedback);

        mSendButton.setOnClickListener(sendClickListener);
    }

    private void showThanks() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.settings_feedback_thank_you);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the feedback fragment itself, not just this alert.
                dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void showError(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(errorMessage);
        // A null listener lets OK just close the alert and leaves the form open for correction.
        builder.setNegativeButton(android.R.string.ok, null);

        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void sendFeedback() {
        String emailAddress = mEmailAddressText.getText().toString();
        String body = mFeedbackText.getText().toString();

        // The checks run in order and only one error shows per tap. An invalid email is reported
        // even when the message is also empty.
        if (!SystemUtils.isEmailValid(emailAddress)) {
            showError(getString(R.string.settings_feedback_email_required));
        } else if (body.length() == 0) {
            showError(getString(R.string.settings_feedback_body_required));
        } else {
            AnalyticsUtils.getInstance().trackEvent("Help", "Help_Contact_Support","Help_Contact_Support_Send");
            // Kept in a field so feedbackSent can dismiss it when the result comes back.
            mSendFeedBackProgress = ProgressDialog.show(getActivity(), null, getString(R.string.settings_feedback_sending));
            FeedbackUtils.sendFeedback(getActivity().getApplicationContext(), body, emailAddress, this);
        }
    }

    @Override
    public void feedbackSent(int returnStatus) {
        // A send that ends after this fragment left its activity (a rotation recreates both) has no
        // screen to report to; the progress dialog was removed with that activity's windows.
        if (!isAdded()) {
            return;
        }
        if (mSendFeedBackProgress != null && mSendFeedBackProgress.isShowing()) {
            mSendFeedBackProgress.dismiss();
        }
        // Only status 200 counts as success; any other code shows the generic send error.
        if (returnStatus == 200) {
            showThanks();
        } else {
            showError(getString(R.string.send_feedback_error));
        }
    }
}
