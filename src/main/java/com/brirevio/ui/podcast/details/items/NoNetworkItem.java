/*
 * Shows a list page holding one error row with the localized no-network message; clicking the row
 * calls the listener given at construction, so the owner decides how to retry.
 */
package com.brirevio.ui.podcast.details.items;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.episode.EventBus;
import com.brirevio.ui.shared.adapter.AdapterManager;
import com.brirevio.ui.shared.adapter.ContentAdapter;
import com.brirevio.ui.shared.adapter.cards.ErrorItem;
import com.brirevio.ui.shared.cards.ListItem;
import com.brirevio.ui.shared.list.error.ErrorItemFactory;

import java.util.ArrayList;

public final class NoNetworkItem extends DetailItem {
    private ErrorItem.ItemClickListener refreshCallback;

    public NoNetworkItem(ErrorItem.ItemClickListener itemClickListener) {
        this.refreshCallback = itemClickListener;
    }

    @Override
    public void setupList(Context context, RecyclerView recyclerView, EventBus eventBus) {
        // The base setup runs first, though its layout manager is replaced below.
        super.setupList(context, recyclerView, eventBus);
        // A new list and adapter are built on every call, so repeated setup still shows exactly
        // one row.
        ArrayList<ListItem> arrayList = new ArrayList<>();
        String string = context.getString(R.string.no_network_message);
        arrayList.add(new ErrorItem(string, 0, this.refreshCallback, 2, null));
        AdapterManager adapterManager = new AdapterManager();
        // The AdapterManager handed to the adapter has only ErrorItemFactory registered, matching
        // the single ErrorItem in the list.
        adapterManager.registerDelegate(new ErrorItemFactory());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ContentAdapter(arrayList, adapterManager));
    }
}
