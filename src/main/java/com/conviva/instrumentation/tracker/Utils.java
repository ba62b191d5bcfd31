/*
 * Decides which parts of a map describing one network request and response may be kept, and
 * prepares that map's body, header and trace data. Rule arrays become (required, optional) pairs
 * in getPatternSetFromConditions, and isPatternInConditions and isURLPatternInConditions test them
 * through evaluateGroupConditions, which recurses over "and"/"or" groups down to
 * evaluateSingleCondition and compareValues. collectAttributes uses a separate matcher,
 * matchesConditions with compareValuesForCollectAttrs, to pick the first satisfied rule and filter
 * bodies, headers and query maps by allow-lists, then may add a traceparent request header.
 * processRequestBody and processResponseBody read "requestSize", "responseSize" and "contentType",
 * so they must run before removeExtraFields deletes those keys.
 */
package com.conviva.instrumentation.tracker;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.internal.tracker.Logger;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and keeps no state of its own; the settings it consults are read on
 * each call from NetworkRequestConfig and ConvivaAppAnalytics.
 */
public class Utils {

    /**
     * Log tag shared by every Logger and Log call here except generateTraceparent, which logs
     * under its own method name.
     */
    public static final String TAG = "Utils";

    /**
     * Adds no behaviour to Conditions; only the type tells block rules apart from
     * CollectConditions.
     */
    public static class BlockConditions extends Conditions {
        public BlockConditions() {
            super();
        }

        /**
         * Throws JSONException when the text is not a JSON object, exactly as the
         * JSONObject(String) constructor does.
         */
        public BlockConditions(String jsonString) throws JSONException {
            super(jsonString);
        }
    }

    /**
     * Adds no behaviour to Conditions; only the type tells collect rules apart from
     * BlockConditions.
     */
    public static class CollectConditions extends Conditions {
        public CollectConditions() {
            super();
        }

        public CollectConditions(String jsonString) throws JSONException {
            super(jsonString);
        }
    }

    /**
     * Because it extends JSONObject, an instance can be passed wherever these helpers take a
     * grouping or condition object, such as isMatchingConditions.
     */
    public static class Conditions extends JSONObject {
        public Conditions() {
            super();
        }

        public Conditions(String jsonString) throws JSONException {
            super(jsonString);
        }
    }

    /**
     * Rules are visited in array order, and each entry of a rule's "conditions" array is tested
     * with matchesConditions; the first satisfied entry decides the result and ends the search.
     * For that rule, every map key outside the five listed fields is copied unchanged, and each
     * listed field is kept only after filtering by the rule's array under the same key. A null or
     * empty rule array, no match, or an exception in the outer loop all lead to the default path,
     * which copies everything except the five fields.
     */
    public static HashMap<String, Object> collectAttributes(Map<String, Object> jsonMap, JSONArray collectConditions) {
        // The switch below treats "rsb" and "rqb" as JSON text and "rsh", "rqh" and "rqq" as maps;
        // none of the five is ever copied without filtering.
        final List<String> DISCOVERED_FIELDS = new ArrayList<>(Arrays.asList("rsb", "rqb", "rsh", "rqh", "rqq"));
        HashMap<String, Object> collectedData = new HashMap<>();

        try {
            if (collectConditions != null && collectConditions.length() > 0) {
                // Iterate through each condition
                for (int i = 0; i < collectConditions.length(); i++) {
                    // getJSONObject throws for an element that is not an object; the outer catch
                    // then abandons the remaining rules and the default path runs instead.
                    final JSONObject rule = collectConditions.getJSONObject(i);
                    if (rule.has("conditions")) {

                        final JSONArray conditions = rule.getJSONArray("conditions");

                        for (int j = 0; j < conditions.length(); j++) {
                            final JSONObject condition = conditions.getJSONObject(j);

                            // Example: the condition {"targetUrl":["api"]} is satisfied when the
                            // target URL contains "api", compared case-insensitively.
                            final boolean isConditionSatisfied = matchesConditions(jsonMap, condition);

                            if (isConditionSatisfied) {

                                // Iterating the input map means the result can only hold keys the
                                // input already had, plus the "rqh" that
                                // addTraceparentHeaderImplicitly may add.
                                for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                                    String key = entry.getKey();
                                    if (DISCOVERED_FIELDS.contains(key)) {
                                        if (!jsonMap.containsKey(key)) continue;
                                        try {
                                            // A listed field with no array under its own key in
                                            // the rule, or with an empty array, is left out of the
                                            // result entirely.
                                            if (rule.has(key) && rule.get(key) instanceof JSONArray) {
                                                JSONArray isKeyAllowed = (JSONArray) rule.get(key);
                                                if (isKeyAllowed.length() > 0) {
                                                    switch (key) {
                                                        case "rsb":
                                                        case "rqb":
                                                            Object originalObject = jsonMap.get(key);
                                                            if (originalObject != null) {
                                                                // A value that is not a String throws
                                                                // ClassCastException here; the catch below logs it
                                                                // and skips only this key, so the other fields are
                                                                // still collected.
                                                                JSONObject modifiedJson = filterObjectFields((String) originalObject, isKeyAllowed);
                                                                if (modifiedJson.length() > 0) {
                                                                    collectedData.put(key, modifiedJson);
                                                                }
                                                            }
                                                            break;
                                                        case "rsh":
                                                        case "rqh":
                                                            Object headers = jsonMap.get(key);
                                                            // A header value that is not a HashMap, including
                                                            // other Map types, is skipped without logging.
                                                            if (headers instanceof HashMap) {
                                                                Map<String, Object> originalRawMap = (HashMap<String, Object>) headers;
                                                                // Copies the entries into a new HashMap to match the
                                                                // parameter type that filterObjectFields expects.
                                                                HashMap<String, Object> originalHeaders = new HashMap<>(originalRawMap.size());

                                                                for (Map.Entry<String, Object> mapEntry : originalRawMap.entrySet()) {
                                                                    originalHeaders.put(mapEntry.getKey(), mapEntry.getValue());
                                                                }
                                                                // Header lookups are case-insensitive on the
                                                                // allow-list side only: "Content-Type" is lowercased
                                                                // and finds the key "content-type", but it never
                                                                // finds a key stored as "Content-Type".
                                                                JSONObject headersJson = filterObjectFields(originalHeaders, isKeyAllowed, false);
                                                                if (headersJson.length() > 0) {
                                                                    collectedData.put(key, headersJson);
                                                                }
                                                            }
                                                            break;
                                                       case "rqq":
                                                            Object queries = jsonMap.get(key);
                                                            if (queries instanceof HashMap) {
                                                                Map<String, Object> originalRawMap = (HashMap<String, Object>) queries;
                                                                HashMap<String, Object> originalHeaderMap = new HashMap<>(originalRawMap.size());
                                                                for (Map.Entry<String, Object> mapEntry : originalRawMap.entrySet()) {
                                                                    originalHeaderMap.put(mapEntry.getKey(), mapEntry.getValue());
                                                                }
                                                                // Query names are matched exactly as written, so
                                                                // "Page" and "page" are different parameters.
                                                                JSONObject queriesJson = filterObjectFields(originalHeaderMap, isKeyAllowed, true);
                                                                if (queriesJson.length() > 0) {
                                                                    collectedData.put(key, queriesJson);
                                                                }
                                                            }
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.e(TAG, "Exception in collectAttributes inside :: " + e.getLocalizedMessage());
                                        }
                                    } else {
                                        // Plain fields such as "targetUrl" pass through unchanged;
                                        // addTraceparentHeaderImplicitly later reads "targetUrl"
                                        // from this result.
                                        collectedData.put(key, jsonMap.get(key));
                                    }
                                }
                                // Returns from inside the loops, so conditions and rules after the
                                // first satisfied one are never examined.
                                addTraceparentHeaderImplicitly(jsonMap, collectedData);
                                return collectedData;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in collectAttributes outside :: " + e.getLocalizedMessage());
        }

        // DEFAULT scenario i.e none of the conditions satisfied
        HashMap<String, Object> clonedJsonMap = new HashMap<>(jsonMap);

        // An empty input leaves collectedData as the empty map created at the start.
        if (!clonedJsonMap.isEmpty()) {
            // Starts a fresh map, so nothing collected before an outer exception survives into the
            // default result.
            collectedData = new HashMap<>(clonedJsonMap.size());
            for (Map.Entry<String, Object> mapEntry : clonedJsonMap.entrySet()) {
                collectedData.put(mapEntry.getKey(), mapEntry.getValue());
            }
            for (String field : DISCOVERED_FIELDS) {
                collectedData.remove(field);
            }
        }
        // A traceparent header can still be added on the default path, because its value is read
        // from the original map's "rqh" rather than from the filtered result.
        addTraceparentHeaderImplicitly(jsonMap, collectedData);
        return collectedData;
    }

    /**
     * A null or empty grouping places no restriction and matches. An exception here yields false,
     * though evaluateGroupConditions already catches its own errors.
     */
    public static boolean isMatchingConditions(Map<String, Object> jsonMap, JSONObject grouping) {
        try {
            if (grouping == null || grouping.length() == 0) {
                return true;
            }
            return evaluateGroupConditions(grouping, jsonMap);
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isMatchingConditions :: " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * A grouping {"type":"and"|"or","cond":[...]} is evaluated recursively and stops at the first
     * deciding child; any other object is treated as a single condition. An empty "cond" yields
     * false for "or" and true for "and". The type is case-sensitive, so "AND" falls through to
     * evaluateSingleCondition, which returns false because the group has no "key". Example: an
     * "or" group with {"key":"host","op":"==","val":"a.com"} and
     * {"key":"rsc","op":">=","val":500}, given host "b.com" and responseStatusCode 503, fails its
     * first child, passes its second, and returns true.
     */
    public static boolean evaluateGroupConditions(JSONObject grouping, Map<String, Object> jsonMap) {
        try {
            String type = grouping.optString("type");
            JSONArray conditions = grouping.optJSONArray("cond");
            if (conditions != null && ("or".equals(type) || "and".equals(type))) {
                boolean isOr = "or".equals(type);
                for (int i = 0; i < conditions.length(); i++) {
                    // A child that is not an object makes getJSONObject throw in this frame, so
                    // the whole group returns false, even an "or" group whose later children would
                    // match.
                    boolean result = evaluateGroupConditions(conditions.getJSONObject(i), jsonMap);
                    if (isOr && result) return true;
                    if (!isOr && !result) return false;
                }
                return !isOr;
            } else {
                return evaluateSingleCondition(grouping, jsonMap);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in evaluateGroupConditions :: " + e.getLocalizedMessage());

            return false;
        }
    }

    /**
     * Returns false when "key" or "op" is missing, when the map has no value for the key, or when
     * "val" is absent. Because of the null check, even "!=" fails for a missing field.
     */
    public static boolean evaluateSingleCondition(JSONObject condition, Map<String, Object> jsonMap) {
        boolean ans = false;
        try {
            if (!condition.has("key") || !condition.has("op")) return false;

            String key = condition.getString("key");
            String operator = condition.getString("op");
            Object actualValue;

            // "sch", "host" and "path" are taken from "targetUrl", "dur" reads "duration", "rsc"
            // reads "responseStatusCode", and any other key is looked up in the map as written.
            switch (key) {
                case "sch":
                    // A missing "targetUrl" becomes the text "null" through String.valueOf; that
                    // does not parse as a URL, so getScheme returns "null" and the comparison runs
                    // against that text.
                    actualValue = getScheme(String.valueOf(jsonMap.get("targetUrl")));
                    break;
                case "host":
                    actualValue = getHost(String.valueOf(jsonMap.get("targetUrl")));
                    break;
                case "path":
                    actualValue = getPath(String.valueOf(jsonMap.get("targetUrl")));
                    break;
                case "dur":
                    actualValue = jsonMap.get("duration");
                    break;
                case "rsc":
                    actualValue = jsonMap.get("responseStatusCode");
                    break;
                default:
                    actualValue = jsonMap.get(key);
                    break;
            }

            if (null == actualValue) {
                return false;
            }

            Object expectedValue = condition.opt("val");
            if (null != expectedValue) {
                ans = compareValues(actualValue, operator, expectedValue);
            } else {
                Logger.d(TAG, "evaluateSingleCondition :: No val attribute: " + operator);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in evaluateSingleCondition :: " + e.getLocalizedMessage());
        }

        return ans;

    }

    /**
     * A URL containing "/ctp" or "/wsg" anywhere never matches, whatever the patterns say. On a
     * match, the second member is the optional object of the matching pair, which may be null.
     */
    public static Pair<Boolean, JSONObject> isURLPatternInConditions(String targetUrl, Set<Pair<JSONObject, JSONObject>> patterns) {
        if (targetUrl.contains("/ctp") || targetUrl.contains("/wsg")) {
            return new Pair<>(false, new JSONObject());
        }

        if (!patterns.isEmpty()) {
            // Only "targetUrl" is placed in the map, so only conditions on "targetUrl", "sch",
            // "host" or "path" can be true; every other key finds no value and fails.
            return isPatternInConditions(targetUrl, patterns, "targetUrl");
        }
        return new Pair<>(false, new JSONObject());
    }

    /**
     * The first pattern whose required part matches wins. With the ordered set returned by
     * getPatternSetFromConditions, this is the order of the source array. The value is stored
     * under for_key, so conditions can test it under that name.
     */
    public static Pair<Boolean, JSONObject> isPatternInConditions(String pattern, Set<Pair<JSONObject, JSONObject>> patterns, String for_key) {
        try {
            if (patterns.isEmpty()) {
                return new Pair<>(false, new JSONObject());
            } else {
                for (Pair<JSONObject, JSONObject> eachPattern : patterns) {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put(for_key, pattern);

                    boolean result = evaluateGroupConditions(eachPattern.first, jsonMap);

                    if (result) {
                        return new Pair<>(true, eachPattern.second);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isPatternInConditions :: " + e.getLocalizedMessage());
        }

        return new Pair<>(false, new JSONObject());
    }

    /**
     * Same first-match search as above, but over the caller's full map, so a condition on any key,
     * such as "rsc" or "dur", can be satisfied.
     */
    public static Pair<Boolean, JSONObject> isPatternInConditions(Map<String, Object> jsonMap, Set<Pair<JSONObject, JSONObject>> patterns) {
        try {
            if (patterns.isEmpty()) {
                return new Pair<>(false, new JSONObject());
            } else {
                for (Pair<JSONObject, JSONObject> eachPattern : patterns) {
                    boolean result = evaluateGroupConditions(eachPattern.first, jsonMap);

                    if (result) {
                        return new Pair<>(true, eachPattern.second);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in isPatternInConditions :: " + e.getLocalizedMessage());
        }

        return new Pair<>(false, new JSONObject());
    }

    /**
     * Each array element is expected to look like {"req":{...},"opt":{...}}. Elements without a
     * "req" object are skipped with a debug log, and a missing "opt" is stored as null. A
     * non-object element throws, which ends the loop, and the pairs gathered so far are returned.
     * A null array gives an empty set.
     */
    public static CopyOnWriteArraySet<Pair<JSONObject, JSONObject>> getPatternSetFromConditions(JSONArray conditions) {
        CopyOnWriteArraySet<Pair<JSONObject, JSONObject>> patternSet = new CopyOnWriteArraySet<>();

        if (null == conditions) {
            return patternSet;
        }

        try {
            for (int i = 0; i < conditions.length(); i++) {
                JSONObject item = conditions.getJSONObject(i);
                JSONObject req = item.optJSONObject("req");
                JSONObject opt = item.optJSONObject("opt");

                if (null != req) {
                    patternSet.add(new Pair<>(req, opt));
                } else {
                    Logger.d(TAG, "getPatternSetFromConditions :: Does not have REQUIRED conditions - " + item);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in getPatternSetFromConditions :: " + e.getLocalizedMessage());
        }

        return patternSet;
    }

    /**
     * The condition maps field names to arrays of allowed entries. A string entry is tested with
     * "contains", a Boolean with "equal", and a [value, op] array with that op. A key is satisfied
     * when any of its entries matches, and the loop stops at the first unsatisfied key. Since the
     * result starts as false, an empty condition, or one whose first key lacks a non-empty array,
     * never matches. Example: {"responseStatusCode":[[500,">="]]} matches an Integer status of
     * 503.
     */
    private static boolean matchesConditions(Map<String, Object> jsonMap, JSONObject condition) {
        try {
            Iterator<String> keys = condition.keys();
            // Keys without a non-empty array keep the result of the previous key
            boolean allConditionsMatch = false;

            while (keys.hasNext()) {
                String key = keys.next();
                Object conditionValue = condition.get(key);
                // Names are looked up directly, with no aliasing; "rsc" here reads a "rsc" entry,
                // not "responseStatusCode". A missing field gives null, which
                // compareValuesForCollectAttrs treats as a mismatch.
                Object jsonValue = jsonMap.get(key);
                if (conditionValue instanceof JSONArray && ((JSONArray) conditionValue).length() > 0) {
                    JSONArray allowedValues = (JSONArray) conditionValue;
                    for (int i = 0; i < allowedValues.length(); i++) {
                        Object allowedEntryValue = allowedValues.get(i);
                        String operator = "contains";
                        if (allowedEntryValue instanceof JSONArray) {
                            JSONArray allowedEntry = (JSONArray) allowedEntryValue;
                            // An inner array with fewer than two elements is kept whole and
                            // compared with "contains" against its text form.
                            if(allowedEntry.length()>=2) {
                                // A non-string operator throws ClassCastException here; the catch
                                // returns false for the whole condition.
                                operator = (String) allowedEntry.get(1);
                                allowedEntryValue = allowedEntry.get(0);
                            }
                        } else if (allowedEntryValue instanceof Boolean) {
                            operator = "equal";
                        }
                        if (compareValuesForCollectAttrs(jsonValue, operator, allowedEntryValue)) {
                            allConditionsMatch = true;
                            break;
                        }
                        // Reset after each failed entry so that, when no entry matches, the key
                        // counts as unsatisfied.
                        allConditionsMatch = false;
                    }
                }
                if (!allConditionsMatch) {
                    break;
                }
            }
            return allConditionsMatch;
        } catch (Exception e) {
            Logger.e(TAG, "Exception in matchesConditions :: " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Copies only the allowed names that exist in the map. The result is empty when none are
     * present or when an exception occurs before any copying.
     */
    private static JSONObject filterObjectFields(HashMap<String, Object> metadata, JSONArray allowedFields, boolean caseSensitive) {
        JSONObject filteredObject = new JSONObject();
        HashMap<String, Object> metadataObject = new HashMap<>();
        try {
            // Iterate over the allowed fields
            for (int i = 0; i < allowedFields.length(); i++) {
                // Entries are copied one by one, so a name listed twice is simply stored again
                // with the same value.
                String field = allowedFields.getString(i);
                if(!caseSensitive) field = field.toLowerCase();
                if (metadata.containsKey(field))
                    metadataObject.put(field, metadata.get(field));
            }
            if (!metadataObject.isEmpty())
                filteredObject = new JSONObject(metadataObject);
        } catch (Exception e) {
            Logger.e(TAG, "Exception in filterObjectFields :: " + e.getLocalizedMessage());
        }

        return filteredObject;
    }

    /**
     * Copies dotted paths from the parsed JSON into a new object while keeping their nesting.
     * Example: the body {"user":{"id":7,"name":"a"},"ok":true} with ["user.id","ok"] gives
     * {"user":{"id":7},"ok":true}. Array positions become object keys: the body [{"a":1},{"a":2}]
     * with ["1.a"] gives {"1":{"a":2}}.
     */
    private static JSONObject filterObjectFields(String jsonString, JSONArray allowedFields) {
        JSONObject filteredObject = new JSONObject();

        // Empty text, the text "null", or text the Gson parser rejects yields an empty object.
        // Text that Gson accepts but neither JSONObject nor JSONArray does throws from the
        // fallback below, and whatever was collected so far is returned.
        if (!isValidJSON(jsonString)) return filteredObject;

        try {
            // Iterate over the allowed fields
            for (int i = 0; i < allowedFields.length(); i++) {

                Object jsonTree;
                try {
                    // The text is reparsed for every field because jsonTree is moved down during
                    // the descent; each path must start again from the root.
                    jsonTree = new JSONObject(jsonString);
                } catch (Exception e) {
                    // If it's not a JSONObject, assume it's a JSONArray
                    jsonTree = new JSONArray(jsonString);
                }

                String field = allowedFields.getString(i);
                // Splitting on every dot means a key that itself contains a dot cannot be reached.
                String[] fieldParts = field.split("\\.");  // Split the field by dots to navigate nested structure

                JSONObject currentFilteredObject = filteredObject;
                for (int j = 0; j < fieldParts.length; j++) {
                    String part = fieldParts[j];
                    boolean isLastPart = (j == fieldParts.length - 1); // If it's the last part, we want the value

                    if (isLastPart) {
                        // currentFilteredObject becomes null once the output at some level holds a
                        // non-object value, as set below, so nothing is written deeper on that
                        // path.
                        if (currentFilteredObject == null) continue;
                        if (jsonTree instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) jsonTree;
                            try {
                                // If the last part refers to an index, directly put the value from the array
                                currentFilteredObject.put(part, jsonArray.opt(Integer.parseInt(part)));
                            } catch (Exception ex) {
                                // Continue if unable to access the array index (out of bounds, etc.)
                            }
                        } else {
                            // For non-array, check if the field exists
                            if (((JSONObject) jsonTree).has(part)) {
                                Object value = ((JSONObject) jsonTree).opt(part);
                                currentFilteredObject.put(part, value);
                            }
                        }
                    } else {
                        // Starts a new empty branch, but reuses one that an earlier path already
                        // built, so "user.id" and "user.name" both land in a single "user" object.
                        Object childObjectorArray = new JSONObject();

                        // When an earlier path copied a whole array here, this path stops; when it
                        // copied a plain value, that value is put back and the next level sees
                        // null.
                        if (currentFilteredObject != null && currentFilteredObject.has(part)) {
                            if (currentFilteredObject.opt(part) instanceof JSONObject) {
                                childObjectorArray = currentFilteredObject.optJSONObject(part);
                            } else if (currentFilteredObject.opt(part) instanceof JSONArray) {
                                // keep the array that was already collected as it is
                                break;
                            } else childObjectorArray = currentFilteredObject.opt(part);
                        }

                        Object sourceChild;
                        if (jsonTree instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) jsonTree;
                            try {
                                // If the part is an index, treat it as a key for the next level
                                sourceChild = jsonArray.opt(Integer.parseInt(part));
                            } catch (Exception ex) {
                                Logger.e(TAG, "Exception in filterObjectFields JSONArray :: " + ex.getLocalizedMessage());
                                sourceChild = null;
                            }
                        } else {
                            sourceChild = ((JSONObject) jsonTree).opt(part);
                        }

                        // If the child is not a JSONObject, and doesn't have further nested parts, break out
                        if (!(sourceChild instanceof JSONObject) && !(sourceChild instanceof JSONArray)) {
                            // A missing or plain source value ends the path. Levels created before
                            // this point stay, so "user.missing.x" leaves "user":{} in the output.
                            break;
                        }

                        if (null == currentFilteredObject) continue;

                        // The branch is linked into the output before descending, so the next
                        // iteration writes into it through currentFilteredObject.
                        currentFilteredObject.put(part, childObjectorArray);
                        currentFilteredObject = currentFilteredObject.optJSONObject(part);
                        jsonTree = sourceChild;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in filterObjectFields :: " + e.getLocalizedMessage());
        }

        return filteredObject;
    }

    /**
     * Operators are case-insensitive, and a String actual compared with the string "*" always
     * passes. Ordering operators cast both values to Number, so non-numbers throw and return
     * false. Example: actual 503 with ">=" and 500 compares 503.0 >= 500.0 and returns true.
     * Unknown operators, and a null operator (which throws on lowercasing), return false.
     */
    public static boolean compareValues(Object actualValue, String operator, Object expectedValue) {
        boolean isEq = false;

        try {
            // If both are strings and expectedValue is "*", comparison always passes
            if (actualValue instanceof String && expectedValue instanceof String) {
                String trimmed = ((String) expectedValue).trim();
                if ("*".equals(trimmed)) return true;
            }

            operator = operator.toLowerCase(Locale.ROOT);

            switch (operator) {
                case "equal":
                case "==":
                    isEq = true;// falls through
                // "!=" enters with isEq still false, so handleEquality returns the negated result.
                case "!=":
                    return handleEquality(actualValue, expectedValue, isEq);

                case "<":
                case ">":
                    // Both sides become doubles, so an Integer 404 and a Double 404.5 can be
                    // ordered against each other.
                    double safeActualValue = getSafeDouble(actualValue);
                    double safeExpectedValue = getSafeDouble(expectedValue);
                    return operator.equals(">") ? (safeActualValue > safeExpectedValue) : (safeActualValue < safeExpectedValue);

                case ">=":
                    return getSafeDouble(actualValue) >= getSafeDouble(expectedValue);

                case "<=":
                    return getSafeDouble(actualValue) <= getSafeDouble(expectedValue);

                case "contains":
                    return evaluateContains(actualValue, expectedValue);

                case "sw":
                case "ew":
                    return evaluateStartsANDEndsWith(actualValue, expectedValue, operator.equals("sw"));
                default:
                    return false;
            }

        } catch (Exception e) {
            Logger.e(TAG, "Exception in compareValues (operator=" + operator + ") :: " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Only a Number is accepted. A String such as "500" throws ClassCastException rather than
     * being parsed, and null throws NullPointerException; every caller catches these and treats
     * them as false.
     */
    private static double getSafeDouble(Object value) throws NumberFormatException {
        return ((Number) value).doubleValue();
    }

    /**
     * The actual value is compared by its text, so the number 503 starts with "5". An array
     * matches when any entry is a prefix or suffix, or when any entry is "*". A single string must
     * be non-empty to match, and a single non-string expected value throws and yields false.
     */
    private static boolean evaluateStartsANDEndsWith(Object actualValue, Object expectedValue, boolean isStart) {
        try {
            // Ensure actualValue and expectedValue are valid strings
            if (actualValue == null || expectedValue == null) {
                return false;
            }

            String actualStr = actualValue.toString();

            if (expectedValue instanceof JSONArray) {
                JSONArray expectedArray = (JSONArray) expectedValue;
                for (int i = 0; i < expectedArray.length(); i++) {
                    Object candidate = expectedArray.optString(i, null);
                    if (candidate != null) {
                        String expectedStr = (String) candidate;
                        if (expectedStr.equals("*") || (isStart ? actualStr.startsWith(expectedStr) : actualStr.endsWith(expectedStr))) {
                            return true;
                        }
                    }
                }
            } else {
                String expectedStr = (String) expectedValue;
                return !expectedStr.isEmpty() && (isStart ? actualStr.startsWith(expectedStr) : actualStr.endsWith(expectedStr));
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in evaluateStartsANDEndsWith :: " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Both values null counts as equal, and exactly one null counts as unequal. With an array, any
     * member that is "*" or equal decides the result. Two Numbers are compared as doubles, so 200
     * equals 200.0. Members of an array are compared with equals, so an Integer 200 does not equal
     * a Long 200 there. An exception returns the "not matched" result for the operator.
     */
    private static boolean handleEquality(Object actualValue, Object expectedValue, boolean isEquals) {
        try {
            if (actualValue == null || expectedValue == null) {
                return isEquals == (actualValue == expectedValue);
            }

            if (expectedValue instanceof JSONArray) {
                JSONArray expectedArray = (JSONArray) expectedValue;
                for (int i = 0; i < expectedArray.length(); i++) {
                    Object candidate = expectedArray.get(i);
                    if ("*".equals(candidate) || actualValue.equals(candidate)) {
                        return isEquals;
                    }
                }
                return !isEquals;
            }

            if (actualValue instanceof Number && expectedValue instanceof Number) {
                return isEquals == (Double.compare(getSafeDouble(actualValue), getSafeDouble(expectedValue)) == 0);
            }

            return isEquals == Objects.equals(actualValue, expectedValue);
        } catch (Exception e) {
            Logger.e(TAG, "Error in handleEquality (isEquality=" + isEquals + ") :: " + e.getLocalizedMessage());
            return !isEquals;
        }
    }

    /**
     * Matching is case-sensitive, unlike the collect variant below. An empty string never matches,
     * while "*" inside an array always does. Any other non-array expected value is compared by its
     * text, so 404 contains 40.
     */
    private static boolean evaluateContains(Object actualValue, Object expectedValue) {
        try {
            // Ensure actualValue and expectedValue are valid strings or handle arrays if needed
            if (actualValue == null || expectedValue == null) {
                return false;
            }

            String actualStr = actualValue.toString();

            if (expectedValue instanceof String) {
                String expectedStr = (String) expectedValue;
                return !expectedStr.isEmpty() && actualStr.contains(expectedStr);
            } else if (!(expectedValue instanceof JSONArray)) {
                return actualStr.contains(expectedValue.toString());
            } else {
                JSONArray expectedArray = (JSONArray) expectedValue;
                for (int i = 0; i < expectedArray.length(); i++) {
                    Object candidate = expectedArray.optString(i, null);
                    if (candidate != null) {
                        String expectedStr = (String) candidate;
                        if ("*".equals(expectedStr) || actualStr.contains(expectedStr)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in evaluateContains :: " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Differs from compareValues: the operator is case-sensitive, "==" uses plain equals with no
     * numeric widening, and ordering works only when both values are Integers; other types break
     * out of the switch and return false. "contains" lowercases both sides. A null actual value
     * throws and returns false.
     */
    private static boolean compareValuesForCollectAttrs(Object actualValue, String operator, Object expectedValue) {
        try {
            // If both are strings and expectedValue is "*", this condition always passes
            if (actualValue instanceof String && expectedValue instanceof String) {
                String strExpectedValue = (String) expectedValue;
                if (!strExpectedValue.trim().isEmpty() && strExpectedValue.trim().equals("*")) {
                    return true; // If expectedValue is "*", always return true
                }
            }
            // Continue with the standard comparison logic if expectedValue is not "*"
            switch (operator) {
                case "equal":
                case "==":
                    return actualValue.equals(expectedValue);
                case "!=":
                    return !actualValue.equals(expectedValue);
                case ">":
                    if (actualValue instanceof Integer && expectedValue instanceof Integer) {
                        return ((int) actualValue) > ((int) expectedValue);
                    }
                    break;
                case "<":
                    if (actualValue instanceof Integer && expectedValue instanceof Integer) {
                        return ((int) actualValue) < ((int) expectedValue);
                    }
                    break;
                case ">=":
                    if (actualValue instanceof Integer && expectedValue instanceof Integer) {
                        return ((int) actualValue) >= ((int) expectedValue);
                    }
                    break;
                case "<=":
                    if (actualValue instanceof Integer && expectedValue instanceof Integer) {
                        return ((int) actualValue) <= ((int) expectedValue);
                    }
                    break;
                case "contains":
                    if (actualValue instanceof String && expectedValue instanceof String) {
                        String actualStr = ((String) actualValue).toLowerCase();
                        String expectedStr = ((String) expectedValue).toLowerCase();
                        return !expectedStr.isEmpty() && actualStr.contains(expectedStr);
                    } else {
                        return actualValue.toString().toLowerCase().contains(expectedValue.toString().toLowerCase());
                    }
                default:
                    return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in compareValuesCollectAttrs (operator=" + operator + ") :: " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Returns true as soon as any element object has the key. A non-object element throws and ends
     * the search with false, even if a later element has the key. A null or empty array gives
     * false.
     */
    public static boolean hasKey(String key, JSONArray jsonArray) {
        try {
            // Iterate over the JSONArray
            if (null == jsonArray || jsonArray.length() <= 0) return false;

            for (int i = 0; i < jsonArray.length(); i++) {
                // Get the object at index i and check if the key exists
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null && jsonObject.has(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in hasKey :: " + e.getLocalizedMessage());
        }

        return false;
    }

    // simplified traceparent generation
    // the parent id is generated randomly
    public static String generateTraceparent(int version, int traceFlags) {
        // Builds "00-" + 32 hex trace id + "-" + 16 character parent id + "-" + flags. traceFlags
        // 0 gives "00" and any other value gives "01"; any version other than 0 returns null.
        // Example: generateTraceparent(0, 0) returns a 55-character string ending in "-00".
        String traceId = getUUIDString();
        String parentId = generateRandomHexCode(16);
        String flags;

        switch (traceFlags) {
            case 0:
                flags = "00";
                break;
            case 1:
                flags = "01";
                break;
            default:
                flags = "01";
                break;
        }

        String traceparent;

        switch (version) {
            case 0:
                traceparent = "00" + "-" + traceId + "-" + parentId + "-" + flags;
                break;
            default:
                Logger.d("generateTraceparent", "other versions are not yet supported");
                return null;
        }
        return traceparent;
    }

    /**
     * length is used both as the number of characters and as the random bound and radix. With 16,
     * every character is one of 0-9 or a-f, since Character.forDigit produces lowercase letters;
     * with 8, only the digits 0-7 would appear.
     */
    private static String generateRandomHexCode(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder hexBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int digit = random.nextInt(length);
            hexBuilder.append(Character.forDigit(digit, length));
        }
        return hexBuilder.toString();
    }

    /**
     * The 36-character UUID text loses its four dashes, leaving 32 lowercase hex characters.
     */
    private static String getUUIDString() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }

    /**
     * The URL comes from the filtered map, and the header value comes from the original request
     * headers, whatever the allow-list kept. When the URL is allowed, the value goes into the
     * filtered "rqh" object, or into a new object that holds only it. Without an original
     * traceparent the value is null, and JSONObject.put with null stores nothing, so "rqh" can end
     * up as an empty object.
     */
    private static void addTraceparentHeaderImplicitly(Map<String, Object> originalMap, Map<String, Object> modifiedMap) {
        try {
            String targetUrl = null;
            String traceparent = null;
            if (modifiedMap.containsKey("targetUrl")) {
                Object rawValue = modifiedMap.get("targetUrl");
                // Only a non-empty String that is not the text "null" counts as a target URL;
                // otherwise no header is added.
                if (rawValue instanceof String && isValidString(rawValue.toString()))
                    targetUrl = rawValue.toString();
            }
            if (originalMap.containsKey("rqh")) {
                Object rawValue = originalMap.get("rqh");
                if (rawValue instanceof HashMap && ((HashMap<?, ?>) rawValue).containsKey("traceparent")) {
                    rawValue = ((HashMap<?, ?>) rawValue).get("traceparent");
                    if (rawValue instanceof String && isValidString((String) rawValue))
                        traceparent = (String) rawValue;
                }
            }

            // Checked without the query, as when the request got its header: the check caches each URL it is given.
            if (targetUrl != null && NetworkRequestConfig.isAllowedToAddTraceparentHeader(stripQueryParams(targetUrl))) {

                JSONObject jsonObject;

                if (modifiedMap.containsKey("rqh") && modifiedMap.get("rqh") instanceof JSONObject) {
                    jsonObject = (JSONObject) modifiedMap.get("rqh");
                    // optJSONObject returns null for a string value, so a traceparent already
                    // copied through the allow-list is replaced with the same original header
                    // value.
                    if (jsonObject.optJSONObject("traceparent") == null)
                        jsonObject.put("traceparent", traceparent);
                } else {
                    jsonObject = new JSONObject();
                    jsonObject.put("traceparent", traceparent);
                }
                modifiedMap.put("rqh", jsonObject);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in addTraceparentHeaderImplicitly :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Rejects null, empty text, and the literal text "null" that String.valueOf produces for a
     * null reference.
     */
    public static boolean isValidString(String str) {
        return null != str && !str.isEmpty() && !str.equals("null");
    }

    /**
     * An unparseable URL is returned unchanged, so a condition then compares against the whole
     * string; "a.com/x", which has no scheme, comes back as "a.com/x".
     */
    public static String getScheme(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getProtocol();
        } catch (Exception e) {
            Logger.e(TAG, "getScheme() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    public static String getHost(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (Exception e) {
            Logger.e(TAG, "getHost() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    public static String getPath(String urlString) {
        try {
            URL url = new URL(urlString);
            return url.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "getPath() failed due to invalid URL: " + urlString);
            return urlString;
        }
    }

    public static String stripQueryParams(String url) {
        int queryIndex = url.indexOf('?');
        if (queryIndex != -1) {
            return url.substring(0, queryIndex);
        }
        return url;
    }

    /**
     * Text of length limit or more keeps limit - 3 characters plus "...", so the result is exactly
     * limit long. "abcdefgh" with limit 8 becomes "abcde...", while "abcdefg" is unchanged. A
     * limit of 0 or below gives "". actualString must not be null.
     */
    public static String truncateString(String actualString, int limit) {
        if (limit <= 0) {
            Log.d(TAG, "truncateString: Invalid limit");
            return "";
        } else if (actualString.length() > limit - 1) {
            actualString = actualString.substring(0, limit - 3) + "...";
        }
        return actualString;
    }

    /**
     * Rejects empty text and the text "null" before parsing. The Gson check only accepts or
     * rejects the text; the org.json classes do the actual parsing later.
     */
    private static boolean isValidJSON(String jsonString) {
        try {
            if (Utils.isValidString(jsonString)) {
                JsonParser.parseString(jsonString);
                return true;
            }
        } catch (JsonSyntaxException e) {
            return false;
        }
        return false;
    }

    /**
     * When request-body collection is on and "requestSize" is present, "rqb" keeps the body only
     * if getBodyFor accepts it; otherwise it becomes "". "requestSize" must be an Integer and
     * "contentType" a String; a failed cast is logged and leaves "rqb" unchanged.
     */
    public static void processRequestBody(Map<String, Object> map) {
        try {
            if (NetworkRequestConfig.Companion.getRQBCollectionEnabled().get() && map.containsKey("requestSize")) {
                map.put("rqb", getBodyFor
                        ((String) map.get("contentType"), (int) map.get("requestSize"), (String) map.get("rqb")));
            } else {
                map.put("rqb", "");
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in processRequestBody :: " + e.getLocalizedMessage());
        }
    }

    /**
     * The content type comes from the lowercase "content-type" key of the "rsh" map. A missing
     * "rsh" or a non-Integer "responseSize" throws, which is logged and leaves "rsb" unchanged.
     */
    public static void processResponseBody(Map<String, Object> map) {
        try {
            if (NetworkRequestConfig.Companion.getRSBCollectionEnabled().get() && map.containsKey("responseSize")) {
                map.put("rsb", getBodyFor(
                        (String) ((Map<?, ?>) map.get("rsh")).get("content-type"),
                        (int) map.get("responseSize"),
                        (String) map.get("rsb")));
            } else {
                map.put("rsb", "");
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in processResponseBody :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Drops the timing, size and content-type fields. Run it after the two body methods, which
     * read "requestSize", "responseSize" and "contentType".
     */
    public static void removeExtraFields(Map<String, Object> jsonMap) {
        try {
            jsonMap.remove("requestTimestamp");
            jsonMap.remove("responseTimestamp");
            jsonMap.remove("requestSize");
            jsonMap.remove("responseSize");
            jsonMap.remove("contentType");
            jsonMap.remove("responseStatusText");
        } catch (Exception e) {
            Logger.e(TAG, "Exception in removeExtraFields :: " + e.getLocalizedMessage());
        }
    }

    /**
     * The body is kept only when the content type mentions "json" or "text/plain"
     * (case-sensitive), the body is valid text, and the size is positive or -1 and at most the
     * configured maximum. Example: "application/json; charset=utf-8", size 1200 and maximum 10000
     * keep the body, while size 0 gives "".
     */
    private static String getBodyFor(String contentType, int bytesSize, String body) {
        try {
            if (isValidString(contentType) &&
                    (contentType.contains("json") || contentType.contains("text/plain")) &&
                    isValidString(body) &&
                    (bytesSize > 0 || bytesSize == -1) &&
                    bytesSize <= NetworkRequestConfig.getMaxRequestResponseBodySize()) {
                return body;
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in getBodyFor :: " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * "isTraceparentEnabled" is true only when tracking is on, the URL is not blocked, and the
     * header is allowed for the URL. The && stops at the first false check, so
     * isAllowedToAddTraceparentHeader is consulted only for unblocked URLs while tracking is on.
     */
    public static Map<String, Object> getConfigInfoFor(String urlString) {
        Map<String, Object> configInfoMap = new HashMap<>();
        try {
            configInfoMap.put("isTraceparentEnabled",
                    ConvivaAppAnalytics.isTrackingEnabled() &&
                            !NetworkRequestConfig.Companion.isBlocked(urlString) &&
                            NetworkRequestConfig.isAllowedToAddTraceparentHeader(urlString));

            configInfoMap.put("isRQBCollectionEnabled", NetworkRequestConfig.Companion.getRQBCollectionEnabled().get());

            configInfoMap.put("isRSBCollectionEnabled", NetworkRequestConfig.Companion.getRSBCollectionEnabled().get());

            configInfoMap.put("maxBodySizeToParse", NetworkRequestConfig.getMaxRequestResponseBodySize());

            // Objects.equals guards against the entry being absent after an earlier failure. The
            // generated id always carries flags "00".
            if (Objects.equals(configInfoMap.get("isTraceparentEnabled"), true)) {
                String traceparent = generateTraceparent(0, 0);
                configInfoMap.put("traceparentId", traceparent);
            }
        } catch (Exception e) {
            // An exception leaves whatever entries were already stored, so callers can receive a
            // partial map.
            Logger.e(TAG, "Exception in getConfigInfoFor :: " + e.getLocalizedMessage());
        }
        return configInfoMap;
    }

    public static HashMap<String, String> extractQueryParameters(String originalUrl, String strippedURL) {
        HashMap<String, String> queryParameters = new HashMap<>();

        int queryParamLimit = NetworkRequestConfig.Companion.getMaxQueryParamsLength().get();
        int lengthOfQueryParams = originalUrl.length() - strippedURL.length() - 1;
        if (!(lengthOfQueryParams >= 1 && lengthOfQueryParams <= queryParamLimit))
            return queryParameters;

        Uri uri = Uri.parse(originalUrl);
        Set<String> paramNames = uri.getQueryParameterNames();

        for (String paramName : paramNames) {
            // getQueryParameter returns the first decoded value of a name, so "?x=1&x=2" stores
            // x=1.
            String paramValue = uri.getQueryParameter(paramName);
            queryParameters.put(paramName, paramValue);
        }

        return queryParameters;
    }

}
