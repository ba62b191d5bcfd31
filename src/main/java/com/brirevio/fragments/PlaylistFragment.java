/*
 * Shows a playlist passed in through the arguments bundle, with a now-playing marker on the first
 * row; tapping a row opens TrackDetailFragment. While the fragment is resumed, TRACK metadata
 * events insert a new Track at index 0 of the argument list unless it equals the current first
 * one, and the adapter is refreshed. The toolbar title is set when the view is created, and the
 * logo is restored on destroy through the MainActivity singleton.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.library.containers.Metadata;
import com.brirevio.models.Track;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PlaylistFragment extends BaseFragment {

    private static final String LOG_TAG = PlaylistFragment.class.getSimpleName();

    @Bind(R.id.playlist_listview)
    ListView mListView;


    private TracksAdapter mTracksAdapter;

    /**
     * The bundle key must match the one in getTracks. The list is stored with
     * putParcelableArrayList, so each Track must be Parcelable.
     */
    public static PlaylistFragment getInstance(ArrayList<Track> tracks) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("com.brirevio.fragments.PlaylistFragment.tracks", tracks);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * onEvent inserts into the list returned here and then hands it back to the adapter.
     */
    public ArrayList<Track> getTracks() {
        return getArguments().getParcelableArrayList("com.brirevio.fragments.PlaylistFragment.tracks");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_playlist;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the toolbar logo in place of the title set in onViewCreated.
        MainActivity.getInstance().setToolbarLogo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built on the argument list, so later insertions by onEvent appear after
        // setTracks.
        mTracksAdapter = new TracksAdapter(getTracks());
        mListView.setAdapter(mTracksAdapter);

        MainActivity.getInstance().setToolbarTitle(getString(R.string.playlist));
    }

    /**
     * Holds one row's views, filled by the generated ViewHolder binder and kept in the row's tag.
     */
    class ViewHolder {
        @Bind(R.id.playlist_item_coverart)
        ImageView image;

        @Bind(R.id.playlist_item_title)
        TextView title;

        @Bind(R.id.playlist_item_artist)
        TextView artist;

        @Bind(R.id.playlist_item_now_playing)
        ImageView nowPlaying;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private class TracksAdapter extends BaseAdapter {

        private ArrayList<Track> mTracks;

        public TracksAdapter(ArrayList<Track> tracks) {
            mTracks = tracks;
        }

        /**
         * Replacing the list and notifying the adapter redraws the visible rows.
         */
        public void setTracks(ArrayList<Track> tracks) {
            mTracks = tracks;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTracks.size();
        }

        @Override
        public Object getItem(int position) {
            return mTracks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids shift whenever a track is inserted at the front.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder;
            final Track track = mTracks.get(position);
            // A new row is inflated and tagged with its holder only when there is no recycled
            // view; otherwise the holder comes from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.playlist_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Picasso loads the image asynchronously, showing album_art until it arrives.
            Picasso.get()
                    .load(track.getImage())
                    .placeholder(R.drawable.album_art)
                    .into(viewHolder.image);

            viewHolder.title.setText(track.getTitle());
            viewHolder.artist.setText(track.getArtist());

            // Visibility is set in both branches because rows are recycled; only row 0 shows the
            // marker.
            if (position != 0) {
                viewHolder.nowPlaying.setVisibility(View.GONE);
            } else {
                viewHolder.nowPlaying.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so that it captures this row's track.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((MainActivity) getActivity()).goDeeperInStack(TrackDetailFragment.newInstance(track), false);
                }
            });

            return convertView;
        }
    }

    public void onEvent(Metadata metaData) {
        Log.d(LOG_TAG, "metaData event");
        // Commercial metadata is only logged.
        if (metaData.type == Metadata.MetadataType.COMMERCIAL) {
            Log.d(LOG_TAG, "MetaData commercial received");
        }

        if (metaData.type == Metadata.MetadataType.TRACK) { // we know this is a Track
            Log.d(LOG_TAG, "MetaData track received");
            Track track = new Track(metaData);
            // With list [A, B], a new A leaves the list unchanged, while a new C makes it [C, A,
            // B]. The comparison uses Track.equals.
            if (getTracks().isEmpty() || !getTracks().get(0).equals(track)) {
                getTracks().add(0, track);
                // mTracksAdapter is set in onViewCreated, before onResume registers for these
                // events.
                mTracksAdapter.setTracks(getTracks());
            }
        }
    }
}
