/*
 * Shows a dialog for writing a tweet, prefilled with a message passed through the fragment's
 * arguments, and posts it in the background when Send is pressed. onCreateDialog inflates the
 * layout and binds the text field and counter. It attaches a watcher that caps the text at 140
 * characters and shows how many remain, then builds an AlertDialog whose positive button starts
 * SendTweetAsyncTask. The task shows a progress dialog, sends the text through TwitterUtils and
 * reports the outcome to the listener given to setTweetDialogListener, if one is set.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.twitter.TwitterUtils;

public class TweetDialogFragment extends DialogFragment {

    public final static String TAG = TweetDialogFragment.class.getSimpleName();

    @Bind(R.id.edittext_dialog_tweet) EditText mTextField;
    @Bind(R.id.textview_tweet_letters) TextView mLettersLeftText;
    private TweetDialogListener mTweetDialogListener;
    /**
     * Reads the field at click time, so the tweet is whatever the user left in the box, already
     * capped at 140 characters by the watcher.
     */
    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String msg = mTextField.getText().toString();
            new SendTweetAsyncTask().execute(msg);
        }
    };

    /**
     * Arguments survive fragment re-creation, so the initial message is stored under bundle_msg
     * rather than in a field.
     */
    public static TweetDialogFragment newInstance(String msg) {
        TweetDialogFragment tf = new TweetDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_msg", msg);
        tf.setArguments(bundle);

        return tf;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.dialog_tweet, null);
        ButterKnife.bind(this, view);

        mTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stays at zero or above once afterTextChanged has cut anything past 140
                // characters.
                final int lettersLeft = 140 - s.length();
                mLettersLeftText.setText(String.valueOf(lettersLeft));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This sees the text after the edit and cuts anything past 140 characters.
                if(s.length() > 140) {
                    s.delete(140, s.length());
                }
            }
        });

        // Set after the watcher is attached, so the counter shows the prefilled length at once and
        // an over-long message is cut to 140.
        mTextField.setText(getArguments().getString("bundle_msg"));

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setPositiveButton(R.string.send, mClickListener)
                        .setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    /**
     * Give the text field focus so the user can start typing right away
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mTextField != null) {
            mTextField.requestFocus();
        }
    }

    public void setTweetDialogListener(TweetDialogListener l) {
        mTweetDialogListener = l;
    }


    /**
     * Yields TRUE only when sendTweet returns without throwing; the catch covers any Exception.
     */
    private class SendTweetAsyncTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog mProgressDialog;
        private String mMsg;
        private Context mAppContext;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The context is captured here on the UI thread before the background step needs it.
            mAppContext = getActivity().getApplicationContext();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getActivity().getApplicationContext().getString(R.string.loading));
            mProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Kept so onPostExecute can pass the same text to onTweetSent.
            mMsg = params[0];

            try {
                TwitterUtils.sendTweet(mAppContext, mMsg);
            } catch (Exception e) {
                // onTweetError is called here on the background thread, while onTweetSent is
                // called from onPostExecute on the UI thread.
                if (mTweetDialogListener != null) {
                    mTweetDialogListener.onTweetError(TweetDialogFragment.this, e);
                }
                e.printStackTrace();
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            mProgressDialog.dismiss();

            // Nothing is reported here on failure, because doInBackground already passed the error
            // to onTweetError.
            if (Boolean.TRUE.equals(result) && mTweetDialogListener != null) {
                mTweetDialogListener.onTweetSent(TweetDialogFragment.this, mMsg);
            }
        }
    }

    public interface TweetDialogListener {

        void onTweetSent(TweetDialogFragment tweetDialogFragment, String msg);

        void onTweetError(TweetDialogFragment tweetDialogFragment, Exception e);
    }
}
