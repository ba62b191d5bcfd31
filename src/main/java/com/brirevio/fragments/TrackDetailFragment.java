/*
 * Shows details for one track passed in the arguments: artist and title, a lyrics snippet, an
 * artist biography and an album cover. onViewCreated starts lookups that can finish in any order.
 * LyricsFetcher reads a JSON feed in the background, while LastFm requests artist info and, when
 * the track has no valid cover URL, track info too; both LastFm answers arrive through
 * onLastFmReturn. Each result handler first checks isAdded, so an answer that arrives after the
 * fragment has left its activity is dropped. The track is read from the arguments on every access
 * rather than kept in a field.
 */
package com.brirevio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.lastfm.Artist;
import com.brirevio.lastfm.LastFMTrack;
import com.brirevio.lastfm.LastFm;
import com.brirevio.models.Track;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackDetailFragment extends BaseFragment implements LastFm.LastFmListener {

    @Bind(R.id.imageview_track_album) ImageView mAlbumCover;
    @Bind(R.id.textview_track_lyrics) TextView mTxtLyrics;
    @Bind(R.id.textview_track_biography) TextView mTxtBiography;
    @Bind(R.id.imageview_gracenote) ImageView mGracenote;
    @Bind(R.id.linearlayout_track_fulllyrics) LinearLayout mFullLyrics;
    @Bind(R.id.linearlayout_track_read_more) LinearLayout mReadMore;

    /**
     * The argument key carries another fragment's name, and getTrack must read the same key.
     */
    public static TrackDetailFragment newInstance(Track track) {
        TrackDetailFragment fragment = new TrackDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brirevio.fragments.PlaylistFragment.track", track);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the parcel each time it is called, including from LyricsFetcher's background thread.
     * The artist, title and album helpers below all go through it.
     */
    private Track getTrack(){
        return getArguments().getParcelable("com.brirevio.fragments.PlaylistFragment.track");
    }

    private String getArtist(){
        return getTrack().getArtist();
    }

    private String getTitle(){
        return getTrack().getTitle();
    }

    /**
     * The track's album value is used as the cover image address in onViewCreated, after a URLUtil
     * check.
     */
    private String getAlbumUrl(){
        return getTrack().getAlbum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the inherited onCreate already sees this screen's tracking
        // name. getString works here because the fragment is attached.
        mTrackingString = getString(R.string.ga_screen_trackinfo);
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_track_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The artist and title views are looked up directly, not through bound fields.
        TextView txtArtist = ButterKnife.findById(view, R.id.textview_track_artist);
        TextView txtTitle = ButterKnife.findById(view, R.id.textview_track_title);

        txtArtist.setText(getArtist());

        // Set the text to marquee "forever"
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setText(getTitle());

        // The lyrics, biography and cover lookups run at the same time, and each updates only its
        // own views.
        new LyricsFetcher().execute();

        // One LastFm instance serves both requests, and onLastFmReturn tells the answers apart by
        // their code.
        LastFm lastFm = new LastFm(getActivity().getApplicationContext(), this);
        lastFm.getArtistInfo(getArtist(), true);

        String albumCoverUrl = getAlbumUrl();

        // A valid cover URL on the track is loaded directly. Otherwise the cover comes from the
        // track-info answer, handled as code 1306 in onLastFmReturn.
        if (albumCoverUrl != null && URLUtil.isValidUrl(albumCoverUrl)) {
            Picasso.get().load(albumCoverUrl).into(mAlbumCover);
        }else{
            lastFm.getTrackInfo(getArtist(), getTitle(), true);
        }
    }

    @Override
    public void onLastFmReturn(Object result, int code, int id) {
        // Null results, and results that arrive after the fragment is detached, are ignored,
        // because startActivity and resource lookups need an attached fragment.
        if (result != null && isAdded()) {
            switch (code) {
                case 204:
                    final Artist artist = (Artist) result;
                    String text = artist.getSummary();
                    if (!TextUtils.isEmpty(text) && artist.getUrl() != null) {
                        // Cut the summary before its link to the artist page
                        int index = text.indexOf("<a href=\"" + artist.getUrl());
                        if (index != -1) {
                            text = text.substring(0, index);
                        }
                        // The read-more row and its link to the artist page appear only when both
                        // a summary and an artist URL exist. Otherwise the row is hidden and the
                        // no-biography text is shown.
                        mReadMore.setVisibility(View.VISIBLE);
                        mReadMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsUtils.getInstance().trackEvent("Player", "Player_lastfm_bio", "Player_lastfm_bio");
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(artist.getUrl()));
                                startActivity(browserIntent);
                            }
                        });
                        // Html.fromHtml renders whatever markup remains, and LinkMovementMethod
                        // makes any other links in it clickable.
                        mTxtBiography.setText(Html.fromHtml(text));
                        mTxtBiography.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        mTxtBiography.setText(R.string.no_biography);
                        mReadMore.setVisibility(View.GONE);
                    }
                    break;
                case 1306:
                    LastFMTrack track = (LastFMTrack) result;
                    if (track.getAlbum() != null) {
                        String largestImage = track.getAlbum().getLargestImage(3);
                        // An empty image string is turned into null, because Picasso rejects an
                        // empty path but accepts null without starting a request.
                        Picasso.get().load(largestImage.length() > 0 ? largestImage : null).into(mAlbumCover);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLastFmError(Exception error) {

    }


    private class LyricsFetcher extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject res = null;
            String artist = stripIllegalCharacters(getArtist());
            String title = stripIllegalCharacters(getTitle());
            String url = null;
            if (isAdded()) {
                url = getString(R.string.metrolyrics_url, artist, title);
            }
            return url != null ? SystemUtils.readJSONFeed(url, null) : res;
        }

        /**
         * Removes double quotes, hashes, apostrophes, commas and hyphens, then percent-encodes the
         * rest as UTF-8, writing spaces as %20 instead of "+". Example: Guns N' Roses becomes Guns
         * N Roses, then Guns+N+Roses, then Guns%20N%20Roses. If encoding failed, the stripped but
         * unencoded text would be returned.
         */
        private String stripIllegalCharacters(String dirty) {
            String clean = dirty.replaceAll("[\"#',-]", "");
            try {
                clean = URLEncoder.encode(clean, "UTF-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return clean;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Back on the main thread. isAdded is checked again, because the fragment may have
            // been detached while the request ran.
            if (isAdded()) {
                if (result == null) {
                    mTxtLyrics.setText(getString(R.string.no_lyrics));
                } else {
                    String lyrics = null;
                    String url = null;
                    boolean isGracenote = false;
                    // Only the first item is read, in the order snippet, flag, url. A
                    // JSONException stops at the failing key and leaves the remaining values at
                    // their defaults. Example: an item without "gracenote" keeps its snippet, but
                    // the badge stays hidden and url stays null, so the full-lyrics row is hidden
                    // too. An empty items array gives the no-lyrics text.
                    try {
                        JSONObject item = result.getJSONArray("items").getJSONObject(0);
                        lyrics = item.getString("snippet");
                        isGracenote = item.getInt("gracenote") == 1;
                        url = item.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (lyrics != null) {
                        if (lyrics.length() > 0) {
                            mTxtLyrics.setText(lyrics);
                        } else {
                            mTxtLyrics.setText(getString(R.string.no_lyrics));
                        }
                    }else{
                        mTxtLyrics.setText(getString(R.string.no_lyrics));
                    }
                    // The credit image shows only when the flag was exactly 1, and the full-lyrics
                    // row only when a url was read.
                    mGracenote.setVisibility(isGracenote ? View.VISIBLE : View.GONE);
                    mFullLyrics.setVisibility(url == null ? View.GONE : View.VISIBLE);
                    if (url != null) {
                        final Uri uri = Uri.parse(url);
                        mFullLyrics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsUtils.getInstance().trackEvent("Player", "Player_Metro_Lyrics", "Player_Metro_Lyrics");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
    }
}
