/*
 * Shows article headlines in a list under an auto-advancing pager header, and opens a tapped
 * article in a detail screen. onViewCreated builds the pager header and the list adapter, then
 * starts a loader. When headlines arrive, the first four feed the pager and the rest feed the
 * list. A one-shot java.util.Timer fires after five seconds on a background thread and posts the
 * next page index to a Handler, which moves the pager. Page selection, an idle scroll state,
 * resume and each load restart that timer, while dragging and pause stop it. Taps in both the list
 * and the pager go through openArticleInWebView.
 */
package com.brirevio.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.listeners.ScrollListener;
import com.brirevio.models.Headline;
import com.brirevio.network.ArticlesLoader;
import com.brirevio.widgets.FeaturedViewPager;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ArticlesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<Headline>> {

    // ========================================================================
    // Constants
    // ========================================================================

    private static final String FROM_NOW_PLAYING_PAGE = "com.brirevio.fragments.ArticlesFragment.fromNowPlayingPage";

    /**
     * Delay in milliseconds before the header pager moves on by one page; each reschedule restarts
     * this full wait.
     */
    private static final int TIMER_INTERVAL = 5000;

    // ========================================================================
    // Timer Task
    // ========================================================================

    private class MyTimerTask extends TimerTask {
        /**
         * Runs on the timer's own thread, so it only works out the next index and posts it to
         * mTimerHandler rather than touching the pager. The index wraps: with 4 pages, current
         * page 3 gives 0 and current page 1 gives 2. Cancelling the timer afterwards ends its
         * thread, and a later rescheduleTimer creates a fresh one.
         */
        @Override
        public void run() {
            if (isAdded() && mPager != null && mPagerAdapter != null) {
                int currentItem = mPager.getCurrentItem();
                int nextItem = (currentItem == mPagerAdapter.getCount() - 1) ? 0 : currentItem + 1;
                // arg1 carries the target page index, which handleMessage reads; arg2 is not read.
                mTimerHandler.sendMessage(Message.obtain(mTimerHandler, 0, nextItem, -1));
            }

            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    }

    // ========================================================================
    // Fields
    // ========================================================================

    @Bind(R.id.listview_articles)
    ListView mListView;

    /**
     * List adapter for the headlines after the first four.
     */
    private ArticlesAdapter mAdapter;

    /**
     * Pager adapter for up to the first four headlines.
     */
    private ArticleDLAdapter mPagerAdapter;

    /**
     * True between onResume and onPause; rescheduleTimer does nothing while it is false, so loads
     * or page events that arrive while paused never start the timer.
     */
    private boolean isResumed;

    /**
     * Pending auto-advance timer, or null when none is pending; it is replaced rather than reused
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer;

    private ViewPager mPager;

    // ========================================================================
    // ViewPager Listeners
    // ========================================================================

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        // A newly selected page restarts the five-second wait, so the pager never advances sooner
        // than that after a change.
        @Override
        public void onPageSelected(int position) {
            rescheduleTimer();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // Dragging stops the timer so the pager does not jump while the user holds it;
            // returning to idle starts a new wait.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                rescheduleTimer();
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        }
    };

    /**
     * Created on the thread that builds the fragment; it applies page indices posted by
     * MyTimerTask with a smooth scroll and ignores them while mPager is null.
     */
    @SuppressLint("HandlerLeak")
	private final Handler mTimerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mPager != null) {
                mPager.setCurrentItem(msg.arg1, true);
            }
        }
    };

    // ========================================================================
    // Constructor
    // ========================================================================

    public static ArticlesFragment newInstance(boolean fromNowPlayingPage) {
        // The flag is kept in the arguments bundle so it survives the fragment being re-created,
        // and openArticleInWebView reads it back.
        ArticlesFragment fragment = new ArticlesFragment();

        Bundle args = new Bundle();
        args.putBoolean(FROM_NOW_PLAYING_PAGE, fromNowPlayingPage);
        fragment.setArguments(args);

        return fragment;
    }

    // ========================================================================
    // Lifecycle
    // ========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set while the base implementation runs;
        // mLayoutRes is assigned after.
        mTrackingString = getString(R.string.ga_screen_articles);

        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_articles;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header, so position counts the header row, but id comes from the
                // wrapped adapter, whose getItemId returns its own position; id therefore indexes
                // mAdapter directly.
                Headline headline = mAdapter.getItem((int) id);
                openArticleInWebView(headline);
            }
        });

        // *** Create ViewPager Header ***

        // Create ViewPager
        FeaturedViewPager headerView = new FeaturedViewPager(getActivity().getApplicationContext());
        // The pager inside the header is kept so the timer handler can change its page.
        mPager = ButterKnife.findById(headerView, R.id.pager_featured);

        // ViewPager Adapter
        mPagerAdapter = new ArticleDLAdapter(getChildFragmentManager());
        headerView.setAdapter(mPagerAdapter);

        // Hide buttons
        headerView.getButtonsContainer().setVisibility(View.GONE);

        // Set listener
        headerView.getIndicator().setOnPageChangeListener(mPageChangeListener);

        // **** ListView Scroll Listener ****
        ScrollListener listener = new ScrollListener(getActivity());

        // Listview
        mListView.setOnScrollListener(listener);
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(headerView);
        mAdapter = new ArticlesAdapter();
        mListView.setAdapter(mAdapter);

        // initLoader with id 0 on the activity's loader manager reuses a loader of that id if one
        // exists; forceLoad then starts a fresh fetch each time the view is created.
        Loader<ArrayList<Headline>> loader = getActivity().getSupportLoaderManager().initLoader(0, null, this);
        loader.forceLoad();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stopping the timer and clearing isResumed keep the pager from advancing, and keep any
        // new timer from starting, until the next onResume.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;
        // Starts the first five-second wait once the fragment is in the foreground.
        rescheduleTimer();
    }

    // ========================================================================
    // Helper Methods
    // ========================================================================

    private void openArticleInWebView(Headline headline) {
        // The raw article template stream is handed to the detail fragment together with the
        // headline and the stored flag, and the detail screen is pushed through the hosting
        // MainActivity.
        InputStream templateStream = getResources().openRawResource(R.raw.article);
        ((MainActivity) getActivity()).goDeeperInStack(
                ArticleDetailFragment.newInstance(
                        headline,
                        templateStream,
                        getArguments().getBoolean(FROM_NOW_PLAYING_PAGE)
                ),
                false
        );
    }

    /**
     * Acts only while resumed: cancels any pending timer and schedules a single MyTimerTask after
     * TIMER_INTERVAL on a new Timer.
     */
    private void rescheduleTimer() {
        if (isResumed) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

            mTimer = new Timer();
            mTimer.schedule(new MyTimerTask(), TIMER_INTERVAL);
        }
    }

    /**
     * Parses the trimmed HTML into styled text and deletes the characters covered by each image
     * span, so only text remains. Span positions are read again for each span, so earlier
     * deletions do not throw off later ones.
     */
    public static Spanned removeImageSpanObjects(String inStr) {
        SpannableStringBuilder spannedStr = (SpannableStringBuilder) Html.fromHtml(inStr.trim());
        Object[] spannedObjects = spannedStr.getSpans(0, spannedStr.length(), Object.class);
        
        for (Object spannedObject : spannedObjects) {
            if (spannedObject instanceof ImageSpan) {
                ImageSpan imageSpan = (ImageSpan) spannedObject;
                spannedStr.replace(spannedStr.getSpanStart(imageSpan), spannedStr.getSpanEnd(imageSpan), "");
            }
        }
        
        return spannedStr;
    }

    // ========================================================================
    // Adapter for ViewPager
    // ========================================================================

    private class ArticleDLAdapter extends
            FragmentStatePagerAdapter implements ArticlePagerFragment.ArticlePagerInterface {

        /**
         * Starts empty so getCount is 0 until the first load.
         */
        private ArrayList<Headline> mHeadlines = new ArrayList<Headline>();

        /**
         * Replaces the list reference and refreshes the pages.
         */
        public void setHeadlines(ArrayList<Headline> headlines) {
            mHeadlines = headlines;
            notifyDataSetChanged();
        }

        public ArticleDLAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page fragment for each position and registers this adapter as its click
            // callback, so a tapped page opens its article.
            ArticlePagerFragment fragment = ArticlePagerFragment.newInstance(mHeadlines.get(position));
            fragment.setArticlePagerInterface(this);

            return fragment;
        }

        @Override
        public int getCount() {
            return mHeadlines.size();
        }

        @Override
        public void onArticleClicked(Headline headline) {
            openArticleInWebView(headline);
        }
    }

    // ========================================================================
    // Adapter for ListView
    // ========================================================================

    private class ArticlesAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<Headline> mHeadlines;


        public ArticlesAdapter() {
            mInflater = getLayoutInflater(null);
            mHeadlines = new ArrayList<Headline>();
        }

        public void setHeadlines(ArrayList<Headline> headlines) {
            mHeadlines = headlines;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mHeadlines.size();
        }

        @Override
        public Headline getItem(int position) {
            return mHeadlines.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which the list's item click listener uses as an
            // index into this adapter.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	 Headline headline = getItem(position); 
        	    
        	  View res = convertView;
        	 
        	  // Reuses the recycled row when one is given and inflates a new one only when
        	  // convertView is null.
        	  if (res == null)
        	  {
        	   res = mInflater.inflate(R.layout.article_item, mListView, false);
        	  }
        	 
        	  TextView title = (TextView) res.findViewById(R.id.textview_article_header);
        	  TextView description = (TextView) res.findViewById(R.id.textview_article_description);
        	  ImageView image = (ImageView) res.findViewById(R.id.imageview_article_image);
           
        	        // Populate data
        	        title.setText(headline.getTitle());
        	        // The description is parsed as HTML, its image spans are removed, and the rest
        	        // is shown as plain text.
        	        description.setText(removeImageSpanObjects(headline.getDescription()).toString());

        	        // Clearing the old drawable first keeps a recycled row from showing the
        	        // previous headline's image while Picasso loads the new one; the activity tag
        	        // lets these requests be paused or cancelled together.
        	        image.setImageDrawable(null);
        	        
                    Picasso.get()
                            .load(headline.getImageUrl())
                            .tag(getActivity())
                            .into(image);
        	 
        	 return res;
                
        }
    }

    // ========================================================================
    // Loader Callbacks
    // ========================================================================

    @Override
    public Loader<ArrayList<Headline>> onCreateLoader(int id, Bundle args) {
        // Returns null when the fragment is not attached, since the loader needs its activity.
        return isAdded() ? new ArticlesLoader(getActivity()) : null;
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<Headline>> loader, ArrayList<Headline> data) {
        // Ignores null results and results that arrive before the adapters exist.
        if (mAdapter != null && data != null) {
            int headlineSize = data.size();
            // With 10 headlines, indices 0 to 3 go to the pager and indices 4 to 9, six items, go
            // to the list. With 4 or fewer, all of them go to the pager and the list is emptied.
            // The sublists are copied so neither adapter holds a view into the loader's list.
            if (headlineSize > 4) {
            	
            	mAdapter.setHeadlines(new ArrayList<Headline>(data.subList(4, headlineSize)));
                mPagerAdapter.setHeadlines(new ArrayList<Headline>(data.subList(0, 4)));

            } else {
                // Start from beginning.
                mAdapter.setHeadlines(new ArrayList<Headline>());
                mPagerAdapter.setHeadlines(new ArrayList<Headline>(data.subList(0, data.size())));
            }

            // Restarts the wait now that the pager has content.
            rescheduleTimer();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<Headline>> loader) {
        // do nothing
    }
}
