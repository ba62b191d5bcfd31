/*
 * Sets the popup's toolbar title and lists four category names from string resources. A tap builds
 * a new fragment for that position and pushes it onto the popup's stack with goDeeperInStack. Both
 * this method and the click handler cast the host to PopupActivity, so any other host would throw
 * ClassCastException.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;

/**
 * First level of the station picker PopupActivity shows for POPUP_STATION_SELECTOR (the alarm's
 * station): local, music, news or sports stations, each opening its deeper list.
 */
public class StationPickerTypeFragment extends SimpleListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((PopupActivity) getActivity()).setToolbarTitle(getString(R.string.select_station_for_alarm_title));
        // The switch below relies on this order: 0 is local, 1 is music, 2 is news and 3 is
        // sports.
        String[] types = { getString(R.string.ga_screen_local), getString(R.string.ga_screen_music),
                getString(R.string.ga_screen_news), getString(R.string.ga_screen_sports) };
        setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, types));
        setClickHandler(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment next;
                switch (position) {
                    case 0: next = new StationLocalPickerDeepFragment(); break;
                    case 1: next = new StationMusicPickerDeepFragment(); break;
                    case 2: next = new BasicNewsBrowseFragment(); break;
                    // The default branch covers position 3, the sports entry, and would also catch
                    // any position past the array.
                    default: next = new BasicSportsBrowseFragment(); break;
                }
                ((PopupActivity) getActivity()).goDeeperInStack(next);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
}
