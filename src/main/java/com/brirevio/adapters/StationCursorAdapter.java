/*
 * Shows a cursor of stations as rows of NonInteractiveStationRow.numberOfStationsInRow cells.
 * getCount reports rows rather than stations, getView maps a row to the cursor position of its
 * first station, and bindView then walks the cursor forward, filling one cell per station. Each
 * cell gets its name, artist and image through the column mapping, then a popular badge,
 * now-playing data and an optional location. Cell clicks pass the station's r20ID to
 * OnStationClickListener.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.widgets.NonInteractiveStationRow;
import com.squareup.picasso.Picasso;

public class StationCursorAdapter extends SimpleCursorAdapter {

    /**
     * When true, each cell's location text is set to the station's city; callers set the field
     * directly.
     */
    public boolean showLocation;
    private boolean mShowPopular;
    private OnStationClickListener mOnStationClickListener;
    private SparseArray<OnAirInfo> mNowPlaying;
    private Context mContext;

    public StationCursorAdapter(Context context, String[] columns, boolean showPopular) {
        // The columns array maps, in order, onto the name text, artist text and station image
        // views of each cell.
        super(context, R.layout.station_row, null, columns, new int[] { R.id.station_name_text, R.id.artist_text, R.id.station_image}, 0);
        mShowPopular = showPopular;
        mContext = context;
    }

    /**
     * Callback invoked when a station is clicked.
     */
    public interface OnStationClickListener {
        void onStationClicked(int stationId);
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        mOnStationClickListener = listener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // getView has placed the cursor on the row's first station, and each cell advances it one
        // step, so a row uses numberOfStationsInRow entries; cells reached after the last station
        // are hidden with GONE.
        for (int i = 0; i < NonInteractiveStationRow.numberOfStationsInRow; i++) {

            // The row is taken to be the first child of a LinearLayout root; if that child is
            // missing, the loop fills nothing.
            NonInteractiveStationRow nonInteractiveStationRow  = ((NonInteractiveStationRow)(((LinearLayout)view).getChildAt(0)));

            if(nonInteractiveStationRow != null) {
                View stationView = nonInteractiveStationRow.getChildAt(i);

                if (stationView != null) {
                    if (!cursor.isAfterLast()) {

                        StationInfo station = new StationInfo(cursor, context);
                        stationView.setVisibility(View.VISIBLE);
                        // Applies the column mapping to this one cell; image columns go through
                        // setViewImage.
                        super.bindView(stationView, context, cursor);
                        StationViewHolder viewHolder = new StationViewHolder(stationView);

                        // The badge is shown only for stations listed in featured_stations;
                        // without mShowPopular it is removed from the layout with GONE.
                        if (mShowPopular) {
                            int featuredStations[] = mContext.getResources().getIntArray(R.array.featured_stations);

                            viewHolder.popularImage.setVisibility(View.INVISIBLE);
                            for (int r20ID : featuredStations) {
                                if (r20ID == station.r20ID) {
                                    viewHolder.popularImage.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        } else {
                            viewHolder.popularImage.setVisibility(View.GONE);
                        }

                        // update now playing info
                        if (mNowPlaying != null && mNowPlaying.indexOfKey(station.r20ID) >= 0) {
                            // The now-playing artist and image replace the cursor's values only
                            // when they are non-empty.
                            OnAirInfo info = mNowPlaying.get(station.r20ID);

                            if (info.getArtist() != null && info.getArtist().length() > 0) {
                                viewHolder.artistText.setText(info.getArtist());
                            }

                            if (info.getImageUrl() != null && info.getImageUrl().length() > 0) {
                                setViewImage(viewHolder.stationImageView, info.getImageUrl());
                            }
                        }

                        if (showLocation) {
                            viewHolder.locationText.setText(station.cityName);
                        }

                        stationView.setTag(station.r20ID);
                        stationView.setOnClickListener(mClickListener);
                    } else {
                        stationView.setVisibility(View.GONE);
                    }

                    cursor.moveToNext();
                }
            }
        }
    }

    @Override
    public int getCount() {
        int cursorCount = super.getCount();
        // Rounds up: 10 stations at 4 per row is 2 full rows plus a spare row, so 3 rows.
        int spareRow = ( cursorCount % NonInteractiveStationRow.numberOfStationsInRow != 0 )? 1 : 0;
        return cursorCount / NonInteractiveStationRow.numberOfStationsInRow + spareRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 2 at 4 per row starts at cursor position 8; the superclass moves the cursor there
        // before it calls bindView.
        int positionView = position * NonInteractiveStationRow.numberOfStationsInRow;
        return super.getView(positionView, convertView, parent);
    }

    @Override
    public void setViewImage(ImageView imageView, String value) {
        Picasso.get().
            load(value).
            placeholder(null).
            tag("list_view_tag").
            into(imageView);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnStationClickListener != null) {
                int stationId = (int)v.getTag();
                mOnStationClickListener.onStationClicked(stationId);
            }
        }
    };

    /**
     * Replaces the now-playing map and redraws, so bindView applies the new data.
     */
    public void addNowPlayingInfo(SparseArray<OnAirInfo> stations) {
        mNowPlaying = stations;
        this.notifyDataSetChanged();
    }

    class StationViewHolder {
        @Bind (R.id.station_image)
        ImageView stationImageView;
        @Bind(R.id.artist_text)
        TextView artistText;
        @Bind(R.id.station_popular_image)
        ImageView popularImage;
        @Bind(R.id.location_text)
        TextView locationText;

        public StationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
