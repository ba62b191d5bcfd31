/*
 * Shows episode items in a RecyclerView and turns row events into EpisodeSelector calls. View
 * holders get the adapter as their EpisodeItemListener, so a tap, play or toggle comes back as a
 * position. The adapter maps that position to its item and forwards it to the selector, which is
 * held weakly and skipped once cleared. Callers keep the list current by episode id, and
 * selectedPosition follows the last row given a play or status update.
 */
package com.brirevio.podcast.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.databinding.PodcastEpisodeDownloadItemBinding;
import com.brirevio.episodes.viewholder.EpisodeViewHolder;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.podcast.episodes.listener.EpisodeItemListener;
import com.brirevio.podcast.episodes.listener.EpisodeSelector;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.episode.EpisodeItem;
import com.brirevio.ui.episode.RoomEpisodeItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeViewHolder> implements EpisodeItemListener {

    private final PodcastDownloadManager listConfig;
    private final boolean isDownloadEnabled;
    /**
     * Mutated in place by clear, add and remove, so the list passed to the constructor must be
     * mutable; the adapter shares that reference with the caller.
     */
    private List<EpisodeItem> items;
    private final WeakReference<EpisodeSelector> episodeSelector;
    /**
     * Index of the row last passed to updateSelection, shifted down when a row is added at the
     * top; it is -1 until the first call.
     */
    private int selectedPosition;

    public EpisodeListAdapter(PodcastDownloadManager listConfig, boolean isDownloadEnabled, List<EpisodeItem> items, WeakReference<EpisodeSelector> weakReference) {
        this.listConfig = listConfig;
        this.isDownloadEnabled = isDownloadEnabled;
        this.items = items;
        this.episodeSelector = weakReference;
        selectedPosition = -1;
    }

    // Each bit set in mask replaces the matching one of the first three arguments by its default.
    public EpisodeListAdapter(PodcastDownloadManager podcastDownloadManager, boolean isDownloadEnabled, List list, WeakReference weakReference, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : podcastDownloadManager, (mask & 2) != 0 ? false : isDownloadEnabled, (mask & 4) != 0 ? new ArrayList() : list, weakReference);
    }

    private final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * The first call only records position. On a later call with a different position, the earlier
     * row's item, when CollectionsKt.getOrNull yields one, gets status 2 and is redrawn, and then the new position
     * is stored. For example, with 3 selected, a call with 5 sets item 3 to 2, notifies row 3 and
     * leaves selectedPosition at 5. A call with the same position does nothing.
     */
    private final void updateSelection(int position) {
        if (selectedPosition == -1) {
            selectedPosition = position;
        }
        if (selectedPosition != position) {
            EpisodeItem episodeItem = (EpisodeItem) CollectionsKt.getOrNull(this.items, selectedPosition);
            if (episodeItem != null) {
                episodeItem.setStatus(2);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
        }
    }

    @Override
    public void onItemClick(int position) {
        // If the selector has been garbage-collected, the click is dropped.
        EpisodeSelector episodeSelector = this.episodeSelector.get();
        if (episodeSelector != null) {
            episodeSelector.onEpisodeSelected(this.items.get(position));
        }
    }

    @Override
    public void onItemPlay(int position, int downloadId) {
        // This runs before the selector check, so the selection moves even when no selector is
        // left to notify.
        updateSelection(position);
        EpisodeSelector episodeSelector = this.episodeSelector.get();
        if (episodeSelector != null) {
            EpisodeItem episodeItem = this.items.get(position);
            List list = this.items;
            // Collects every item's id in list order, so the selector receives the whole queue
            // along with the tapped item; downloadId is forwarded as the last argument.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(Integer.valueOf(((EpisodeItem) it.next()).getId()));
            }
            episodeSelector.onEpisodePlay(position, episodeItem, arrayList, downloadId);
        }
    }

    @Override
    public void onItemToggled(int position, boolean isDownloaded) {
        EpisodeSelector episodeSelector = this.episodeSelector.get();
        if (episodeSelector != null) {
            episodeSelector.onEpisodeToggled(this.items.get(position), isDownloaded);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // An id of -2 refreshes the whole list.
    public final void refreshItem(int episodeId) {
        // Only non-negative ids are looked up, and the first item with that id is the one
        // refreshed; negative ids other than -2 are ignored.
        if (episodeId > -1) {
            Iterator<EpisodeItem> it = this.items.iterator();
            EpisodeItem episodeItem = null;
            while (it.hasNext()) {
                EpisodeItem next = it.next();
                if (next.getId() == episodeId) {
                    episodeItem = next;
                    break;
                }
            }
            notifyItemChanged(CollectionsKt.indexOf(this.items, episodeItem));
        } else if (episodeId == -2) {
            notifyDataSetChanged();
        }
    }

    // An id of -2 clears the whole list.
    public final void removeItem(int episodeId, Function1<? super Boolean, Unit> callback) {
        Boolean listEmpty;
        // For a non-negative id, the first matching item is removed and the callback gets true
        // only if the list is now empty. An id of -2 always reports true. Any other negative id
        // returns without invoking the callback.
        if (episodeId > -1) {
            Iterator<EpisodeItem> it = this.items.iterator();
            EpisodeItem episodeItem = null;
            while (it.hasNext()) {
                EpisodeItem next = it.next();
                if (next.getId() == episodeId) {
                    episodeItem = next;
                    break;
                }
            }
            // The index is taken before removal, so notifyItemRemoved names the row the item
            // occupied.
            int index = CollectionsKt.indexOf(this.items, episodeItem);
            if (episodeItem != null) {
                this.items.remove(episodeItem);
                notifyItemRemoved(index);
            }
            listEmpty = Boolean.valueOf(this.items.isEmpty());
        } else if (episodeId != -2) {
            return;
        } else {
            clearItems();
            listEmpty = Boolean.TRUE;
        }
        callback.invoke(listEmpty);
    }

    public final void addEpisode(RoomEpisodeEntity roomEpisodeEntity, Function0<Unit> showList) {
        // showList runs only when this insert turns an empty list into a non-empty one, and it
        // runs before the item is added at the top.
        if (this.items.isEmpty()) {
            showList.invoke();
        }
        this.items.add(0, new RoomEpisodeItem(roomEpisodeEntity, 0, 2, null));
        if (selectedPosition != -1) {
            selectedPosition++;
        }
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder episodeViewHolder, int position) {
        episodeViewHolder.bind(this.items.get(position), this.isDownloadEnabled, this.listConfig);
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PodcastEpisodeDownloadItemBinding inflate = PodcastEpisodeDownloadItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new EpisodeViewHolder(inflate, this);
    }

    /**
     * Sets downloadStatus on the first item whose id equals listId, moves the selection to that
     * row and redraws it; an unknown id changes nothing.
     */
    public final void updateProgress(int listId, int downloadStatus) {
        Iterator<EpisodeItem> it = this.items.iterator();
        EpisodeItem episodeItem = null;
        while (it.hasNext()) {
            EpisodeItem next = it.next();
            if (next.getId() == listId) {
                episodeItem = next;
                break;
            }
        }
        if (episodeItem != null) {
            int indexOf = this.items.indexOf(episodeItem);
            episodeItem.setStatus(downloadStatus);
            updateSelection(indexOf);
            notifyItemChanged(indexOf);
        }
    }

    /**
     * Replaces the contents of the shared list rather than the reference, then redraws every row.
     */
    public final void setEpisodes(List<? extends EpisodeItem> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }
}
