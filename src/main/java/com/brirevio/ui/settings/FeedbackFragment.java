/*
 * Contact-support screen where the user types feedback that is sent as a prefilled email. On
 * submit, empty input is rejected; with no known markets the email is built at once, otherwise the
 * market ids go to the presenter. The presenter receives this fragment as its view on every
 * resume. showStations, the SelectStationView callback, joins the typed text with market, device,
 * OS and app version lines and launches a mail app. Views are cached by id until the view is
 * destroyed, and the screen closes when the mail activity returns or back is pressed.
 */
package com.brirevio.ui.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.R;
import com.brirevio.ViewIds;
import com.brirevio.base.Presenter;
import com.brirevio.base.ToolbarFragment;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.registration.AccountRepository;
import com.brirevio.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedbackFragment extends ToolbarFragment implements SelectStationView {
    public static final Companion companion = new Companion(null);
    public AnalyticsManager prefsManager;
    /**
     * Tags the email launch so onActivityResult can tell its result apart; results with any other
     * request code are ignored there.
     */
    private final int requestCode = 10;
    private HashMap viewCache;
    public AccountRepository accountRepository;
    public EventBus rxEventBus;
    /**
     * Dereferenced with no null check in onResume, onPause and onSubmitFeedback, so it must be
     * assigned before the fragment resumes; rxEventBus and accountRepository are likewise used
     * unchecked.
     */
    public MarketSelectionListener presenter;

    public static final class Companion {
        private Companion() {
        }

        public final FeedbackFragment create() {
            return new FeedbackFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void onBackClicked(FeedbackFragment feedbackFragment) {
        feedbackFragment.closeScreen();
    }

    /**
     * The keyboard is hidden first; if there is no activity or fragment manager, the rest does
     * nothing.
     */
    private final void closeScreen() {
        hideKeyboard();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
    }

    /**
     * Ads are requested indirectly by posting an AdEvent with a banner size and a request carrying
     * the custom targeting tag=[app, settings]. In the AdEvent call, mask 32 is bit 5, so the
     * sixth argument, passed as false, takes its declared default.
     */
    private final void setupAds() {
        List tags = kotlin.collections.CollectionsKt.listOf(new String[]{"app", "settings"});
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        builder.addCustomTargeting("tag", kotlin.collections.CollectionsKt.listOf(new String[]{"app", "settings"}));
        PublisherAdRequest publisherAdRequest = builder.build();
        EventBus eventBus = this.rxEventBus;
        AdSize adSize = AdSize.BANNER;
        eventBus.post(new AdEvent("/NETWORK_CODE_PLACEHOLDER/AD_UNIT_PLACEHOLDER", null, adSize, publisherAdRequest, tags, false, 32, null));
    }

    @Override
    public void showStations(List<String> markets) {
        // Builds the diagnostic footer: for markets [X, Y] on API 29 it gives the lines "Market:
        // [X, Y]", "Device: " plus the model, "OS Version: 29", and "App Version: " plus the
        // literal below.
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String str = Build.MODEL;
        String appVersion = "11.1.1";
        str = "Market: " + markets.toString() + "\n" + "Device: " + str + "\n" + "OS Version: " + osVersion + "\n" + "App Version: " + appVersion;
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient,
        // subject and body travel as extras.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.contact_support_email)});
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.email_subject));
        StringBuilder sb = new StringBuilder();
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(ViewIds.feedbackInput);
        // If the input view is missing, String.valueOf gives the text "null" as the body's first
        // line, followed by a blank line and the footer.
        sb.append(String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null));
        sb.append("\n");
        sb.append("\n");
        sb.append(str);
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        Context context = getContext();
        ComponentName componentName = null;
        PackageManager packageManager = context != null ? context.getPackageManager() : null;
        if (packageManager != null) {
            componentName = intent.resolveActivity(packageManager);
        }
        // If no app can handle the intent, nothing launches and the screen stays open, because it
        // closes only in onActivityResult.
        if (componentName != null) {
            startActivityForResult(intent, this.requestCode);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = null;
        View rootView = getView();
        if (rootView != null) {
            view2 = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view2);
        }
        return view2;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_support_settings;
    }

    public final void onSubmitFeedback() {
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(ViewIds.feedbackInput);
        // Blank feedback stops here with a toast; the check runs on the string form of the editor
        // text.
        if (TextUtils.isEmpty(String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null))) {
            ToastUtils.INSTANCE.showToast(getContext(), R.string.valid_feedback_form_toast, false);
            return;
        }
        // With neither selected markets nor a default market, the email goes out at once with the
        // localized no-market text as the only market entry, skipping the presenter.
        if (!this.accountRepository.getState().hasSelectedMarkets() && !this.accountRepository.getState().hasMarketsNearMe()) {
            String[] strArr = new String[1];
            String string = getString(R.string.no_market_specified);
            strArr[0] = string;
            showStations(kotlin.collections.CollectionsKt.mutableListOf(strArr));
            return;
        }
        MarketSelectionListener marketSelectionListener = this.presenter;
        marketSelectionListener.onSelectionChanged(this.accountRepository.getState().getActiveMarketIds());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the email launch closes the screen, whatever the result code; the returned intent
        // is ignored.
        if (requestCode == this.requestCode) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the map is emptied; otherwise
        // findCachedView would hand back old views after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onPause() {
        Presenter presenter = this.presenter;
        presenter.refresh();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Presenter presenter = this.presenter;
        presenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitleRes(R.string.contact_support_title);
        setupAds();
        // The back and submit listeners are attached only if those views are found in the layout.
        ImageButton imageButton = (AppCompatImageButton) findCachedView(ViewIds.backButton);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    FeedbackFragment.onBackClicked(FeedbackFragment.this);
                }
            });
        }
        TextView textView = (TextView) findCachedView(ViewIds.submitButton);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    FeedbackFragment.this.onSubmitFeedback();
                }
            });
        }
    }
}
