/*
 * Dispatches a DeeplinkDestination to the matching DeeplinkRouter action based on its type string.
 * route first passes the type to the tab-updating callback given at construction, then switches on
 * the type. Most types call one router method and return, station and auto_favorite both go on to
 * the station details call, and unknown types do nothing further. The fragment and analytics
 * manager are only forwarded to the router methods that take them.
 */
package com.brirevio.deeplink;

import androidx.fragment.app.Fragment;

import com.brirevio.manager.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeeplinkHandler {

    @NotNull
    private final DeeplinkDestinationParser parser;

    @NotNull
    private final DeeplinkRouter router;

    @NotNull
    private final Function1<String, Unit> tabUpdater;

    public final void route(@NotNull DeeplinkDestination deeplinkDestination, @Nullable Fragment fragment, @Nullable AnalyticsManager analyticsManager) {
        Intrinsics.checkNotNullParameter(deeplinkDestination, "deeplinkDestination");
        // The tab callback runs before any routing and for every type, including types the switch
        // does not handle.
        this.tabUpdater.invoke(deeplinkDestination.getType());
        String type = deeplinkDestination.getType();
        // The type is non-null through DeeplinkDestination's constructor checks, so switching on
        // the string cannot throw for null here.
        switch (type) {
            case "auto_favorite":
                // This break leaves the switch and reaches the station details call below, unlike
                // every other case, which returns.
                break;
            case "station":
                break;
            case "podcast_category":
                this.router.navigateToStationWithFragment(deeplinkDestination, fragment);
                return;
            case "podcast":
                this.router.navigateToPodcast(deeplinkDestination, fragment);
                return;
            case "page":
                this.router.navigateToStation(deeplinkDestination);
                return;
            case "rover":
                this.router.openLink(deeplinkDestination);
                return;
            case "browser":
                this.router.openUri(deeplinkDestination);
                return;
            case "nps_campaign":
                this.router.openPlayStoreListing();
                return;
            case "station_play_page":
                this.router.deeplinkToStationWithSource(deeplinkDestination, fragment);
                return;
            case "station_play_player":
                this.router.deeplinkWithTracking(deeplinkDestination, analyticsManager);
                return;
            case "webview":
                this.router.openWebPage(deeplinkDestination, analyticsManager);
                return;
            case "settings":
                this.router.openNotifications(deeplinkDestination, analyticsManager);
                return;
            default:
                return;
        }
        // Station and auto-favorite links both open the station details
        this.router.deeplinkToStationDetails(deeplinkDestination, fragment);
    }

    public DeeplinkHandler(@NotNull DeeplinkDestinationParser deeplinkDestinationParser, @NotNull DeeplinkRouter deeplinkRouter, @NotNull Function1<? super String, Unit> updateSelectedTab) {
        Intrinsics.checkNotNullParameter(deeplinkDestinationParser, "deeplinkDestinationParser");
        Intrinsics.checkNotNullParameter(deeplinkRouter, "deeplinkRouter");
        Intrinsics.checkNotNullParameter(updateSelectedTab, "updateSelectedTab");
        this.parser = deeplinkDestinationParser;
        this.router = deeplinkRouter;
        // The cast narrows the wildcard function type; it changes only the static type, not the
        // object.
        this.tabUpdater = (Function1<String, Unit>) updateSelectedTab;
    }
}
