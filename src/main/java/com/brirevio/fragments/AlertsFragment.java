/*
 * Shows push-alert settings backed by the Urban Airship PushManager: a master switch, sound and
 * vibrate switches, and one switch per configured notification tag. onCreate sets the layout
 * resource and the toolbar title. onViewCreated reads the current push state into each switch
 * before attaching its listener, so only user changes are written back. Tag switches are inflated
 * into a container whose visibility follows the master switch, and every tag toggle writes the
 * whole tag set back to the PushManager.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.Set;

public class AlertsFragment extends BaseFragment {

    private LinearLayout mContainerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
            Inflate the layout
         */
        mLayoutRes = R.layout.fragment_alerts;

        /*
            Set toolbar title
         */
        PopupActivity popupActivity = (PopupActivity) getActivity();
        popupActivity.setToolbarTitle(getString(R.string.alerts));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PushManager pushManager = UAirship.shared().getPushManager();

        /*
            Show the alerts master switch
         */
        final Switch enableSwitch = (Switch)ButterKnife.findById(getActivity(), R.id.switch_alerts_enabled);
        // Each switch gets its initial state before its listener is attached, so this setChecked
        // neither logs analytics nor calls setPushEnabled.
        enableSwitch.setChecked(pushManager.isPushEnabled());

        /*
            Show some cool extras!
         */
        mContainerLayout = (LinearLayout)ButterKnife.findById(getActivity(), R.id.linearlayout_alerts_container);
        // Initial visibility only: with push disabled the tag container starts as GONE, and with
        // push enabled it starts as VISIBLE.
        mContainerLayout.setVisibility((enableSwitch.isChecked()) ? View.VISIBLE : View.GONE);

        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SystemUtils.toggleView(mContainerLayout, !isChecked);

                if (isChecked) {
                    AnalyticsUtils.getInstance().trackEvent("Alerts", "Alerts", "Alerts_On");
                    pushManager.setPushEnabled(true);
                } else {
                    AnalyticsUtils.getInstance().trackEvent("Alerts", "Alerts", "Alerts_Off");
                    pushManager.setPushEnabled(false);
                }
            }
        });

        /*
            Show sounds switch
         */
        Switch enableSound = (Switch)ButterKnife.findById(getActivity(), R.id.switch_alerts_sounds);
        enableSound.setChecked(pushManager.isSoundEnabled());

        enableSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushManager.setSoundEnabled(isChecked);
            }
        });

        /*
            Show vibrate switch
         */
        Switch enableVibration = (Switch)ButterKnife.findById(getActivity(), R.id.switch_alerts_vibrate);
        enableVibration.setChecked(pushManager.isVibrateEnabled());

        enableVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushManager.setVibrateEnabled(isChecked);
            }
        });

        /*
            Show notification tags
         */
        ArrayList<Pair<String, String>> notificationTags = RadioConfig.getNotificationTags();
        Set<String> tags = UAirship.shared().getPushManager().getTags();

        for (int i = 0; i < notificationTags.size(); i++) {
            final Switch alertItem = (Switch) getActivity().getLayoutInflater().inflate(R.layout.switch_item, mContainerLayout, false);
            final Pair<String, String> notificationTag = notificationTags.get(i);

            // A tag switch starts checked only when the device already carries that tag key.
            alertItem.setChecked(tags.contains(notificationTag.first));
            alertItem.setText(notificationTag.second);

            if (alertItem.isChecked()) {
                tags.add(notificationTag.first);
            }

            alertItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tags are read fresh on every toggle rather than reusing the set captured
                    // above, so changes made by other tag switches since the view was built are
                    // kept before the whole set is written back with setTags.
                    Set<String> tags = UAirship.shared().getPushManager().getTags();

                    if (isChecked) {
                        tags.add(notificationTag.first);
                    } else {
                        tags.remove(notificationTag.first);
                    }

                    UAirship.shared().getPushManager().setTags(tags);
                }
            });

            mContainerLayout.addView(alertItem);
        }

        // After the loop the tag set is written back once, even when the configured list is empty
        // and no switch was added.
        UAirship.shared().getPushManager().setTags(tags);
    }
}
