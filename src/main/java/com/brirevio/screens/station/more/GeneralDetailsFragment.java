/*
 * The feed page: the entries of one RSS feed (FeedData: title and link) listed under the feed's
 * title; a tap opens the entry's link in a custom tab. Written from NavigationHelper.showFeedPage,
 * which builds it from the title, the entries, the feed's URL, the ad tracking values and a colour
 * resource; the colour paints the action bar, and the URL and tracking values are not read here
 * (the page shows no banner).
 */
package com.brirevio.screens.station.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.model.FeedData;
import com.brirevio.util.CustomTabHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GeneralDetailsFragment extends BaseFragment {
    private static final String KEY_TITLE = "feed_title";
    private static final String KEY_ITEMS = "feed_items";
    private static final String KEY_COLOR = "feed_color";

    public GeneralDetailsFragment() {
    }

    public GeneralDetailsFragment(String title, ArrayList<FeedData> feedItemList, String rssFeedUrls, HashMap<String, String> map, int position) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putSerializable(KEY_ITEMS, feedItemList);
        args.putInt(KEY_COLOR, position);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String title = args.getString(KEY_TITLE);
        setActionBarTitle(title != null ? title : "");
        int color = args.getInt(KEY_COLOR);
        if (color != 0 && getActionBar() != null) {
            getActionBar().setBackgroundColor(ContextCompat.getColor(requireContext(), color));
        }
        List<FeedData> items = (List<FeedData>) args.getSerializable(KEY_ITEMS);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new FeedAdapter(items != null ? items : new ArrayList<>()));
    }

    /** One text row per entry: the entry's title; a tap opens its link. */
    private static final class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.Row> {
        private final List<FeedData> items;

        FeedAdapter(List<FeedData> items) {
            this.items = items;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new Row(row);
        }

        @Override
        public void onBindViewHolder(Row holder, int position) {
            FeedData entry = items.get(position);
            holder.title.setText(entry.getTitle());
            holder.itemView.setOnClickListener(v -> CustomTabHelper.openCustomTab(v.getContext(), entry.getFeedItemUrl(), null, null));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Row extends RecyclerView.ViewHolder {
            final TextView title;

            Row(View itemView) {
                super(itemView);
                title = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
