/*
 * Maps layout resource IDs to their generated ViewDataBinding classes. The static layoutIds table
 * turns a layout ID into an index from 1 to 20. b then checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the binding for that index. c only validates
 * multi-root views, and a supplies the single dependency mapper from the base-adapters library.
 */
package com.brirevio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.d_2;

import com.brirevio.databinding.ActivityMainBindingImpl;
import com.brirevio.databinding.AuthBindingImpl;
import com.brirevio.databinding.ChromecastBinding;
import com.brirevio.databinding.ExclusivePlayerBinding;
import com.brirevio.databinding.FragmentBottomSheetBindingImpl;
import com.brirevio.databinding.FragmentTooltipBindingImpl;
import com.brirevio.databinding.InteractiveItemBinding;
import com.brirevio.databinding.InteractivePlayerBinding;
import com.brirevio.databinding.LoginSplashBinding2;
import com.brirevio.databinding.PlaybackSpeedBinding;
import com.brirevio.databinding.PlaybackSpeedViewBindingImpl;
import com.brirevio.databinding.PlayerBindingImpl;
import com.brirevio.databinding.PlayerDigitalBindingImpl;
import com.brirevio.databinding.PlayerItemBinding;
import com.brirevio.databinding.PlayerSeekbarBindingImpl;
import com.brirevio.databinding.PlayerTickBinding;
import com.brirevio.databinding.PodcastEpisodesBindingImpl;
import com.brirevio.databinding.SwitchItemBinding;
import com.brirevio.databinding.TooltipBindingImpl;
import com.brirevio.databinding.TutorialBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {
    /**
     * Holds 20 entries, indexed 1 through 20. A layout that is not registered reads back as 0,
     * which is the not-mine signal used below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(20);

    static {
        // Each index must match a case in b, so a new layout needs both a put here with the next
        // free index and a matching case. SparseIntArray grows on its own past the initial
        // capacity of 20.
        layoutIds.put(R.layout.activity_authentication, 1);
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.fragment_bottom_sheet, 3);
        layoutIds.put(R.layout.fragment_child_player_clip, 4);
        layoutIds.put(R.layout.fragment_child_player_digital, 5);
        layoutIds.put(R.layout.fragment_child_player_interactive, 6);
        layoutIds.put(R.layout.fragment_child_player_live, 7);
        layoutIds.put(R.layout.fragment_interactive_tutorial, 8);
        layoutIds.put(R.layout.fragment_login_splash, 9);
        layoutIds.put(R.layout.fragment_player, 10);
        layoutIds.put(R.layout.fragment_podcast_episodes, 11);
        layoutIds.put(R.layout.fragment_tooltip, 12);
        layoutIds.put(R.layout.notification_settings_item, 13);
        layoutIds.put(R.layout.notification_station_settings_item, 14);
        layoutIds.put(R.layout.player_choose_playback_speed_view, 15);
        layoutIds.put(R.layout.player_seekbar_view, 16);
        layoutIds.put(R.layout.recycler_bottom_sheet, 17);
        layoutIds.put(R.layout.recycler_interactive_card_view, 18);
        layoutIds.put(R.layout.view_tooltip, 19);
        // Placed last, after view_tooltip, out of the alphabetical order of the others; it maps to
        // PlayerSeekbarBindingImpl, not to PlayerTickBinding.
        layoutIds.put(R.layout.player_seekbar, 20);
    }

    @Override
    public List<DataBinderMapper> a() {
        // Sized exactly for the one dependency mapper added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding b(d_2 component, View view, int layoutId) {
        // An unregistered layout reads back 0 and goes straight to return null. Example:
        // R.layout.activity_main gives 2, so only case 2 is tried.
        int bindingIndex = layoutIds.get(layoutId);
        if (bindingIndex > 0) {
            // A registered layout with an untagged root is an error, not a miss: the
            // RuntimeException is thrown before any case is chosen.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (bindingIndex) {
                case 1:
                    // equals on the literal compares by content, so any other tag text or type
                    // fails. The IllegalArgumentException then reports the tag it received.
                    if ("layout/activity_authentication_0".equals(tag)) {
                        return new AuthBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_bottom_sheet_0".equals(tag)) {
                        return new FragmentBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
                case 4:
                    // Binding class names do not follow layout names here: clip builds
                    // PlayerDigitalBindingImpl, digital builds ExclusivePlayerBinding and live
                    // builds ChromecastBinding. Trace a binding by this table, not by its name.
                    if ("layout/fragment_child_player_clip_0".equals(tag)) {
                        return new PlayerDigitalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_player_clip is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_child_player_digital_0".equals(tag)) {
                        return new ExclusivePlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_player_digital is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_child_player_interactive_0".equals(tag)) {
                        return new InteractivePlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_player_interactive is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_child_player_live_0".equals(tag)) {
                        return new ChromecastBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_child_player_live is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_interactive_tutorial_0".equals(tag)) {
                        return new TutorialBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_interactive_tutorial is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_login_splash_0".equals(tag)) {
                        return new LoginSplashBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login_splash is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new PlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_podcast_episodes_0".equals(tag)) {
                        return new PodcastEpisodesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_podcast_episodes is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_tooltip_0".equals(tag)) {
                        return new FragmentTooltipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tooltip is invalid. Received: " + tag);
                case 13:
                    // notification_settings_item builds PlaybackSpeedViewBindingImpl, while
                    // player_choose_playback_speed_view builds PlaybackSpeedBinding in case 15.
                    if ("layout/notification_settings_item_0".equals(tag)) {
                        return new PlaybackSpeedViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_settings_item is invalid. Received: " + tag);
                case 14:
                    if ("layout/notification_station_settings_item_0".equals(tag)) {
                        return new SwitchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_station_settings_item is invalid. Received: " + tag);
                case 15:
                    if ("layout/player_choose_playback_speed_view_0".equals(tag)) {
                        return new PlaybackSpeedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for player_choose_playback_speed_view is invalid. Received: " + tag);
                case 16:
                    if ("layout/player_seekbar_view_0".equals(tag)) {
                        // player_seekbar_view builds PlayerTickBinding; PlayerSeekbarBindingImpl
                        // belongs to player_seekbar at index 20.
                        return new PlayerTickBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for player_seekbar_view is invalid. Received: " + tag);
                case 17:
                    if ("layout/recycler_bottom_sheet_0".equals(tag)) {
                        // recycler_bottom_sheet builds InteractiveItemBinding, and
                        // recycler_interactive_card_view builds PlayerItemBinding in the next
                        // case.
                        return new InteractiveItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_bottom_sheet is invalid. Received: " + tag);
                case 18:
                    if ("layout/recycler_interactive_card_view_0".equals(tag)) {
                        return new PlayerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_interactive_card_view is invalid. Received: " + tag);
                case 19:
                    if ("layout/view_tooltip_0".equals(tag)) {
                        return new TooltipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tooltip is invalid. Received: " + tag);
                case 20:
                    if ("layout/player_seekbar_0".equals(tag)) {
                        return new PlayerSeekbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for player_seekbar is invalid. Received: " + tag);
            }
        }
        // Reached only for an unregistered layout, since every registered index returns or throws
        // inside its case.
        return null;
    }

    @Override
    public ViewDataBinding c(d_2 component, View[] views, int layoutId) {
        // Never builds a binding. It returns null when views is null or empty, when the layout is
        // unregistered, or when the first root has a tag. It throws only when a registered
        // layout's first root is untagged. Only views[0] is examined.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
