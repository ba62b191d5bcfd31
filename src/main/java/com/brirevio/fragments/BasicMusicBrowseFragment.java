/*
 * Reads a genre id from the arguments and queries stations-augmented rows for that genre. It
 * builds a StationInfo per row and sorts each group. Two titled groups go into the section adapter
 * before the superclass builds the view.
 */
package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.adapters.BasicStationAdapter;
import com.brirevio.models.StationInfo;
import com.brirevio.providers.StationGuideContentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/** Lists the stations of one genre, split into on-air and interactive sections. */
public class BasicMusicBrowseFragment extends SectionBrowseFragment {
    /**
     * Stores the genre id under extra_id, the key onCreateView reads.
     */
    public static BasicMusicBrowseFragment newInstance(int genreId) {
        BasicMusicBrowseFragment fragment = new BasicMusicBrowseFragment();
        Bundle args = new Bundle();
        args.putInt("com.brirevio.extra_id", genreId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing argument gives null here, and Long.toString below then throws on unboxing.
        Integer genreId = (Integer) getArguments().getSerializable("com.brirevio.extra_id");

        //Build query string
        Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/");
        String selection = "genre_id = ?";
        // The Integer unboxes and widens to long, so genre 12 becomes the argument "12".
        String[] selectionArgs = { Long.toString(genreId) };

        // Use the URI to query the content provider.
        Cursor cursor = getActivity().getApplicationContext().getContentResolver().query(
                uri,
                null,
                selection,
                selectionArgs,
                null);

        // Separate the results into local and interactive.
        ArrayList<StationInfo> onTheAirStationList = new ArrayList<>();
        ArrayList<StationInfo> interactiveStationList = new ArrayList<>();
        // Each row goes into exactly one list, chosen by isInteractive. For example, a
        // non-interactive station lands under AM/FM/HD.
        while (cursor.moveToNext()) {
            StationInfo station = new StationInfo(cursor, getActivity());
            if (station.isInteractive()) {
                interactiveStationList.add(station);
            } else {
                onTheAirStationList.add(station);
            }
        }
        cursor.close();
        // Both lists use StationInfo's natural ordering after the cursor is closed, so the query
        // needs no sort order.
        Collections.sort(onTheAirStationList);
        Collections.sort(interactiveStationList);

        // Use an adapter to pass the result to the ListView
        LinkedHashMap<String, ArrayList<StationInfo>> genreMap = new LinkedHashMap<>();
        // LinkedHashMap keeps AM/FM/HD ahead of Exclusives. Both sections are added even when
        // their list is empty.
        genreMap.put("AM/FM/HD", onTheAirStationList);
        genreMap.put("Exclusives", interactiveStationList);
        mAdapter = new BasicStationAdapter(getActivity(), genreMap);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
