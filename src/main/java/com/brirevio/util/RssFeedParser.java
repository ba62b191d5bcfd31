/*
 * Downloads an RSS document over HTTP, converts its XML to JSON and extracts the title, link and
 * enclosure URL of each item. loadFeed runs the request synchronously on the calling thread
 * through this instance's OkHttpClient. It then walks rss, channel and item in the converted JSON
 * and passes each item object to parseItem, keeping only non-null results. cancelAll can abort
 * that request from another thread through the same client's dispatcher. Every failure is
 * absorbed, so the caller always receives a list, empty or partial, and never an exception.
 */
package com.brirevio.util;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brirevio.model.FeedData;
import com.brirevio.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xml.json.converter.XmlJsonConverter;

/**
 * Fetch and parse selected values from rss feed.
 */
public final class RssFeedParser {

    private final String channelTag = "channel";
    private final String enclosureTag = "enclosure";
    private final String itemTag = "item";
    private final String linkTag = "link";
    private final String rssTag = "rss";
    private final String titleTag = "title";
    private final String urlTag = "url";

    /**
     * Each parser owns one client, so cancelAll reaches exactly the calls this instance started;
     * each timeout is one minute, and every request passes through the interceptor from
     * NetworkConfig.
     */
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(NetworkConfig.INSTANCE.userAgentInterceptor())
            .build();

    /**
     * Returns null unless the item has both a title and a link, so loadFeed drops entries that
     * lack them; the enclosure URL is optional and stays null when absent.
     */
    private final FeedData parseItem(JSONObject jsonObject) throws JSONException {
        FeedData feedData = null;
        String url = null;
        if (jsonObject.has(enclosureTag)) {
            // getJSONObject throws JSONException when the enclosure value is not an object, and
            // loadFeed's catch then stops parsing the rest of the feed.
            JSONObject parentObject = jsonObject.getJSONObject(enclosureTag);
            if (parentObject != null && parentObject.has(urlTag)) {
                url = parentObject.getString(urlTag);
            }
        }
        if (jsonObject.has(titleTag) && jsonObject.has(linkTag)) {
            String title = jsonObject.getString(titleTag);
            Intrinsics.checkNotNullExpressionValue(title, "jsonObject.getString(titleTag)");
            String link = jsonObject.getString(linkTag);
            Intrinsics.checkNotNullExpressionValue(link, "jsonObject.getString(linkTag)");
            feedData = new FeedData(title, link, url);
        }
        return feedData;
    }

    private final Response executeRequest(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread until a response arrives or a one-minute timeout
        // elapses; a cancelled call fails here with IOException.
        return this.httpClient.newCall(request).execute();
    }

    /**
     * OkHttp's dispatcher counts synchronous execute calls among its running calls, so this also
     * interrupts a loadFeed in progress, which then returns without throwing.
     */
    public final void cancelAll() {
        Dispatcher dispatcher = this.httpClient.dispatcher();
        Iterator it = dispatcher.runningCalls().iterator();
        while (it.hasNext()) {
            ((Call) it.next()).cancel();
        }
        Iterator it2 = dispatcher.queuedCalls().iterator();
        while (it2.hasNext()) {
            ((Call) it2.next()).cancel();
        }
    }

    public final ArrayList<FeedData> loadFeed(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        ArrayList<FeedData> feedDataList = new ArrayList<>();
        ResponseBody body;
        try {
            // A null body and a network failure both produce an empty list; the IOException is
            // only logged.
            body = executeRequest(url).body();
            if (body == null) {
                return feedDataList;
            }
        } catch (IOException e) {
            Logger.INSTANCE.log(Log.ERROR, "createFeed: " + e.getMessage());
            return feedDataList;
        }
        try {
            // body.string() reads the whole response into memory before conversion; any exception
            // from here on is printed, and the items collected so far are returned.
            JSONObject root = new XmlJsonConverter.Builder(body.string()).build().toJson();
            JSONObject rss = root != null ? root.optJSONObject(rssTag) : null;
            JSONObject channel = rss != null ? rss.optJSONObject(channelTag) : null;
            // item is read as an array first and otherwise as a single object, so feeds with one
            // item and feeds with many are both handled.
            Object item = channel != null ? channel.optJSONArray(itemTag) : null;
            if (item == null && channel != null) {
                item = channel.optJSONObject(itemTag);
            }
            if (item != null) {
                if (item instanceof JSONArray) {
                    int length = ((JSONArray) item).length();
                    // Items are parsed in document order; if one throws midway, the earlier ones
                    // already in feedDataList are still returned.
                    for (int i = 0; i < length; i++) {
                        JSONObject itemObject = ((JSONArray) item).getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(itemObject, "item.getJSONObject(i)");
                        FeedData feedData = parseItem(itemObject);
                        if (feedData != null) {
                            feedDataList.add(feedData);
                        }
                    }
                } else if (item instanceof JSONObject) {
                    FeedData feedData = parseItem((JSONObject) item);
                    if (feedData != null) {
                        feedDataList.add(feedData);
                    }
                    return feedDataList;
                }
                Unit unit = Unit.INSTANCE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedDataList;
    }
}
