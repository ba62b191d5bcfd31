/*
 * Shared string keys and limits for the network and click tracking code. Some keys name fields in
 * captured request and response data, and others name the fields, operators and flags read from
 * remote conditional-collection JSON. Several keys are short tokens such as "rqh", "rsb" or "rqq",
 * so each value, not its constant name, is what appears in the JSON.
 */
package com.conviva.instrumentation.tracker

internal object Constants {

    const val JSON = "json"
    const val TEXT_PLAIN = "text/plain"

    /**
     * Converts bytes to kilobytes using 1000 rather than 1024; with integer division, 2500 bytes
     * becomes 2.
     */
    const val BYTES_TO_KB_DIVISOR = 1000

    const val REQUEST_TIME_STAMP = "requestTimestamp"
    const val RESPONSE_TIME_STAMP = "responseTimestamp"
    const val REQUEST_SIZE = "requestSize"
    const val RESPONSE_SIZE = "responseSize"
    const val RESPONSE_STATUS_CODE = "responseStatusCode"
    const val RESPONSE_STATUS_TEXT = "responseStatusText"
    /**
     * The header and body keys are short tokens, unlike the longer camel-case keys above.
     */
    const val REQUEST_HEADERS = "rqh"
    const val RESPONSE_HEADERS = "rsh"
    const val REQUEST_BODY = "rqb"
    const val RESPONSE_BODY = "rsb"


    // Content details
    const val CONTENT_TYPE = "contentType"

    // URL Details
    const val TARGET_URL = "targetUrl"
    const val QUERY_PARAMETERS = "rqq"

    const val METHOD = "method"
    const val PATH_CTP = "/ctp"
    const val PATH_WSG = "/wsg"

    // Header
    const val CONTENT_TYPE_HEADER = "content-type"

    // Duration Time
    const val DURATION = "duration"

    // Max size of request/ response to be captured
    const val MAX_SIZE_TO_PARSE = "maxBodySizeToParse"
    /**
     * Default limit used with the MAX_SIZE_TO_PARSE key.
     */
    const val MAX_BODY_SIZE_TO_PARSE = 10000

    const val MAX_QUERY_PARAMETERS_LENGTH = "maxQueryLength"
    /**
     * Default limit used with the MAX_QUERY_PARAMETERS_LENGTH key.
     */
    const val MAX_QUERY_PARAMS_LENGTH = 10000

    // ---------------------------
    // Conditional Collection
    // ---------------------------

    // Remote Config Keys for conditional storage
    // for network request
    const val REMOTE_CONFIG_NETWORK_REQUEST_CONDITIONS = "conditions"
    /**
     * Field names inside one condition object: the condition, its operation, the value compared, a
     * type and the key being tested.
     */
    const val CONDITIONAL_COLLECTION_COND = "cond"
    const val CONDITIONAL_COLLECTION_OPERATION = "op"
    const val CONDITIONAL_COLLECTION_EQUAL = "equal"
    const val CONDITIONAL_COLLECTION_VALUE = "val"
    const val CONDITIONAL_COLLECTION_TYPE = "type"
    const val CONDITIONAL_COLLECTION_KEY = "key"

    /**
     * "opt" and "req" keys distinguish optional condition groups from required ones.
     */
    const val CONDITIONAL_COLLECTION_OPTIONAL = "opt"

    const val CONDITIONAL_COLLECTION_REQUIRED = "req"

    /**
     * Target fields a condition can test: URL scheme, host and path, plus response duration and
     * status code.
     */
    const val CONDITIONAL_COLLECTION_TARGET_SCHEME = "sch"
    const val CONDITIONAL_COLLECTION_TARGET_HOST = "host"
    const val CONDITIONAL_COLLECTION_TARGET_PATH = "path"
    const val CONDITIONAL_COLLECTION_RESPONSE_DURATION = "dur"
    const val CONDITIONAL_COLLECTION_RESPONSE_STATUS_CODE = "rsc"

    // OR
    const val CONDITIONAL_COLLECTION_OR = "or"

    // AND
    const val CONDITIONAL_COLLECTION_AND = "and"

    // Request body collection flag
    const val RQB_COLLECTION_ENABLED = "isRQBCollectionEnabled"

    // Response body collection flag
    const val RSB_COLLECTION_ENABLED = "isRSBCollectionEnabled"

    /**
     * Comparison operator tokens; ">=" and "<=" are separate tokens rather than being built from
     * "<", ">" and "==".
     */
    const val CONDITIONAL_COLLECTION_LESS_THAN = "<"
    const val CONDITIONAL_COLLECTION_GREATER_THAN = ">"
    const val CONDITIONAL_COLLECTION_GREATER_THAN_OR_EQUAL = ">="
    const val CONDITIONAL_COLLECTION_LESS_THAN_OR_EQUAL = "<="
    const val CONDITIONAL_COLLECTION_EQUALS = "=="
    const val CONDITIONAL_COLLECTION_NOT_EQUALS = "!="
    const val CONDITIONAL_COLLECTION_PARAM_CONTAINS = "contains"
    /**
     * "sw" and "ew" are the starts-with and ends-with operator tokens.
     */
    const val CONDITIONAL_COLLECTION_STARTS_WITH = "sw"
    const val CONDITIONAL_COLLECTION_ENDS_WITH = "ew"
    const val TRACEPARENT_ENABLED = "isTraceparentEnabled"
    const val TRACEPARENT_HEADER_ID = "traceparentId"
    const val TRACEPARENT_HEADER = "traceparent"

    // Click Event Properties
    const val VIEW_ID = "elementId"
    const val VIEW_NAME = "elementName"
    const val VIEW_TYPE = "elementType"
    const val VIEW_TEXT = "elementText"
    const val VIEW_VALUE = "elementValue"
    const val VIEW_CLASSES = "elementClasses"

    const val TRAFFIC_STATS_TAG = 0x1000
}
