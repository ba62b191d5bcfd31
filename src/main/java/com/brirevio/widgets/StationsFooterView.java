/*
 * Footer bar with four category containers (local, music, sports, news/talk) that forwards taps to
 * one listener. The constructor inflates the layout into this view, binds the fields and attaches
 * a click listener to each container. Each listener calls the matching FooterCallback method only
 * when a callback has been set.
 */
package com.brirevio.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;

public class StationsFooterView extends LinearLayout {

    private static final String LOG_TAG = StationsFooterView.class.getSimpleName();


    /**
     * Filled in by ButterKnife.bind(this) in the constructor. They are null before that call.
     */
    @Bind(R.id.localContainer)
    RelativeLayout mLocalContainer;

    @Bind(R.id.musicContainer)
    RelativeLayout mMusicContainer;

    @Bind(R.id.sportsContainer)
    RelativeLayout mSportsContainer;

    @Bind(R.id.newsTalkContainer)
    RelativeLayout mNewsTalkContainer;

    /**
     * May stay null, and taps are then ignored.
     */
    private FooterCallback mCallback;

    public StationsFooterView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's views children of the footer. ButterKnife.bind
        // must come after this, because it looks the views up in this hierarchy.
        mInflater.inflate(R.layout.stations_footer_view, this, true);
        ButterKnife.bind(this);

        // The callback field is read at tap time, so setCallback works whether called before or
        // after construction finishes.
        mLocalContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onLocalClicked();
            }
        });

        mMusicContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onMusicClicked();
            }
        });

        mSportsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onSportsClicked();
            }
        });

        mNewsTalkContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onNewsClicked();
            }
        });
    }

    /**
     * Replaces any earlier callback. Passing null stops taps from being forwarded.
     */
    public void setCallback(FooterCallback footerCallback) {
        this.mCallback = footerCallback;
    }

    /**
     * One method per container, each called on that container's tap.
     */
    public interface FooterCallback {
        void onLocalClicked();

        void onMusicClicked();

        void onSportsClicked();

        void onNewsClicked();
    }

}
