/*
 * Fills in the about screen and handles its link clicks. When the view is created, it puts the
 * installed version name into a label. Each click handler is wired by the generated binder. Most
 * handlers open a URI with an ACTION_VIEW intent, and the legal-document URLs are read from the
 * RadioConfig singleton at click time. The last handler pushes a settings fragment onto the host's
 * stack instead.
 */
package com.brirevio.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.application.RadioApplication;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.SystemUtils;

public class AboutFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mLayoutRes is assigned in onCreate, which the fragment lifecycle runs before the view is
        // created and onViewCreated is called.
        mLayoutRes = R.layout.fragment_about;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Flags of 0 request only basic package info, which includes versionName. If the
            // lookup throws NameNotFoundException, the trace is printed and the label keeps its
            // layout text.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            TextView versionText = ButterKnife.findById(view, R.id.textview_about_version);
            // versionName fills the argument of the app_version format string. The next line
            // replaces that text with the copy returned by SystemUtils.setTextStyleItalic.
            versionText.setText(getString(R.string.app_version, version));
            versionText.setText(SystemUtils.setTextStyleItalic(versionText.getText()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * No handler check is made here; if no installed app resolves the URI, startActivity throws
     * ActivityNotFoundException and nothing here catches it.
     */
    private void openActivity(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick(R.id.textview_about_rate)
    public void onRateClicked() {
        openActivity("market://details?id=" + getActivity().getApplicationContext().getPackageName());
    }

    @OnClick(R.id.textview_about_more)
    public void onMoreClicked() {
        openActivity("market://search?q=pub:Sample+Publisher");
    }

    @OnClick(R.id.textview_about_terms)
    public void onTermsClicked() {
        // The URL is fetched from the config on every click, so it reflects whatever the config
        // holds at that moment.
        openActivity(RadioConfig.getInstance().getTermsUrl());
    }

    @OnClick(R.id.textview_about_privacy)
    public void onPrivacyClicked() {
        openActivity(RadioConfig.getInstance().getPrivacyUrl());
    }

    @OnClick(R.id.textview_about_mobile_user_agreement)
    public void onUserAgreementClicked() {
        openActivity(RadioConfig.getInstance().getMobileUserAgreementUrl());
    }

    @OnClick(R.id.textview_about_video_services_policy)
    public void onVideoServicesPolicyClicked() {
        openActivity(RadioConfig.getInstance().getVideoPolicyUrl());
    }

    @OnClick(R.id.textview_about_nielsen)
    public void onNielsenClicked() {
        // The cast throws ClassCastException if this fragment is hosted by an activity that is not
        // a PopupActivity.
        PopupActivity act = (PopupActivity) getActivity();
        NielsenSettingsFragment frag = NielsenSettingsFragment.newInstance(RadioApplication.getNielsenOptOutUrl());
        // The delegate is MainActivity's static instance, not the PopupActivity that hosts this
        // fragment.
        frag.setDelegate(MainActivity.getInstance());
        act.goDeeperInStack(frag);
    }

}
