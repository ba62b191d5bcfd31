/*
 * Lists every station in one state, grouped under city headings. It queries the cities of the
 * state given in the arguments, then runs one stations-augmented query per city. Each city's
 * stations are sorted and stored by city name. The result is handed to the inherited section
 * adapter field before the superclass view creation runs.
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

public class BasicLocalBrowseFragment extends SectionBrowseFragment {
    /**
     * Stores the state id under the extra_id key that onCreateView reads back.
     */
    public static BasicLocalBrowseFragment newInstance(int stateId) {
        BasicLocalBrowseFragment fragment = new BasicLocalBrowseFragment();
        Bundle args = new Bundle();
        args.putInt("com.brirevio.extra_id", stateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle keeps putInt values boxed, so getSerializable returns the Integer. If the
        // argument is missing, Long.toString below throws on unboxing null.
        Integer stateId = (Integer) getArguments().getSerializable("com.brirevio.extra_id");
        // Runs synchronously on the calling thread with no sort order, so cities come in the
        // provider's default order.
        Cursor cursor = getActivity().getApplicationContext().getContentResolver().query(
                Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "cities/"), // uri
                null, // projection
                "state_id=?", // selection
                new String[]{ Long.toString(stateId) }, // selection args
                null); // sort order
        // Insertion order keeps cities in cursor order. Two cities with the same name share one
        // key, and the later list replaces the earlier one.
        LinkedHashMap<String, ArrayList<StationInfo>> cityMap = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            int cityId = cursor.getInt(cursor.getColumnIndex("_id"));
            String city = cursor.getString(cursor.getColumnIndex("city"));
            ArrayList<StationInfo> stationList = new ArrayList<>();
            Cursor stationCursor = getActivity().getApplicationContext().getContentResolver().query(
                    Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/"), // uri
                    null, // projection
                    "city_id=?", // selection
                    new String[]{ Long.toString(cityId) }, // selection args
                    null); // sort order
            while (stationCursor.moveToNext()) {
                stationList.add(new StationInfo(stationCursor, getActivity()));
            }
            // Uses StationInfo's natural ordering, and sorts within each city only.
            Collections.sort(stationList);
            cityMap.put(city, stationList);
            stationCursor.close();
        }
        cursor.close();

        // mAdapter must be assigned before delegating, since the superclass view creation comes
        // after this.
        mAdapter = new BasicStationAdapter(getActivity(), cityMap);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
