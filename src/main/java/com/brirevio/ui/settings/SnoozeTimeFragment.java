/*
 * Shows sixteen checkbox rows for snooze values 0 to 15 and marks the one that matches the time
 * passed in the arguments. When a row is picked, only that row stays checked, and its time is
 * delivered straight to the target fragment's onActivityResult. The view cache and the row list
 * are filled during onViewCreated, and the selection handler relies on them.
 */
package com.brirevio.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.base.BaseFragment;
import com.brirevio.location.CheckboxItemView;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

public final class SnoozeTimeFragment extends BaseFragment implements CheckboxItemView.SelectionListener {

    public static final Factory factory = new Factory();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snooze_time;
    }

    private HashMap<Integer, View> viewCache;
    /**
     * Holds the rows built in onViewCreated; selection walks this list to clear every checkmark.
     */
    private final ArrayList<CheckboxItemView> checkboxItems = new ArrayList<>();

    /**
     * Returns -1 when there are no arguments or no stored value; -1 means nothing is preselected.
     */
    private int getSelectedSnoozeTime() {
        Bundle args = getArguments();
        return args != null ? args.getInt("selected_snooze_time", -1) : -1;
    }

    @Override
    public void onSelected(CheckboxItemView item) {
        // All checkmarks are cleared first, so exactly one row shows as selected.
        for (CheckboxItemView checkboxItem : checkboxItems) {
            checkboxItem.setCheckmark(View.GONE);
        }
        item.setCheckmark(View.VISIBLE);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // Calls the target directly with the INVALID_VALUE request code and result code -1;
            // the chosen time travels in the "snooze_time" extra.
            targetFragment.onActivityResult(
                    AppConstants.HttpStatusCodes.STATUS_CODES_REF.getBadRequestCode(),
                    -1,
                    new Intent().putExtra("snooze_time", item.getTime())
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitleRes(R.string.snooze_toolbar_title);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout container = (LinearLayout) findCachedView(ResourceIds.options_container);
        checkboxItems.clear();
        if (container != null) {
            // The container is emptied before rows are added, so re-creating the view does not
            // stack a second set of rows; a divider goes in first.
            container.removeAllViews();
            inflater.inflate(R.layout.divider, container);
            // The inclusive bound gives 16 rows, each bound to its index as its time.
            for (int i = 0; i <= 15; i++) {
                CheckboxItemView item = CheckboxItemView.Factory.create(inflater, container, this);
                item.setTime(i);
                checkboxItems.add(item);
                container.addView(item);
            }
        }
        // Marks only the first row whose time equals the preselected value.
        if (getSelectedSnoozeTime() != -1) {
            for (CheckboxItemView item : checkboxItems) {
                if (item.getTime() == getSelectedSnoozeTime()) {
                    item.setCheckmark(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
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

    public static final class Factory {

        private Factory() {}

        /**
         * Stores the time under the key that getSelectedSnoozeTime reads back.
         */
        public SnoozeTimeFragment newInstance(int alarmSnoozeTime) {
            Bundle args = new Bundle();
            args.putInt("selected_snooze_time", alarmSnoozeTime);
            SnoozeTimeFragment fragment = new SnoozeTimeFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
