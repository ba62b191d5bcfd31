/*
 * The privacy page of the settings: one row that opens the privacy policy in a custom tab.
 */
package com.brirevio.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;

public final class PrivacySettingsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy_settings;
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitleRes(R.string.privacy_title);
        // The listener is set on the chevron view itself. The policy address comes from a string
        // resource, so it changes without code changes.
        findCachedView(R.id.privacyPolicyChevron).setOnClickListener(
                v -> getRouter().openUrl(requireContext(), getString(R.string.privacy_policy_url)));
    }

    /**
     * The constructor is private, so the static Companion field is the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * No arguments are set, because the page's content is fixed by its layout and resources.
         */
        public PrivacySettingsFragment newInstance() {
            return new PrivacySettingsFragment();
        }
    }
}
