/*
 * Dependency-injection factory that builds a SearchViewModel from eight providers. The providers
 * are stored at construction. Each get() call asks every provider once and passes the results, in
 * a fixed order, to newInstance, which calls the SearchViewModel constructor. newInstance also
 * lets callers build the view model from ready instances without providers. Whether the
 * dependencies are fresh or shared depends on what each provider returns.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.manager.AnalyticsManager;
import com.brirevio.ui.settings.markets.NetworkStateSupplier;
import com.brirevio.ui.shared.search.source.RecentSearchSource;
import com.brirevio.ui.shared.search.source.SearchHistoryCleaner;
import com.brirevio.ui.shared.search.source.SearchHistorySource;
import com.brirevio.ui.shared.search.source.SearchResultSource;
import com.brirevio.ui.shared.search.source.SearchSuggestionSource;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the view model is produced through get().
 */
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    private final Provider<RecentEventFormatter> utilProvider;

    private final Provider<AnalyticsManager> analyticsProvider;

    private final Provider<SearchHistoryCleaner> clearHistoryActionProvider;

    private final Provider<SearchHistorySource> historySourceProvider;

    private final Provider<RecentSearchSource> recentSearchSourceProvider;

    private final Provider<SearchResultSource> resultSourceProvider;

    private final Provider<SearchSuggestionSource> suggestionSourceProvider;

    private final Provider<NetworkStateSupplier> settingsRepositoryProvider;

    /**
     * The parameter order differs from the field declaration order. Each argument is assigned to
     * its field by name, so reordering fields is harmless, but positional callers must follow this
     * parameter order.
     */
    public SearchViewModelFactory(Provider<RecentEventFormatter> utilProvider, Provider<SearchHistoryCleaner> clearHistoryActionProvider, Provider<SearchSuggestionSource> suggestionSourceProvider, Provider<SearchHistorySource> historySourceProvider,
                                  Provider<RecentSearchSource> recentSearchSourceProvider, Provider<SearchResultSource> resultSourceProvider,
                                  Provider<NetworkStateSupplier> settingsRepositoryProvider, Provider<AnalyticsManager> analyticsProvider) {
        this.utilProvider = utilProvider;
        this.clearHistoryActionProvider = clearHistoryActionProvider;
        this.suggestionSourceProvider = suggestionSourceProvider;
        this.historySourceProvider = historySourceProvider;
        this.recentSearchSourceProvider = recentSearchSourceProvider;
        this.resultSourceProvider = resultSourceProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static route to the constructor, taking the same eight providers in the same order.
     */
    public static SearchViewModelFactory create(Provider<RecentEventFormatter> utilProvider, Provider<SearchHistoryCleaner> clearHistoryActionProvider, Provider<SearchSuggestionSource> suggestionSourceProvider, Provider<SearchHistorySource> historySourceProvider,
                                                Provider<RecentSearchSource> recentSearchSourceProvider, Provider<SearchResultSource> resultSourceProvider, Provider<NetworkStateSupplier> settingsRepositoryProvider, Provider<AnalyticsManager> analyticsProvider) {
        return new SearchViewModelFactory(utilProvider, clearHistoryActionProvider, suggestionSourceProvider, historySourceProvider, recentSearchSourceProvider, resultSourceProvider, settingsRepositoryProvider, analyticsProvider);
    }

    /**
     * All eight argument types are distinct, so passing them out of order fails to compile rather
     * than wiring the wrong dependency.
     */
    public static SearchViewModel newInstance(RecentEventFormatter util, SearchHistoryCleaner clearHistoryAction, SearchSuggestionSource suggestionSource, SearchHistorySource historySource, RecentSearchSource recentSearchSource, SearchResultSource resultSource, NetworkStateSupplier settingsRepository, AnalyticsManager analytics) {
        return new SearchViewModel(util, clearHistoryAction, suggestionSource, historySource, recentSearchSource, resultSource, settingsRepository, analytics);
    }

    @Override
    public SearchViewModel get() {
        // Every provider's get() runs on every call, in argument order, so a provider that throws
        // stops construction before the view model exists.
        return newInstance(utilProvider.get(), clearHistoryActionProvider.get(), suggestionSourceProvider.get(), historySourceProvider.get(), recentSearchSourceProvider.get(), resultSourceProvider.get(), settingsRepositoryProvider.get(), analyticsProvider.get());
    }
}
