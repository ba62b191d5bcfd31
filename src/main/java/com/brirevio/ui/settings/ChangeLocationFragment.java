/*
 * Shows a location settings screen where the user checks up to two markets, split into a near-me
 * list and an all-other list. onViewCreated wires the views, creates two snackbars, subscribes to
 * the view model's streams and then calls load(). The view model pushes market lists that are
 * rebuilt as checkbox rows. Row clicks update the ordered selectedMarkets list and send the
 * resulting markets back through onMarketsSelected. Permission requests and both settings screens
 * share request code 647, and their results go to onLocationSettingsResult. Every view lookup goes
 * through findCachedView, whose map is cleared when the view is destroyed.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.material.snackbar.Snackbar;
import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.BaseFragment;
import com.brirevio.v.analytics.properties.MarketMethodProperty;
import com.brirevio.api.model.Market;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.location.CheckboxItemView;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.LocationTracker;
import com.brirevio.ui.settings.ChangeLocationViewModel.LoadState;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AppHelper;
import com.brirevio.util.NetworkMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Each checkbox row gets this fragment as its listener, and the swipe layout uses it for
 * pull-to-refresh. The injected public fields are dereferenced without null checks, so they must
 * be set before onViewCreated runs.
 */
public final class ChangeLocationFragment extends BaseFragment implements CheckboxItemView.SelectionListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Factory's constructor is private, so this field is the only Factory instance.
     */
    public static final Factory FACTORY = new Factory();
    public AccountRepository accountRepository;
    public AnalyticsManager analyticsManager;
    public NetworkMonitor networkConnectionWatcher;
    public LocationTracker locationManager;
    public EventBus rxEventBus;
    public ChangeLocationViewModel viewModel;
    /**
     * Maps a view id (boxed Integer) to the view found for it. It is created lazily in
     * findCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;
    private final int maxSelections = 2;
    /**
     * Kept in click order, oldest first. selectMarket relies on that order to evict the oldest
     * entry, and onRefresh empties the list.
     */
    private List<CheckboxItemView> selectedMarkets = new ArrayList(maxSelections);
    /**
     * Shared by the permission-denied prompt and the location-service prompt. Each show method
     * rewrites its text and action before showing it.
     */
    private Snackbar permissionSnackbar;
    private Snackbar settingsSnackbar;

    public static final class Factory {
        private Factory() {
        }

        public ChangeLocationFragment create() {
            return new ChangeLocationFragment();
        }
    }

    /**
     * Inflates without attaching (attachToRoot false) and then adds the view explicitly, so layout
     * params come from the parent while the divider is still added exactly once.
     */
    private final void addDivider(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        viewGroup.addView(layoutInflater.inflate(R.layout.divider, viewGroup, false));
    }

    /**
     * Removes from selectedMarkets every row that sits in the given container, before its rows
     * are cleared.
     */
    private void dropSelectedRowsIn(ViewGroup container) {
        for (int i = this.selectedMarkets.size() - 1; i >= 0; i--) {
            if (this.selectedMarkets.get(i).getParent() == container) {
                this.selectedMarkets.remove(i);
            }
        }
    }

    /**
     * A market with a null name is never bound or added to the container.
     */
    private final void addMarketItem(Market market, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        CheckboxItemView itemView = CheckboxItemView.Factory.create(layoutInflater, viewGroup, this);
        String name = market.getName();
        AccountRepository repository = this.accountRepository;
        // Markets already saved on the account start out checked
        if (repository.getState().getSelectedMarkets().contains(market.getId())) {
            selectMarket(itemView);
        }
        if (name != null) {
            itemView.setMarket(market);
            viewGroup.addView(itemView);
        }
    }

    /**
     * Boolean streams act on only one value. Losing the network shows an error, but getting it
     * back does nothing here. A denied permission leads to checkPermissionDenied. Ads load only on
     * true. Any load state other than LOADING hides the spinner. Only locationServiceDisabled acts
     * on both values, switching between the prompt and dismissing the snackbars.
     */
    private final void observeViewModel() {
        ChangeLocationViewModel changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getMarketSummaryText().observe(getViewLifecycleOwner(), message -> showMessage(message, R.string.select_locations));
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getLocationMarkets().observe(getViewLifecycleOwner(), list -> showNearMeMarkets(list));
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getAllMarkets().observe(getViewLifecycleOwner(), list -> showOtherMarkets(list));
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getRefreshing().observe(getViewLifecycleOwner(), enabled -> setLocationButtonEnabled(enabled));
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getNetworkError().observe(getViewLifecycleOwner(), available -> {
            if (!available) {
                showNoNetworkError();
            }
        });
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getNearbyUnavailable().observe(getViewLifecycleOwner(), event -> requestLocationPermission());
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getHasLocationPermission().observe(getViewLifecycleOwner(), granted -> {
            if (!granted) {
                checkPermissionDenied();
            }
        });
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getHasAllMarkets().observe(getViewLifecycleOwner(), enabled -> {
            if (enabled) {
                loadAd();
            }
        });
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getNearbyLoaded().observe(getViewLifecycleOwner(), event -> showUpdatedAndPopBack());
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getPermissionRequired().observe(getViewLifecycleOwner(), disabled -> {
            if (disabled) {
                showLocationServiceDisabled();
            } else {
                dismissSnackbars();
            }
        });
        changeLocationViewModel = this.viewModel;
        changeLocationViewModel.getState().observe(getViewLifecycleOwner(), state -> {
            if (state == LoadState.LOADING) {
                showRefreshing();
            } else {
                hideRefreshing();
            }
        });
    }

    /**
     * The message must be non-null because its length is read. For example, "" shows the
     * select_locations string passed by observeViewModel, while "Pick two" is shown as is. The
     * text view is made visible (0 is View.VISIBLE) before its text is set.
     */
    private final void showMessage(String message, int defaultResId) {
        TextView textView = (TextView) findCachedView(ResourceIds.message_text);
        if (textView != null) {
            textView.setVisibility(0);
        }
        if (message.length() == 0) {
            TextView textView2 = (TextView) findCachedView(ResourceIds.message_text);
            if (textView2 != null) {
                textView2.setText(getString(defaultResId));
            }
        } else {
            TextView textView3 = (TextView) findCachedView(ResourceIds.message_text);
            if (textView3 != null) {
                textView3.setText(message);
            }
        }
    }

    private final void showNoNetworkError() {
        AppHelper.INSTANCE.showStringResource(getContext(), R.string.error_no_network, false, false);
    }

    /**
     * Runs on the view model's close event. When the fragment has no activity, the
     * fragment-manager step is skipped.
     */
    private final void showUpdatedAndPopBack() {
        Snackbar snackbar = this.settingsSnackbar;
        if (snackbar != null) {
            snackbar.show();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }
    }

    /**
     * Reuses the shared permissionSnackbar with new text and a new action, replacing the
     * location-settings action set in onViewCreated.
     */
    private final void showPermissionDeniedSnackbar() {
        Snackbar snackbar = this.permissionSnackbar;
        if (snackbar != null && snackbar.isShown()) {
            snackbar = this.permissionSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.setText(getString(R.string.change_location_permission_after_denied));
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            // The action opens this app's details screen in system settings with request code 647,
            // so returning from it reaches onActivityResult.
            snackbar.setAction(getString(R.string.snack_bar_open), v -> {
                Snackbar shown = this.permissionSnackbar;
                if (shown != null) {
                    shown.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = getContext();
                // Builds a "package:" URI from the context's package name. When there is no
                // context, the package part is null.
                intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                startActivityForResult(intent, 647);
            });
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Called only after the permissionGranted stream reports false.
     */
    private final void checkPermissionDenied() {
        // No rationale means the user chose "don't ask again"; point them to the app settings
        if (!shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            showPermissionDeniedSnackbar();
        }
    }

    /**
     * Builds the request and posts an AdEvent on the event bus rather than loading an ad view
     * itself. onViewCreated calls it directly, and the adsEnabled stream calls it again on true,
     * so one view can post more than one event.
     */
    private final void loadAd() {
        List<String> tags = Arrays.asList("app", "settings");
        // Both tags go under the single custom targeting key "tag".
        PublisherAdRequest request = new PublisherAdRequest.Builder().addCustomTargeting("tag", tags).build();
        EventBus eventBus = this.rxEventBus;
        AdSize adSize = AdSize.BANNER;
        // 32 marks the trailing constructor argument as defaulted
        eventBus.post(new AdEvent("/0000000000/AD_UNIT_ID", null, adSize, request, tags, false, 32, null));
    }

    /**
     * Called when the location service is reported enabled, clearing both snackbars.
     */
    private final void dismissSnackbars() {
        Snackbar snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        Snackbar snackbar2 = this.settingsSnackbar;
        if (snackbar2 != null) {
            snackbar2.dismiss();
        }
    }

    /**
     * The request uses the activity and code 647. Nothing is requested while the fragment is
     * detached.
     */
    private final void requestLocationPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 647);
        }
    }

    /**
     * Driven by the refreshing stream, which overrides the initial network-based state
     * set in onViewCreated.
     */
    private final void setLocationButtonEnabled(boolean enabled) {
        Button button = (Button) findCachedView(ResourceIds.use_current_location_button);
        button.setEnabled(enabled);
    }

    /**
     * Records the market-method user property on every selection, including the automatic one made
     * for saved markets in addMarketItem. Example: with [A, B] selected, selecting C unchecks A
     * and leaves [B, C].
     */
    private final void selectMarket(CheckboxItemView checkboxItemView) {
        AnalyticsManager analyticsManager = this.analyticsManager;
        analyticsManager.trackCustomDimensionEvent(new MarketMethodProperty(AppConstants.TuneSources.TUNE_REF.getManualSource()));
        // Only maxSelections markets may be checked; the oldest one is dropped
        if (this.selectedMarkets.size() >= this.maxSelections) {
            ((CheckboxItemView) this.selectedMarkets.get(0)).setCheckmark(4);
            this.selectedMarkets.remove(0);
        }
        checkboxItemView.setCheckmark(0);
        this.selectedMarkets.add(checkboxItemView);
    }

    private final void hideRefreshing() {
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Example: with [A, B], deselecting A leaves [B]. With only [A], the click changes nothing and
     * A stays checked.
     */
    private final void deselectMarket(CheckboxItemView checkboxItemView) {
        // The last checked market cannot be unchecked
        if (this.selectedMarkets.size() > 1) {
            checkboxItemView.setCheckmark(4);
            this.selectedMarkets.remove(checkboxItemView);
        }
    }

    private final void showRefreshing() {
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * The container is always cleared first. It is refilled only when the list is non-empty,
     * location permission is granted and the location service is on. Otherwise it stays empty and
     * its visibility is left unchanged.
     */
    private final void showNearMeMarkets(List<Market> list) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.markets_near_me_layout);
        if (linearLayout != null) {
            dropSelectedRowsIn(linearLayout);
            linearLayout.removeAllViews();
        }
        if (!list.isEmpty()) {
            LocationTracker locationTracker = this.locationManager;
            if (locationTracker.hasFinePermission()) {
                locationTracker = this.locationManager;
                if (locationTracker.isGpsEnabled()) {
                    linearLayout = (LinearLayout) findCachedView(ResourceIds.markets_near_me_layout);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(0);
                    }
                    TextView textView = (TextView) findCachedView(ResourceIds.markets_near_me_title);
                    if (textView != null) {
                        textView.setVisibility(0);
                    }
                    // One divider goes before the first row, then one row per market in list
                    // order.
                    linearLayout = (LinearLayout) findCachedView(ResourceIds.markets_near_me_layout);
                    addDivider(linearLayout, inflater);
                    for (Market market : list) {
                        LinearLayout linearLayout2 = (LinearLayout) findCachedView(ResourceIds.markets_near_me_layout);
                        addMarketItem(market, linearLayout2, inflater);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as showPermissionDeniedSnackbar. The action here opens the system
     * location-source settings with request code 647.
     */
    private final void showLocationServiceDisabled() {
        Snackbar snackbar = this.permissionSnackbar;
        if (snackbar != null && snackbar.isShown()) {
            snackbar = this.permissionSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.setText(getString(R.string.prompt_to_turn_on_location_service));
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.setAction(getString(R.string.snack_bar_open), v -> {
                Snackbar shown = this.permissionSnackbar;
                if (shown != null) {
                    shown.dismiss();
                }
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 647);
            });
        }
        snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Unlike the near-me list, this list needs no permission or location-service check. Only the
     * title's visibility is set here, not the container's.
     */
    private final void showOtherMarkets(List<Market> list) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.all_other_markets_layout);
        if (linearLayout != null) {
            dropSelectedRowsIn(linearLayout);
            linearLayout.removeAllViews();
        }
        if (!list.isEmpty()) {
            TextView textView = (TextView) findCachedView(ResourceIds.all_other_markets_title);
            if (textView != null) {
                textView.setVisibility(0);
            }
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ResourceIds.all_other_markets_layout);
            addDivider(linearLayout2, inflater);
            for (Market market : list) {
                LinearLayout linearLayout3 = (LinearLayout) findCachedView(ResourceIds.all_other_markets_layout);
                addMarketItem(market, linearLayout3, inflater);
            }
        }
    }

    /**
     * Used by the location button's click listener set in onViewCreated.
     */
    public final ChangeLocationViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * A checked row is toggled off through deselectMarket's rules. An unchecked row whose market
     * is null is ignored. In every case the current selection is rebuilt and sent, even when
     * nothing changed.
     */
    @Override
    public void onSelected(CheckboxItemView checkboxItemView) {
        if (checkboxItemView.isSelected()) {
            deselectMarket(checkboxItemView);
        } else if (checkboxItemView.getMarket() != null) {
            selectMarket(checkboxItemView);
        }
        // Maps the selected rows to their markets in click order and skips rows without a market.
        // For example, [A-row, B-row] sends [A, B].
        Iterable<CheckboxItemView> iterable = this.selectedMarkets;
        Collection<Market> arrayList = new ArrayList<>();
        for (CheckboxItemView next : iterable) {
            Market market = next.getMarket();
            if (market != null) {
                arrayList.add(market);
            }
        }
        // A fresh list is handed over, so later changes to selectedMarkets do not reach what the
        // view model received.
        List<Market> list = new ArrayList<>(arrayList);
        ChangeLocationViewModel changeLocationViewModel = this.viewModel;
        changeLocationViewModel.saveMarkets(list);
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_location;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Only code 647 is handled, and resultCode and data are ignored. Both settings screens end up
     * at the same view model call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (647 == requestCode) {
            ChangeLocationViewModel changeLocationViewModel = this.viewModel;
            changeLocationViewModel.checkLocationPermission();
        }
    }

    /**
     * The refresh listener is detached while the view can still be found, and the cache is cleared
     * only after super, so the lookup above still works.
     */
    @Override
    public void onDestroyView() {
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The permission snackbar is handled here, after super.onDetach().
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Snackbar snackbar = this.permissionSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * The selection is emptied before reloading. Rows rebuilt from new market lists start
     * unselected, except saved markets, which addMarketItem checks again.
     */
    @Override
    public void onRefresh() {
        this.selectedMarkets.clear();
        ChangeLocationViewModel changeLocationViewModel = this.viewModel;
        changeLocationViewModel.retryLoadAllMarkets();
    }

    /**
     * Shares code 647 with the settings screens. grantResults is not read, so granted and denied
     * both lead to the same view model call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (647 == requestCode) {
            ChangeLocationViewModel changeLocationViewModel = this.viewModel;
            changeLocationViewModel.checkLocationPermission();
        }
    }

    /**
     * Observers are registered before load() is called at the end, so the first emissions from
     * loading have handlers.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        observeViewModel();
        Button button = (Button) findCachedView(ResourceIds.use_current_location_button);
        if (button != null) {
            // The lambda goes through getViewModel() when clicked rather than capturing the field
            // now.
            button.setOnClickListener(v -> getViewModel().refreshLocation());
        }
        // The snackbars need the snackbar_container view, so they are created here. -2 is
        // Snackbar.LENGTH_INDEFINITE, so this prompt stays until it is dismissed. Its initial
        // action opens the location-source settings.
        Snackbar snackbar = Snackbar.make((FrameLayout) findCachedView(ResourceIds.snackbar_container), getString(R.string.change_location_permission_after_denied), -2);
        snackbar.setAction(getString(R.string.snack_bar_open), v -> {
            Snackbar shown = this.permissionSnackbar;
            if (shown != null) {
                shown.dismiss();
            }
            startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 647);
        });
        this.permissionSnackbar = snackbar;
        // -1 is Snackbar.LENGTH_SHORT, used for the short confirmation shown before closing.
        this.settingsSnackbar = Snackbar.make((FrameLayout) findCachedView(ResourceIds.snackbar_container), getString(R.string.location_settings_updated), -1);
        setActionBarTitleRes(R.string.change_location);
        Button button2 = (Button) findCachedView(ResourceIds.use_current_location_button);
        if (button2 != null) {
            NetworkMonitor networkMonitor = this.networkConnectionWatcher;
            // This initial enabled state reflects connectivity only, until the
            // refreshing stream sends a value.
            button2.setEnabled(networkMonitor.isConnected());
        }
        loadAd();
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setEnabled(true);
        }
        themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setOnRefreshListener(this);
        }
        ChangeLocationViewModel changeLocationViewModel = this.viewModel;
        changeLocationViewModel.reloadAllMarkets();
    }

    /**
     * Example: the first lookup of an id misses the map, runs findViewById on the root view and
     * stores the result, and later lookups return the stored view. A null stored result reads as a
     * miss, so that id is looked up again each time. Without a root view, null is returned and
     * nothing is stored.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
