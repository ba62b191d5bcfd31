/*
 * Records one network request and its response. The request and response sizes are taken from
 * their header maps, and the duration from the two timestamps, at construction time, so these
 * values are fixed once the object is built. getDataPayload puts every field into one map under
 * its own key and then drops null and string-empty values. The getters return the same stored
 * values.
 */
package com.conviva.apptracker.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds details of a network request and its response.
 */

public class NetworkData extends AbstractSelfDescribing {

    private final String targetUrl;
    private final String method;
    private final String contentType;
    private final String rqb;
    private final Map<String, Object> rqh;
    private final int requestTimestamp;
    private final int responseTimestamp;
    private final String responseStatusText;
    private final String rsb;
    private final int responseStatusCode;
    private final Map<String, Object> rsh;
    private final int requestSize;
    private final int responseSize;
    private final int duration;

    public NetworkData(String targetUrl, String method, String contentType, String rqb, Map<String, Object> rqh, int requestTimestamp, int responseTimestamp, String responseStatusText, String rsb, int responseStatusCode, Map<String, Object> rsh) {
        this.targetUrl = targetUrl;
        this.method = method;
        this.contentType = contentType;
        this.rqb = rqb;
        this.rqh = rqh;
        this.requestTimestamp = requestTimestamp;
        this.responseTimestamp = responseTimestamp;
        this.responseStatusText = responseStatusText;
        this.rsb = rsb;
        this.responseStatusCode = responseStatusCode;
        this.rsh = rsh;
        // Sizes come only from a "content-length" header entry; a header map without one, or a
        // null map, gives 0.
        this.requestSize = getContentLengthFor(rqh);
        this.responseSize = getContentLengthFor(rsh);
        // Duration is the plain difference of the two int timestamps: a request at 1000 and a
        // response at 1250 give 250, and a response timestamp earlier than the request gives a
        // negative value.
        this.duration = responseTimestamp - requestTimestamp;
    }

    // Interface Implementation

    @Override
    public Map<String, Object> getDataPayload() {
        Map<String, Object> networkData = new HashMap<>();
        networkData.put("targetUrl", targetUrl);
        networkData.put("method", method);
        networkData.put("contentType", contentType);
        networkData.put("rqb", rqb);
        networkData.put("rqh", rqh);
        networkData.put("requestSize", requestSize);
        networkData.put("responseSize", responseSize);
        networkData.put("requestTimestamp", requestTimestamp);
        networkData.put("responseTimestamp", responseTimestamp);
        networkData.put("responseStatusText", responseStatusText);
        networkData.put("rsb", rsb);
        networkData.put("rsh", rsh);
        networkData.put("responseStatusCode", responseStatusCode);
        networkData.put("duration", duration);

        // Remove entries whose values are null, empty or "null"
        networkData.entrySet().removeIf(entry -> ( (entry.getValue()==null) || (entry.getValue().equals(""))
                    || entry.getValue().equals("null") ));
        // The filter can only drop null or string values. The int fields are boxed as Integer,
        // which never equals a string, so zero sizes, timestamps and status codes stay in the map.
        // An empty header map stays as well.
        return  networkData;
    }

    /**
     * Looks up the exact key "content-length". An Integer value is used as is and a String is
     * parsed, so "512" gives 512 while "abc" gives 0. Any other type, such as a Long, gives 0.
     */
    int getContentLengthFor(Map<String, Object> responseHeader){
        int contentLength = 0;
        if(responseHeader != null) {
            final Object length = responseHeader.get("content-length");
            if(length instanceof Integer){
               contentLength = (int) length;
            }
            else if(length instanceof String){
                try {
                    contentLength = Integer.parseInt((String) length);
                } catch (NumberFormatException e) {
                    contentLength = 0;
                }
            }
        }
        return contentLength;
    }

    @Override
    public String getSchema() {
        return "cv/nr/1-0-5";
    }

    // Getter methods

    public int getDuration() {
        return duration;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
    public String getMethod() {
        return method;
    }
    public String getContentType() {
        return contentType;
    }
    public String getRqb() {
        return rqb;
    }
    public Map<String, Object> getRqh() {
        return rqh;
    }
    public int getRequestSize() {
        return requestSize;
    }
    /**
     * The value is stored as an int and widened to long on return.
     */
    public long getRequestTimestamp() {
        return requestTimestamp;
    }
    public long getResponseTimestamp() {
        return responseTimestamp;
    }
    public String getResponseStatusText() {
        return responseStatusText;
    }
    public String getRsb() {
        return rsb;
    }
    public int getResponseStatusCode() {
        return responseStatusCode;
    }
    public int getResponseSize() {
        return responseSize;
    }
    public Map<String, Object> getRsh() {
        return rsh;
    }
}
