/*
 * Shows one full-screen ad and closes itself once the ad is dismissed or fails to load. The caller
 * may pass a location and a station in the intent extras. Both feed the ad request's keywords,
 * location and network extras. A flag recording whether the ad has been shown is saved across
 * recreation, so a recreated activity does not request a second ad.
 */
package com.brirevio.activities;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.models.StationInfo;
import com.brirevio.utilities.AdsUtils;

public class InterstitialActivity extends Activity {

    /**
     * Set only on the path that requests an ad; it stays null when a recreated activity skips the
     * request.
     */
    private PublisherInterstitialAd mInterstitialAd;
    private PublisherAdRequest mAdRequest;
    /**
     * Set when the ad loads, just before it is shown, and saved in onSaveInstanceState under
     * saved_state.ad_shown.
     */
    private boolean hasShownAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        // Set before anything else, so every exit path, including an early finish, hands the
        // incoming intent back to the caller with RESULT_OK.
        setResult(Activity.RESULT_OK, getIntent());

        // On a fresh start, or on recreation before the ad was shown, the ad is requested. On
        // recreation after the ad was shown no new ad is requested.
        if (savedInstanceState == null
                || !savedInstanceState.getBoolean("saved_state.ad_shown")) {

            mInterstitialAd = new PublisherInterstitialAd(this);

            Location location = getLocation();
            StationInfo station = getStation();
            // Tags are built from the station extra, which is null when the caller passed none.
            StringBuilder adTags = AdsUtils.adTags(station,
                    getApplicationContext());

            //create Bundle and add extras
            Bundle bundle = new Bundle();
            // Coordinates go into the extras only when a location was passed, while the tag string
            // is always added.
            if(location != null){
                bundle.putDouble("lat", location.getLatitude());
                bundle.putDouble("long", location.getLongitude());
            }
            bundle.putString("tag", adTags.toString());

            mAdRequest = new PublisherAdRequest.Builder()
                    .addKeyword(adTags.toString())
                    .setLocation(location)
                    .addNetworkExtras(new AdMobExtras(bundle))
                    .build();

            mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
            mInterstitialAd.loadAd(mAdRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The flag is set before show() so that a recreation from this point on skips
                    // the ad request and finishes.
                    hasShownAd = true;
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    finish();
                }
            });
        } else {
            if (savedInstanceState.containsKey("saved_state.ad_shown")
                    && savedInstanceState
                    .getBoolean("saved_state.ad_shown")) {
                // If the ad was already shown before recreation, the activity closes at once.
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate choose between requesting a fresh ad and closing at once after recreation.
        outState.putBoolean("saved_state.ad_shown", hasShownAd);
    }

    /**
     * Returns the location parcelable from the extras, or null when there are no extras or the key
     * is absent.
     */
    private Location getLocation() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null
                && bundle.containsKey("com.brirevio.interstitial_location")) {
            return bundle.getParcelable("com.brirevio.interstitial_location");
        }
        return null;
    }

    /**
     * Returns the station parcelable from the extras, or null when there are no extras or the key
     * is absent.
     */
    private StationInfo getStation() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null
                && bundle.containsKey("com.brirevio.interstitial_station")) {
            return bundle.getParcelable("com.brirevio.interstitial_station");
        }
        return null;
    }
}
