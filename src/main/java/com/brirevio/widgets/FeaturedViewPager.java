/*
 * Featured header that inflates its layout in the constructor and binds its views. After the first
 * layout pass it resizes the pager area to 9:16 of its width plus a headline height. Three tab
 * buttons act as a single choice: clicking an unselected tab selects it, clears the other two,
 * shows its underline and calls the matching TabCallback method. Handlers call mCallback without a
 * null check, so setCallback must run before any tab can be clicked. setAdapter attaches the pager
 * adapter and styles the circle indicator.
 */
package com.brirevio.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FeaturedViewPager extends RelativeLayout {
    private static final String LOG_TAG = FeaturedViewPager.class.getSimpleName();

    @Bind(R.id.relativelayout_featured_pager_container)
    RelativeLayout mViewPagerContainer;
    @Bind(R.id.pager_featured)
    SmartViewPager mPager;
    @Bind(R.id.indicator_featured)
    CirclePageIndicator mIndicator;

    @Bind(R.id.linear_layout_button_tabs_container)
    LinearLayout mButtonsContainer;

    @Bind(R.id.button_top)        Button mBtnTop;
    @Bind(R.id.button_recent)     Button mBtnRecent;
    @Bind(R.id.button_favorites)  Button mBtnFavorites;
    @Bind(R.id.blue_line_popular)   View mViewPopular;
    @Bind(R.id.blue_line_recent)    View mViewRecent;
    @Bind(R.id.blue_line_favorites) View mViewFavorites;

    private TabCallback mCallback;

    public interface TabCallback {
        void onTopClicked();

        void onRecentClicked();

        void onFavoritesClicked();
    }

    public FeaturedViewPager(Context context) {
        super(context);

        // The layout is attached to this view, so ButterKnife.bind can find its children right
        // away.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.featured_pager, this, true);
        ButterKnife.bind(this);

        // Widths are zero until layout, so sizing waits for the first global layout. The listener
        // removes itself to run only once, using the Jelly Bean method name or the older
        // deprecated one.
        mViewPagerContainer.getViewTreeObserver()
            .addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver vto = mViewPagerContainer.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            vto.removeOnGlobalLayoutListener(this);
                        } else {
                            vto.removeGlobalOnLayoutListener(this);
                        }

                        // Example: a width of 1080 gives 1080*0.5625 = 607.5, which the cast
                        // truncates to 607, plus the headline height. The container then also adds
                        // room for the tab buttons.
                        int pagerHeight = (int)(mViewPagerContainer.getWidth() * 0.5625f)
                            + getResources().getDimensionPixelSize(R.dimen.featured_headline_height);
                        RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams)mViewPagerContainer.getLayoutParams();
                        params.height = mButtonsContainer.getHeight() + pagerHeight;
                        mViewPagerContainer.setLayoutParams(params);

                        RelativeLayout.LayoutParams pagerParams =
                            (RelativeLayout.LayoutParams)mPager.getLayoutParams();
                        pagerParams.height = pagerHeight;
                        mPager.setLayoutParams(pagerParams);
                    }
                });

        // Keeps two pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(2);

        // Top is the selected tab at start.
        mBtnTop.setSelected(true);

        mBtnTop.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clicks on the selected tab are ignored. Otherwise the tab becomes selected
                // (true), and the next two lines set the other tabs to !true, which is false.
                if (!mBtnTop.isSelected()) {
                    mBtnTop.setSelected(!mBtnTop.isSelected());
                    mBtnRecent.setSelected(!mBtnTop.isSelected());
                    mBtnFavorites.setSelected(mBtnTop.isSelected() ? false : true);

                    mViewPopular.setVisibility(View.VISIBLE);
                    mViewRecent.setVisibility(View.INVISIBLE);
                    mViewFavorites.setVisibility(View.INVISIBLE);

                    mCallback.onTopClicked();
                }
            }
        });

        mBtnRecent.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same single-choice pattern with Recent as the selected tab.
                if (!mBtnRecent.isSelected()) {
                    mBtnRecent.setSelected(!mBtnRecent.isSelected());
                    mBtnTop.setSelected(!mBtnRecent.isSelected());
                    mBtnFavorites.setSelected(mBtnRecent.isSelected() ? false : true);

                    mViewPopular.setVisibility(View.INVISIBLE);
                    mViewRecent.setVisibility(View.VISIBLE);
                    mViewFavorites.setVisibility(View.INVISIBLE);

                    mCallback.onRecentClicked();
                }
            }
        });

        mBtnFavorites.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same single-choice pattern with Favorites as the selected tab.
                if (!mBtnFavorites.isSelected()) {
                    mBtnFavorites.setSelected(!mBtnFavorites.isSelected());
                    mBtnRecent.setSelected(!mBtnFavorites.isSelected());
                    mBtnTop.setSelected(mBtnFavorites.isSelected() ? false : true);

                    mViewPopular.setVisibility(View.INVISIBLE);
                    mViewRecent.setVisibility(View.INVISIBLE);
                    mViewFavorites.setVisibility(View.VISIBLE);

                    mCallback.onFavoritesClicked();
                }
            }
        });
    }

    /**
     * The adapter is set before setViewPager because the indicator reads the pager's adapter.
     * Colours and radius come from resources.
     */
    public void setAdapter(final FragmentStatePagerAdapter adapter) {
        mPager.setAdapter(adapter);
        mIndicator.setViewPager(mPager);
        mIndicator.setFillColor(getResources().getColor(R.color.pink));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setStrokeColor(getResources().getColor(R.color.transparent));
        mIndicator.setRadius(getResources().getDimensionPixelSize(R.dimen.indicator_radius));
    }

    public CirclePageIndicator getIndicator() {
        return mIndicator;
    }

    public SmartViewPager getPager() {
        return mPager;
    }

    /**
     * Must be set before a tab click, or the click handler dereferences null.
     */
    public void setCallback(TabCallback callback) {
        mCallback = callback;
    }

    public LinearLayout getButtonsContainer() {
        return mButtonsContainer;
    }

}
