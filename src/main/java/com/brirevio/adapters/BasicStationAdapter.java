/*
 * Feeds a sticky-header list of stations grouped by section name. The constructor flattens a map
 * of section name to station list into one list of (station, section) pairs in the map's iteration
 * order. Every adapter method then reads that flat list by position: rows show the station name,
 * headers show the section name, and the header id decides which adjacent rows share a header.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.models.StationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BasicStationAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * One entry per row: first is the station, second is the map key it came from, repeated for
     * each station under that key.
     */
    private ArrayList<Pair<StationInfo, String>> mStationsInfo = new ArrayList<Pair<StationInfo, String>>();
    private LayoutInflater mInflater;

    public BasicStationAdapter(Context context, LinkedHashMap<String, ArrayList<StationInfo>> stationsMap) {
        mInflater = LayoutInflater.from(context);

        Iterator it = stationsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ArrayList<StationInfo>> pair = (Map.Entry) it.next();
            ArrayList<StationInfo> stationList = pair.getValue();
            // Example: {"A" → [s1, s2], "B" → [s3]} becomes [(s1,"A"), (s2,"A"), (s3,"B")], so the
            // count is 3, and an empty station list adds no rows.
            for (StationInfo station: stationList) {
                mStationsInfo.add(new Pair<>(station, pair.getKey()));
            }
        }
    }
    @Override
    public int getCount() {
        return mStationsInfo.size();
    }
    @Override
    public Object getItem(int position) {
        return mStationsInfo.get(position);
    }
    @Override
    public long getItemId(int position) {
        Pair<StationInfo, String> pair = mStationsInfo.get(position);
        StationInfo station = pair.first;
        // Row ids come from the station's r20ID, not from the position.
        return station.r20ID;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored as the tag; recycled rows reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.station_basic_list_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.station_text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Pair<StationInfo, String> pair = mStationsInfo.get(position);
        holder.text.setText(pair.first.name);

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.basic_station_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.row_header);

            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        Pair<StationInfo, String> pair = mStationsInfo.get(position);
        String headerText = pair.second;
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Only the first character of the section name becomes the header id, so "Boston" and
        // "Baltimore" both give 'B' (66) and share one header when adjacent; an empty key throws
        // here.
        return mStationsInfo.get(position).second.subSequence(0, 1).charAt(0);
    }

    class ViewHolder {
        TextView text;
    }

    class HeaderViewHolder {
        TextView text;
    }
}
