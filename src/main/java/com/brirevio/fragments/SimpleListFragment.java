package com.brirevio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.adapters.HeadlineAdapter;
import com.brirevio.listeners.ScrollListener;
import com.brirevio.models.StationInfo;

//Wrap the adapter into a fragment
public class SimpleListFragment extends BaseFragment {
    
    /**
     * Held in a field rather than in arguments, so it is lost if the system recreates the
     * fragment.
     */
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mClickHandler;
    
    @Bind(R.id.simplelist)
    ListView mList;
    
    /**
     * The adapter and handler are set before the view exists; onViewCreated attaches them.
     */
    public static SimpleListFragment getInstance(ListAdapter adapter, AdapterView.OnItemClickListener clickHandler) {
        SimpleListFragment frag = new SimpleListFragment();
        frag.setAdapter(adapter);
        frag.setClickHandler(clickHandler);
        return frag;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_simplelist;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        //If we have an adapter for headlines, add the FOOTER link
        if(mAdapter instanceof HeadlineAdapter) {
            //Build the Headline button.
            Button button = new Button(getActivity());
            button.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            
            //The footer links to the news page of the currently playing station
            final StationInfo station = MainActivity.getInstance().getPlayingStation();
            button.setText(String.format(getString(R.string.headlines_footer), station.name).toUpperCase());

            //Open the news page in the browser, derived from the station's news feed address
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // Cuts the last five characters of the feed address to get the page address,
                    // so the feed has to end in a five-character suffix.
                    String url = station.newsfeed.substring(0, station.newsfeed.length() - 5);
                    
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    
                    startActivity(browserIntent);
                }
            });
            
            //Add the footer from above
            mList.addFooterView(button);
            
            //Finally attach the Scroll listener to monitor the scrolling events. (This is a headline specific listener)
            ScrollListener listener = new ScrollListener(getActivity());
            mList.setOnScrollListener(listener);
        }
        
        //Attach the adapter and the click handler
        mList.setAdapter(mAdapter);
        // A null handler leaves any listener already set on the list in place.
        if(mClickHandler != null) mList.setOnItemClickListener(mClickHandler);
    }
    
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }
    
    public void setClickHandler(AdapterView.OnItemClickListener handler) {
        mClickHandler = handler;
    }
    
}
