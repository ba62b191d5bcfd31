/*
 * Shows a notification settings screen as one RecyclerView: a header card and toggle rows for news
 * and promos come first, then favorite-station rows are appended as the presenter delivers them.
 * The fragment registers itself as the presenter's listener in onAttach. onViewCreated builds the
 * adapter and asks the presenter for favorites, which come back through showFavorites and
 * setItems. Views are found through findCachedView, whose cache lasts until onDestroyView. A
 * successful return from sign-in reloads favorites. presenter, appStringUtils and
 * notificationsManager must be assigned before onAttach and onViewCreated, which read them
 * directly.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.BaseFragment;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.NotificationSettingsAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.NotificationSignInDelegate;
import com.brirevio.ui.shared.adapter.delegates.NotificationSettingsNoFavoritesFactory;
import com.brirevio.ui.shared.adapter.delegates.NotificationStationSettingsFactory;
import com.brirevio.ui.shared.adapter.delegates.TitleFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.util.RecentEventFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationSettingsFragment extends BaseFragment implements AlarmBackupListView {

    /**
     * Holds newInstance; the fragment takes no constructor arguments.
     */
    public static final Companion Factory = new Companion(null);

    // Views looked up by id, cached until the view is destroyed
    private HashMap viewCache;

    /**
     * Turns string resource ids into the text shown in the header and toggle rows.
     */
    public RecentEventFormatter appStringUtils;

    /**
     * Read each time the rows are built, to give each toggle its starting on or off state.
     */
    public com.brirevio.manager.NotificationPrefs notificationsManager;

    /**
     * Loads favorites and is handed to the adapter; it calls back into this fragment as its
     * listener.
     */
    public FavoritesListView presenter;

    public com.brirevio.event.EventBus settingsRepository;

    /**
     * Returns a new list on each call: index 0 is the header card, index 1 the news toggle and
     * index 2 the promos toggle. Each toggle passes its key string twice and reads its starting
     * state from notificationsManager.isEnabled with that same key. Changing a key string
     * therefore changes which stored preference the row shows.
     */
    private final ArrayList<BaseListItem> buildSettingsItems() {
        ArrayList<BaseListItem> arrayList = new ArrayList<>();
        RecentEventFormatter recentEventFormatter = this.appStringUtils;
        if (recentEventFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appStringUtils");
        }
        String stringById = recentEventFormatter.getStringById(R.string.global_notifications);
        arrayList.add(new MessageCardItem(stringById, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
        RecentEventFormatter recentEventFormatter2 = this.appStringUtils;
        String newsKey = "News Notifications";
        if (recentEventFormatter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appStringUtils");
        }
        String stringById2 = recentEventFormatter2.getStringById(R.string.notification_news_alerts);
        com.brirevio.manager.NotificationPrefs notificationPrefs = this.notificationsManager;
        if (notificationPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsManager");
        }
        arrayList.add(new NotificationPromptViewModel(stringById2, newsKey, newsKey, notificationPrefs.isEnabled(newsKey)));
        RecentEventFormatter recentEventFormatter3 = this.appStringUtils;
        if (recentEventFormatter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appStringUtils");
        }
        String stringById3 = recentEventFormatter3.getStringById(R.string.notifications_contests_promos);
        com.brirevio.manager.NotificationPrefs notificationPrefs2 = this.notificationsManager;
        if (notificationPrefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsManager");
        }
        String promosKey = "Promos Notifications";
        arrayList.add(new NotificationPromptViewModel(stringById3, promosKey, promosKey, notificationPrefs2.isEnabled(promosKey)));
        return arrayList;
    }

    // Opens the sign-in screen when hosted by an AppCompatActivity
    final class OpenSignInAction extends Lambda<Unit> implements Function0<Unit> {
        OpenSignInAction() {
            super(0);
        }

        /**
         * If the fragment is detached or its host is not an AppCompatActivity, nothing happens and
         * no error is raised.
         */
        public final void openSignIn() {
            FragmentActivity activity = NotificationSettingsFragment.this.getActivity();
            AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (appCompatActivity != null) {
                AuthenticationActivity.Companion.startFromSettingsForResult(appCompatActivity);
            }
        }

        @Override
        public Unit invoke() {
            openSignIn();
            return Unit.INSTANCE;
        }
    }

    /**
     * Takes the start position before the adapter's items change, as the adapter size minus the
     * list size, then reports list.size() positions from there as removed. For example, 10 adapter
     * items and a 3-item list report positions 7 to 9. Nothing happens when the view or adapter is
     * missing, the adapter is not a ListItemAdapter, or list is null.
     */
    @Override
    public void setItems(ArrayList<BaseListItem> list) {
        RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(ResourceIds.recyclerView);
        ListItemAdapter listItemAdapter = (ListItemAdapter) ((recyclerView == null ? null : recyclerView.getAdapter()) instanceof ListItemAdapter ? recyclerView.getAdapter() : null);
        if (listItemAdapter != null && list != null) {
            int removeStart = listItemAdapter.getItems().size() - list.size();
            CollectionsKt.removeAll(listItemAdapter.getItems(), list);
            listItemAdapter.notifyItemRangeRemoved(removeStart, list.size());
        }
    }

    /**
     * Appends the favorites after the rows already shown. The insert starts at the size left after
     * the trailing check. For example, 4 items ending in a MessageCard drop to 3, so 3 favorites
     * are reported as inserted at positions 3 to 5.
     */
    @Override
    public void showFavorites(ArrayList<BaseListItem> favoritesItems) {
        Intrinsics.checkNotNullParameter(favoritesItems, "favoritesItems");
        RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(ResourceIds.recyclerView);
        ListItemAdapter listItemAdapter = (ListItemAdapter) ((recyclerView == null ? null : recyclerView.getAdapter()) instanceof ListItemAdapter ? recyclerView.getAdapter() : null);
        if (listItemAdapter != null) {
            int lastIndex = CollectionsKt.getLastIndex(listItemAdapter.getItems());
            // Only the item at lastIndex is checked, and its removal is reported to the adapter.
            if (CollectionsKt.getOrNull(listItemAdapter.getItems(), lastIndex) instanceof MessageCard) {
                listItemAdapter.removeItemSilently(lastIndex);
                listItemAdapter.notifyItemRemoved(lastIndex);
            }
            int insertStart = listItemAdapter.getItems().size();
            CollectionsKt.addAll(listItemAdapter.getItems(), favoritesItems);
            listItemAdapter.notifyItemRangeInserted(insertStart, favoritesItems.size());
        }
    }

    /**
     * The flag is ignored; every call returns a new action that opens sign-in.
     */
    @Override
    public Function0<Unit> getSelectionCallback(boolean flag) {
        return new OpenSignInAction();
    }

    /**
     * Favorites are reloaded with true, and the superclass is skipped, only when all of these
     * hold: the result is -1 (Activity.RESULT_OK), the host is a MainActivity, and its account
     * repository reports a signed-in user. Any other case goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == -1) {
            FragmentActivity activity = getActivity();
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (mainActivity != null) {
                AccountRepository accountRepository = mainActivity.getAccountRepository();
                if (accountRepository != null && accountRepository.isLoggedIn()) {
                    FavoritesListView favoritesListView = this.presenter;
                    if (favoritesListView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }
                    favoritesListView.loadFavorites(true);
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Registering here, before any view exists, gives the loadFavorites call in onViewCreated a
     * listener to report to.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FavoritesListView favoritesListView = this.presenter;
        if (favoritesListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        favoritesListView.setListener(this);
    }

    /**
     * Emptying the cache keeps findCachedView from returning views of the old hierarchy when the
     * view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Order matters: showItems installs the adapter before favorites are requested, because
     * showFavorites and setItems do nothing when no ListItemAdapter is in place.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setActionBarTitleRes(R.string.favorite_station_notifications);
        showItems(buildSettingsItems());
        FavoritesListView favoritesListView = this.presenter;
        if (favoritesListView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // false is also the parameter's declared default.
        favoritesListView.loadFavorites(false);
    }

    /**
     * Looks the RecyclerView up three times, and each step is skipped if it is not found. It sets
     * a vertical LinearLayoutManager and installs a new NotificationSettingsAdapter built from
     * mutableItems, the presenter and the view lifecycle owner. It then reads that adapter back
     * and registers six row delegates on its delegate manager. Calling it again replaces the
     * adapter, dropping any favorites already shown.
     */
    public void showItems(List<? extends BaseListItem> itemList) {
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        int listId = ResourceIds.recyclerView;
        RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(listId);
        if (recyclerView != null) {
            Context context = getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        RecyclerView recyclerView2 = (DecoratedRecyclerView) findCachedView(listId);
        if (recyclerView2 != null) {
            List mutableItems = CollectionsKt.toMutableList(itemList);
            AdapterDelegateManager adapterDelegateManager = new AdapterDelegateManager();
            FavoritesListView favoritesListView = this.presenter;
            if (favoritesListView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "this.viewLifecycleOwner");
            recyclerView2.setAdapter(new NotificationSettingsAdapter(mutableItems, adapterDelegateManager, favoritesListView, viewLifecycleOwner));
        }
        RecyclerView recyclerView3 = (DecoratedRecyclerView) findCachedView(listId);
        RecyclerView.Adapter adapter = recyclerView3 == null ? null : recyclerView3.getAdapter();
        NotificationSettingsAdapter notificationSettingsAdapter = adapter instanceof NotificationSettingsAdapter ? (NotificationSettingsAdapter) adapter : null;
        // Delegates are added only after the adapter is attached, since two of them are built with
        // a reference to it.
        if (notificationSettingsAdapter != null) {
            AdapterDelegateManager delegateManager = notificationSettingsAdapter.getDelegateManager();
            delegateManager.addDelegate(new com.brirevio.ui.shared.adapter.delegates.NotificationSettingsFactory(notificationSettingsAdapter));
            delegateManager.addDelegate(new NotificationStationSettingsFactory(notificationSettingsAdapter));
            delegateManager.addDelegate(new TitleFactory());
            delegateManager.addDelegate(new ErrorItemDelegate());
            delegateManager.addDelegate(new NotificationSettingsNoFavoritesFactory());
            delegateManager.addDelegate(new NotificationSignInDelegate());
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Creates the cache on first use. It returns null, caching nothing, while the fragment has no
     * view. A failed lookup stores null, which counts as a miss, so the next call searches the
     * view again.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    /**
     * The constructor taking DefaultConstructorMarker only delegates to the private one;
     * newInstance sets no arguments on the fragment.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NotificationSettingsFragment newInstance() {
            return new NotificationSettingsFragment();
        }
    }
}
