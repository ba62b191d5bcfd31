/*
 * Concrete binding for the podcast-episodes layout; it finds the layout's views but binds no data
 * to them. mapBindings fills an 8-slot array from the id table, and the private constructor hands
 * those views to FragmentPodcastEpisodesBinding. The dirty-flag methods only record whether the
 * single initial pass has run.
 */
package com.brirevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;

public class PodcastEpisodesBindingImpl extends FragmentPodcastEpisodesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is not listed. It is the root, which the constructor casts to
        // ThemedSwipeRefreshLayout.
        sViewsWithIds.put(R.id.group_episode_list, 1);
        sViewsWithIds.put(R.id.podcast_episodes, 2);
        sViewsWithIds.put(R.id.toggle_top_terminal_divider, 3);
        sViewsWithIds.put(R.id.episodes_list, 4);
        sViewsWithIds.put(R.id.group_no_downloads, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_subTitle, 7);
    }
    private long mDirtyFlags = -1L;

    public PodcastEpisodesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PodcastEpisodesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.brirevio.ui.views.ThemedSwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it marks the initial pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the pending flag. After it, hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
