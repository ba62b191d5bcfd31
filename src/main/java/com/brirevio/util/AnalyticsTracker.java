/*
 * Turns a station into two tracking strings and passes each to
 * com.quantcast.measurement.service.n_2.g; trackStation sends the market string first, then the
 * format string. The market string needs a call sign, rewritten by insertAmFmDashes, and a market
 * name reduced by buildMarketSlug. When the call sign is null, no market string is sent. The
 * format string is always sent, built from a genre name and the station category. Nothing is
 * stored between calls, and callers work through the shared INSTANCE.
 */
package com.brirevio.util;

import com.brirevio.api.response.StationsPayload;
import java.util.Arrays;
import java.util.List;

/**
 * AnalyticsTracker – sends Quantcast market and format events for a station.
 */
public final class AnalyticsTracker {

    public static final StationTracking INSTANCE = new StationTracking();

    public static final class StationTracking {

        private StationTracking() {}

        private final void sendMarketEvent(StationsPayload.Station station, String marketName) {
            String callSign = station.getCallsign();
            List<StationsPayload.Station.StationMarket> _markets = station.getMarkets();
            if (_markets != null) {
                StationsPayload.Station.StationMarket _stationMarket = kotlin.collections.CollectionsKt.firstOrNull(_markets);
                if (_stationMarket != null) {
                    _stationMarket.getName();
                }
            }
            if (callSign != null) {
                String marketSlug = buildMarketSlug(marketName);
                String amFmCall = insertAmFmDashes(callSign);
                // Produces "Market.<slug>.<call sign>.App.Android"; for example, slug "Austin"
                // gives "Market.Austin.<call sign>.App.Android". The same string is passed as both
                // arguments.
                String _repl = String.format("Market.%s.%s.App.%s", Arrays.copyOf(new Object[]{marketSlug, amFmCall, "Android"}, 3));
                com.quantcast.measurement.service.n_2.g(_repl, _repl);
            }
        }

        private final void sendFormatEvent(StationsPayload.Station station) {
            List<StationsPayload.Station.StationGenre> _genre = station.getGenres();
            String _repl = null;
            if (_genre != null) {
                StationsPayload.Station.StationGenre _stationGenre = kotlin.collections.CollectionsKt.firstOrNull(_genre);
                if (_stationGenre != null) {
                    _repl = _stationGenre.getName();
                }
            }
            // Falls back to empty text when the list, its chosen element or that element's name is
            // null, so the genre part is blank rather than "null". A null category, by contrast,
            // still prints as "null".
            if (_repl == null) {
                _repl = "";
            }
            String name = _repl;
            String category = station.getCategory();
            String _repl2 = String.format("Format.%s.%s.App.%s", Arrays.copyOf(new Object[]{name, category, "Android"}, 3));
            com.quantcast.measurement.service.n_2.g(_repl2, _repl2);
        }

        // Replaces the last comma and the character after it with a dash,
        // then strips everything except letters, digits and dashes.
        private final String buildMarketSlug(String market) {
            if (!"Washington D.C".equals(market)) {
                int _idx = market.length() - 1;
                while (true) {
                    if (_idx < 0) {
                        _idx = -1;
                        break;
                    }
                    if (market.charAt(_idx) == ',') {
                        break;
                    }
                    _idx--;
                }
                kotlin.text.Regex _regex = new kotlin.text.Regex("[^a-zA-Z0-9\\-]");
                String _repl = market;
                // The range replacement is skipped when there is no comma or the comma is the last
                // character. For example, "Austin," stays unchanged here, and the pattern then
                // deletes the trailing comma.
                if (_idx != -1 && _idx + 1 < market.length()) {
                    _repl = j.q0.m_2.u0(market, new kotlin.ranges.IntRange(_idx, _idx + 1), "-").toString();
                }
                return _regex.replace(_repl, "");
            }
            // This one market name skips both the comma step and the pattern step and maps
            // straight to a fixed slug.
            return "Washington-DC";
        }

        private final String insertAmFmDashes(String amFmCall) {
            String _h1;
            _h1 = j.q0.m_2.H(amFmCall, "AM", "-AM", false, 4, null);
            _h1 = j.q0.m_2.H(_h1, "FM", "-FM", false, 4, null);
            return _h1;
        }

        public final void trackStation(StationsPayload.Station station, String marketName) {
            sendMarketEvent(station, marketName);
            sendFormatEvent(station);
        }
    }
}
