/*
 * Resolves a URL to the address its connection ends at after redirects, off the main thread, and
 * hands the result to an optional callback on the main thread.
 */
package com.brirevio.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class RetrieveUrl extends AsyncTask<String, Void, URL> {

    private RetrieveUrlCallback mRetrieveUrlCallback;

    public RetrieveUrl(RetrieveUrlCallback retrieveUrlCallback) {
        mRetrieveUrlCallback = retrieveUrlCallback;
    }

    @Override
    protected URL doInBackground(String... params) {

        URL url = null;
        URL inputURL;
        URLConnection conn = null;
        try {
            inputURL = new URL(params[0]);
            conn = inputURL.openConnection();
            // Reading the headers follows redirects, so the connection then holds the final URL
            conn.getHeaderFields();


            url = conn.getURL();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only HTTP connections are disconnected; the finally runs on success and on failure.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }

        return url;

    }

    @Override
    protected void onPostExecute(URL result) {
        // The callback may be null, in which case the result is dropped.
        if (mRetrieveUrlCallback != null) {
            mRetrieveUrlCallback.onUrlReceived(result);
        }
    }

    public interface RetrieveUrlCallback {
        void onUrlReceived(URL resultUrl);
    }
}
