/*
 * Builds its own root, a vertical LinearLayout with an optional action bar above the inflated list
 * binding. Once the view exists, it registers itself with the presenter and asks for the market id
 * from its arguments. The presenter answers through showItems, which sets the title and installs a
 * fresh adapter made of title, preference-aware content and error delegates. The binding only
 * exists between onCreateView and onDestroyView, so the presenter's reply has to arrive within
 * that span.
 */
package com.brirevio.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.databinding.GeneralListBinding;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentWithPrefsFactory;
import com.brirevio.ui.shared.adapter.delegates.TitleFactory;
import com.brirevio.util.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

// Shows the items the presenter loads for the market id passed in the arguments.
public final class GeneralListFragment extends BaseFragment implements GeneralListView {

    //Inject
    public ListPresenter presenter;
    /**
     * Injected from outside; createAdapter passes this field and rxEventBus to the content
     * delegate, so both must be set before showItems runs.
     */
    public AppPreferences sharedPrefsManager;
    public EventBus rxEventBus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_list;
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * NullPointerException outside that span.
     */
    private GeneralListBinding binding;
    private HashMap<Integer, View> viewCache;

    private GeneralListBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * Builds a new delegate manager on every call, registering the title, content and error
     * delegates in that order.
     */
    private AdapterDelegateManager createAdapter() {
        AdapterDelegateManager adapter = new AdapterDelegateManager();
        adapter.addDelegate(new TitleFactory());
        adapter.addDelegate(new GeneralContentWithPrefsFactory(rxEventBus, sharedPrefsManager));
        adapter.addDelegate(new ErrorItemDelegate());
        return adapter;
    }

    @Override
    public void showItems(List<BaseListItem> items, String marketName) {
        setActionBarTitle(marketName);
        RecyclerView recyclerView = requireBinding().recyclerView;
        // Each call replaces the whole adapter; getViewLifecycleOwner throws if the view does not
        // exist.
        recyclerView.setAdapter(new ListItemAdapter(items, createAdapter(), getViewLifecycleOwner()));
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The action bar is added first so it sits above the list, and the cast button is shown
        // only when a bar was created.
        setActionBar(createActionBar());
            if (getActionBar() != null) {
                linearLayout.addView(getActionBar());
                showCastButton();
            }
        // Inflating with attach set to true puts the list into the layout below the bar.
        binding = GeneralListBinding.inflate(inflater, linearLayout, true);
        return linearLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so no destroyed views stay referenced.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is registered before selectItem, so a reply from the presenter already has
        // a view to reach.
        presenter.setListener(this);
        presenter.selectItem(getPosition());
        super.onViewCreated(view, savedInstanceState);

        RecyclerView mRecyclerView = requireBinding().recyclerView;
        // A plain vertical list, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getPosition() {
        Bundle args = getArguments();
        // Returns -1 with no arguments, but Bundle.getInt returns 0 when arguments exist and the
        // key is missing.
        return args != null ? args.getInt(AppConstants.INSTANCE.getMarketIdKey()) : -1;
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    public static final class GeneralListFactory {

        private GeneralListFactory() {}

        /**
         * Puts the category under the market id key, which getPosition reads back, and the flag
         * under the cast button key.
         */
        public GeneralListFragment newInstance(int category, boolean additionalParam) {
            GeneralListFragment fragment = new GeneralListFragment();
            Bundle args = new Bundle();
            args.putInt(AppConstants.INSTANCE.getMarketIdKey(), category);
            args.putBoolean(AppConstants.INSTANCE.getShowCastButtonKey(), additionalParam);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final GeneralListFactory factory = new GeneralListFactory();

}
