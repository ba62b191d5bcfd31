/*
 * Gives typed, app-specific access to remote configuration values through a lazily created,
 * process-wide singleton. Each getter passes a fixed key to the inherited getString or getInt. The
 * list getters parse a stored string as a JSON array and return an empty or partial list when
 * parsing fails, rather than throwing JSONException. getNotificationTags is static and goes
 * through getInstance itself.
 */
package com.brirevio.remoteconfig;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioConfig extends RemoteConfig {

    private final static String GOOGLE_ANALYTICS_ID_KEY = "google_analytics_id";
    private final static String AMAZON_AFFILIATE_ID_KEY = "amazon_affiliate_id";
    private final static String BANNER_WAIT_TIME_KEY = "banner_wait_time";
    private final static String HANDSHAKE_PROXY_URL_KEY = "handshake_proxy_url";
    private final static String GOLIATH_SYNC_DELAY_KEY = "goliath_sync_delay";
    private final static String GOLIATH_SYNC_URL_KEY = "goliath_sync_url";
    private final static String REGISTRATION_URL_KEY = "registration_url";
    private final static String REGISTRATION_URL_V2_KEY = "registrationv2_url";
    private final static String FORGOT_PASSWORD_REDIRECT_URL_KEY = "forgot_password_redirect_url";
    private final static String TERMS_URL_KEY = "terms_url";
    private final static String PRIVACY_URL_KEY = "privacy_url";
    private static final String AVAILABLE_GENRES_URL_KEY = "available_genres_url";
    private static final String SCHEDULE_URL_KEY = "schedule_url";
    private static final String INTERSTITIAL_AFTER_KEY = "interstitial_after";
    private static final String PREROLL_AFTER_KEY = "preroll_after";
    /**
     * Dotted keys are passed to getString as they are, with the same "dfp." prefix that the tag
     * keys below use.
     */
    private static final String DFP_SITE_NAME_KEY = "dfp.dfp_site_name";
    private static final String HELP_URL_KEY = "help_url";
    /**
     * The concatenation is a compile-time constant equal to "dfp.dfp_interactive_tags".
     */
    private static final String DFP_INTERACTIVE_TAGS_KEY = "dfp." + "dfp_interactive_tags";
    private static final String DFP_NON_INTERACTIVE_TAGS_KEY = "dfp." + "dfp_non-interactive_tags";
    private static final String PLAYER_LOGIN_URL_KEY = "player_login_url";
    private static final String PLAYER_NEXTITEM_URL_KEY = "player_nextitem_url";
    private static final String PLAYER_UPDATESTATUS_URL_KEY = "player_updatestatus_url";
    private static final String PLAYER_UPDATESTATUSONCLOSE_URL_KEY = "player_updatestatusonclose_url";
    private static final String ARTICLES_URL_KEY = "articles_url";
    private static final String ROADSHOW_KEY = "audio_roadshow_api_url";
    private static final String NOW_PLAYING_URL_KEY = "now_playing_url";
    private static final String STATION_PLAYLIST_URL_KEY = "station_playlist_url";
    private static final String MOBILE_USER_AGREEMENT_URL_KEY = "mobile_user_agreement_url";
    private static final String VIDEO_SERVICE_URL_KEY = "video_services_policy_url";

    /**
     * volatile is needed for double-checked locking, so a thread that sees a non-null reference
     * also sees a fully constructed object.
     */
    private static volatile RadioConfig instance = null;

    /**
     * Protected, so code other than subclasses and this package has to go through getInstance.
     */
    protected RadioConfig() {
    }

    public static RadioConfig getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RadioConfig.class) {
                if (instance == null) {
                    instance = new RadioConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Each getter returns whatever the inherited lookup yields for its key, including in the case
     * where the key is absent.
     */
    public String getGoogleAnalyticsId() {
        return getString(GOOGLE_ANALYTICS_ID_KEY);
    }

    public String getAmazonAffiliateId() {
        return getString(AMAZON_AFFILIATE_ID_KEY);
    }

    public int getBannerWaitTime() {
        return getInt(BANNER_WAIT_TIME_KEY);
    }

    public String getHandshakeProxyUrl() {
        return getString(HANDSHAKE_PROXY_URL_KEY);
    }

    public int getGoliathSyncDelay() {
        return getInt(GOLIATH_SYNC_DELAY_KEY);
    }

    public String getGoliathSyncUrl() {
        return getString(GOLIATH_SYNC_URL_KEY);
    }

    public String getRegistrationUrl() {
        return getString(REGISTRATION_URL_KEY);
    }

    /**
     * The v2 registration URL is read from its own key, "registrationv2_url", separate from the
     * one getRegistrationUrl reads.
     */
    public String getRegistrationV2Url() {
        return getString(REGISTRATION_URL_V2_KEY);
    }

    public String getForgotPasswordRedirectUrl() {
        return getString(FORGOT_PASSWORD_REDIRECT_URL_KEY);
    }


    public String getTermsUrl() {
        return getString(TERMS_URL_KEY);
    }

    public String getPrivacyUrl() {
        return getString(PRIVACY_URL_KEY);
    }

    public String getAvailableGenresUrl() {
        return getString(AVAILABLE_GENRES_URL_KEY);
    }

    public String getScheduleUrl() {
        return getString(SCHEDULE_URL_KEY);
    }

    public int getInterstitialAfter() {
        return getInt(INTERSTITIAL_AFTER_KEY);
    }

    /**
     * Read with getInt, like getInterstitialAfter, so these two values come back as ints rather
     * than strings.
     */
    public int getPreRollAfter() {
        return getInt(PREROLL_AFTER_KEY);
    }

    public String getDfpSiteName() {
        return getString(DFP_SITE_NAME_KEY);
    }

    public String getHelpUrl() {
        return getString(HELP_URL_KEY);
    }

    public String getPlayerLoginUrl() {
        return getString(PLAYER_LOGIN_URL_KEY);
    }

    public String getPlayerNextItemUrl() {
        return getString(PLAYER_NEXTITEM_URL_KEY);
    }

    public String getPlayerUpdateStatusUrl() {
        return getString(PLAYER_UPDATESTATUS_URL_KEY);
    }

    public String getPlayerUpdateStatusOnCloseUrl() {
        return getString(PLAYER_UPDATESTATUSONCLOSE_URL_KEY);
    }

    public String getArticlesUrl() {
        return getString(ARTICLES_URL_KEY);
    }

    public String getRoadShowUrl() {
        return getString(ROADSHOW_KEY);
    }

    public String getNowPlayingUrl() {
        return getString(NOW_PLAYING_URL_KEY);
    }

    public String getStationPlaylistUrl() {
        return getString(STATION_PLAYLIST_URL_KEY);
    }

    public String getMobileUserAgreementUrl() {
        return getString(MOBILE_USER_AGREEMENT_URL_KEY);
    }

    public String getVideoPolicyUrl() {
        return getString(VIDEO_SERVICE_URL_KEY);
    }

    public ArrayList<String> getDFPNonInteractiveTags() {
        ArrayList<String> nonInteractiveTags = new ArrayList<>();
        try {
            // The stored value must be a JSON array of strings; for example, ["a","b"] yields [a,
            // b].
            JSONArray interactiveTagsArray = new JSONArray(getString(DFP_NON_INTERACTIVE_TAGS_KEY));

            for (int i = 0; i < interactiveTagsArray.length(); i++) {
                nonInteractiveTags.add(interactiveTagsArray.getString(i));
            }
        } catch (JSONException e) {
            // The error is only printed, and the caller gets whatever entries were added before
            // it, which is an empty list if the text itself did not parse.
            e.printStackTrace();
        }
        return nonInteractiveTags;
    }

    public ArrayList<String> getDFPInteractiveTags() {
        ArrayList<String> interactiveTags = new ArrayList<>();
        try {
            JSONArray interactiveTagsArray = new JSONArray(getString(DFP_INTERACTIVE_TAGS_KEY));

            for (int i = 0; i < interactiveTagsArray.length(); i++) {
                interactiveTags.add(interactiveTagsArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return interactiveTags;
    }

    /**
     * The key is a literal rather than a constant, and the instance comes from getInstance, so
     * this works without a RadioConfig reference.
     */
    public static ArrayList<Pair<String, String>> getNotificationTags() {
        ArrayList<Pair<String, String>> notificationTags = new ArrayList<>();
        try {
            JSONArray interactiveTagsArray = new JSONArray(getInstance().getString("notification_tags"));

            for (int i = 0; i < interactiveTagsArray.length(); i++) {
                JSONObject tagObject = interactiveTagsArray.getJSONObject(i);
                // Each element must be an object with "tag" and "description"; for example,
                // [{"tag":"news","description":"News"}] gives one Pair(news, News). A missing
                // field throws and ends the loop, and the pairs built so far are kept.
                Pair<String, String> tag = new Pair<>(tagObject.getString("tag"), tagObject.getString("description"));
                notificationTags.add(tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notificationTags;
    }
}
