/*
 * A single page of the featured pager. newInstance stores a FeaturedItem in the arguments, and
 * onViewCreated shows its headline and image and handles a click on the page. http and https links
 * open a browser. Links whose scheme starts with "radiodotcom" are routed by host (play,
 * news-articles, login, alarm) to the ImageFragmentListener. Any other link, or a missing
 * listener, leads to nothing beyond an analytics event.
 */
package com.brirevio.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.models.FeaturedItem;
import com.brirevio.utilities.AnalyticsUtils;
import com.squareup.picasso.Picasso;

public class ImageFragment extends Fragment {

    private ImageFragmentListener mListener;

    /**
     * Callbacks for the in-app link hosts; HomeFragment's pager adapter implements them.
     */
    public interface ImageFragmentListener {
        void onStationClicked(int goliathId);

        void onArticlesClicked();

        void onLoginClicked();

        void onAlarmClicked();
    }

    /**
     * The framework uses this public no-argument constructor to recreate the fragment; the item
     * comes back from the restored arguments.
     */
    public ImageFragment() {

    }

    public static ImageFragment newInstance(FeaturedItem item) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brirevio.fragments.ImageFragment.item", item);
        imageFragment.setArguments(args);

        return imageFragment;
    }

    /**
     * The listener is kept in a field, not in the arguments.
     */
    public void setImageFragmentListener(ImageFragmentListener listener) {
        mListener = listener;
    }

    /**
     * @return Parcelable representing the featured item object for this fragment
     */
    private FeaturedItem getFeaturedItem() {
        // getParcelable returns null without a "com.brirevio.fragments.ImageFragment.item"
        // argument, so the caller has to use newInstance.
        return getArguments().getParcelable("com.brirevio.fragments.ImageFragment.item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pager_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView image = ButterKnife.findById(view, R.id.imageview_pager);
        TextView caption = ButterKnife.findById(view, R.id.textview_pager_header);

        caption.setText(getFeaturedItem().getHeadline());
        // The "listview_tag" tag groups this load with other loads under that tag, so Picasso can
        // pause or cancel them together.
        Picasso.get()
                .load(getFeaturedItem().getImageUrl())
                .tag("listview_tag")
                .into(image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the arguments when the click happens, not captured when
                // the view was created.
                String url = getFeaturedItem().getUrl();

                // This event is tracked on every click, even when the url is null or not handled;
                // http and https links add a second event that includes the url.
                AnalyticsUtils.getInstance().trackEvent("Home", "Home_DL", "Home_DL");

                if (url != null) {
                    Uri clickedUri = Uri.parse(url);
                    String scheme = clickedUri.getScheme();

                    if (scheme != null) {
                        // Only the exact "http" and "https" schemes open a browser. Other schemes
                        // fall through and do nothing.
                        if (scheme.equals("http") || scheme.equals("https")) {

                            AnalyticsUtils.getInstance().trackEvent("Home", "Home_DL", "Home_DL_" + url);
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                        } else if (scheme.startsWith("radiodotcom")) {
                            String host = clickedUri.getHost() != null ? clickedUri.getHost() : "";
                            // A link like "radiodotcom:x" has no host, so getHost returns null and
                            // an empty host is used, which matches nothing.
                            if (host.equalsIgnoreCase("play")) {
                                String goliathId = clickedUri.getLastPathSegment();
                                try {
                                    int id = Integer.parseInt(goliathId);
                                    if (mListener != null)
                                        mListener.onStationClicked(id);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else if (host.equalsIgnoreCase("news-articles")) {
                                if (mListener != null)
                                    mListener.onArticlesClicked();
                            } else if (host.equalsIgnoreCase("login")) {
                                if (mListener != null)
                                    mListener.onLoginClicked();
                            } else if (host.equalsIgnoreCase("alarm")) {
                                if (mListener != null)
                                    mListener.onAlarmClicked();
                            }
                        }
                    }
                }
            }
        });
    }
}
