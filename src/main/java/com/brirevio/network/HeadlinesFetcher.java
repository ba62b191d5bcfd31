/*
 * Downloads and parses a headline feed. execute(url) runs doInBackground off the main thread,
 * which calls the static fetch, and onPostExecute hands the list to the listener set beforehand;
 * ArticlesLoader calls fetch directly on its own loader thread. fetch walks the XML with a pull
 * parser, opening a Headline at each item start tag, filling it through readField and adding it at
 * the item end tag.
 */
package com.brirevio.network;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import com.brirevio.models.Headline;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Fetches a headline feed (RSS 2.0) in the background and hands its items to the listener on the
 * main thread; a feed that cannot be read gives an empty list. Each item's title, description,
 * link, content:encoded, pubDate and image (media:content, media:thumbnail or an image enclosure)
 * become a {@link Headline}.
 */
public class HeadlinesFetcher extends AsyncTask<String, Void, ArrayList<Headline>> {

    private static final String TAG = HeadlinesFetcher.class.getSimpleName();

    public interface HeadlinesFetcherListener {
        void onHeadlinesFetched(ArrayList<Headline> headlines);
    }

    private HeadlinesFetcherListener mListener;

    public void setHeadlinesFetcherListener(HeadlinesFetcherListener listener) {
        mListener = listener;
    }

    @Override
    protected ArrayList<Headline> doInBackground(String... urls) {
        // Only the first URL is read; execute needs at least one.
        return fetch(urls[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<Headline> headlines) {
        // With no listener set, the list is dropped.
        if (mListener != null) {
            mListener.onHeadlinesFetched(headlines);
        }
    }

    /** Reads the feed at the URL on the calling thread. */
    static ArrayList<Headline> fetch(String feedUrl) {
        // Items are added as each one closes, so a failure midway still returns the items already
        // complete.
        ArrayList<Headline> headlines = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(feedUrl).openConnection();
            InputStream in = connection.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces off, getName returns prefixed names such as content:encoded and
            // media:content as written, which is what readField's cases match.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Non-null only between an item's start and end tags, so channel-level title, link and
            // description are skipped.
            Headline item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if (tag.equals("item")) {
                        item = new Headline();
                    } else if (item != null) {
                        readField(parser, tag, item);
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item") && item != null) {
                    headlines.add(item);
                    item = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "headline feed " + feedUrl + " not read", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return headlines;
    }

    private static void readField(XmlPullParser parser, String tag, Headline item) throws Exception {
        switch (tag) {
            case "title":
                // nextText moves the parser to this element's end tag and throws if the element
                // holds child tags; the catch in fetch then ends the whole feed.
                item.setTitle(parser.nextText().trim());
                break;
            case "description":
                item.setDescription(parser.nextText().trim());
                break;
            case "link":
                item.setLink(parser.nextText().trim());
                break;
            case "content:encoded":
                item.setContent(parser.nextText());
                break;
            case "pubDate":
                String pubDate = parser.nextText().trim();
                try {
                    // Expects the RFC 822 form, with Locale.US so that English day and month names
                    // parse on any device locale.
                    Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate);
                    item.setTimestamp(date.getTime());
                } catch (ParseException e) {
                    Log.w(TAG, "pubDate not parsed: " + pubDate);
                }
                break;
            case "media:content":
            case "media:thumbnail":
            case "enclosure":
                String type = parser.getAttributeValue(null, "type");
                // Only the first image counts; a tag without a type is taken, while one typed
                // audio/mpeg is skipped.
                if (item.getImageUrl() == null && (type == null || type.startsWith("image"))) {
                    item.setImageUrl(parser.getAttributeValue(null, "url"));
                }
                break;
            default:
                break;
        }
    }
}
