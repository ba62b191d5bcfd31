/*
 * The Settings tab: one row per settings screen (alarm clock, sleep timer, location, notification
 * settings, favorites, contact support, help center, developer settings), sign-out (the sign-out
 * page, whose result MainActivity takes) and the app version. The
 * rows go through the router to their screens; the sleep timer and developer screens, which the
 * router has no method for, are pushed on the same container. The presenter reports the sign-in
 * state through setLoading and the account's markets through showDialog, shown on the location
 * row.
 */
package com.brirevio.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brirevio.BuildConfig;
import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LocationTracker;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.authentication.AuthenticationActivity;

import java.util.List;

import kotlin.Pair;

public final class SettingsFragment extends BaseFragment implements SettingsView2 {
    public SettingsPresenter presenter;
    public NotificationPrefs notificationsManager;
    public LocationTracker locationManager;
    public AnalyticsManager analyticsManager;
    public AccountRepository accountRepository;
    public RoomRadioDatabase roomRadioDatabase;
    public EventBus rxEventBus;
    public AppPreferences sharedPrefs;
    public dagger.android.DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitleRes(R.string.settings_title);
        onRowClick(R.id.alarmClockChevron, () -> getRouter().showAccountSettings(getActivity()));
        onRowClick(R.id.sleepTimerChevron, () -> push(new SleepTimerFragment()));
        onRowClick(R.id.changeLocationChevron, () -> getRouter().showDataSettings(getActivity()));
        onRowClick(R.id.notificationSettingsChevron, () -> getRouter().showSettingsPreferences(getActivity()));
        onRowClick(R.id.manageFavoritesChevron, () -> getRouter().showGeneralSettings(getActivity()));
        onRowClick(R.id.contactSupportChevron, () -> getRouter().showDisplaySettings(getActivity()));
        onRowClick(R.id.helpCenterChevron, () -> getRouter().openUrl(requireContext(), getString(R.string.help_center_url)));
        onRowClick(R.id.signOutChevron, () -> AuthenticationActivity.Companion.startLogoutForResult(requireActivity()));
        onRowClick(R.id.developerSettingsChevron, () -> push(new DeveloperSettingsFragment()));
        TextView version = (TextView) findCachedView(R.id.versionText);
        if (version != null) {
            version.setText(getString(R.string.app_version, BuildConfig.VERSION_NAME));
        }
        presenter.load(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMarketsNearMe();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    private void onRowClick(int rowId, Runnable action) {
        View row = findCachedView(rowId);
        if (row != null) {
            row.setOnClickListener(v -> action.run());
        }
    }

    private void push(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName())
                    .addToBackStack(fragment.getClass().getCanonicalName())
                    .commit();
        }
    }

    private void setVisible(int viewId, boolean visible) {
        View view = findCachedView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgress() {
        setVisible(R.id.progressBar, true);
    }

    @Override
    public void hideProgress() {
        setVisible(R.id.progressBar, false);
    }

    @Override
    public void onSettingsSaved() {
        hideProgress();
    }

    @Override
    public void showSettings(List<Pair<Integer, Boolean>> settings) {
        for (Pair<Integer, Boolean> setting : settings) {
            setVisible(setting.getFirst(), setting.getSecond());
        }
    }

    /**
     * The presenter passes the signed-in state: favorites and their notifications belong to an
     * account, so their rows show only while signed in, as does sign-out.
     */
    @Override
    public void setLoading(boolean signedIn) {
        setVisible(R.id.manageFavoritesChevron, signedIn);
        setVisible(R.id.signOutChevron, signedIn);
    }

    /**
     * Shows the account's markets on the location row, or the markets near its stations when the
     * account names none.
     */
    @Override
    public void showDialog(String title, String msg) {
        SettingsDetailedChevron location = (SettingsDetailedChevron) findCachedView(R.id.changeLocationChevron);
        if (location != null) {
            location.setDetailText(msg != null ? msg : title);
        }
    }
}
