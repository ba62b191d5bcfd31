/*
 * Holds constants shared across the tracker: storage keys, plugin and event names, schema
 * identifiers, protocol markers, remote-config field keys and messages, and timing defaults. The
 * class has no state and no methods. Other code reads these static final values directly. Java
 * inlines string and primitive constants into the classes that use them, so changing one needs
 * those classes recompiled. Two nested enums pair a configuration preference with an integer code
 * and an encoding with its lowercase string.
 */
package com.conviva.apptracker.internal.constants;

public class TrackerConstants {

    public static final String CONVIVA_DEFAULT_NAMESPACE = "CAT";

    //Conviva constants
    public static final String CONVIVA_STORAGE_SPACE = "Conviva";
    public static final String CONVIVA_STORAGE_INSTANCE_ID_KEY = "iId";
    public static final String CONVIVA_STORAGE_CLIENT_ID_KEY = "clId";
    public static final String CONVIVA_STORAGE_SENSOR_VERSION_KEY = "sensorVersion";
    public static final String CONVIVA_PROTOCOL_VERSION = "ctp";
    public static final String CONVIVA_STORAGE_SDK_KEY = "sdkConfig";
    /**
     * 1800 seconds, which is 30 minutes.
     */
    public static final int CONVIVA_DEFAULT_CACHE_INTERVAL_IN_SEC = 1800;
    public static final String CONVIVA_STORAGE_CACHE_INTERVAL_IN_SEC_KEY = "cacheIntervalInSec";
    public static final String CONVIVA_STORAGE_LAST_CACHED_REMOTE_CONFIG_TIMESTAMP_KEY = "lastCachedRemoteConfigTimestamp";
    public static final String CONVIVA_STORAGE_CUSTOMER_KEY = "customerKey";

    // Plugin specific constants
    public static final String CONVIVA_SCREEN_VIEW_TRACKING = "ConvivaScreenView";
    public static final String CONVIVA_INSTALL_TRACKING = "ConvivaInstallTracking";
    public static final String CONVIVA_FRAGMENT_VIEW = "conviva_fragment_view";
    public static final String CONVIVA_COMPOSE_VIEW = "conviva_compose_view";
    public static final String CONVIVA_CRASH_REPORTING = "ConvivaCrashReporting";
    public static final String CONVIVA_ANR_REPORTING = "ConvivaANRReporting";
    public static final String CONVIVA_LIFE_CYCLE_TRACKING = "ConvivaLifecycleTracking";
    public static final String CONVIVA_DEEP_LINK_REPORTING = "ConvivaDeepClickReporting";
    public static final String CONVIVA_PRODUCTION_ENDPOINT  = "https://appgw.conviva.com";
    public static final String CONVIVA_NETWORK_EVENT = "ConvivaNetworkEvent";
    public static final String CONVIVA_VIEW_CLICK = "conviva_click";
    public static final String CONVIVA_CUSTOM_EVENT = "ConvivaCustomEvent";
    public static final String CONVIVA_DIAGNOSTIC_EVENT = "ConvivaTrackerDiagnostic";
    public static final String CONVIVA_ANR_V2 = "conviva_anr_v2";
    public static final String CONVIVA_CRASH_V2 = "conviva_crash_v2";

    public static final String CONVIVA_DIAGNOSTIC_INFO_EVENT = "ConvivaDiagnosticInfoEvent";

    // Schema definitions (Iglu client)
    public static final String SCHEMA_CONTEXTS = "sp/ctx/1-0-1";
    public static final String SCHEMA_PAYLOAD_DATA = "sp/pd/1-0-4";
    public static final String SCHEMA_UNSTRUCT_EVENT = "sp/ue/1-0-0";
    public static final String SCHEMA_USER_TIMINGS = "sp/tm/1-0-0";

    // Event and entity schemas
    public static final String SCHEMA_APPLICATION_INSTALL = "spm/ai/1-0-0";
    public static final String SCHEMA_APPLICATION = "spm/app/1-0-0";
    public static final String SCHEMA_APP_LOADTIME = "cvm/aalt/1-0-2";
    public static final String SCHEMA_SCREEN = "spm/sc/1-0-0";
    public static final String SCHEMA_SCREEN_VIEW = "spm/sv/1-0-0";
    public static final String SCHEMA_SCREEN_LOADTIME = "cvm/aslt/1-0-0";
    public static final String SCHEMA_BUTTON_CLICK = "cv/bc/1-0-0";
    public static final String SCHEMA_NETWORK_EVENT = "cv/nr/1-0-5";
    public static final String SCHEMA_DIAGNOSTIC_ERROR = "sp/de/1-0-0";
    public static final String SCHEMA_RAW_EVENT ="cv/re/1-0-1";
    public static final String SCHEMA_ANR_START = "cv/ans/1-0-0";
    public static final String SCHEMA_CONSENT_DOCUMENT = "sp/cd/1-0-0";
    public static final String SCHEMA_CONSENT_GRANTED = "sp/cg/1-0-0";
    public static final String SCHEMA_CONSENT_WITHDRAWN = "sp/cw/1-0-0";
    public static final String SCHEMA_GDPR = "sp/gdpr/1-0-0";
    public static final String SCHEMA_SCREEN_BUNDLE_INFO_JSON = "cvm/bi/1-0-0";
    public static final String SCHEMA_CONVIVA_ID = "cv/clid/1-0-2";
    public static final String SCHEMA_ACTIVITY_TRACKING_PERIODIC_HB = "cv/phb/1-0-0";
    /**
     * Unlike the other schema strings in this class, this one has a full prefix and a jsonschema
     * segment instead of the short form.
     */
    public static final String SCHEMA_DIAGNOSTIC_INFO = "iglu:com.conviva/di/jsonschema/1-0-4";
    public static final String SCHEMA_CUSTOM_TAGS = "cv/ct/1-0-0";
    public static final String SCHEMA_VIDEO_EVENTS = "cv/ve/1-0-6";

    // Snowplow Context
    public static final String MOBILE_SCHEMA =  "sp/mcx/1-0-2";
    public static final String GEOLOCATION_SCHEMA =  "sp/gcx/1-1-0";
    public static final String APPLICATION_ERROR_SCHEMA =  "sp/ae/1-0-2";
    public static final String SESSION_SCHEMA =  "sp/cs/1-0-2";

    // Conviva protocol definitions
    public static final String PROTOCOL_VENDOR  =  "com.snowplowanalytics.snowplow";
    public static final String PROTOCOL_VERSION =  "tp2";

    /**
     * Written as one literal that ends with the same text as CONVIVA_DEFAULT_NAMESPACE. It does
     * not follow changes to that constant.
     */
    public static final String LEGACY_SESSION_VARS = "snowplow_session_vars_CAT";

    //Cache keys
    public static final String SESSION_STATE = "session_state";
    public static final String INSTALLED_BEFORE = "installed_before";

    public static final String INSTALLATION_USER_ID = "SPInstallationUserId";

    //Event, network and remote config keys
    public static final String EVENT_PAGE_VIEW = "pv";
    public static final String EVENT_STRUCTURED = "se";
    public static final String EVENT_UNSTRUCTURED = "ue";
    public static final String EVENT_ECOMM = "tr";
    public static final String EVENT_ECOMM_ITEM = "ti";
    public static final String SAMPLING_DECISION = "sd";
    public static final String SAMPLING_RANDOM_NUMBER = "srn";
    public static final String SAMPLING_STATUS = "ss";
    public static final String DURATION = "duration";
    public static final String REQUEST_SIZE = "requestSize";
    public static final String RESPONSE_SIZE = "responseSize";
    public static final String METHOD = "method";
    public static final String CONTENT_TYPE = "contentType";
    public static final String RESPONSE_STATUS_CODE = "responseStatusCode";
    public static final String RESPONSE_STATUS_TEXT = "responseStatusText";
    public static final String TARGET_URL = "targetUrl";
    /**
     * Holds the same string as TARGET_URL, so both constants address one and the same key.
     */
    public static final String TARGETURLS = "targetUrl";
    public static final String CONFIG_VERSION = "rcv";
    public static final String ENABLED = "enabled";
    /**
     * Thirty seconds written in milliseconds, typed as long.
     */
    public static final long CONVIVA_INSTANT_REMOTE_CONFIG_FETCH_INTERVAL_MILLIS = 30000L;
    /**
     * Version string in four dot-separated parts, all zero.
     */
    public static final String DEFAULT_CONFIG_VERSION = "0.0.0.0";
    public static final String REQUEST_TIME_STAMP = "requestTimestamp";
    public static final String RESPONSE_TIME_STAMP = "responseTimestamp";
    /**
     * The lowercase "cat" differs from the uppercase default namespace "CAT". Java string
     * comparison is case-sensitive, so the two never compare equal.
     */
    public static final String CONFIG_APPLIED_TIME="cat";
    public static final String SP_FROM_REMOTE_CONFIG ="spr";
    public static final String CACHE_REFRESH_INTERVAL="cri";
    public static final String CONFIG_PREFERENCE="pref";
    /**
     * The three codes below are the source values that go with this key: remote, default and
     * cached.
     */
    public static final String CONFIG_SOURCE="csrc";
    public static final String CONFIG_SOURCE_REMOTE="rem";
    public static final String CONFIG_SOURCE_DEFAULT="def";
    public static final String CONFIG_SOURCE_CACHED="cac";
    /**
     * Hex 0x00001000 is 4096 in decimal.
     */
    public static final int TRAFFIC_STATS_TAG = 0x00001000;
    /**
     * Heartbeat timing in seconds: a 2-second delay and a 40-second interval.
     */
    public static final int CONVIVA_PERIODIC_HB_DEFAULT_DELAY_IN_SEC =2;
    public static final int CONVIVA_PERIODIC_HB_DEFAULT_INTERVAL_IN_SEC = 40;

    /**
     * Separate last-access-date storage keys for ANR exits and crash exits, so each kind keeps its
     * own date.
     */
    public static final String APPEXITINFO_ANR_LAST_ACCESS_DATE = "aei_anr_lad";
    public static final String APPEXITINFO_CRASH_LAST_ACCESS_DATE = "aei_crash_lad";

    /**
     * JSON media type with the UTF-8 charset included in the same header value.
     */
    public static final String POST_CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * A cap of 30 per minute averages one diagnostic-info event every two seconds.
     */
    public static final int DEFAULT_DI_EVENTS_CAP_PER_MINUTE = 30;

    //SessionStorage
    public static final String COOKIE_PERSISTANCE = "cookie_persistance";

    // Remote Config Validation Error message and failure reason
    public static final String RC_INVALID_NULL = "Remote config is not applied since remote config is null.";
    public static final String RC_INVALID_SCHEMA_INCOMPATIBLE = "Remote config is not applied since schema is incompatible.";
    public static final String RC_INVALID_NAME_SPACE = "Remote config is not applied since namespaces are invalid";
    public static final String RC_INVALID_SAME_VERSION_FETCHED = "Remote Config not Applied as same version is fetched";

    /**
     * The integer codes are explicit and match the ordinals: APP 0, REMOTE 1, MERGE 2. getValue
     * returns the stored field, so reordering the constants would not change the codes.
     */
    public enum ConfigPreference {
            APP(0),
            REMOTE(1),
            MERGE(2);

            private final int preference;

            ConfigPreference(int pref) {
                this.preference = pref;
            }

            public int getValue() {
                return preference;
            }
    }

    /**
     * Each constant carries a lowercase string. Gzip.getValue() returns "gzip", while Gzip.name()
     * returns "Gzip".
     */
    public enum EncodingTechniques {

        None("none"),
        Gzip("gzip");

        private final String value;

        EncodingTechniques(String encoding){
            this.value = encoding;
        }

        public String getValue() {
            return value;
        }
    }
}
