/*
 * Shows how long the media player service's sleep timer has left as a per-second countdown, and
 * lets the user cancel it. Once the view exists, a ServiceManager connects to MediaPlayerService
 * and asks for the current timer. The reply arrives on mServiceHandler, which starts a local
 * CountDownTimer that redraws the text each second. Cancelling stops the local countdown, tells
 * the service and closes the activity, while onDestroy stops the countdown and unbinds from the
 * service.
 */
package com.brirevio.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.services.MediaPlayerService;
import com.brirevio.services.ServiceManager;

public class SleepTimerFragment extends BaseFragment {
	
	@Bind(R.id.textview_sleep_timer)
	TextView mTimerTextView;

	@Bind(R.id.button_cancel_timer)
	Button mCancelButton;

	private ServiceManager mServiceManager;
	/**
	 * Holds the running countdown, or null once killTimer has run.
	 */
	private CountDownTimer mTimer;
	
	@SuppressLint("HandlerLeak")
	private Handler mServiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// remaining sleep timer time in milliseconds
				case 73:
					// Each reply restarts the countdown from the service's value, so the display
					// resynchronises with the service.
					startCountDown(msg.arg1);
					break;
			}
		}
	};	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLayoutRes = R.layout.fragment_sleep_timer;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mServiceManager = new ServiceManager(getActivity(), MediaPlayerService.class, mServiceHandler, RadioApplication.getAdvertiserId());
		// ask the service for the current sleep timer
		mServiceManager.sendServiceMessage(72, true);		
	}
	
	@Override
	public void onDestroy() {
		killTimer();
		
		mServiceManager.unbind();
		
		super.onDestroy();
	}	

	private void killTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	private void startCountDown(int timeInMills) {
		// Cancelling first leaves only one timer writing to the text view.
		if (mTimer != null) {
			mTimer.cancel();
		}

		mTimer = new CountDownTimer(timeInMills, 1000) {
			public void onTick(long millisUntilFinished) {
				// Example: 90,500 ms left gives 90 seconds by integer division, shown as 01:30.
				long second = millisUntilFinished / 1000;
				mTimerTextView.setText(DateUtils.formatElapsedTime(second));
			}

			public void onFinish() {
				mTimerTextView.setText(getActivity().getApplicationContext().getString(R.string.sleep_timer_zero));
				mCancelButton.setVisibility(View.GONE);
			}
		}.start();		
	}

	@OnClick(R.id.button_cancel_timer)
	public void onCancelTimerClicked() {
		killTimer();

		mTimerTextView.setText(getActivity().getApplicationContext().getString(R.string.sleep_timer_zero));
		// tell the service to cancel the sleep timer
		mServiceManager.sendServiceMessage(71, true);
		
		getActivity().finish();
	}	
}
