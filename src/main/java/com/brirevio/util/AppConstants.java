/*
 * Holds the app's fixed strings and numbers: keys for bundles, intents and settings, action names,
 * labels, tag formats, HTTP status codes and timing values. Most are private static finals read
 * through getters on INSTANCE. The rest sit in nested final classes, each reached through a field
 * on its enclosing interface, such as ScreenNames.SCREEN_REF. No method changes any value, and
 * every constructor is private, so each INSTANCE is the only object of its class.
 */
package com.brirevio.util;

import java.io.File;

/**
 * AppConstants - application-wide constants, exposed through the singleton's getters
 * and through the nested constant holders.
 */
public final class AppConstants {

    /**
     * Sentinel for "no valid value". NOT_SET below holds the same -1, so code comparing against
     * either one cannot tell the two apart.
     */
    private static final int INVALID_VALUE = -1;
    private static final int DEFAULT_COUNT = 5;
    private static final int HOURS_PER_DAY = 24;
    /**
     * Keep this at or below MAX_PAGE_SIZE (50); a default above the cap would ask for a page size
     * the cap itself rules out.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MAX_PAGE_SIZE = 50;
    /**
     * INSTANCE is created before the folder path field further down is assigned. This causes no
     * problem: the private constructor is empty, and every other field is a constant variable,
     * which Java assigns before any static initializer runs.
     */
    public static final AppConstants INSTANCE = new AppConstants();

    private static final int NOT_SET = -1;
    /**
     * OPTION_ONE to OPTION_SEVEN run 1 to 7 in order, so a value v in that range matches the
     * constant whose number is v.
     */
    private static final int OPTION_ONE = 1;
    private static final int OPTION_TWO = 2;
    private static final int OPTION_THREE = 3;
    private static final int OPTION_FOUR = 4;
    private static final int OPTION_FIVE = 5;
    private static final int OPTION_SIX = 6;
    private static final int OPTION_SEVEN = 7;
    /**
     * This key's text is its own upper-case name, unlike the snake_case keys further down, so
     * lookups must use this exact spelling.
     */
    private static final String DEEPLINK_INTENT_MODEL_KEY = "DEEPLINK_INTENT_MODEL";
    private static final int TEN_COUNT = 10;
    private static final int ELEVEN_COUNT = 11;

    /**
     * USER_AGENT_FORMAT below also uses this value, so changing it changes both.
     */
    private static final String PLATFORM_NAME = "android";
    private static final String BROWSER_NAME = "chrome";
    /**
     * Joined with PLATFORM_NAME at compile time. String.format with one argument fills the %s, so
     * "1.0" gives "android 1.0".
     */
    private static final String USER_AGENT_FORMAT = PLATFORM_NAME + " %s";
    /**
     * HTTP treats header names case-insensitively, so this exact spelling matters only to code
     * that matches it as a plain string.
     */
    private static final String MESSAGE_HEADER_NAME = "X-Message";
    /**
     * Held as the text "3" rather than an int, so comparing it with a number needs parsing first.
     */
    private static final String API_VERSION = "3";
    /**
     * No trailing slash, so any path appended to it must begin with '/'.
     */
    private static final String BASE_URL = "http://streaming-app.example";
    private static final int APP_CODE = 1905;

    /**
     * String.format puts the argument after the scheme word and a space, so "abc" gives "Basic
     * abc". The argument goes in unchanged, so any Base64 encoding that HTTP Basic needs must
     * already be applied.
     */
    private static final String BASIC_AUTH_FORMAT = "Basic %s";
    /**
     * Same pattern for a bearer token: "xyz" gives "Bearer xyz".
     */
    private static final String BEARER_AUTH_FORMAT = "Bearer %s";
    private static final String NAPSTER_KEY_FORMAT = "napster.%s";

    // ===== IMAGE CONSTANTS =====
    private static final String IMAGE_SIZE_500 = "500x500";
    /**
     * IMAGE_SIZE_500 plus this extension forms the fixed file name at the end of
     * ALBUM_IMAGE_URL_FORMAT; the dot is added when they are joined.
     */
    private static final String IMAGE_EXTENSION = "jpg";
    /**
     * Ends with '/', so the "v2/..." path in the next constant joins without a doubled or missing
     * slash.
     */
    private static final String IMAGE_SERVER_URL = "http://direct.napster.com/imageserver/";
    /**
     * Assembled at compile time with a single %s for the album id, so
     * String.format(ALBUM_IMAGE_URL_FORMAT, "123") ends in "v2/albums/123/images/500x500.jpg".
     * Another size or extension needs a new constant, because both are fixed here.
     */
    private static final String ALBUM_IMAGE_URL_FORMAT = IMAGE_SERVER_URL + "v2/albums/%s/images/" + IMAGE_SIZE_500 + "." + IMAGE_EXTENSION;

    /**
     * The codec label and the bitrate are text, so comparisons with them use String.equals, and
     * "64" will not match the int 64.
     */
    private static final String AAC_PLUS_FORMAT = "AAC PLUS";
    private static final String BITRATE_64 = "64";
    /**
     * Because LONG_SIX and LONG_THREE are long, a product such as LONG_SIX * MILLIS_PER_HOUR =
     * 21,600,000 is computed in long arithmetic from the start.
     */
    private static final long LONG_SIX = 6L;
    /**
     * 3,600,000 = 60 × MILLIS_PER_MINUTE. It is held as a long because hour counts times this
     * value pass the int limit of 2,147,483,647 from 597 hours onward.
     */
    private static final long MILLIS_PER_HOUR = 3600000L;
    private static final long LONG_THREE = 3L;
    /**
     * 60,000 ms as an int. A minute count above 35,791 multiplied by this exceeds the int range
     * unless one operand is widened to long first.
     */
    private static final int MILLIS_PER_MINUTE = 60000;
    private static final int FIVE_COUNT = 5;
    private static final int FOUR_COUNT = 4;
    /**
     * The ad type strings are lower case, and string comparison is case-sensitive, so "Preroll"
     * would not match.
     */
    private static final String PREROLL_AD_TYPE = "preroll";
    private static final String MIDROLL_AD_TYPE = "midroll";
    private static final int TWO_COUNT = 2;

    private static final int SOURCE_ID = 245673;
    private static final String STREAM_HOST_631 = "http://cmod631.live.streamtheworld.com";
    private static final String STREAM_HOST_668 = "http://cmod668.live.streamtheworld.com";
    /**
     * Partner codes are strings, so they must be compared with equals against other strings, not
     * against int values.
     */
    private static final String PARTNER_CODE_1138 = "1138";
    private static final String PARTNER_CODE_1234 = "1234";
    private static final String NAPSTER_NAME = "napster";

    /**
     * FIRST_IN_POD_TAG is a bare tag. The formats below build "key:value" tags; for example,
     * String.format(GENRE_TAG_FORMAT, "rock") gives "genre:rock". The value goes in as-is, with no
     * escaping of ':' or spaces.
     */
    private static final String FIRST_IN_POD_TAG = "firstinpod";
    private static final String NAME_TAG_FORMAT = "name:%s";
    private static final String GENRE_TAG_FORMAT = "genre:%s";
    private static final String MARKET_TAG_FORMAT = "market:%s";
    /**
     * The parent formats repeat name, genre and market with "parent" added to the key, so one
     * value yields two distinct tags, such as "genre:rock" and "parentgenre:rock".
     */
    private static final String PARENT_NAME_TAG_FORMAT = "parentname:%s";
    private static final String PARENT_GENRE_TAG_FORMAT = "parentgenre:%s";
    private static final String PARENT_MARKET_TAG_FORMAT = "parentmarket:%s";
    private static final String STATION_TYPE_TAG_FORMAT = "stationtype:%s";
    /**
     * The argument is inserted through %s, so a boolean true gives "autoplay:true".
     */
    private static final String AUTOPLAY_TAG_FORMAT = "autoplay:%s";

    /**
     * These event names are camelCase while PLAYLIST_RADIO_TYPE is upper case; each is matched as
     * an exact, case-sensitive string.
     */
    private static final String PLAYBACK_STOP_EVENT = "playbackStop";
    private static final String PLAYBACK_START_EVENT = "playbackStart";
    private static final String PLAYLIST_RADIO_TYPE = "PLAYLISTRADIO";
    private static final float LARGE_DIMEN_150 = 150.0f;
    private static final float SMALL_DIMEN_25 = 25.0f;

    /**
     * These keys are plain strings, so writer and reader must use the same constant. A mistyped
     * hand-written copy fails silently as a missing entry, not as an error.
     */
    private static final String MARKET_ID_KEY = "market_id";
    private static final String MARKET_KEY = "market";
    private static final String GENRE_KEY = "genre";
    private static final String ALARM_DURATION_KEY = "alarm_duration";
    private static final String SHOW_ID_KEY = "show_id";
    private static final String SHOW_NAME_KEY = "show_name";
    /**
     * Same value as TEN_COUNT. The two getters return separate constants, so changing one does not
     * change the other.
     */
    private static final int LIST_LIMIT_10 = 10;
    private static final String PODCAST_ID_KEY = "podcast_id";
    /**
     * Every action starts with "com.brirevio.action.", which keeps it apart from actions defined
     * by other apps. Matching is exact, so changing the text breaks any intent filter or equals
     * check written with the old value.
     */
    private static final String START_FOREGROUND_ACTION = "com.brirevio.action.startforeground";
    private static final String PLAY_ACTION = "com.brirevio.action.play";
    private static final String PAUSE_ACTION = "com.brirevio.action.pause";

    private static final String STOP_ACTION = "com.brirevio.action.stop";
    private static final String FORWARD_ACTION = "com.brirevio.action.forward";
    private static final String BACK_ACTION = "com.brirevio.action.back";
    private static final String STOP_CAST_ACTION = "com.brirevio.action.stop_cast";
    /**
     * REWIND and FAST_FORWARD are separate actions from BACK and FORWARD. The fast-forward text is
     * abbreviated to "fast_fwd", so build it from this constant rather than retyping it.
     */
    private static final String REWIND_ACTION = "com.brirevio.action.rewind";
    private static final String FAST_FORWARD_ACTION = "com.brirevio.action.fast_fwd";

    private static final String LAUNCH_PLAYER_KEY = "launch_player";
    /**
     * These labels are fixed English text, not Android string resources, so they do not change
     * with the device locale.
     */
    private static final String SKIP_BACK_LABEL = "Skip Back";
    private static final String REWIND_LABEL = "Rewind";

    private static final String PLAY_LABEL = "Play";

    private static final String PAUSE_LABEL = "Pause";
    private static final String STOP_LABEL = "Stop";
    private static final String FAST_FORWARD_LABEL = "Fast Forward";
    private static final String SKIP_FORWARD_LABEL = "Skip Forward";
    /**
     * Delays are in milliseconds (200, 1000 and 2000): LONG is five times SHORT, and VERY_LONG is
     * twice LONG.
     */
    private static final int SHORT_DELAY_MS = 200;
    private static final int LONG_DELAY_MS = 1000;
    private static final int VERY_LONG_DELAY_MS = 2000;
    private static final String LIVE_LABEL = "Live";

    /**
     * These keys are lower snake_case. IntentExtraKeys holds look-alike upper-case keys such as
     * "STATION_ID"; those are different strings from "station_id" here, and the two are not
     * interchangeable.
     */
    private static final String STATION_PRIMARY_COLOR_KEY = "station_primary_color";
    private static final String IS_DIGITAL_STATION_EVENT_KEY = "is_digital_station_event";
    private static final String SHOW_CAST_BUTTON_KEY = "show_cast_button";
    private static final String STATION_ID_KEY = "station_id";

    private static final String STATION_DESCRIPTION_LABEL = "Station Description";
    private static final String PAGE_MODULE_ID_KEY = "page_module_id";
    private static final String NODE_ID_KEY = "node_id";

    private static final int HUNDRED_COUNT = 100;
    /**
     * Not a compile-time constant, because File.separator is read when the class initializes,
     * which makes this the only field set after INSTANCE. On Android the separator is '/', so the
     * value is the folder name plus a trailing slash.
     */
    private static final String CBSRADIO_FOLDER_PATH = "cbsradio" + File.separator;
    /**
     * The extension has no dot, like IMAGE_EXTENSION, so add the '.' when joining it to a file
     * name.
     */
    private static final String MP3_EXTENSION = "mp3";
    private static final long LONG_ONE = 1L;

    private static final String NO_NETWORK_MESSAGE_KEY = "no_network_message";
    private static final String STATIONS_BY_GENRE_KEY = "stations_by_genre";
    private static final String FEED_DATA_KEY = "feed_data";
    private static final String FEED_TITLE_TAG_KEY = "feed_title_tag";
    private static final String FEED_COLOR_TAG_KEY = "feed_color_tag";
    private static final String FEED_RSS_URLS_KEY = "feed_rss_urls";
    private static final String FEED_PAGE_ID_KEY = "feed_page_id";
    /**
     * This key is camelCase while its neighbours are snake_case, so lookups must use this exact
     * text.
     */
    private static final String LAUNCHED_FROM_PUSH_TRACKING_KEY = "launchedFromPushTrackingActivity";

    private static final int TWENTY_COUNT = 20;
    private static final int THIRTY_COUNT = 30;
    private static final String DEFAULT_USER_NAME = "Android App User";
    private static final String EMPTY_STRING = "";
    private static final String STATION_LOGO_SMALL_KEY = "station_logo_small_key";
    private static final String STATION_LOGO_LARGE_KEY = "station_logo_large_key";
    private static final String STATION_PARTNER_KEY = "station_partner";
    private static final String STATION_AD_URL_KEY = "station_ad_url";
    /**
     * The text differs from PODCAST_ID_KEY ("podcastId" vs "podcast_id"), so a value written under
     * one key is not found under the other.
     */
    private static final String PODCAST_ID_CAMEL_KEY = "podcastId";

    /**
     * Private, so INSTANCE is the only object, and callers reach the values through its getters.
     */
    private AppConstants() {}

    /**
     * Each getter returns one private constant unchanged, with no computation. To expose another
     * constant, add a getter in the same form.
     */
    public final int getListLimit10() { return LIST_LIMIT_10; }
    public final int getSourceId() { return SOURCE_ID; }
    public final String getStreamHost631() { return STREAM_HOST_631; }
    public final String getStreamHost668() { return STREAM_HOST_668; }
    public final String getNodeIdKey() { return NODE_ID_KEY; }
    public final int getHundredCount() { return HUNDRED_COUNT; }
    public final String getEmptyString() { return EMPTY_STRING; }
    public final int getInvalidValue() { return INVALID_VALUE; }
    public static String getNoNetworkMessageKey() { return NO_NETWORK_MESSAGE_KEY; }
    public final String getPageModuleIdKey() { return PAGE_MODULE_ID_KEY; }
    public final String getPlaylistRadioType() { return PLAYLIST_RADIO_TYPE; }
    public final int getLongDelayMs() { return LONG_DELAY_MS; }
    public final String getPodcastIdKey() { return PODCAST_ID_KEY; }
    public final int getTenCount() { return TEN_COUNT; }
    public final String getShowCastButtonKey() { return SHOW_CAST_BUTTON_KEY; }
    public final String getShowIdKey() { return SHOW_ID_KEY; }
    public final int getOptionSix() { return OPTION_SIX; }
    public final int getOptionFive() { return OPTION_FIVE; }
    public final String getStartForegroundAction() { return START_FOREGROUND_ACTION; }
    public final String getStationAdUrlKey() { return STATION_AD_URL_KEY; }
    public final String getStationDescriptionLabel() { return STATION_DESCRIPTION_LABEL; }
    public final String getStationIdKey() { return STATION_ID_KEY; }
    public final String getStationLogoLargeKey() { return STATION_LOGO_LARGE_KEY; }
    public final String getStationLogoSmallKey() { return STATION_LOGO_SMALL_KEY; }
    public final String getStationPartnerKey() { return STATION_PARTNER_KEY; }
    public final String getStationPrimaryColorKey() { return STATION_PRIMARY_COLOR_KEY; }
    public final String getPauseLabel() { return PAUSE_LABEL; }
    public final String getPlaybackStopEvent() { return PLAYBACK_STOP_EVENT; }
    public final String getPlayLabel() { return PLAY_LABEL; }
    public final String getBitrate64() { return BITRATE_64; }
    public final String getSkipForwardLabel() { return SKIP_FORWARD_LABEL; }
    public final String getAacPlusFormat() { return AAC_PLUS_FORMAT; }
    public final String getAlarmDurationKey() { return ALARM_DURATION_KEY; }
    public final int getElevenCount() { return ELEVEN_COUNT; }
    public final String getPlatformName() { return PLATFORM_NAME; }
    public final String getBearerAuthFormat() { return BEARER_AUTH_FORMAT; }
    public final int getOptionTwo() { return OPTION_TWO; }
    public final int getOptionThree() { return OPTION_THREE; }
    public final int getOptionSeven() { return OPTION_SEVEN; }
    public final String getDeeplinkIntentModelKey() { return DEEPLINK_INTENT_MODEL_KEY; }
    public final long getLongSix() { return LONG_SIX; }
    public final long getMillisPerHour() { return MILLIS_PER_HOUR; }
    public final String getStopAction() { return STOP_ACTION; }
    public final int getMaxPageSize() { return MAX_PAGE_SIZE; }
    public final int getOptionOne() { return OPTION_ONE; }
    /** The argument that turns a list screen's header off (GenreListFragment reads it, default on). */
    public final String getHeaderEnabledKey() { return "header_enabled"; }
    public final String getFeedDataKey() { return FEED_DATA_KEY; }
    public final String getFeedColorTagKey() { return FEED_COLOR_TAG_KEY; }
    public final String getFeedRssUrlsKey() { return FEED_RSS_URLS_KEY; }
    public final String getFeedTitleTagKey() { return FEED_TITLE_TAG_KEY; }
    public final String getIsDigitalStationEventKey() { return IS_DIGITAL_STATION_EVENT_KEY; }
    public final String getLaunchPlayerKey() { return LAUNCH_PLAYER_KEY; }
    public final int getShortDelayMs() { return SHORT_DELAY_MS; }
    public final String getMarketKey() { return MARKET_KEY; }
    public final String getMarketIdKey() { return MARKET_ID_KEY; }
    public final int getTwoCount() { return TWO_COUNT; }
    public final float getSmallDimen25() { return SMALL_DIMEN_25; }

    /**
     * Declaration order fixes ordinal() and the order of values(), so inserting or moving a
     * constant shifts the ordinals of the ones after it.
     */
    public enum OverlayType {
        STATION_DETAILS_OVERLAY,
        PODCAST_PLAYER_DETAILS_OVERLAY,
        STATION_PLAYER_DETAILS_OVERLAY,
        PODCAST_DETAILS_OVERLAY
    }

    /**
     * ERROR sits among the content kinds, so a ContentType value can itself report a failure
     * instead of the caller passing null.
     */
    public enum ContentType {
        CLIP,
        ON_DEMAND,
        SHOW,
        ERROR
    }

    /**
     * The interface field is implicitly public static final, and the nested class is implicitly
     * public static. So code anywhere can call ScreenNames.SCREEN_REF.getHomeScreen(), even though
     * the class's own INSTANCE field is package-private.
     */
    public interface ScreenNames {
        ScreenNameValues SCREEN_REF = ScreenNameValues.INSTANCE;

        final class ScreenNameValues {
            static final ScreenNameValues INSTANCE = new ScreenNameValues();
            private static final String HOME_SCREEN = "Home";
            private static final String PLAYER_SCREEN = "Player";
            private static final String SETTINGS_SCREEN = "Settings";
            private static final String EXPLORE_SCREEN = "Explore";
            private static final String PODCASTS_SCREEN = "Podcasts";
            private static final String ALARM_SET_SCREEN = "Alarm Set";
            private static final String ALARM_ACTIVE_SCREEN = "Alarm Active";
            private static final String SOURCE_NAME_KEY = "source";
            /**
             * Both detail prefixes end in " - ", so appending a name produces a full screen name:
             * the station prefix plus "KXYZ" gives "Station Detail Page - KXYZ".
             */
            private static final String STATION_DETAIL_PAGE_PREFIX = "Station Detail Page - ";
            private static final String PODCAST_DETAIL_PAGE_PREFIX = "Podcast Detail Page - ";
            private static final String PODCAST_SUBSCRIPTIONS_SCREEN = "Podcast - Subscriptions";
            private static final String MUSIC_SCREEN = "Music";
            private static final String SPORTS_SCREEN = "Sports";
            private static final String NEWS_SCREEN = "News";
            private static final String SEARCH_SCREEN = "Search";
            /**
             * Equal to getPlayerScreen() + getOverflowSuffix(), that is "Player" + " - Overflow".
             * Changing either part alone leaves this literal out of step.
             */
            private static final String PLAYER_OVERFLOW_SCREEN = "Player - Overflow";
            private static final String WEBVIEW_SCREEN = "Webview";
            private static final String DEEPLINK_SCREEN = "Deeplink";
            private static final String NOTIFICATIONS_SCREEN = "Notifications";
            /**
             * Starts with a space and a dash, so any screen name plus this suffix reads like "Home
             * - Overflow".
             */
            private static final String OVERFLOW_SUFFIX = " - Overflow";
            private static final String PAGE_PREFIX = "Page - ";

            private ScreenNameValues() {}

            public final String getAlarmActiveScreen() { return ALARM_ACTIVE_SCREEN; }
            public final String getAlarmSetScreen() { return ALARM_SET_SCREEN; }
            public final String getExploreScreen() { return EXPLORE_SCREEN; }
            public final String getHomeScreen() { return HOME_SCREEN; }
            public final String getMusicScreen() { return MUSIC_SCREEN; }
            public final String getNewsScreen() { return NEWS_SCREEN; }
            public final String getDeeplinkScreen() { return DEEPLINK_SCREEN; }
            public final String getNotificationsScreen() { return NOTIFICATIONS_SCREEN; }
            public final String getOverflowSuffix() { return OVERFLOW_SUFFIX; }
            public final String getPagePrefix() { return PAGE_PREFIX; }
            public final String getPlayerScreen() { return PLAYER_SCREEN; }
            public final String getPlayerOverflowScreen() { return PLAYER_OVERFLOW_SCREEN; }
            public final String getPodcastsScreen() { return PODCASTS_SCREEN; }
            public final String getPodcastDetailPagePrefix() { return PODCAST_DETAIL_PAGE_PREFIX; }
            public final String getPodcastSubscriptionsScreen() { return PODCAST_SUBSCRIPTIONS_SCREEN; }
            public final String getSearchScreen() { return SEARCH_SCREEN; }
            public final String getSettingsScreen() { return SETTINGS_SCREEN; }
            public final String getSportsScreen() { return SPORTS_SCREEN; }
            public final String getStationDetailPagePrefix() { return STATION_DETAIL_PAGE_PREFIX; }
            public final String getSourceNameKey() { return SOURCE_NAME_KEY; }
            public final String getWebviewScreen() { return WEBVIEW_SCREEN; }
        }
    }

    /**
     * Same holder pattern as ScreenNames: SETTINGS_REF is the public route to the package-private
     * INSTANCE. Each key is matched as an exact lower-case string.
     */
    public interface SettingsKeys {
        SettingsKeyValues SETTINGS_REF = SettingsKeyValues.INSTANCE;

        final class SettingsKeyValues {
            static final SettingsKeyValues INSTANCE = new SettingsKeyValues();
            private static final String ALARM_CLOCK_KEY = "alarm_clock";
            private static final String CHANGE_LOCATION_KEY = "change_location";
            private static final String CONTACT_SUPPORT_KEY = "contact_support";
            private static final String HELP_CENTER_KEY = "help_center";
            private static final String LOCATION_SETTINGS_KEY = "location_settings";
            private static final String MANAGE_FAVORITES_KEY = "manage_favorites";
            private static final String NOTIFICATION_SETTINGS_KEY = "notification_settings";
            private static final String FAVORITE_NOTIFICATIONS_KEY = "favorite_notifications";
            private static final String SLEEP_TIMER_KEY = "sleep_timer";
            private static final String SETTINGS_PAGE_KEY = "settings_page";
            private static final String DEVICE_PERMISSION_KEY = "device_permission";

            private SettingsKeyValues() {}

            public final String getAlarmClockKey() { return ALARM_CLOCK_KEY; }
            public final String getChangeLocationKey() { return CHANGE_LOCATION_KEY; }
            public final String getContactSupportKey() { return CONTACT_SUPPORT_KEY; }
            public final String getDevicePermissionKey() { return DEVICE_PERMISSION_KEY; }
            public final String getFavoriteNotificationsKey() { return FAVORITE_NOTIFICATIONS_KEY; }
            public final String getHelpCenterKey() { return HELP_CENTER_KEY; }
            public final String getLocationSettingsKey() { return LOCATION_SETTINGS_KEY; }
            public final String getManageFavoritesKey() { return MANAGE_FAVORITES_KEY; }
            public final String getNotificationSettingsKey() { return NOTIFICATION_SETTINGS_KEY; }
            public final String getSettingsPageKey() { return SETTINGS_PAGE_KEY; }
            public final String getSleepTimerKey() { return SLEEP_TIMER_KEY; }
        }
    }

    public interface ModeValues {
        ModeConstants MODE_REF = ModeConstants.INSTANCE;

        final class ModeConstants {
            /**
             * ZERO_MODE is declared before INSTANCE and the other two after it. Order does not
             * matter here, because all three are constant variables assigned before INSTANCE is
             * created.
             */
            private static final int ZERO_MODE = 0;
            static final ModeConstants INSTANCE = new ModeConstants();
            private static final int ONE_MODE = 1;
            private static final int TWO_MODE = 2;

            private ModeConstants() {}

            public final int getTwoMode() { return TWO_MODE; }
            public final int getZeroMode() { return ZERO_MODE; }
            public final int getOneMode() { return ONE_MODE; }
        }
    }

    /**
     * Same holder pattern: reach these values through VALUES_REF.
     */
    public interface NumericConstants {
        NumericValues VALUES_REF = NumericValues.INSTANCE;

        final class NumericValues {
            static final NumericValues INSTANCE = new NumericValues();
            private static final int ONE_VALUE = 1;
            private static final int TWO_VALUE = 2;
            private static final int THREE_VALUE = 3;

            private NumericValues() {}

            public final int getTwoValue() { return TWO_VALUE; }
            public final int getThreeValue() { return THREE_VALUE; }
        }
    }

    public interface IntentExtraKeys {
        IntentKeyValues STATION_INTENT_REF = IntentKeyValues.INSTANCE;

        final class IntentKeyValues {
            static final IntentKeyValues INSTANCE = new IntentKeyValues();
            /**
             * Intent extra keys are upper case and spelled like their own field names, such as
             * "STATION_ID". They differ from the lower-case bundle keys on AppConstants, including
             * its own station id key.
             */
            private static final String STATION_INTENT_MODEL_KEY = "STATION_INTENT_MODEL_KEY";
            private static final String MESSAGE_KEY = "MESSAGE";
            private static final String STATION_ID_KEY = "STATION_ID";
            private static final String STATION_NAME_KEY = "STATION_NAME";
            private static final String STATION_GENRE_KEY = "STATION_GENRE";
            private static final String STATION_MARKET_KEY = "STATION_MARKET";
            private static final String STATION_CATEGORY_KEY = "STATION_CATEGORY";
            private static final String STATION_PARTNER_KEY = "STATION_PARTNER";
            private static final String STATION_PARTNER_ID_KEY = "STATION_PARTNER_ID";
            private static final String STATION_STREAM_PROVIDER_ID_KEY = "STATION_STREAM_PROVIDER_ID";
            private static final String STATION_INTERACTIVE_KEY = "STATION_INTERACTIVE";
            private static final String DEEPLINK_TYPE_KEY = "DEEPLINK_TYPE";
            private static final String NOTIFICATION_SIGN_IN_KEY = "NOTIFICATION_SIGN_IN";
            private static final String BACKSTACK_FLAGS_KEY = "BACKSTACK_FLAGS";
            private static final String ERROR_MESSAGE_KEY = "ERROR_MESSAGE";
            private static final String PERMISSIONS_CHECKED_KEY = "PERMISSIONS_CHECKED";
            private static final String FOR_LOGIN_KEY = "FOR_LOGIN";
            private static final String SOURCE_KEY = "SOURCE";
            private static final String STATION_SUBTITLE_KEY = "STATION_SUBTITLE";
            private static final String STATION_DESCRIPTION_KEY = "STATION_DESCRIPTION";
            private static final String STATION_IMAGE_URL_KEY = "STATION_IMAGE_URL";

            private IntentKeyValues() {}

            public final String getDeeplinkTypeKey() { return DEEPLINK_TYPE_KEY; }
            public final String getForLoginKey() { return FOR_LOGIN_KEY; }
            public final String getSourceKey() { return SOURCE_KEY; }
            public final String getStationCategoryKey() { return STATION_CATEGORY_KEY; }
            public final String getStationGenreKey() { return STATION_GENRE_KEY; }
            public final String getStationIdKey() { return STATION_ID_KEY; }
            public final String getStationIntentModelKey() { return STATION_INTENT_MODEL_KEY; }
            public final String getStationMarketKey() { return STATION_MARKET_KEY; }
            public final String getStationNameKey() { return STATION_NAME_KEY; }
            public final String getStationPartnerIdKey() { return STATION_PARTNER_ID_KEY; }
            public final String getStationSubtitleKey() { return STATION_SUBTITLE_KEY; }
            public final String getStationDescriptionKey() { return STATION_DESCRIPTION_KEY; }
            public final String getStationImageUrlKey() { return STATION_IMAGE_URL_KEY; }
        }
    }

    public interface TuneSources {
        TuneSourceValues TUNE_REF = TuneSourceValues.INSTANCE;
        /** The name the stored entities use for these values. */
        TuneSourceValues LocationSourceType = TuneSourceValues.INSTANCE;

        final class TuneSourceValues {
            static final TuneSourceValues INSTANCE = new TuneSourceValues();
            private static final String UNDETERMINED_SOURCE = "Undetermined";
            /**
             * Holds the text that String.valueOf(-1.0) produces, so a double -1.0 converted to
             * text compares equal to it.
             */
            private static final String NEGATIVE_ONE_SOURCE = "-1.0";
            private static final String MANUAL_SOURCE = "Manual";
            private static final String SKIPPED_SOURCE = "Skipped";
            private static final String GPS_SOURCE = "GPS";
            /**
             * The two branch sources differ only in case. String.equals is case-sensitive, so both
             * spellings are kept as separate values.
             */
            private static final String BRANCH_LOWER_SOURCE = "branch";
            private static final String BRANCH_SOURCE = "Branch";
            private static final String DIRECT_SOURCE = "Direct";
            private static final String OFFLINE_PODCASTS_SOURCE = "Offline Podcasts";
            /** The analytics events' value for a field they could not fill. */
            private static final String NOT_SET_SOURCE = "Not Set";

            private TuneSourceValues() {}

            public final String getBranchSource() { return BRANCH_SOURCE; }
            public final String getBranchLowerSource() { return BRANCH_LOWER_SOURCE; }
            public final String getDirectSource() { return DIRECT_SOURCE; }
            public final String getGpsSource() { return GPS_SOURCE; }
            public final String getManualSource() { return MANUAL_SOURCE; }
            public final String getUndeterminedSource() { return UNDETERMINED_SOURCE; }
            public final String getNegativeOneSource() { return NEGATIVE_ONE_SOURCE; }
            public final String getDefaultValue() { return UNDETERMINED_SOURCE; }
            public final String getDefaultDuration() { return NEGATIVE_ONE_SOURCE; }
            public final String getNotSet() { return NOT_SET_SOURCE; }
            /** The placeholder its callers compare names with and put in for an unknown source. */
            public final String getValue() { return UNDETERMINED_SOURCE; }
            public final String getUndeterminedValue() { return UNDETERMINED_SOURCE; }
        }
    }

    /**
     * 402 appears both here and in HttpStatusCodes as PAYMENT_REQUIRED_STATUS; both getters return
     * the same standard HTTP Payment Required code.
     */
    public interface PaymentStatusCodes {
        PaymentStatusHolder HTTP_STATUS_REF = PaymentStatusHolder.INSTANCE;

        final class PaymentStatusHolder {
            static final PaymentStatusHolder INSTANCE = new PaymentStatusHolder();
            private static final int HTTP_PAYMENT_REQUIRED_CODE = 402;

            private PaymentStatusHolder() {}

            public final int getHttpPaymentRequiredCode() { return HTTP_PAYMENT_REQUIRED_CODE; }
        }
    }

    public interface HttpStatusCodes {
        StatusCodeValues STATUS_CODES_REF = StatusCodeValues.INSTANCE;

        final class StatusCodeValues {
            static final StatusCodeValues INSTANCE = new StatusCodeValues();
            /**
             * Standard HTTP client-error codes: 400 Bad Request, 401 Unauthorized, 402 Payment
             * Required and 403 Forbidden.
             */
            private static final int BAD_REQUEST_CODE = 400;
            private static final int UNAUTHORIZED_CODE = 401;
            private static final int PAYMENT_REQUIRED_STATUS = 402;
            private static final int FORBIDDEN_CODE = 403;

            private StatusCodeValues() {}

            public final int getUnauthorizedCode() { return UNAUTHORIZED_CODE; }
            public final int getPaymentRequiredStatus() { return PAYMENT_REQUIRED_STATUS; }
            public final int getBadRequestCode() { return BAD_REQUEST_CODE; }
            public final int getForbiddenCode() { return FORBIDDEN_CODE; }
        }
    }
}
