/*
 * Shows the single empty-history row, inflating its layout once and then returning the recycled
 * view unchanged, since the row has no data to bind.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;

public class StationEmptyHistoryAdapter extends StationEmptyAdapter {

    public StationEmptyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_empty_recent_station, parent, false);
        }

        return convertView;
    }
}
