/*
 * Shows a list of headlines in the shared now-playing row layout, set up for headlines: the title
 * bar, left image and on-air icon are hidden, and only the right image, title and description
 * appear. getView reuses recycled rows through the holder stored in each row's tag and loads each
 * headline image with Picasso.
 */
package com.brirevio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.Headline;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HeadlineAdapter extends BaseAdapter {
    private ArrayList<Headline> mHeadlines;

    public HeadlineAdapter(ArrayList<Headline> headlines) {
        // The given list is stored without a copy, so it must not be null, and the adapter shows
        // whatever that list holds.
        mHeadlines = headlines;
    }
    @Override
    public int getCount() {
        return mHeadlines.size();
    }
    @Override
    public Object getItem(int position) {
        return mHeadlines.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Headline headline = mHeadlines.get(position);
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.nowplaying_section, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The shared tag lets every headline image request be paused or cancelled together, and
        // the placeholder covers a recycled image until the new one loads.
        Picasso.get().load(headline.getImageUrl()).tag("listview_tag")
                .placeholder(R.drawable.show_default).into(holder.imageRight);
        holder.text1.setText(headline.getTitle());
        holder.text2.setText(headline.getDescription());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.nowplaying_content_image_left) ImageView imageLeft;
        @Bind(R.id.nowplaying_content_image_right) ImageView imageRight;
        @Bind(R.id.nowplaying_content_line1) TextView text1;
        @Bind(R.id.nowplaying_content_line2) TextView text2;
        @Bind(R.id.nowplaying_show_onair) ImageView onAirIcon;
        @Bind(R.id.nowplaying_section_titlebar) LinearLayout titleContainer;

        /**
         * Visibility is set only once, when a row is first inflated; recycled rows keep it because
         * getView never changes these views.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            //Don't show section title for headlines
            titleContainer.setVisibility(View.GONE);

            imageLeft.setVisibility(View.GONE);
            onAirIcon.setVisibility(View.GONE);
            imageRight.setVisibility(View.VISIBLE);
        }
    }
}
