/*
 * Recording panel that switches its child views between landing, recording, complete and playback
 * states and animates a progress bar during recording and playback. It also scales a pulse image
 * with the recorder's amplitude. Child views are bound in onFinishInflate, so the state methods
 * work only after inflation. recordStateComplete ends the animator created by recordStateRecording
 * or recordStatePlayback, so one of those must run first. Clicks on the three buttons go to an
 * optional RecordControlsListener.
 */
package com.brirevio.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirevio.R;

public class RecordControls extends RelativeLayout {

    public interface RecordControlsListener {
        void onRecordButtonClick();

        void onStartOverButtonClick();

        void onSubmitButtonClick();
    }

    /**
     * Amplitude ceiling used by updateAudioLevel. Readings above it are clamped, so the pulse
     * scale never goes past 2.0.
     */
    private static int MAX_VALUE = 30000;
    @Bind(R.id.submit_button)
    Button submitButton;
    @Bind(R.id.start_over_button)
    Button startOverButton;
    @Bind(R.id.pulse_image)
    ImageView pulseImage;
    @Bind(R.id.record_view)
    FrameLayout recordLayout;
    @Bind(R.id.record_image)
    ImageView mRecordImage;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Progress animator from the latest animateProgress call. It is replaced on every call.
     */
    private ObjectAnimator mAnimator;
    /**
     * May be null. Each click method checks it before forwarding.
     */
    private RecordControlsListener mRecordControlsListener;

    public RecordControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to wait until inflation has finished, because the child views do not exist
        // before then.
        ButterKnife.bind(this);
    }

    public void setRecordControlsListener(RecordControlsListener listener) {
        mRecordControlsListener = listener;
    }

    /**
     * Resets the bar to 0, then animates its "progress" property from 1 to 100 over 10 seconds.
     */
    private void animateProgress() {
        mProgressBar.setProgress(0);

        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", 1, 100);
        mAnimator.setDuration(10000);
        mAnimator.start();
    }

    /**
     * Shows only the record layout and resets progress. It also preloads the stop icon while the
     * record image is still hidden, so the recording state shows that icon.
     */
    public void recordStateLanding() {
        mProgressBar.setProgress(0);
        mRecordImage.setImageResource(R.drawable.stop_record);
        recordLayout.setVisibility(View.VISIBLE);
        mRecordImage.setVisibility(View.INVISIBLE);
        startOverButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        pulseImage.setVisibility(View.INVISIBLE);
    }

    public void recordStateRecording() {
        recordLayout.setVisibility(View.INVISIBLE);
        mRecordImage.setVisibility(View.VISIBLE);
        startOverButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        pulseImage.setVisibility(View.INVISIBLE);

        animateProgress();
    }

    public void recordStateComplete() {
        // end() jumps the animator to its final value, so the bar reads 100 when recording
        // finishes early.
        mAnimator.end();
        mAnimator.cancel();
        mRecordImage.setImageResource(R.drawable.play_record);
        startOverButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        pulseImage.setVisibility(View.INVISIBLE);
    }

    public void recordStatePlayback() {
        mRecordImage.setImageResource(R.drawable.stop_record);
        startOverButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        pulseImage.setVisibility(View.VISIBLE);

        animateProgress();
    }

    /**
     * Does nothing for a null recorder. Example: an amplitude of 15000 is below the cap, so ratio
     * = 15000*100/30000 = 50, percentage = 0.5, and the pulse scales to 1.5 over 100 ms. Integer
     * division drops fractions, so 299 gives ratio 0 and scale 1.0.
     */
    public void updateAudioLevel(MediaRecorder recorder) {
        if (recorder != null) {
            int maxAmplitude = Math.min(recorder.getMaxAmplitude(), MAX_VALUE);
            int ratio = maxAmplitude * 100 / MAX_VALUE;
            float percentage = ((float) ratio) / 100;
            ObjectAnimator scaleXPictureAnimator = ObjectAnimator.ofFloat(pulseImage, "scaleX", pulseImage.getScaleX(), 1 + percentage);
            ObjectAnimator scaleYPictureAnimator = ObjectAnimator.ofFloat(pulseImage, "scaleY", pulseImage.getScaleX(), 1 + percentage);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXPictureAnimator, scaleYPictureAnimator);
            animatorSet.setDuration(100).start();
        }
    }

    /**
     * The three click methods do nothing when no listener is set.
     */
    @OnClick(R.id.record_button)
    public void recordButtonClick() {
        if (mRecordControlsListener != null) {
            mRecordControlsListener.onRecordButtonClick();
        }
    }

    @OnClick(R.id.start_over_button)
    public void startOverButtonClick() {
        if (mRecordControlsListener != null) {
            mRecordControlsListener.onStartOverButtonClick();
        }
    }

    @OnClick(R.id.submit_button)
    public void submitButtonClick() {
        if (mRecordControlsListener != null) {
            mRecordControlsListener.onSubmitButtonClick();
        }
    }

}
