/*
 * Shows one headline as a pager page, with its image and title. A click records an analytics
 * screen view and hands the headline to an optional listener. newInstance stores the Headline as a
 * Parcelable in the arguments, and getHeadline reads it back each time it is needed.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brirevio.R;
import com.brirevio.models.Headline;
import com.brirevio.utilities.AnalyticsUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class ArticlePagerFragment extends Fragment {

    /**
     * May stay null; clicks then still send analytics but reach no listener.
     */
    private ArticlePagerInterface mListener;

    /**
     * Receives the headline of the page that was clicked.
     */
    public interface ArticlePagerInterface {
        public void onArticleClicked(Headline headline);
    }

    public static ArticlePagerFragment newInstance(Headline headline) {
        ArticlePagerFragment articlePagerFragment = new ArticlePagerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("com.brirevio.fragments.ArticlePagerFragment.headline", headline);

        articlePagerFragment.setArguments(bundle);

        return articlePagerFragment;
    }

    public void setArticlePagerInterface(ArticlePagerInterface listener) {
        mListener = listener;
    }

    private Headline getHeadline() {
        return getArguments().getParcelable("com.brirevio.fragments.ArticlePagerFragment.headline");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = ButterKnife.findById(view, R.id.imageview_pager);

        TextView header = ButterKnife.findById(view, R.id.textview_pager_header);
        header.setText(getHeadline().getTitle());

        Picasso picasso = Picasso.get();
        // Picasso fetches the image asynchronously and sets it on the view once it has loaded.
        picasso.load(getHeadline().getImageUrl()).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = AnalyticsUtils.getInstance().getTracker();
                // The screen name is "Articles/" plus the title, so a headline titled "Morning
                // News" is recorded as "Articles/Morning News".
                t.setScreenName(String.format(Locale.US, "Articles/%s", getHeadline().getTitle()));
                t.send(new HitBuilders.AppViewBuilder().build());

                if (mListener != null) {
                    mListener.onArticleClicked(getHeadline());
                }
            }
        });
    }
}
