/*
 * Lists a station's shows, with the show picked by Show.getCurrentShowFromShows placed first and
 * marked with an on-air icon. The constructor builds the display list once, and getView renders
 * each entry into a recycled cell with its image, name and schedule.
 */
package com.brirevio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.Show;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowAdapter extends BaseAdapter {
    private ArrayList<Show> mShows;
    /**
     * True only when a current show was found, which means row 0 holds that show.
     */
    private boolean mIsOnAir = false;

    public ShowAdapter(Show[] shows) {
        ArrayList<Show> displayList = new ArrayList<Show>();
        //Add current playing show to first of array
        Show onAir = Show.getCurrentShowFromShows(shows);
        if(onAir != null) {
            displayList.add(onAir);
            mIsOnAir = true;
        }

        // Shows with a null or empty schedule are skipped, but this loop does not leave out the
        // current show, so it can appear both at row 0 and again later. Example: shows [A "Mon
        // 9am", B ""] with A current give [A, A].
        for (int i = 0; i < shows.length; i++) {
            Show iter = shows[i];
            //Only add shows with schedule information
            if(iter.getSchedule() != null && !iter.getSchedule().equals("")) {
                displayList.add(iter);
            }
        }

        mShows = displayList;
    }

    @Override
    public int getCount() {
        return mShows.size();
    }
    @Override
    public Object getItem(int position) {
        return mShows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Show show = mShows.get(position);
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.cell_nowplaying_sub, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set visibility because a recycled cell may still show the icon from an
        // earlier row 0.
        if (mIsOnAir && position == 0) {
            holder.onAir.setVisibility(View.VISIBLE);
        } else {
            holder.onAir.setVisibility(View.GONE);
        }

        Picasso.get().load(show.getImageUrl())
                .placeholder(R.drawable.show_default).into(holder.image);
        holder.text1.setText(show.getName());
        holder.text2.setText(show.getSchedule());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.cell_show_image) ImageView image;
        @Bind(R.id.cell_show_text1) TextView text1;
        @Bind(R.id.cell_show_text2) TextView text2;
        @Bind(R.id.cell_show_onair) ImageView onAir;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
