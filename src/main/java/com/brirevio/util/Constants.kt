/*
 * Holds the app's shared constant values in one Kotlin object: plain numbers, %s templates filled
 * by String.format, Bundle and intent key strings, display labels, and small groups of codes. The
 * grouped codes live in nested interfaces whose companion objects carry the values. Nothing here
 * is mutable. The object's properties are initialized in declaration order on first access, so a
 * value built from others, such as userAgentFormat or albumImageUrlFormat, must be declared after
 * its parts. Only the const val entries can appear in annotation arguments; the plain val ones are
 * read through getters.
 */
package com.brirevio.util

object Constants {

    // Placeholder for "no value"
    val noValue = -1
    private const val noValueLong = -1L

    val zeroValue = 0
    val one = 1
    val two = 2
    val three = 3
    val four = 4
    val five = 5
    val six = 6
    val seven = 7
    val eight = 8
    val ten = 10

    // User agent prefix
    val platformName = "android"
    /**
     * Takes one argument: String.format(userAgentFormat, x) gives "android x". It reads
     * platformName, which is declared above and so is already set when this initializer runs.
     */
    val userAgentFormat = "$platformName %s"

    // Header name
    val messageHeader = "X-Message"

    // Ad URLs the developer setting switches between (AppPreferences.setTritonAds), and the exclusive stations' skip limit
    const val TRITON_AD_URL = "https://aas.streaming.example"
    const val NAPSTER_AD_URL = "https://aas.broadcaster.example"
    const val DEFAULT_NAPSTER_SKIP_COUNT = 6L
    /**
     * Both skip values are Long. The refresh time works out to 60 * 60 * 1000 = 3,600,000 ms, one
     * hour; the trailing L makes the final product a Long.
     */
    const val DEFAULT_NAPSTER_SKIP_REFRESH_TIME = 60 * 60 * 1000L

    val threeString = "3"
    val websiteUrl = "http://listen.example"

    val audioFormatName = "AAC PLUS"
    val bitrate = "64"

    val privateCode = 1905

    // Format Strings
    val basicAuthFormat = "Basic %s" // "encodedCredentials"
    val bearerAuthFormat = "Bearer %s" // "token"
    val lookupFormat = "napster.%s"

    // Napster
    private val imageSize = "500x500"
    private val imageExtension = "jpg"
    private val imageServerUrl = "http://direct.napster.com/imageserver/"

    /**
     * Built from the three private parts above, which must stay declared before it. Formatting it
     * with album id "a1" gives the image server base followed by
     * "v2/albums/a1/images/500x500.jpg".
     */
    val albumImageUrlFormat = "${imageServerUrl}v2/albums/%s/images/$imageSize.$imageExtension" // "albumId"

    private const val pageSize = 4
    private const val tenValue = 10
    private const val hundredValue = 100
    private const val fiveValue = 5
    /**
     * A Long counted in seconds, while nearby durations are in hours or milliseconds, so convert
     * units before combining them.
     */
    val ttlSeconds = 34L

    val retryLimit = 20
    val timeout70 = 70

    /**
     * Hours, unlike cacheDurationMillis below, which is Long from its first factor: 60 * 60 * 1000
     * = 3,600,000.
     */
    val retryDelayHours = 6L
    val cacheDurationMillis = 60L * 60L * 1000L  // 1 hour
    private const val maxAttempts = 3L
    /**
     * An Int of 60,000, not a Long; widen it with toLong() where a Long duration is expected.
     */
    val pollIntervalMillis = 1 * 60 * 1000 // 1 min

    private const val one50 = 150f
    /**
     * 150f / 6 evaluates to 25.0f, a Float, because the dividend is a Float constant.
     */
    val volumeLevel = one50 / 6

    // Defaults
    val twoDayDefault = 2

    val adTypeCount = 2

    val prerollType = "preroll"
    val midrollType = "midroll"
    val adSlotId = 245673

    /**
     * Hosts carry no trailing slash and mounts no leading one, so a URL joined from a host and a
     * mount needs a "/" inserted between them.
     */
    val streamHostOne = "http://cmod631.live.streamtheworld.com"
    val streamHostTwo = "http://cmod668.live.streamtheworld.com"
    val mountOne = "1138"
    val mountTwo = "1234"

    val napsterName = "napster"
    val firstInPodName = "firstinpod"

    // Filter formats
    val nameFilterFormat = "name:%s" // "name"
    val genreFilterFormat = "genre:%s" // "genre"
    val marketFilterFormat = "market:%s" // "market"

    val parentNameFilterFormat = "parentname:%s" // "parentName"
    val parentGenreFilterFormat = "parentgenre:%s" // "parentGenre"
    val parentMarketFilterFormat = "parentmarket:%s" // "parentMarket"

    val stationTypeFilterFormat = "stationtype:%s" // "stationType"

    /**
     * Uses the same field:value pattern; autoplayLabel is a separate display string.
     */
    val autoplayFilterFormat = "autoplay:%s"
    val autoplayLabel = "Autoplay"

    // Playback Events

    val playbackStopEvent = "playbackStop"
    val playbackStartEvent = "playbackStart"

    val playlistRadioType = "PLAYLISTRADIO"

    /**
     * Same value as HttpStatusCodes.BAD_REQUEST and StatusCodes.BAD_REQUEST below.
     */
    val fourHundred = 400
    private const val fifteen = 15
    private const val negativeFifteen = -15

    private const val thousand = 1000

    // Keys
    val stationCode = "24570"

    // Keys
    val marketIdKey = "market_id"
    val alarmDurationKey = "alarm_duration"

    /**
     * showIdKey holds the same text as ReferralKeys.showId, so both address one entry when they
     * are put into the same Bundle.
     */
    val showIdKey = "show_id"
    val showNameKey = "show_name"

    val tenCount = 10

    val viewMoreModuleIdKey = "view_more_module_id"
    val viewMoreModuleTypeKey = "view_more_module_type"

    private const val thirty = 30f

    val hundred = 100

    val oneSecond = 1L

    val noNetworkMessageKey = "no_network_message"

    val stationPrimaryColourKey = "station_primary_colour"
    val stationSecondaryColourKey = "station_secondary_colour"

    val digitalEventKey = "is_digital_station_event"

    //Value Codes
    interface ResultCodes {
        companion object {
            val ONE = 0
            val TWO = 1
            val THREE = 2
            val FOUR = 3
        }
    }

    /**
     * Unlike ResultCodes, these names match their values: ZERO is 0.
     */
    interface ValueCodes {
        companion object {
            val ZERO = 0
            val ONE = 1
            val TWO = 2
        }
    }

    // Delay Constants
    interface DelayConstants {
        companion object {
            val DELAY = 402
        }
    }

    // Standard HTTP Statuses
    interface HttpStatusCodes {
        companion object {
            val BAD_REQUEST = 400
            val UNAUTHORIZED = 401
            val PAYMENT_REQUIRED = 402
            val FORBIDDEN = 403
        }
    }

    //Status Codes
    interface StatusCodes {
        companion object {
            val NO_CONTENT = 204
            val BAD_REQUEST = 400
            private const val UNAUTHORIZED = 401
            private const val NOT_FOUND = 404
        }
    }

    //Intent Actions
    interface IntentActions {
        companion object {
            private const val PLAY = "com.brirevio.action.play"
            private const val PAUSE = "com.brirevio.action.pause"
            val STOP = "com.brirevio.action.stop"
            private const val FORWARD = "com.brirevio.action.forward"
            private const val BACK = "com.brirevio.action.back"
            private const val STOP_CAST = "com.brirevio.action.stop_cast"
            val START_FOREGROUND = "com.brirevio.action.startforeground"

            private const val thousand = 1000
            private const val twoThousand = 2000
        }
    }

    // Referral keys
    interface ReferralKeys {
        companion object {
            val showId = "show_id"
            val stationId = "station_id"
            val podcastId = "podcast_id"
            val genreId = "genre_id"
            val locationId = "location_id"
            val categoryId = "category_id"
            val autoFavorite = "auto_favorite"
            private const val referringLink = "referring_link"
            val settings = "settings"
        }
    }

    val fourValue = 4

    private const val androidAppUserName = "Android App User"

    // Extra Keys
    interface ExtraKeys {
        companion object {
            val MESSAGE = "MESSAGE"
            val SKIP_TEXT = "SKIP_TEXT"
            val STATION_ID = "STATION_ID"
            val STATION_NAME = "STATION_NAME"
            val STATION_GENRE = "STATION_GENRE"
            val STATION_MARKET = "STATION_MARKET"
            val STATION_CATEGORY = "STATION_CATEGORY"
            val STATION_PARTNER = "STATION_PARTNER"
            val NOTIFICATION_SIGN_IN = "NOTIFICATION_SIGN_IN"
            private const val backstackFlags = "BACKSTACK_FLAGS"
            val ERROR_MESSAGE = "ERROR_MESSAGE"
            val PERMISSIONS_CHECKED = "PERMISSIONS_CHECKED"
        }
    }

    /**
     * Declaration order fixes ordinal(): PODCAST is 0 and STATION is 1, so reordering changes any
     * stored or compared ordinal.
     */
    enum class BranchShareType {
        PODCAST,
        STATION
    }

    // Value Labels
    interface StateLabels {
        companion object {
            private const val guest = "Guest"
            private const val enabled = "Enabled"
            private const val whileUsing = "While Using"
            val loggedIn = "Logged In"
            val undetermined = "Undetermined"
            val manual = "Manual"
            private const val skipped = "Skipped"
            val whileUsingLabel = "While Using"
            val denied = "Denied"
            val gps = "GPS"
            val branchLink = "Branch Link"
            val branchLinkStationId = "Branch Link with Station ID"
            val branchLinkPodcastId = "Branch Link with Podcast ID"
            val offlinePodcasts = "Offline Podcasts"
        }
    }

    // Field Names
    interface FormFieldNames {
        companion object {
            val password = "password"
            val passwordConfirm = "password_confirm"
            val email = "email"
            val zipCode = "zip_code"
            val dateOfBirth = "date_of_birth"
        }
    }

    //Market & Geo Settings

    interface MarketValues {
        companion object {
            val market = "Market"
            val androidMarket = "$market.National.Brirevio.App.Android"
        }
    }

    // Alarm Label Titles
    interface AlarmLabels {
        companion object {
            private const val home = "Home"
            val alarmSet = "Alarm Set"
            val alarmActive = "Alarm Active"
            val source = "source"
        }
    }

    // Analytics Events
    interface AnalyticsEvents {
        companion object {
            val stationListening = "Station Listening"
            val podcastListening = "Podcast Listening"
            val podcastDownload = "Podcast Download"
            val favouritingStation = "Favouriting a Station"
            val unfavouritingStation = "Unfavouriting a Station"
            val podcastSubscription = "Podcast Subscription"
            val podcastUnsubscription = "Podcast Unsubscription"
            val signIn = "Sign in"
        }
    }

    // Animations
    interface AnimationFiles {
        companion object {
            val dotsLoading = "dots_loading.json"

            private const val heartFavouriteAnimation = "heart_favourite_animation.json"
            private const val heartUnfavouriteAnimation = "heart_unfavourite_animation.json"

            val onboardingPageOne = "onboardingPageOne"
            val onboardingPageTwo = "onboardingPageTwo"
            val onboardingPageThree = "onboardingPageThree"

            val onboardingPageOneAnimation = "onboarding_page_one_animation.json"
            val onboardingPageTwoAnimation = "onboarding_page_two_animation.json"
            val onboardingPageThreeAnimation = "onboarding_page_three_animation.json"

            private const val playerDigitalSkipRefresh = "playerDigitalSkipRefresh"
            private const val playerDigitalSkipDeplete = "playerDigitalSkipDeplete"

            private const val playerDigitalSkipRefreshFile = "player_digital_skip_refresh.json"
            private const val playerDigitalSkipDepleteFile = "player_digital_skip_deplete.json"
        }
    }

    // Settings pages
    interface SettingsPages {
        companion object {
            val aboutThisApp = "about_this_app"
            val alarmClock = "alarm_clock"
            val audioSettings = "audio_settings"
            val changeLocation = "change_location"
            val contactSupport = "contact_support"
            val helpCenter = "help_center"
            val locationSettings = "location_settings"
            val manageFavorites = "manage_favorites"
            val notificationSettings = "notification_settings"
            val podcastSettings = "podcast_settings"
            val sleepTimer = "sleep_timer"
            val settingsPage = "settings_page"
        }
    }

    val threshold647 = 647
    val threshold416 = 416

    /**
     * Declaration order sets ordinal() from 0 to 3 with ERROR last; DetailsOverlayType below
     * follows the same rule.
     */
    enum class SourceType {
        CLIP, ON_DEMAND, SHOW, ERROR
    }

    /**
     * Same text as ReferralKeys.stationId, so both address one entry in a shared Bundle.
     */
    val stationIdKey = "station_id"
    /** The exclusive station's id (a Long) in the player metadata's bundle. */
    val exclusiveStationIdKey = "exclusive_station_id"
    /** The action extra a notification opens the main screen with; openPlayerAction opens the player. */
    val notificationActionKey = "notification_action"
    val openPlayerAction = 1
    val stationDescriptionLabel = "Station Description"

    // Page Module Data Keys
    val pageModuleIdKey = "page_module_id"
    val nodeIdKey = "node_id"

    enum class DetailsOverlayType {
        STATION_DETAILS_OVERLAY, PODCAST_PLAYER_DETAILS_OVERLAY, STATION_PLAYER_DETAILS_OVERLAY, PODCAST_DETAILS_OVERLAY
    }

    // Feed keys
    val feedDataKey = "feed_data"
    val feedTitleTagKey = "feed_title_tag"
    val feedColorTagKey = "feed_color_tag"
    val feedRssUrlsKey = "feed_rss_urls"

    // Extra Keys
    val pushTrackingExtraKey = "launchedFromPushTrackingActivity"

    val twentyCount = 20
    val thirtyCount = 30
}
