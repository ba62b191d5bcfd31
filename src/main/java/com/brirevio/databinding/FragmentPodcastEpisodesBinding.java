/*
 * Holds typed references to the views of the podcast-episodes layout and inflates that layout
 * through the data-binding runtime. Both static inflate overloads end in inflateInternal with the
 * layout resource, so the runtime chooses the concrete binding rather than this class constructing
 * it. Callers then reach the episode list, the two visibility groups, the title texts, the divider
 * and the refresh layout through the public final fields.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

public abstract class FragmentPodcastEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final Group groupEpisodeList;

  @NonNull
  public final Group groupNoDownloads;

  @NonNull
  public final TextView podcastEpisodes;

  @NonNull
  public final ThemedSwipeRefreshLayout refreshLayout;

  @NonNull
  public final View toggleTopTerminalDivider;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass views already found in the inflated hierarchy. The super call hands the root
   * and the count of observed fields to ViewDataBinding before the view fields are assigned.
   */
  protected FragmentPodcastEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView episodesList, Group groupEpisodeList, Group groupNoDownloads,
      TextView podcastEpisodes, ThemedSwipeRefreshLayout refreshLayout,
      View toggleTopTerminalDivider, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodesList = episodesList;
    this.groupEpisodeList = groupEpisodeList;
    this.groupNoDownloads = groupNoDownloads;
    this.podcastEpisodes = podcastEpisodes;
    this.refreshLayout = refreshLayout;
    this.toggleTopTerminalDivider = toggleTopTerminalDivider;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public static FragmentPodcastEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so this is the overload to use unless a
    // specific component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through to inflation. With a null root,
    // LayoutInflater ignores attachToRoot and the returned view has no parent, so the caller must
    // add it.
    return ViewDataBinding.<FragmentPodcastEpisodesBinding>inflateInternal(inflater, R.layout.fragment_podcast_episodes, root, attachToRoot, component);
  }
}
