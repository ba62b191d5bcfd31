/*
 * Displays one article in the web view base class, using an HTML template filled from a Headline,
 * with a banner ad, a periodic interstitial ad and sharing to Facebook or Twitter from the menu.
 * newInstance builds the HTML and packs it into the fragment arguments together with the link,
 * title, image URL and a now-playing flag; the getters and createAdRequest read these back later.
 * onResume counts views in shared preferences to decide when to load an interstitial. The share
 * menu opens a chooser dialog, and its Facebook path reports back through the CallbackManager that
 * onActivityResult feeds.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.application.RadioApplication;
import com.brirevio.models.Headline;
import com.brirevio.models.StationInfo;
import com.brirevio.twitter.Twitter;
import com.brirevio.twitter.TwitterUtils;
import com.brirevio.utilities.AdsUtils;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.AppRateUtils;
import com.brirevio.utilities.LocationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArticleDetailFragment extends WebViewFragment {

    /**
     * Assigned and cleared by the generated view binder; onResume loads a banner ad into it every
     * time.
     */
    @Bind(R.id.web_ad_container) PublisherAdView mAdView;

    /**
     * Receives the activity results forwarded in onActivityResult and routes Facebook share
     * results to ResultFacebookCallback.
     */
    private CallbackManager mCallbackManager;
    private ShareDialog mFacebookShareDialog;
    /**
     * The share chooser built in share(); shareSuccess dismisses it after a tweet is sent.
     */
    private AlertDialog mShareDialog;

    /**
     * headline must be non-null: a null only gets past the try block, then fails at getLink below.
     */
    public static ArticleDetailFragment newInstance(Headline headline, InputStream inputStream, boolean fromNowPlayingPage) {
        ArticleDetailFragment articleDetailFragment = new ArticleDetailFragment();

        String articleHtml = null;
        try {
            // readLine drops line terminators, so the template lines are joined with no newlines
            // between them.
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = rd.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }

            Context context = RadioApplication.getInstance();

            articleHtml = responseStrBuilder.toString();
            // Title and image URL are HTML-escaped before insertion, while the article content
            // goes in as-is so its markup renders.
            articleHtml = articleHtml.replace("##title.text##", TextUtils.htmlEncode(headline.getTitle()));
            articleHtml = articleHtml.replace("##content:encoded.text##", headline.getContent());
            articleHtml = articleHtml.replace("##media:content.url##", TextUtils.htmlEncode(headline.getImageUrl()));
            articleHtml = articleHtml.replace("##css##", context.getResources().getString(R.string.article_stylesheet_url));
            articleHtml = articleHtml.replace("##javascript##", context.getResources().getString(R.string.article_javascript_url));

            // Example: a timestamp from the afternoon of 5 March 2015 formats as "March 5, 2015
            // Thu 02:30PM"; hh is the 12-hour hour, shown with the AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, y EE hh:mma", Locale.US);
            articleHtml = articleHtml.replace("##pubDate.text##", sdf.format(new Date(headline.getTimestamp())));
        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
        }

        // All state goes into the arguments bundle so it is restored with the fragment; the
        // private getters and createAdRequest read these same keys.
        Bundle bundle = new Bundle();
        bundle.putString("com.brirevio.webview_url", headline.getLink());
        bundle.putString("com.brirevio.webview_html", articleHtml);
        bundle.putString("com.brirevio.fragments.ArticleDetailFragment.title", headline.getTitle());
        bundle.putString("com.brirevio.fragments.ArticleDetailFragment.imageurl", headline.getImageUrl());
        bundle.putBoolean("com.brirevio.fragments.ArticlesFragment.fromNowPlayingPage", fromNowPlayingPage);
        articleDetailFragment.setArguments(bundle);

        return articleDetailFragment;
    }

    private String getTitle() {
        return getArguments().getString("com.brirevio.fragments.ArticleDetailFragment.title");
    }

    private String getImageUrl() {
        return getArguments().getString("com.brirevio.fragments.ArticleDetailFragment.imageurl");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the tracking string is already set during the base
        // class's onCreate; getTitle works here because the arguments were set in newInstance.
        mTrackingString = getString(R.string.ga_screen_articles_detail, getTitle());

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The callback manager is created here because onActivityResult forwards into it without a
        // null check.
        mCallbackManager = CallbackManager.Factory.create();
        FacebookCallback<Sharer.Result> callback = new ResultFacebookCallback();
        mFacebookShareDialog = new ShareDialog(getActivity());
        mFacebookShareDialog.registerCallback(mCallbackManager, callback);

        AppRateUtils.getInstance().setHasSeenArticle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Access the device's key-value storage
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settings.edit();
        // Read the number of views (defaulting to zero).
        int numViews = settings.getInt("PREFS_VIEW_COUNT", 0);

        // The counter cycles through 0, 1 and 2. From 0, the first two resumes raise it to 1 and
        // then 2, and the third sees 2, resets it to 0 and requests an interstitial, so an
        // interstitial is requested on every third resume.
        if (numViews >= 2) {
            numViews = 0;

            // Request an Interstitial ad.
            PublisherAdRequest adRequest = createAdRequest();

            final PublisherInterstitialAd interstitialAd = new PublisherInterstitialAd(getActivity());
            // Insert the Ad Unit ID.
            interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
            // The interstitial is shown from onAdLoaded because it cannot be displayed until
            // loading has finished.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Show the ad as soon as it has loaded.
                    interstitialAd.show();
                }
            });

            // Load the interstitial ad.
            interstitialAd.loadAd(adRequest);
        } else {
            numViews++;
        }

        // A separate request is built for the banner, which loads on every resume whatever the
        // counter says.
        PublisherAdRequest adRequest = createAdRequest();

        mAdView.loadAd(adRequest);

        editor.putInt("PREFS_VIEW_COUNT", numViews);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next resume reads the new count.
        editor.apply();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.article_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;

        if (item.getItemId() == R.id.menu_share_article) {
            share();

            AnalyticsUtils.getInstance().trackEvent("Share", "Share_Article", "Share_Article_Initiate");

            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This forwarding is what lets the Facebook share dialog deliver its result to
        // ResultFacebookCallback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void share() {
        // The chooser view is inflated without a parent because the AlertDialog hosts it through
        // setView.
        View view = getLayoutInflater(null).inflate(R.layout.dialog_share, null);

        view.findViewById(R.id.linearlayout_share_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser closes before Facebook sharing starts; if the native dialog cannot
                // be shown, the click ends with nothing shared.
                mShareDialog.cancel();

                AnalyticsUtils.getInstance().trackEvent("Share", "Share_Article", "Share_Article_Submit");

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(getUrl()))
                        .build();

                if (mFacebookShareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
                    mFacebookShareDialog.show(content, ShareDialog.Mode.NATIVE);
                }
            }
        });

        view.findViewById(R.id.linearlayout_share_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.getInstance().trackEvent("Share", "Share_Article", "Share_Article_Submit");

                // A user who is not authenticated goes through Twitter authentication first and
                // sees the tweet dialog only on success; a failure does nothing.
                if (TwitterUtils.isAuthenticated(getActivity().getApplicationContext())) {
                    displayTwitterDialog();
                } else {
                    Twitter twitter = new Twitter(getActivity());
                    twitter.setAuthListener(new Twitter.TwitterAuthListener() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onAuthenticated() {
                            displayTwitterDialog();
                        }
                    });
                    twitter.authenticate();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null);
        // mShareDialog is assigned before show, so the click handlers above and shareSuccess can
        // reach it.
        mShareDialog = builder.create();
        mShareDialog.show();
    }

    private PublisherAdRequest createAdRequest() {
        Location location = LocationUtils.getInstance().getLocation();

        Bundle bundle = new Bundle();
        // Latitude and longitude extras are added only when a location is known.
        if (location != null) {
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("long", location.getLongitude());
        }

        PublisherAdRequest.Builder publisherAdRequestBuilder = new PublisherAdRequest.Builder()
                .setContentUrl(getUrl())
                .setLocation(location);

        boolean fromNowPlayingPage = getArguments().getBoolean("com.brirevio.fragments.ArticlesFragment.fromNowPlayingPage");
        // Articles opened from the now-playing page add a tag extra derived from the station that
        // is currently playing.
        if (fromNowPlayingPage == true) {
            StationInfo stationInfo = MainActivity.getInstance().getPlayingStation();
            bundle.putString("tag", AdsUtils.adTags(stationInfo, getActivity().getApplicationContext()).toString());
        }

        publisherAdRequestBuilder.addNetworkExtras(new AdMobExtras(bundle));

        return publisherAdRequestBuilder.build();
    }

    private void displayTwitterDialog() {
        String shareString;

        int linkLength = getUrl().length();
        // Five characters are reserved for the two quotes and the " - " separator. Example: a
        // 60-character URL leaves 140 - 60 - 5 = 75; a 50-character title fits whole, while a
        // 100-character one becomes its first 72 characters plus "...", giving 75 + 5 + 60 = 140.
        int remainingLength = 140 - linkLength - 5;

        // A title needs at least 3 characters of room for the ellipsis; below that, meaning URLs
        // of 133 characters or more, the else branch shares only the link.
        if (remainingLength >= 3) {
            // A title whose length exactly equals the remaining length still takes the truncating
            // branch.
            if (getTitle().length() < remainingLength) {
                shareString = String.format(Locale.US, "\"%s\" - %s", getTitle(), getUrl());
            } else {
                shareString = String.format(Locale.US, "\"%s...\" - %s", getTitle().substring(0, remainingLength - 3), getUrl());
            }
        } else {
            // When the URL leaves no room for a title, only the link is shared.
            shareString = getUrl();
        }

        TweetDialogFragment tweetDialogFragment = TweetDialogFragment.newInstance(shareString);
        tweetDialogFragment.setTweetDialogListener(new TweetDialogFragment.TweetDialogListener() {
            @Override
            public void onTweetSent(TweetDialogFragment tweetDialogFragment, String message) {
                shareSuccess();
            }

            @Override
            public void onTweetError(TweetDialogFragment tweetDialogFragment, Exception e) {
                // Do nothing!
            }
        });
        tweetDialogFragment.show(getChildFragmentManager(), null);
    }

    private void shareSuccess() {
        // The confirmation appears only while the fragment is attached and a chooser exists, so a
        // tweet that finishes after the fragment is detached shows nothing.
        if (isAdded() && mShareDialog != null) {
            mShareDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.share_successful)
                    .setPositiveButton(android.R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Being static, it holds no reference to the fragment; a successful share logs the same submit
     * event that the Facebook click already logged.
     */
    private static class ResultFacebookCallback implements FacebookCallback<Sharer.Result> {

        @Override
        public void onCancel() {
            // Do nothing
        }

        @Override
        public void onError(FacebookException error) {
            Log.e(TAG, error.toString());
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            AnalyticsUtils.getInstance().trackEvent("Share", "Share_Article", "Share_Article_Submit");
        }
    }
}
