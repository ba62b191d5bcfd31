/*
 * Contact-support screen that posts a banner ad request on the event bus, wires a back button and
 * a send button, and turns the typed feedback into an email. Sending checks the text, then either
 * asks the presenter for markets or calls showCategories directly. showCategories builds the mail
 * intent and starts it for a result, and a successful result leaves the screen the same way the
 * back button does. Injected fields are used without checks, so SupportSettingsInjector must fill
 * them first.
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
import com.brirevio.ResourceIds;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.util.AppHelper;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class SupportSettingsFragment extends BaseFragment implements ContactSupportView {
    public static final Companion companion = new Companion();
    public AccountRepository accountRepository;
    public AnalyticsManager configRepository;
    public ContactSupportContract presenter;
    public EventBus rxEventBus;
    /**
     * Private request code that ties the mail intent started in showCategories to the check in
     * onActivityResult.
     */
    private final int requestCode = 10;
    /**
     * Maps view ids to looked-up views; it is cleared in onDestroyView so that no view from an old
     * hierarchy is returned after the view is recreated.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager supportFragmentManager;
        // -1 is Activity.RESULT_OK; any other result or request code leaves the screen open.
        if (requestCode == this.requestCode && resultCode == -1) {
            FragmentActivity activity = getActivity();
            if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
                supportFragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        ContactSupportContract contactSupportContract = this.presenter;
        contactSupportContract.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ContactSupportContract contactSupportContract = this.presenter;
        // The presenter gets this fragment as its listener on every resume, paired with release in
        // onPause.
        contactSupportContract.setListener(this);
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_support_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitleRes(R.string.contact_support_title);
        // Needs rxEventBus to be injected already, since loadAds posts on it without a null check.
        loadAds();
        ImageButton imageButton = (AppCompatImageButton) findCachedView(ResourceIds.backButton);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SupportSettingsFragment.onBackClicked(SupportSettingsFragment.this);
                }
            });
        }
        TextView textView = (TextView) findCachedView(ResourceIds.sendButton);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SupportSettingsFragment.this.sendFeedback();
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final SupportSettingsFragment create() {
            return new SupportSettingsFragment();
        }
    }

    /**
     * Static entry used by the back-button listener; it only delegates to popBackStack.
     */
    public static final void onBackClicked(SupportSettingsFragment fragment) {
        fragment.popBackStack();
    }

    private final void popBackStack() {
        FragmentManager supportFragmentManager;
        // Hides the keyboard first, then calls the fragment manager's X0 just as onActivityResult
        // does; nothing happens if the fragment has no activity.
        hideKeyboard();
        FragmentActivity activity = getActivity();
        if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
            supportFragmentManager.popBackStack();
        }
    }

    public final void sendFeedback() {
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(ResourceIds.feedbackText);
        // String.valueOf turns an absent field into the text null, which is not empty, so only an
        // existing but empty field leads to the toast at the end.
        if (!TextUtils.isEmpty(String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null))) {
            AccountRepository accountRepository = this.accountRepository;
            // A profile with a market, or one without a market but with a secondary market, hands
            // getMarkets to the presenter. A profile with neither goes straight to showCategories,
            // passing the result of CollectionsKt.mutableListOf on the no_market_specified string as the markets
            // argument.
            if (!accountRepository.getState().hasSelectedMarkets()) {
                if (accountRepository.getState().hasMarketsNearMe()) {
                    ContactSupportContract contactSupportContract = this.presenter;
                    contactSupportContract.loadData(accountRepository.getState().getActiveMarketIds());
                    return;
                }
                String string = getString(R.string.no_market_specified);
                showCategories(CollectionsKt.mutableListOf(string));
                return;
            }
            ContactSupportContract contactSupportContract2 = this.presenter;
            contactSupportContract2.loadData(accountRepository.getState().getActiveMarketIds());
            return;
        }
        AppHelper.INSTANCE.showStringResource(getContext(), R.string.valid_feedback_form_toast, false, false);
    }

    private final void loadAds() {
        List tags = CollectionsKt.listOf("app", "settings");
        // The same app and settings pair serves as the tag custom targeting and is passed again as
        // the AdEvent's tags list.
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().addCustomTargeting("tag", CollectionsKt.listOf("app", "settings")).build();
        EventBus eventBus = this.rxEventBus;
        AdSize adSize = AdSize.BANNER;
        eventBus.post(new AdEvent("/0000000000/AD_UNIT_PLACEHOLDER", null, adSize, publisherAdRequest, tags, false, 32, null));
    }

    /**
     * Returns null without caching while there is no fragment view; a null lookup result is cached
     * but searched for again on the next call.
     */
    @Override
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    @Override
    public void showCategories(List<String> markets) {
        // The body ends with a block made of Market: and the markets' toString, Device: with
        // Build.MODEL, OS Version: with the SDK number (SDK 30 gives OS Version: 30), and a fixed
        // App Version line.
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("Market: ");
        infoBuilder.append(markets.toString());
        infoBuilder.append("\nDevice: ");
        infoBuilder.append(model);
        infoBuilder.append("\nOS Version: ");
        infoBuilder.append(osVersion);
        infoBuilder.append("\nApp Version: 14.1.3");
        String string = infoBuilder.toString();
        // SENDTO with a bare mailto: URI targets email apps; the recipient and subject come from
        // string resources.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{getString(R.string.contact_support_email)});
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.email_subject));
        StringBuilder textBuilder = new StringBuilder();
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(ResourceIds.feedbackText);
        // The typed feedback comes first, then a blank line, then the device block.
        textBuilder.append(String.valueOf(appCompatEditText != null ? appCompatEditText.getText() : null));
        textBuilder.append("\n\n");
        textBuilder.append(string);
        intent.putExtra("android.intent.extra.TEXT", textBuilder.toString());
        Context context = getContext();
        ComponentName componentName = null;
        // Without a context there is no PackageManager, so componentName stays null and no
        // activity starts.
        PackageManager packageManager = context != null ? context.getPackageManager() : null;
        if (packageManager != null) {
            componentName = intent.resolveActivity(packageManager);
        }
        // Only open the mail app if one can handle the intent
        if (componentName != null) {
            startActivityForResult(intent, this.requestCode);
        }
    }
}
