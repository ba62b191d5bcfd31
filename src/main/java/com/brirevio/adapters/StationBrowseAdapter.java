/*
 * Builds a sectioned station list: callers append headers, specialty rows and stations, and
 * stations are buffered and then packed into fixed-width rows kept in mData as (row type, content)
 * pairs. Non-interactive rows hold up to NonInteractiveStationRow.numberOfStationsInRow stations
 * and interactive rows half that many. A buffer is emitted as a row when a station arrives while
 * it is already full, when a header is added, and whenever getCount runs. getView picks a header,
 * station-row or spinner builder by row type, and setStationView fills station cells, using
 * now-playing data when it is present. Cell clicks and spinner picks both reach
 * OnStationClickListener as a station id.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.widgets.InteractiveStationRow;
import com.brirevio.widgets.NonInteractiveStationRow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StationBrowseAdapter extends BaseAdapter {

    /**
     * Row-type codes are stored as the first element of each mData pair and returned by
     * getItemViewType; they must stay within 0..4 because getViewTypeCount reports 5.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NON_INTERACTIVE = 1;
    private static final int TYPE_INTERACTIVE = 2;
    private static final int TYPE_REUNION = 3;
    private static final int TYPE_TAILGATE = 4;

    protected Context mContext;
    protected OnStationClickListener mListener;

    protected LayoutInflater mInflater;
    /**
     * Now-playing data keyed by station r20ID; it stays null until addNowPlayingInfo is called,
     * and until then cells show only static station data.
     */
    private SparseArray<OnAirInfo> mNowPlaying;

    /**
     * Content is the title String for headers, an ArrayList of StationInfo for station rows, and
     * null for specialty rows.
     */
    private ArrayList<Pair<Integer, Object>> mData = new ArrayList<>();  //row type and row content
    /**
     * Stations not yet packed into a row: mInteractiveStations becomes TYPE_NON_INTERACTIVE rows
     * and mExclusiveStations becomes TYPE_INTERACTIVE rows, as the add methods below pair them.
     */
    private ArrayList<StationInfo> mInteractiveStations = new ArrayList<>();
    private ArrayList<StationInfo> mExclusiveStations = new ArrayList<>();

    public StationBrowseAdapter (Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setOnStationClickListener (OnStationClickListener listener) {
        mListener = listener;
    }

    /**
     * The full check runs before adding, so with a row width of 4 the fifth station first emits a
     * row of four and then starts a new buffer holding only itself.
     */
    public void addInteractiveStation(StationInfo station){
        if(mInteractiveStations.size() >= NonInteractiveStationRow.numberOfStationsInRow){
            // The buffer is copied into a new list so that clearing it below does not empty the
            // row just stored.
            Pair<Integer, Object> pair = new Pair<>(TYPE_NON_INTERACTIVE, (Object)new ArrayList<>(mInteractiveStations));
            mData.add(pair);
            mInteractiveStations.clear();
        }

        mInteractiveStations.add(station);
    }

    public void addExclusiveStation(StationInfo station){
        // Interactive rows are half as wide, using integer division, so a row width of 5 gives 2
        // stations per row.
        Integer numberOfStationsInRow = NonInteractiveStationRow.numberOfStationsInRow / 2;
        if(mExclusiveStations.size() >= numberOfStationsInRow){
            Pair<Integer, Object> pair = new Pair<>(TYPE_INTERACTIVE, (Object)new ArrayList<>(mExclusiveStations));
            mData.add(pair);
            mExclusiveStations.clear();
        }

        mExclusiveStations.add(station);
    }

    /**
     * Specialty rows carry no content; getView builds them from string resources chosen by row
     * type.
     */
    public void addReunionSpecialty() {
        mData.add(new Pair<Integer, Object>(TYPE_REUNION, null));
    }

    public void addTailgateSpecialty() {
        mData.add(new Pair<Integer, Object>(TYPE_TAILGATE, null));
    }

    /**
     * Partial buffers are emitted before the header so that stations added earlier stay in the
     * section above it; the non-interactive row is emitted before the exclusive one.
     */
    public void addSectionHeaderItem(String headerTitle) {
        if (mInteractiveStations.size() > 0) {
            mData.add(new Pair<Integer, Object>(TYPE_NON_INTERACTIVE, (Object)new ArrayList<>(mInteractiveStations)));
            mInteractiveStations.clear();
        }

        if (mExclusiveStations.size() > 0) {
            mData.add(new Pair<Integer, Object>(TYPE_INTERACTIVE, (Object)new ArrayList<>(mExclusiveStations)));
            mExclusiveStations.clear();
        }

        mData.add(new Pair<Integer, Object>(TYPE_HEADER, headerTitle));
    }

    /**
     * Replaces the whole now-playing map and asks the list to redraw, so visible cells pick up the
     * current artist and image.
     */
    public void addNowPlayingInfo(SparseArray<OnAirInfo> stations) {
        mNowPlaying = stations;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Pair<Integer, Object> pair = mData.get(position);
        return pair.first;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants so the list hands a recycled view back only to
        // a row of the same type.
        return 5;
    }

    @Override
    public int getCount() {
        // Partial buffers are emitted here too, since the list asks for the count before drawing;
        // this is how the trailing stations of the last section appear as a short row. Stations
        // added after this call start a new row rather than extending the one emitted here.
        if (mInteractiveStations.size() > 0) {
            mData.add(new Pair<Integer, Object>(TYPE_NON_INTERACTIVE, (Object)new ArrayList<>(mInteractiveStations)));
            mInteractiveStations.clear();
        }

        if (mExclusiveStations.size() > 0) {
            mData.add(new Pair<Integer, Object>(TYPE_INTERACTIVE, (Object)new ArrayList<>(mExclusiveStations)));
            mExclusiveStations.clear();
        }

        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the content of the row at this position in mData.
        return mData.get(position).second;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in mData, not a particular
        // station.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int rowType = this.getItemViewType(position);

        switch (rowType) {
            case TYPE_HEADER:
                convertView = getHeaderView(position, convertView, parent);
                break;
            case TYPE_NON_INTERACTIVE:
                convertView = getNonInteractiveStationView(position, convertView);
                break;
            case TYPE_INTERACTIVE:
                convertView = getInteractiveStationView(position, convertView);
                break;
            case TYPE_REUNION:
                convertView = getSpecialtyView(convertView, parent,
                        mContext.getString(R.string.station_reunion_radio),
                        mContext.getString(R.string.station_reunion_selection_option));
                break;
            case TYPE_TAILGATE:
                convertView = getSpecialtyView(convertView, parent,
                        mContext.getString(R.string.station_tailgate_jams),
                        mContext.getString(R.string.station_tailgate_selection_option));
                break;
        }

        return convertView;
    }

    private View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // The holder is created once per inflated view and kept in its tag, so a recycled header
        // view reuses it without another lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.station_list_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        Pair<Integer, Object> pair = mData.get(position);

        String headerTitle = null;

        // Content that is not a String leaves the title null, which clears the text.
        if (pair.second instanceof String) {
            headerTitle = (String)pair.second;
        }

        holder.text.setText(headerTitle);
        return convertView;
    }

    private View getNonInteractiveStationView(int position, View convertView) {

        NonInteractiveStationRow nonInteractiveStationRow;

        // The row widget is its own tag, so a recycled view casts straight back to the row.
        if (convertView == null) {
            nonInteractiveStationRow = new NonInteractiveStationRow(mContext);
            convertView = nonInteractiveStationRow;
            convertView.setTag(nonInteractiveStationRow);
        } else {
            nonInteractiveStationRow = (NonInteractiveStationRow)convertView.getTag();
        }

        Integer numberOfStationsInRow = NonInteractiveStationRow.numberOfStationsInRow;

        setStationView(nonInteractiveStationRow, position, numberOfStationsInRow);

        return convertView;
    }

    private View getInteractiveStationView(int position, View convertView) {
        InteractiveStationRow interactiveStationRow;

        if (convertView == null) {
            interactiveStationRow = new InteractiveStationRow(mContext);
            convertView = interactiveStationRow;
            convertView.setTag(interactiveStationRow);
        } else {
            interactiveStationRow = (InteractiveStationRow)convertView.getTag();
        }

        // Half width, matching how addExclusiveStation packs TYPE_INTERACTIVE rows.
        Integer numberOfStationsInRow = NonInteractiveStationRow.numberOfStationsInRow / 2;

        setStationView(interactiveStationRow, position, numberOfStationsInRow);

        return convertView;
    }

    /**
     * Builds a spinner listing the stations of one genre: genreName filters the query and
     * placeholder is handed to SpecialtySpinnerAdapter.
     */
    private View getSpecialtyView(View convertView, ViewGroup parent, String genreName, String placeholder) {
        View spinnerView;

        if (convertView == null) {
            spinnerView = mInflater.inflate(R.layout.spinner_browse_item, parent, false);
            convertView = spinnerView;
            convertView.setTag(spinnerView);
        } else {
            spinnerView = (View)convertView.getTag();
        }

        Spinner stationSelector = (Spinner) ButterKnife.findById(spinnerView, R.id.spinner_browse);
        // The listener is replaced on every bind; it paints the shown item black and forwards the
        // pick to mListener only when the selected item is an Integer, which depends on what
        // SpecialtySpinnerAdapter returns for its items.
        stationSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);

                Spinner spinner = (Spinner) parent;

                if (spinner.getSelectedItem() instanceof Integer) {
                    mListener.onStationClicked((Integer)spinner.getSelectedItem());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Queries the stations-augmented path of the content provider for stations whose genrename
        // equals genreName, sorted by name; the "name" column is mapped onto text1 of each spinner
        // item.
        String selection = "genrename = ?";
        String[] selectionArgs = {genreName};
        final String sortOrder = "name ASC";
        Cursor stationCursor = mContext.getContentResolver().query(Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/"),
                null, selection, selectionArgs, sortOrder);
        String[] columns = new String[]{"name"};
        int[] to = new int[]{android.R.id.text1};
        SpecialtySpinnerAdapter spinnerAdapter = new SpecialtySpinnerAdapter(mContext, android.R.layout.simple_spinner_item, stationCursor, columns, to, 0, placeholder);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        // A new adapter and cursor are made on every bind, so the previous cursor adapter's cursor
        // is released with changeCursor(null), which closes it; without this a recycled spinner
        // would keep its old cursor open.
        Object oldAdapter = stationSelector.getAdapter();
        stationSelector.setAdapter(spinnerAdapter);
        if (oldAdapter instanceof CursorAdapter && oldAdapter != spinnerAdapter) {
            ((CursorAdapter) oldAdapter).changeCursor(null);
        }

        return convertView;
    }

    /**
     * One listener serves all station cells; the station id comes from the tag set in
     * setStationView, and clicks are ignored while no listener is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mListener != null) {
                int stationId = (int)v.getTag();
                mListener.onStationClicked(stationId);
            }
        }
    };

    /**
     * Fills the first numberOfStationsInRow children of a row layout from the station list at
     * position; cells beyond the list's size are hidden with GONE, so a row of 4 cells holding 3
     * stations shows 3 cells. Children the layout lacks are skipped.
     */
    private void setStationView(RelativeLayout stationLayout, Integer position, Integer numberOfStationsInRow){
        for(int stationIndex = 0; stationIndex < numberOfStationsInRow; stationIndex++) {
            View stationView = stationLayout.getChildAt(stationIndex);

            if (stationView != null) {
                Pair<Integer, Object> pair = mData.get(position);
                ArrayList<StationInfo> stations = null;

                if (pair.second instanceof ArrayList) {
                    stations = (ArrayList<StationInfo>)pair.second;
                }

                if(stations != null && stationIndex < stations.size()) {
                    StationInfo station = stations.get(stationIndex);
                    stationView.setVisibility(View.VISIBLE);
                    // A new holder is bound on each fill rather than cached in the cell.
                    StationViewHolder viewHolder = new StationViewHolder(stationView);

                    // The badge is reset to INVISIBLE and shown only when the station's r20ID is
                    // in the featured_stations array, so a recycled cell does not keep an earlier
                    // station's badge.
                    ImageView popular = (ImageView)stationView.findViewById(R.id.station_popular_image);
                    if(popular != null){
                        int featuredStations[] = mContext.getResources().getIntArray(R.array.featured_stations);
                        popular.setVisibility(View.INVISIBLE);
                        for (int r20ID: featuredStations) {
                            if (r20ID == station.r20ID) {
                                popular.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }

                    viewHolder.stationNameText.setText(station.name);

                    // Non-interactive rows show the city and interactive rows the description,
                    // unless now-playing data replaces it below.
                    if(stationLayout instanceof NonInteractiveStationRow) {
                        viewHolder.artistText.setText(station.cityName);
                    } else {
                        viewHolder.artistText.setText(station.description);
                    }

                    // Loads the stage art asynchronously under a shared tag, so all of the list's
                    // image requests can be paused or cancelled together.
                    Picasso.get().
                            load(station.stageArtUrl).
                            placeholder(null).
                            tag("list_view_tag").
                            into(viewHolder.imageView);

                    // update now playing info
                    if (mNowPlaying != null && mNowPlaying.indexOfKey(station.r20ID) >= 0) {
                        OnAirInfo info = mNowPlaying.get(station.r20ID);

                        // A now-playing image is loaded into the same view after the stage art, so
                        // it takes its place; an empty or null artist leaves the city or
                        // description shown.
                        if (info.getImageUrl() != null) {
                            Picasso.get().
                                    load(info.getImageUrl()).
                                    placeholder(null).
                                    tag("list_view_tag").
                                    into(viewHolder.imageView);
                        }

                        String artist = info.getArtist();

                        if (artist != null && artist.length() > 0) {
                            viewHolder.artistText.setText(artist);
                        }
                    }

                    // The id is stored for clickListener, and the listener is set again because
                    // the cell may have been recycled or hidden before.
                    stationView.setTag(station.r20ID);
                    stationView.setOnClickListener(clickListener);
                } else {
                    stationView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the header text view, which ButterKnife binds from row_header.
     */
    class HeaderViewHolder {
        @Bind (R.id.row_header)
        TextView text;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class StationViewHolder {
        @Bind (R.id.station_image)
        ImageView imageView;
        @Bind (R.id.station_name_text)
        TextView stationNameText;
        @Bind(R.id.artist_text)
        TextView artistText;

        public StationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the r20ID of a tapped station cell, or the Integer item picked in a specialty
     * spinner.
     */
    public interface OnStationClickListener {
        void onStationClicked(int stationId);
    }

}
