/*
 * Backs a RecyclerView with a mutable list of BaseListItem rows and hands view-type lookup, holder
 * creation, binding and unbinding to an AdapterDelegateManager. Callers edit the list through
 * notifying methods, or through silent ones that leave the matching notify call to them. The
 * update methods scan the whole list, change matching item models in place, then notify by row
 * index or through caller-given callbacks for nested carousels. Holders that are bound and not yet
 * recycled are tracked so all of them can be unbound when the lifecycle owner is destroyed.
 * Feature-tab pager pages are saved on recycle and restored on bind, keyed by adapter position.
 */
package com.brirevio.ui.shared.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirevio.ResourceIds;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.cache.EntryCache;
import com.brirevio.ui.shared.adapter.card.BaseClipItem;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;
import com.brirevio.ui.shared.adapter.card.DialogActionItem;
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.card.PodcastListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.ui.shared.adapter.card.StationItem;
import com.brirevio.ui.shared.adapter.card.StationItem2;
import com.brirevio.ui.shared.adapter.card.StationListItem;
import com.brirevio.ui.shared.adapter.card.StationPromptItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.FeatureTabsViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ListItemAdapter
        extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Supplied by the caller; it decides view types and does all binding and unbinding of rows.
     */
    private final AdapterDelegateManager delegateManager;

    /**
     * Last pager page per adapter position for feature-tab rows, written in onViewRecycled and
     * read in onBindViewHolder; a position never saved reads as page 0.
     */
    private final SparseIntArray pagerPositions;
    /**
     * Holders bound and not yet recycled, kept in insertion order and without duplicates, so
     * rebinding a holder already in the set adds nothing.
     */
    private final Set<BaseViewHolder> boundHolders;
    /**
     * Kept in a field so the same observer instance is the one registered with the owner's
     * lifecycle.
     */
    private final LifecycleObserver lifecycleObserver;
    /**
     * The live list the adapter shows; the mutators edit it in place, so it must be mutable, and
     * indices passed to them must be in range or the list throws.
     */
    private List<BaseListItem> items;
    /**
     * May be null, in which case no destroy hook is registered and holders are unbound only on
     * recycle.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Set only while attached to a RecyclerView and null otherwise.
     */
    private RecyclerView recyclerView;

    public ListItemAdapter(List<BaseListItem> itemList, AdapterDelegateManager adapterDelegateManager,
                           LifecycleOwner lifecycleOwner) {

        this.items = itemList;

        this.delegateManager = adapterDelegateManager;

        this.lifecycleOwner = lifecycleOwner;

        this.pagerPositions = new SparseIntArray();

        this.boundHolders = new LinkedHashSet<>();

        // On ON_DESTROY every holder still tracked is unbound, even one RecyclerView never
        // recycled.
        this.lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                ListItemAdapter.this.releaseAllHolders();
            }
        };

        // Registration happens only when an owner was given; a null owner or a null lifecycle
        // skips it without error.
        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this.lifecycleObserver);
            }
        }
    }

    public final List<BaseListItem> getItems() {
        return this.items;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must notify the RecyclerView
     * afterwards.
     */
    public final void setItems(List<BaseListItem> items) {
        this.items = items;
    }

    /**
     * Returns null instead of throwing for an out-of-range position, e.g. -1 or size().
     */
    public final BaseListItem getItemAt(int position) {
        return (position >= 0 && position < this.items.size() ? this.items.get(position) : null);
    }

    /**
     * Replaces the row in place with no notify call.
     */
    public final void setItemAt(int position, BaseListItem item) {
        this.items.set(position, item);
    }

    /**
     * Sends one insert notice sized to the added list; an empty list adds nothing and notifies a
     * zero-length range.
     */
    public final void insertItems(int position, List<? extends BaseListItem> contentViewModelsToAdd) {
        this.items.addAll(position, contentViewModelsToAdd);
        notifyItemRangeInserted(position, contentViewModelsToAdd.size());
    }

    /**
     * The silent variants change only the list; the caller must send a matching notify, or
     * RecyclerView's idea of the rows falls out of step with getItemCount.
     */
    public final void insertItemSilently(int position, BaseListItem contentViewModelToAdd) {
        this.items.add(position, contentViewModelToAdd);
    }

    public final void insertItemsSilently(int position, List<? extends BaseListItem> contentViewModelsToAdd) {
        this.items.addAll(position, contentViewModelsToAdd);
    }

    public final void addItem(int position, BaseListItem contentViewModelToAdd) {
        this.items.add(position, contentViewModelToAdd);
        notifyItemInserted(position);
    }

    /**
     * Sent as a removal and then an insertion at the same index, so RecyclerView sees two
     * structural changes rather than one item change.
     */
    public final void replaceItem(int position, BaseListItem contentViewModelToAdd) {
        this.removeItemAndNotify(position);
        this.addItem(position, contentViewModelToAdd);
    }

    /**
     * Removes only the first StationItem with the given station id and notifies that row; the loop
     * stops right after the removal, so the index shift it causes never matters. With no match the
     * list is left untouched.
     */
    public final void removeFavoritesModule(int stationId) {
        int size = this.items.size();

        for (int index = 0; index < size; index++) {
            BaseListItem item = items.get(index);
            if (item instanceof StationItem && ((StationItem) item).getStationId() == stationId) {
                this.items.remove(index);
                notifyItemRemoved(index);
                break;
            }
        }
    }

    public final void removeItemAndNotify(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public final void removeItemSilently(int position) {
        this.items.remove(position);
    }

    /**
     * Reads the item before removing it so it can be returned; an out-of-range position throws
     * before anything changes.
     */
    public final BaseListItem removeItemAt(int position) {
        BaseListItem baseListItem = this.items.get(position);
        this.items.remove(position);
        notifyItemRemoved(position);
        return baseListItem;
    }

    public final void replaceFavoritesModule(int position,
                                             List<? extends BaseListItem> newFavoritesModule) {
        // The list edits are silent, so only the notify calls below reach the RecyclerView.
        this.removeItemSilently(position);
        this.insertItemsSilently(position, newFavoritesModule);
        this.notifyItemRangeChanged(position, 1);
        if (newFavoritesModule.size() > 1) {
            this.notifyItemRangeInserted(position + 1, newFavoritesModule.size() - 1);
        }
    }

    /**
     * Scans from the start and returns the index of the first DialogActionItem, StationPromptItem
     * or highlighted StationListItem, or -1 if there is none; e.g. [StationItem,
     * StationPromptItem, DialogActionItem] gives 1.
     */
    public final int indexOfFirstContent() {
        int index = 0;

        for (Iterator<BaseListItem> iterator = this.items.iterator();
             iterator.hasNext();
             ++index) {
            BaseListItem item = iterator.next();
            int found = (item instanceof DialogActionItem ? 1 : 0);
            if (found == 0) {
                found = (item instanceof StationPromptItem ? 1 : 0);
            }
            if (found == 0) {
                found = item instanceof StationListItem && ((StationListItem) item).isHighlighted() ? 1 : 0;
            }
            if (found != 0) {
                return index;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Binding goes through the delegate manager, which binds only if some delegate accepts the
        // item.
        this.delegateManager.bindViewHolder(this.items.get(position), holder);
        // Feature-tab rows restore the pager page saved for this holder's adapter position; a
        // position never saved reads 0, the first page.
        if (holder instanceof FeatureTabsViewHolder) {
            final ViewPager pager = (ViewPager) holder.itemView.findViewById(ResourceIds.featureViewPager);
            if (pager != null) {
                pager.setCurrentItem(this.pagerPositions.get(((FeatureTabsViewHolder) holder).getAdapterPosition()));
            }
        }

        // Tracked here so releaseAllHolders can unbind the holder if it is never recycled.
        this.boundHolders.add(holder);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.delegateManager.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the key of the first delegate that accepts the item, or
        // Integer.MIN_VALUE when none does, which onCreateViewHolder turns into a placeholder
        // holder.
        return this.delegateManager.findViewType(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Saves the pager's current page before the holder is unbound, so a later bind at the same
        // position can restore it.
        if (holder instanceof FeatureTabsViewHolder) {
            ViewPager pager = (ViewPager) holder.itemView.findViewById(ResourceIds.featureViewPager);
            if (pager != null) {
                int currentItem = pager.getCurrentItem();

                this.pagerPositions.put(((FeatureTabsViewHolder) holder).getAdapterPosition(), currentItem);
            }
        }

        // Unbinds the holder, then drops it from the tracked set.
        this.delegateManager.recycleViewHolder(holder);
        this.boundHolders.remove(holder);
    }

    /**
     * Sets the progress on every DownloadableClipItem with the clip id and notifies each such row;
     * other rows are left as they are.
     */
    public final void updateChannelState(int clipId, int progress) {
        int index = 0;
        Iterator<BaseListItem> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards against the int index wrapping negative, which would take more than
            // Integer.MAX_VALUE rows.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            BaseListItem item = (BaseListItem) next;
            if (item instanceof DownloadableClipItem) {
                DownloadableClipItem clipItem = (DownloadableClipItem) item;

                if (clipItem.getClipId() == clipId) {
                    clipItem.setProgress(progress);
                    notifyItemChanged(index);
                }

                index = nextIndex;
            } else {
                index = nextIndex;
            }
        }

    }

    /**
     * Gives the matching entry newState and every other entry of the handled kinds state 2, then
     * notifies each handled row whether it matched or not. StationItem2 rows and carousel entries
     * compare station ids, and a null id never matches; BaseClipItem and ClipItemViewModel rows
     * compare their clip id with the same stationId argument.
     */
    public final void updateStationState(int stationId, int newState) {
        Iterator<BaseListItem> iterator = this.items.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            BaseListItem item = (BaseListItem) next;
            if (item instanceof StationItem2) {
                StationItem2 stationItem = (StationItem2) item;
                Integer id = stationItem.getStation().getStationId();
                if (id != null && id == stationId) {
                    stationItem.setPlayState(newState);
                } else {
                    stationItem.setPlayState(2);
                }

                notifyItemChanged(index);
            } else if (item instanceof StationListItem) {
                // A carousel row holds several stations; all of them are updated and the row is
                // notified once as a whole.
                Iterator<StationCarouselItem> stationIterator = (((StationListItem) item).getStations()).iterator();

                while (stationIterator.hasNext()) {
                    StationCarouselItem stationData = stationIterator.next();

                    Integer id = stationData.getStation().getStationId();
                    if (id != null && id == stationId) {
                        stationData.setState(newState);
                    } else {
                        stationData.setState(2);
                    }
                }

                notifyItemChanged(index);
            } else if (item instanceof BaseClipItem) {
                BaseClipItem clipItem = (BaseClipItem) item;
                if (clipItem.getClipId() == stationId) {
                    clipItem.setPlaybackState(newState);
                } else {
                    clipItem.setPlaybackState(2);
                }

                notifyItemChanged(index);
            } else if (item instanceof ClipItemViewModel) {
                ClipItemViewModel clipViewModel = (ClipItemViewModel) item;

                if (clipViewModel.getClip().getId() == stationId) {
                    clipViewModel.setPlayState(newState);
                } else {
                    clipViewModel.setPlayState(2);
                }

                notifyItemChanged(index);
            }

            index = nextIndex;
        }

    }

    /**
     * For each id, collects the StationItem2 rows and asks each one to refresh from the cache; if
     * any call reports a change, a single notifyDataSetChanged covers the whole pass. An empty id
     * list, or no change at all, notifies nothing.
     */
    public final void updateStations(EntryCache stationsDataManager,
                                     List<Integer> stationIdList) {
        boolean changed = false;

        for (Integer id : stationIdList) {
            int stationId = ((Number) id).intValue();
            Iterable<BaseListItem> itemsToScan = this.items;
            // The StationItem2 list is rebuilt for every id, so the work grows with the number of
            // ids times the number of rows.
            List<StationItem2> stationItems = new ArrayList<>();
            Iterator<BaseListItem> itemIterator = itemsToScan.iterator();

            Object candidate;
            while (itemIterator.hasNext()) {
                candidate = itemIterator.next();
                if (candidate instanceof StationItem2) {
                    stationItems.add((StationItem2) candidate);
                }
            }

            StationItem2 stationItem;
            boolean updated;
            for (Iterator<StationItem2> stationIterator = stationItems.iterator();
                 stationIterator.hasNext();
                 changed = changed || updated) {
                stationItem = stationIterator.next();
                updated = stationItem.updateStationInfo(stationId, stationsDataManager, true);
            }
        }

        if (changed) {
            notifyDataSetChanged();
        }

    }


    /**
     * With subscribed true, appends newPodcastItemViewModel to every PodcastListItem row; with
     * false, removes the first podcast with the id from each such row. Either way the row index
     * goes to notifyCarouselChanged. PodcastListViewModel rows instead flip the subscribed flag on
     * podcasts with the id whose flag differs and report each as (row index, podcast index)
     * through notifyCarouselItemChanged. The adapter itself is never notified here.
     */
    public final void updatePodcastItem(int podcastId, PodcastItemViewModel newPodcastItemViewModel,
                                        boolean subscribed,
                                        Function2<? super Integer, ? super Integer, Unit> notifyCarouselItemChanged,
                                        Function1<? super Integer, Unit> notifyCarouselChanged) {

        int index = 0;
        Iterator<BaseListItem> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            BaseListItem item = (BaseListItem) next;
            if (item instanceof PodcastListItem) {
                PodcastListItem podcastList = (PodcastListItem) item;
                if (!subscribed) {
                    int position = 0;
                    // Finds the first position holding the id, or -1 when the loop runs out; e.g.
                    // ids [7, 9] with podcastId 9 give 1.
                    Iterator<PodcastItemViewModel> podcastIterator = podcastList.getPodcastList().iterator();

                    while (true) {
                        if (!podcastIterator.hasNext()) {
                            position = -1;
                            break;
                        }

                        if ((podcastIterator.next().getPodcastId() == podcastId ? 1 : 0) != 0) {
                            break;
                        }

                        ++position;
                    }

                    boolean found = false;
                    if (position >= 0) {
                        found = true;
                    }

                    Number podcastPosition;
                    if (found) {
                        podcastPosition = position;
                    } else {
                        podcastPosition = null;
                    }

                    // A missing podcast leaves the row alone and skips its notify callback.
                    if (podcastPosition != null) {
                        int podcastIndex = podcastPosition.intValue();
                        podcastList.getPodcastList().remove(podcastIndex);
                        notifyCarouselChanged.invoke(index);
                    }
                } else {
                    podcastList.getPodcastList().add(newPodcastItemViewModel);
                    notifyCarouselChanged.invoke(index);
                }
            } else if (item instanceof PodcastListViewModel) {
                Iterator<PodcastItemViewModel> podcastIterator = ((PodcastListViewModel) item).getPodcasts().iterator();
                int j = 0;

                while (podcastIterator.hasNext()) {
                    Object nextPodcast = podcastIterator.next();
                    int nextJ = j + 1;
                    if (j < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    PodcastItemViewModel podcast = (PodcastItemViewModel) nextPodcast;

                    PodcastItemViewModel matchingPodcast;
                    if ((podcast.getPodcastId() == podcastId ? 1 : 0) != 0) {
                        matchingPodcast = podcast;
                    } else {
                        matchingPodcast = null;
                    }

                    // Only podcasts whose flag actually changes are reported, so repeating a call
                    // with the same value notifies nothing.
                    if (matchingPodcast != null && matchingPodcast.isSubscribed() != subscribed) {
                        matchingPodcast.setSubscribed(subscribed);
                        notifyCarouselItemChanged.invoke(index, j);
                    }

                    j = nextJ;
                }
            }

            index = nextIndex;
        }
    }

    /**
     * For each station in each carousel row, looks up the first response station with an equal id
     * and copies its image and thumbnail URLs; with no match both are passed as null. Every
     * carousel entry is reported to notifyRecyclerView as (row index, entry index), matched or
     * not.
     */
    public final void updateStationNames(List<StationCarousel> stations,
                                         Function2<? super Integer, ? super Integer, Unit> notifyRecyclerView) {
        int index = 0;
        Iterator<BaseListItem> iterator = this.items.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            BaseListItem item = (BaseListItem) next;
            if (item instanceof StationListItem) {
                Iterator<StationCarouselItem> stationItemIterator = ((StationListItem) item).getStations().iterator();
                int j = 0;

                while (stationItemIterator.hasNext()) {
                    Object nextStationItem = stationItemIterator.next();
                    int nextJ = j + 1;
                    if (j < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    StationCarouselItem stationItem = (StationCarouselItem) nextStationItem;

                    // First station from the response with the same id, or null.
                    Iterator<StationCarousel> stationIterator = stations.iterator();
                    Object match;
                    do {
                        if (!stationIterator.hasNext()) {
                            match = null;
                            break;
                        }

                        match = stationIterator.next();
                    }
                    while (!Intrinsics.areEqual(((StationCarousel) match).getStationId(), stationItem.getStation().getStationId()));

                    StationCarousel station = (StationCarousel) match;

                    String title = (station != null ? station.getTitle() : null);

                    String imageUrl = (station != null ? station.getImageUrl() : null);
                    stationItem.updateImageInfo(title, imageUrl);
                    notifyRecyclerView.invoke(index, j);

                    j = nextJ;
                }
            }

            index = nextIndex;
        }
    }

    /**
     * Runs on the owner's ON_DESTROY and unbinds every tracked holder through the delegate
     * manager; the holders stay in the set afterwards.
     */
    public final void releaseAllHolders() {
        Iterator<BaseViewHolder> iterator = this.boundHolders.iterator();

        while (iterator.hasNext()) {
            BaseViewHolder holder = iterator.next();
            this.delegateManager.recycleViewHolder(holder);
        }
    }
}
