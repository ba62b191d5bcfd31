/*
 * Stand-in backend (not part of the app): the routes of each stand-in service of StandInServer,
 * answering in the JSON (or playlist, RSS, image, audio) form the app's parsers read, computed
 * from Data and from what earlier calls stored. Stands in for: the station platform REST API
 * (stations, genres, markets, podcasts, episodes, categories, live metadata), its GraphQL
 * endpoint, search autocomplete, the account API (user, favorite stations, token refresh), the
 * sign-in page, the market lookup by location, the broadcaster's segments, schedules and station
 * search, the ad servers (empty VAST: ads are not rebuilt), the listening tracker, the sharing
 * link service, the exclusive-station session service and the stream, image and feed hosts.
 */
package backend;

import backend.StandInServer.Call;
import backend.StandInServer.Reply;
import backend.StandInServer.Route;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Services {
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** Seconds of the shipped audio file (tone.mp3, made with sox; see README). */
    private static final int CLIP_SECONDS = 2;

    private final StandInServer server;
    private final Data data;
    private final GraphQl graphQl;
    private final byte[] tone;

    Services(StandInServer server) {
        this.server = server;
        this.data = server.data;
        this.graphQl = new GraphQl(data);
        try (InputStream in = Objects.requireNonNull(Services.class.getResourceAsStream("/backend/tone.mp3"), "backend/tone.mp3")) {
            tone = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    List<Route> routes(String service) {
        List<Route> r = new ArrayList<>();
        switch (service) {
            case "stations":
                r.add(new Route("GET", "/stations", this::stations));
                r.add(new Route("GET", "/stations/(\\d+)", c -> station(c.group(1))));
                r.add(new Route("GET", "/genres", c -> Reply.json(Map.of("genres", sorted("genre").stream().map(this::restGenre).collect(Collectors.toList())))));
                r.add(new Route("GET", "/genres/(\\d+)", c -> one("genre", c.group(1), "genre", this::restGenre)));
                r.add(new Route("GET", "/markets", c -> Reply.json(Map.of("markets", data.rows("market").stream().map(this::restMarket).collect(Collectors.toList())))));
                r.add(new Route("GET", "/markets/(\\d+)", c -> one("market", c.group(1), "markets", this::restMarket)));
                r.add(new Route("GET", "/categories", c -> Reply.json(Map.of("categories", sorted("category").stream().map(this::restCategory).collect(Collectors.toList())))));
                r.add(new Route("GET", "/podcasts", this::podcasts));
                r.add(new Route("GET", "/podcasts/(\\d+)", c -> one("podcast", c.group(1), "podcast", this::restPodcast)));
                r.add(new Route("GET", "/podcasts/(\\d+)/episodes", this::episodes));
                r.add(new Route("GET", "/episodes/(\\d+)", c -> one("clip", c.group(1), "episode", this::restEpisode)));
                r.add(new Route("GET", "/clips/(\\d+)", c -> clip(c.group(1))));
                r.add(new Route("GET", "/v1/stations/(\\d+)/current", c -> currentEvent(c.group(1))));
                r.add(new Route("GET", "/v1/stations/events/current", this::currentEvents));
                r.add(new Route("GET", "/v1/stations/(\\d+)/recent", c -> recentEvents(c.group(1))));
                r.add(new Route("GET", GUIDE + "GetStations", this::guideStations));
                r.add(new Route("GET", GUIDE + "GetStationInfoByID", this::guideStationInfo));
                r.add(new Route("GET", GUIDE + "GetGenres", c -> guide(sorted("genre").stream().filter(g -> matches(c, g.get("name")))
                        .map(g -> "<Genre><GenreID>" + g.get("id") + "</GenreID><GenreName>" + xml(g.get("name")) + "</GenreName></Genre>"))));
                r.add(new Route("GET", GUIDE + "GetCities", c -> guide(data.rows("market").stream().filter(m -> matches(c, m.get("name")))
                        .map(m -> "<City>" + xml(m.get("name")) + "</City>"))));
                break;
            case "graph":
                r.add(new Route("POST", "/graphql", this::graphQl));
                r.add(new Route("GET", "/graphql", this::graphQl));
                break;
            case "search":
                r.add(new Route("GET", "/search/autocomplete", this::search));
                break;
            case "accounts":
                r.add(new Route("GET", "/user", c -> userReply(signedIn(c))));
                r.add(new Route("POST", "/user/([^/]+)/favorite-stations/(\\d+)", c -> favorite(c, true)));
                r.add(new Route("DELETE", "/user/([^/]+)/favorite-stations/(\\d+)", c -> favorite(c, false)));
                r.add(new Route("PUT", "/user/([^/]+)/favorite-stations", this::replaceFavorites));
                r.add(new Route("POST", "/refresh-token", this::refreshToken));
                r.add(new Route("POST", "/lastfm/2\\.0/?", this::lastFm));
                r.add(new Route("GET", "/lastfm/2\\.0/?", this::lastFmInfo));
                // the older account API (Brooklyn) under /brooklyn/: numeric user ids, sessions "bs-<user id>"
                r.add(new Route("POST", "/brooklyn/login", this::brooklynLogin));
                r.add(new Route("GET", "/brooklyn/session", c -> brooklynUser(brooklynIdOf(c.q("sid"))) == null
                        ? brooklynError(401, "session is invalid") : Reply.json(Integer.parseInt(brooklynIdOf(c.q("sid"))))));
                r.add(new Route("DELETE", "/brooklyn/logout", c -> Reply.json(Map.of())));
                r.add(new Route("GET", "/brooklyn/reset", c -> Reply.json(Map.of())));
                r.add(new Route("GET", "/brooklyn/thirdparty", c -> brooklynError(404, "User not found")));
                r.add(new Route("GET", "/brooklyn/favorites/(\\d+)/([^/]+)", c -> brooklynFavorites(c, null)));
                r.add(new Route("POST", "/brooklyn/favorites/(\\d+)/([^/]+)", c -> brooklynFavorites(c, true)));
                r.add(new Route("DELETE", "/brooklyn/favorites/(\\d+)/([^/]+)", c -> brooklynFavorites(c, false)));
                r.add(new Route("GET", "/brooklyn/(\\d+)", c -> brooklynSettings(brooklynUser(c.group(1)))));
                r.add(new Route("POST", "/brooklyn/?", this::brooklynCreateUser));
                break;
            case "auth":
                r.add(new Route("GET", "/indexAction.html", this::signInPage));
                break;
            case "location":
                r.add(new Route("GET", "/markets", this::marketsNear));
                break;
            case "broadcaster":
                r.add(new Route("GET", "/v1/stations", this::stationSearch));
                r.add(new Route("GET", "/v1/stations/(\\d+)/schedule", this::schedule));
                r.add(new Route("GET", "/v1/stations/(\\d+)/segments", this::segments));
                r.add(new Route("GET", "/roadshow/api/v3/+show/?", this::roadShows));
                r.add(new Route("GET", "/roadshow/vote/(\\d+)/(\\d+)/?", c -> vote(c.group(1), Integer.parseInt(c.group(2)))));
                r.add(new Route("POST", "/roadshow/audio/(\\d+)/?", c -> Reply.json(Map.of())));
                // the older app's station list (Goliath), its handshake token and the show schedules
                r.add(new Route("GET", "/goliath/token/?", c -> Reply.json(Map.of("status", "OK", "authtoken", "goliath-token", "tokenexpiresin", 3600))));
                r.add(new Route("GET", "/station/mobile/list\\.json", this::goliathStations));
                r.add(new Route("GET", "/goliath/schedule/?", c -> goliathSchedules()));
                // a station's last song plays, newest first (the older now-playing screen's playlist)
                r.add(new Route("GET", "/goliath/playlist/?", this::goliathPlaylist));
                // the older home's now-playing list: each station's last song play (r20id as the older guide names it)
                r.add(new Route("GET", "/nowplaying\\.json", c -> Reply.json(Map.of("stations", sorted("station").stream().map(st -> {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("r20id", st.get("tagStationId"));
                    data.where("songPlay", "stationId", st.get("id")).stream().reduce((a, b) -> b)
                            .map(p -> data.where("song", "id", p.get("songId")).get(0))
                            .ifPresent(song -> o.put("onair", Map.of("artist", song.get("artist"), "image", song.get("imageUrl"))));
                    return o;
                }).collect(Collectors.toList())))));
                // the older home's genres (RadioApi's available genre list), in the data set's order
                r.add(new Route("GET", "/genres/available\\.json", c -> Reply.json(Map.of("items", data.rows("genre").stream()
                        .map(g -> Map.of("id", g.get("id"), "name", g.get("name"), "order", g.get("sortOrder"))).collect(Collectors.toList())))));
                break;
            case "ads":
                r.add(new Route("GET", "/.*", c -> Reply.text("<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>", "application/xml")));
                break;
            case "tracker":
                r.add(new Route("GET", "/lt", this::tracker));
                break;
            case "sharing":
                r.add(new Route("POST", "/mobile", this::shareLink));
                r.add(new Route("POST", "/sharing", this::rewindShareLink));
                break;
            case "exclusive":
                r.add(new Route("GET", "/session/([^/]+)/(\\d+)/skip", this::skip));
                r.add(new Route("GET", "/session/([^/]+)/(\\d+)/feedback/(like|dislike)", this::feedback));
                r.add(new Route("POST", "/napster/v2\\.2/events", this::playbackEvent));
                r.add(new Route("POST", "/.*", c -> Reply.json(Map.of())));
                break;
            case "links":
                r.add(new Route("POST", "/v1/(install|open)", this::branchSession));
                break;
            case "media":
                r.add(new Route("GET", "/audio/live/([^/.]+)\\.mp3", c -> audio(mount(c.group(1)))));
                r.add(new Route("GET", "/audio/clip/(\\d+)\\.mp3", c -> audio(data.byId("clip", c.group(1)))));
                r.add(new Route("GET", "/audio/clip/(\\d+)\\.m3u8", c -> clipPlaylist(c.group(1))));
                r.add(new Route("GET", "/audio/live/([^/.]+)\\.m3u8", c -> livePlaylist(c.group(1), c)));
                r.add(new Route("GET", "/audio/exclusive/(\\d+)\\.ts", this::exclusiveSegment));
                r.add(new Route("GET", "/radio/([^/.]+)/playlist\\.m3u8", c -> livePlaylist(c.group(1), c)));
                r.add(new Route("GET", "/radio/([^/.]+)/playlist_dvr_range-(\\d+)-(\\d+|now)\\.m3u8", this::rewindPlaylist));
                r.add(new Route("GET", "/audio/live/([^/.]+)\\.pls", c -> pls(c.group(1))));
                r.add(new Route("GET", "/api/livestream-redirect/([^/.]+)\\.aac", c -> mount(c.group(1)) == null
                        ? Reply.status(404, "no such mount") : Reply.redirect(c.base + "/audio/live/" + c.group(1)
                        + (Boolean.TRUE.equals(mount(c.group(1)).get("interactive")) ? ".m3u8" : ".mp3"))));
                r.add(new Route("GET", "/api/livestream", this::provisioning));
                r.add(new Route("GET", "/([A-Z0-9]+)", c -> audio(mount(c.group(1)))));
                r.add(new Route("GET", "/img/([\\w-]+)\\.png", c -> image(c.group(1))));
                r.add(new Route("GET", "/rss/(\\d+)\\.xml", c -> rss(c.group(1))));
                r.add(new Route("GET", "/config/remote_config.json", c -> Reply.json(remoteConfig())));
                r.add(new Route("GET", "/site/([\\w-]+)", c -> Reply.text("<html><body><h1>" + c.group(1) + "</h1><p>Stand-in page.</p></body></html>", "text/html")));
                break;
            default:
                break;
        }
        return r;
    }

    // ---- station platform REST ----

    private Reply stations(Call c) {
        List<Map<String, Object>> rows = data.rows("station");
        if (c.q("station_ids") != null) rows = data.byIds("station", ids(c.q("station_ids")));
        if (c.q("genres") != null) {
            List<Object> genres = ids(c.q("genres"));
            rows.removeIf(s -> data.through(s, "station", "stationGenre", "genre").stream()
                    .noneMatch(g -> genres.stream().anyMatch(id -> Data.same(id, g.get("id")))));
        }
        if (c.q("markets") != null) {
            List<Object> markets = ids(c.q("markets"));
            rows.removeIf(s -> markets.stream().noneMatch(id -> Data.same(id, s.get("marketId"))));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("stations", page(rows, c).stream().map(this::restStation).collect(Collectors.toList()));
        body.put("utterances", List.of());
        return Reply.json(body);
    }

    private Reply station(String id) {
        Map<String, Object> station = data.byId("station", id);
        if (station == null) return Reply.status(404, "no station " + id);
        List<Map<String, Object>> plays = plays(station);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("station", restStation(station));
        body.put("current_song", plays.isEmpty() ? null : restSong(plays.get(0)));
        body.put("song_history", plays.stream().skip(1).map(this::restSong).collect(Collectors.toList()));
        body.put("podcasts", data.through(station, "station", "stationPodcast", "podcast").stream().map(this::restPodcast).collect(Collectors.toList()));
        body.put("playlists", data.through(station, "station", "stationPlaylist", "playlist").stream().map(this::restPlaylist).collect(Collectors.toList()));
        body.put("utterance", List.of());
        return Reply.json(body);
    }

    private Reply podcasts(Call c) {
        List<Map<String, Object>> rows = data.rows("podcast");
        if (c.q("category") != null || c.q("categories") != null) {
            List<Object> cats = ids(c.q("category") != null ? c.q("category") : c.q("categories"));
            rows.removeIf(p -> data.through(p, "podcast", "podcastCategory", "category").stream()
                    .noneMatch(cat -> cats.stream().anyMatch(id -> Data.same(id, cat.get("id")))));
        }
        if (c.q("station_ids") != null || c.q("station") != null) {
            List<Object> stations = ids(c.q("station_ids") != null ? c.q("station_ids") : c.q("station"));
            rows.removeIf(p -> data.through(p, "podcast", "stationPodcast", "station").stream()
                    .noneMatch(s -> stations.stream().anyMatch(id -> Data.same(id, s.get("id")))));
        }
        if (c.q("markets") != null) {
            List<Object> markets = ids(c.q("markets"));
            rows.removeIf(p -> data.through(p, "podcast", "stationPodcast", "station").stream()
                    .noneMatch(st -> markets.stream().anyMatch(id -> Data.same(id, st.get("marketId")))));
        }
        return Reply.json(Map.of("podcasts", page(rows, c).stream().map(this::restPodcast).collect(Collectors.toList())));
    }

    /** A clip (station audio) with the playlists that hold it. */
    private Reply clip(String id) {
        Map<String, Object> clip = data.byId("clip", id);
        if (clip == null) return Reply.status(404, "no clip " + id);
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, clip, "id", "title", "description", "imageUrl", "audioUrl", "publishState", "publishedDate");
        o.put("duration", Data.number(clip.get("durationSeconds")));
        List<Map<String, Object>> playlists = data.where("playlistClip", "clipId", clip.get("id")).stream()
                .map(pc -> data.byId("playlist", pc.get("playlistId"))).filter(Objects::nonNull)
                .map(pl -> Map.<String, Object>of("id", pl.get("id"), "title", pl.get("title"))).collect(Collectors.toList());
        return Reply.json(Map.of("clip", o, "playlists", playlists));
    }

    private Reply episodes(Call c) {
        Map<String, Object> podcast = data.byId("podcast", c.group(1));
        if (podcast == null) return Reply.status(404, "no podcast " + c.group(1));
        List<Map<String, Object>> clips = data.through(podcast, "podcast", "podcastClip", "clip");
        clips.sort(Data.order("publishedDate", true));
        return Reply.json(Map.of("episodes", page(clips, c).stream().map(this::restEpisode).collect(Collectors.toList())));
    }

    private Reply one(String table, String id, String key, java.util.function.Function<Map<String, Object>, Map<String, Object>> view) {
        Map<String, Object> row = data.byId(table, id);
        return row == null ? Reply.status(404, "no " + table + " " + id) : Reply.json(Map.of(key, view.apply(row)));
    }

    /** A station's song plays, newest first: the first is what plays now. */
    private List<Map<String, Object>> plays(Map<String, Object> station) {
        List<Map<String, Object>> plays = data.where("songPlay", "stationId", station.get("id"));
        plays.sort(Data.order("playedDate", true));
        return plays;
    }

    private Reply currentEvent(String id) {
        Map<String, Object> station = data.byId("station", id);
        if (station == null) return Reply.status(404, "no station " + id);
        Map<String, Object> body = new LinkedHashMap<>();
        List<Map<String, Object>> plays = plays(station);
        body.put("currentEvent", plays.isEmpty() ? null : event(plays.get(0)));
        return Reply.json(Map.of("data", body));
    }

    private Reply currentEvents(Call c) {
        List<Map<String, Object>> events = new ArrayList<>();
        for (Map<String, Object> station : data.byIds("station", ids(c.q("stationIds")))) {
            List<Map<String, Object>> plays = plays(station);
            if (!plays.isEmpty()) events.add(event(plays.get(0)));
        }
        return Reply.json(Map.of("data", events));
    }

    private Reply recentEvents(String id) {
        Map<String, Object> station = data.byId("station", id);
        if (station == null) return Reply.status(404, "no station " + id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", station.get("id"));
        body.put("description", station.get("description"));
        body.put("format", station.get("format"));
        body.put("imageUrl", station.get("squareLogoLarge"));
        body.put("imageUrlHd", station.get("squareLogoLarge"));
        body.put("recentEvents", plays(station).stream().map(this::event).collect(Collectors.toList()));
        return Reply.json(Map.of("data", body));
    }

    private Map<String, Object> event(Map<String, Object> play) {
        Map<String, Object> song = data.byId("song", play.get("songId"));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("stationId", play.get("stationId"));
        e.put("title", song.get("title"));
        e.put("artist", song.get("artist"));
        e.put("album", song.get("album"));
        e.put("imageUrl", song.get("imageUrl"));
        e.put("imageUrlHd", song.get("imageUrl"));
        e.put("timePlayedUtc", playedLately(play.get("playedDate")));
        return e;
    }

    /**
     * A play's time moved, as all plays are, so that the data set's newest play was a minute ago: the app lists
     * only the plays of the last eight hours.
     */
    private String playedLately(Object playedDate) {
        Instant newest = data.rows("songPlay").stream().map(p -> Instant.parse(String.valueOf(p.get("playedDate"))))
                .max(Instant::compareTo).orElseThrow();
        return Instant.parse(String.valueOf(playedDate)).plus(java.time.Duration.between(newest, Instant.now().minusSeconds(60)))
                .truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---- GraphQL ----

    private Reply graphQl(Call c) {
        Map<String, Object> request;
        if ("POST".equals(c.method)) {
            request = Data.GSON.fromJson(c.body, new TypeToken<Map<String, Object>>() { }.getType());
        } else {
            request = new LinkedHashMap<>();
            request.put("query", c.q("query"));
            request.put("operationName", c.q("operationName"));
            if (c.q("variables") != null) request.put("variables", Data.GSON.fromJson(c.q("variables"), Map.class));
        }
        Object variables = request.get("variables");
        return Reply.json(graphQl.execute((String) request.get("query"), (String) request.get("operationName"),
                variables instanceof Map ? Data.castMap(variables) : null));
    }

    // ---- search ----

    /** Stations and podcasts whose name, call sign, slogan, genres, market or keywords contain the query. */
    private Reply search(Call c) {
        String query = Objects.toString(c.q("searchQuery"), "").trim().toLowerCase(Locale.US);
        String filter = Objects.toString(c.q("filter"), "station,podcast").toLowerCase(Locale.US);
        int size = c.q("size") == null ? 10 : Integer.parseInt(c.q("size"));
        List<Map<String, Object>> results = new ArrayList<>();
        if (query.isEmpty()) return Reply.json(results);
        if (filter.contains("station")) {
            for (Map<String, Object> s : data.rows("station")) {
                String genres = names(data.through(s, "station", "stationGenre", "genre"), "name");
                Map<String, Object> market = data.follow(s, "market");
                double score = score(query, s.get("name"), s.get("callsign"), s.get("slogan"), genres, market.get("displayName"), s.get("keywords"));
                if (score > 0) results.add(item(s, "station", s.get("name"), s.get("squareLogoLarge"), s.get("category"), genres, (String) market.get("displayName"), score));
            }
        }
        if (filter.contains("podcast")) {
            for (Map<String, Object> p : data.rows("podcast")) {
                String categories = names(data.through(p, "podcast", "podcastCategory", "category"), "name");
                double score = score(query, p.get("title"), null, p.get("description"), categories, null, null);
                if (score > 0) results.add(item(p, "podcast", p.get("title"), p.get("image"), categories, null, null, score));
            }
        }
        results.sort((a, b) -> Double.compare((Double) b.get("score"), (Double) a.get("score")));
        return Reply.json(results.subList(0, Math.min(size, results.size())));
    }

    /** Higher for a match in the name than elsewhere, 0 when nothing matches. */
    private static double score(String query, Object name, Object callsign, Object text, String tags, Object market, Object keywords) {
        String n = Objects.toString(name, "").toLowerCase(Locale.US);
        if (n.startsWith(query)) return 3;
        if (n.contains(query) || Objects.toString(callsign, "").toLowerCase(Locale.US).equals(query)) return 2;
        String rest = (Objects.toString(text, "") + " " + tags + " " + Objects.toString(market, "") + " " + Objects.toString(keywords, "")).toLowerCase(Locale.US);
        return rest.contains(query) ? 1 : 0;
    }

    private static Map<String, Object> item(Map<String, Object> row, String type, Object name, Object image, Object category,
                                            String genres, String markets, double score) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", row.get("id"));
        i.put("uuid", type + "-" + row.get("id"));
        i.put("name", name);
        i.put("image", image);
        i.put("importance", (int) score);
        i.put("score", score);
        i.put("partner_name", "Stand-in Broadcasting");
        i.put("category", category);
        i.put("genres", genres);
        i.put("markets", markets);
        i.put("parents", List.of());
        i.put("resource_type", type);
        return i;
    }

    // ---- accounts and sign-in ----

    private Map<String, Object> signedIn(Call c) {
        return data.userForToken(c.header("Authorization"));
    }

    private Reply userReply(Map<String, Object> user) {
        if (user == null) return Reply.status(401, "not signed in");
        Map<String, Object> u = new LinkedHashMap<>();
        snake(u, user, "id", "email", "firstName", "lastName", "gender", "zipCode", "birthYear", "trackingId");
        u.put("favorite_stations", data.favorites(user).stream().map(Data::number).map(String::valueOf).collect(Collectors.toList()));
        return Reply.json(u);
    }

    /** The signed-in user if the path names that user, else null. */
    private Map<String, Object> owner(Call c) {
        Map<String, Object> user = signedIn(c);
        return user != null && Data.same(user.get("id"), c.group(1)) ? user : null;
    }

    private Reply favorite(Call c, boolean add) {
        Map<String, Object> user = owner(c);
        if (user == null) return Reply.status(401, "not signed in as " + c.group(1));
        if (data.byId("station", c.group(2)) == null) return Reply.status(404, "no station " + c.group(2));
        List<Object> favorites = data.favorites(user);
        favorites.removeIf(id -> Data.same(id, c.group(2)));
        if (add) favorites.add(Data.number(c.group(2)));
        data.setFavorites(user, favorites);
        return userReply(user);
    }

    private Reply replaceFavorites(Call c) {
        Map<String, Object> user = owner(c);
        if (user == null) return Reply.status(401, "not signed in as " + c.group(1));
        Map<String, Object> body = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        Object list = body == null ? null : body.get("favorite_stations");
        data.setFavorites(user, list instanceof List ? (List<?>) list : List.of());
        return userReply(user);
    }

    private Reply refreshToken(Call c) {
        Map<String, Object> body = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        Object refresh = body == null ? null : body.get("refresh_token");
        String token = refresh == null ? "" : String.valueOf(refresh);
        // an older install's Brooklyn session ("bs-<id>") is exchanged for tokens too (the move of its account)
        Map<String, Object> user = token.startsWith("refresh-") ? data.userForToken(token)
                : token.startsWith("bs-") ? brooklynUser(brooklynIdOf(token)) : null;
        if (user == null) return Reply.status(401, "unknown refresh token");
        Map<String, String> tokens = data.issueTokens(String.valueOf(user.get("id")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", tokens.get("access_token"));
        out.put("expires_in", 3600);
        out.put("id_token", tokens.get("id_token"));
        out.put("user_id", user.get("id"));
        out.put("refresh_token", tokens.get("refresh_token"));
        return Reply.json(out);
    }

    /**
     * The sign-in page: login redirects at once to the app's redirect URI with tokens for the
     * data set's one user; logout forgets the refresh token and redirects with no query.
     */
    private Reply signInPage(Call c) {
        String redirect = "rdc-auth://radio.com";
        if ("logout".equals(c.q("action"))) {
            if (c.q("refresh_token") != null) data.tokens.remove(c.q("refresh_token"));
            return Reply.redirect(redirect);
        }
        Map<String, Object> user = data.rows("user").get(0);
        Map<String, String> tokens = data.issueTokens(String.valueOf(user.get("id")));
        return Reply.redirect(redirect + "?" + tokens.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&")) + "&provider=email&auth_type=login");
    }

    /**
     * Branch's session start (v1/install on a first start, v1/open after): the link the app was opened with
     * (android_app_link_url) is looked up in the referral links; its data comes back with +clicked_branch_link true,
     * as Branch answers a clicked link. Any other start gets a session without link data.
     */
    private Reply branchSession(Call c) {
        Object link = Data.castMap(Data.GSON.fromJson(c.body, Map.class)).get("android_app_link_url");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("+is_first_session", c.group(1).equals("install"));
        params.put("+clicked_branch_link", false);
        data.where("referralLink", "url", link).stream().findFirst().ifPresent(row -> {
            params.putAll(Data.castMap(row.get("data")));
            params.put("+clicked_branch_link", true);
            params.put("~referring_link", link);
        });
        String session = Long.toString(System.nanoTime());
        return Reply.json(Map.of("session_id", session, "identity_id", session, "device_fingerprint_id", session,
                "link", c.base + "/a?%24identity_id=" + session, "data", Data.GSON.toJson(params)));
    }

    // ---- older account API (Brooklyn) ----

    /** A user's Brooklyn id: the digits of the data set's id ("u-1001" is 1001); a session "bs-1001" names it too. */
    private static String brooklynIdOf(Object id) {
        return id == null ? "" : String.valueOf(id).replaceAll("\\D", "");
    }

    private Map<String, Object> brooklynUser(String brooklynId) {
        return data.rows("user").stream().filter(u -> !brooklynId.isEmpty() && brooklynIdOf(u.get("id")).equals(brooklynId))
                .findFirst().orElse(null);
    }

    /** Brooklyn tells its errors in the X-Message header. */
    private static Reply brooklynError(int status, String message) {
        Reply r = Reply.status(status, message);
        r.headers.put("X-Message", message);
        return r;
    }

    private Reply brooklynLogin(Call c) {
        Map<String, Object> form = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        Map<String, Object> user = data.rows("user").stream().filter(u -> form != null && Data.same(u.get("email"), form.get("email"))
                && Data.same(u.get("password"), form.get("password"))).findFirst().orElse(null);
        return user == null ? brooklynError(400, "Invalid email or password") : Reply.json(Map.of("SessionId", "bs-" + brooklynIdOf(user.get("id"))));
    }

    private Reply brooklynSettings(Map<String, Object> user) {
        if (user == null) return brooklynError(404, "User not found");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("UserID", brooklynIdOf(user.get("id")));
        u.put("Email", user.get("email"));
        u.put("FirstName", user.get("firstName"));
        u.put("LastName", user.get("lastName"));
        u.put("ZipCode", user.get("zipCode"));
        u.put("Gender", user.get("gender"));
        u.put("Age", user.get("birthYear") == null ? "" : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(String.valueOf(user.get("birthYear")))));
        u.put("PasswordExists", user.get("password") != null);
        u.put("ScrobbleEnabled", false);
        return Reply.json(u);
    }

    /** Sign-up: the new user is kept, so the login that follows it finds the account. */
    private Reply brooklynCreateUser(Call c) {
        Map<String, Object> form = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        if (form == null || form.get("email") == null) return brooklynError(400, "Email is required");
        if (data.rows("user").stream().anyMatch(u -> Data.same(u.get("email"), form.get("email")))) return brooklynError(400, "Email is already registered");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", "u-" + (2001 + data.rows("user").size()));
        user.put("email", form.get("email"));
        user.put("password", form.get("password"));
        user.put("gender", form.get("gender"));
        user.put("zipCode", form.get("zipCode"));
        user.put("favoriteStations", new ArrayList<>());
        data.addRow("user", user);
        return brooklynSettings(user);
    }

    /** The session in the path must be the user's; null lists, true adds the body's ids, false removes its IdStation. */
    private Reply brooklynFavorites(Call c, Boolean add) {
        Map<String, Object> user = brooklynUser(c.group(1));
        if (user == null || !brooklynIdOf(c.group(2)).equals(c.group(1))) return brooklynError(401, "session is invalid");
        List<Object> favorites = data.favorites(user);
        if (add != null) {
            Map<String, Object> body = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
            List<?> ids = add ? (List<?>) body.get("ids") : List.of(body.get("IdStation"));
            favorites.removeIf(id -> ids.stream().anyMatch(x -> Data.same(Data.number(x), id)));
            if (add) ids.forEach(x -> favorites.add(Data.number(x)));
            data.setFavorites(user, favorites);
            return Reply.json(Map.of());
        }
        return Reply.json(favorites.stream().map(id -> ((Number) Data.number(id)).longValue()).collect(Collectors.toList()));
    }

    // ---- older station list (Goliath) ----

    /** One page (pageSize, pageIndex) of the stations in the Goliath form, with the count of all. */
    private Reply goliathStations(Call c) {
        List<Map<String, Object>> all = sorted("station");
        int size = c.q("pageSize") == null ? all.size() : Integer.parseInt(c.q("pageSize"));
        int from = Math.min(all.size(), size * (c.q("pageIndex") == null ? 0 : Integer.parseInt(c.q("pageIndex"))));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> s : all.subList(from, Math.min(all.size(), from + size))) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", s.get("id"));
            o.put("r20id", s.get("tagStationId"));
            for (String f : new String[]{"name", "slogan", "description", "callsign"}) o.put(f, s.get(f));
            o.put("image", s.get("squareLogoLarge"));
            // the older guide spells the types as its readers compare them ("Interactive", "Non-Interactive")
            o.put("streamtype", Arrays.stream(String.valueOf(s.get("streamType")).split("-"))
                    .map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining("-")));
            o.put("slug", s.get("siteSlug"));
            o.put("genres", data.through(s, "station", "stationGenre", "genre").stream()
                    .map(g -> Map.of("id", g.get("id"), "name", g.get("name"), "sort_order", g.get("id"))).collect(Collectors.toList()));
            Map<String, Object> m = data.follow(s, "market");
            o.put("market", Map.of("name", m.get("name"), "state", m.get("state"), "statefull", m.get("stateFull"),
                    "latlong", List.of(m.get("latitude"), m.get("longitude"))));
            o.put("streams", List.of(Map.of("mount", s.get("tritonName"), "mounttype", "AAC", "bitrate", 64)));
            o.put("adtracking", Map.of());
            page.add(o);
        }
        return Reply.json(Map.of("totalCount", all.size(), "stations", page));
    }

    /** The older app's remote configuration: its services' addresses here, the home's featured pages and its settings. */
    private Map<String, Object> remoteConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("audio_roadshow_api_url", server.url("broadcaster") + "/roadshow/api/v3/");
        config.put("registrationv2_url", server.url("accounts") + "/brooklyn/");
        config.put("handshake_proxy_url", server.url("broadcaster") + "/goliath/token");
        config.put("goliath_sync_url", server.url("broadcaster") + "/station/mobile/sync.json");
        config.put("schedule_url", server.url("broadcaster") + "/goliath/schedule");
        config.put("articles_url", server.url("media") + "/rss/701.xml");
        config.put("available_genres_url", server.url("broadcaster") + "/genres/available.json");
        config.put("now_playing_url", server.url("broadcaster") + "/nowplaying.json");
        config.put("station_playlist_url", server.url("broadcaster") + "/goliath/playlist");
        config.put("homepage_dl", featuredPages());
        config.put("dfp", Map.of("dfp_non-interactive_tags", List.of("genrename", "call_sign")));
        config.put("notification_tags", List.of(Map.of("tag", "news", "description", "News")));
        return config;
    }

    /** The station's (goliath id) last song plays, newest first, at most pagesize, as the older playlist reads them. */
    private Reply goliathPlaylist(Call c) {
        Map<String, Object> st = data.byId("station", c.q("id"));
        if (st == null) return Reply.status(404, "no such station");
        List<Map<String, Object>> plays = data.where("songPlay", "stationId", st.get("id"));
        plays.sort(Data.order("playedDate", true));
        List<Object> tracks = new ArrayList<>();
        for (Map<String, Object> p : plays.subList(0, Math.min(plays.size(), c.q("pagesize") == null ? plays.size() : Integer.parseInt(c.q("pagesize"))))) {
            Map<String, Object> song = data.byId("song", String.valueOf(p.get("songId")));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", p.get("id"));
            t.put("r20id", st.get("tagStationId"));
            t.put("artist", song.get("artist"));
            t.put("title", song.get("title"));
            t.put("album", song.get("album"));
            t.put("image", song.get("imageUrl"));
            t.put("duration", song.get("seconds"));
            t.put("amgid", "");
            t.put("playtime", p.get("playedDate"));
            t.put("stationname", st.get("name"));
            t.put("stationslogan", st.get("slogan"));
            t.put("stationart", st.get("squareLogoLarge"));
            tracks.add(t);
        }
        return Reply.json(Map.of("tracks", tracks));
    }

    /**
     * The older home's featured pages (homepage_dl): the news feed's page, which opens the articles, then the two most
     * popular stations' pages, which play them.
     */
    private List<Object> featuredPages() {
        List<Object> pages = new ArrayList<>();
        Map<String, Object> feed = data.byId("podcast", "701");
        pages.add(Map.of("headline", feed.get("title"), "image", feed.get("image"), "url", "radiodotcom://news-articles"));
        List<Map<String, Object>> stations = sorted("station");
        stations.sort(Data.order("popularity", true));
        for (Map<String, Object> st : stations.subList(0, 2)) {
            pages.add(Map.of("headline", st.get("name") + ": " + st.get("slogan"), "image", st.get("heroImage"), "url", "radiodotcom://play/" + st.get("id")));
        }
        return pages;
    }

    /** Each station's shows with their weekly slots, times as four-digit UTC "HHmm". */
    private Reply goliathSchedules() {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (Map<String, Object> slot : data.rows("stationShow")) {
            Map<String, Object> show = data.follow(slot, "show");
            LocalTime start = LocalTime.parse((String) slot.get("startTime"));
            String from = start.format(DateTimeFormatter.ofPattern("HHmm"));
            String to = start.plusMinutes(((Number) slot.get("minutes")).longValue()).format(DateTimeFormatter.ofPattern("HHmm"));
            List<Map<String, Object>> slots = ((List<?>) slot.get("days")).stream().map(d -> Map.<String, Object>of("day", Data.number(d),
                    "start", from, "end", to, "utc_day", Data.number(d), "utc_start", from, "utc_end", to)).collect(Collectors.toList());
            out.computeIfAbsent(String.valueOf(((Number) Data.number(slot.get("stationId"))).longValue()), k -> new ArrayList<>()).add(Map.of("name", show.get("name"),
                    "schedule", slot.get("displaySchedule"), "imageUrl", show.get("image"), "slots", slots));
        }
        return Reply.json(out);
    }

    // ---- markets by location ----

    /** All markets, nearest to lat/lon first; without a position, in the data set's order. */
    private Reply marketsNear(Call c) {
        List<Map<String, Object>> markets = data.rows("market");
        if (c.q("lat") != null && c.q("lon") != null) {
            double lat = Double.parseDouble(c.q("lat"));
            double lon = Double.parseDouble(c.q("lon"));
            markets.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        }
        return Reply.json(Map.of("markets", markets.stream().map(this::restMarket).collect(Collectors.toList())));
    }

    private static double distance(Map<String, Object> market, double lat, double lon) {
        double dLat = ((Number) market.get("latitude")).doubleValue() - lat;
        double dLon = ((Number) market.get("longitude")).doubleValue() - lon;
        return dLat * dLat + dLon * dLon;
    }

    // ---- the oldest version's station guide (XML): stations by category, genre, city, place or text; genres; cities ----

    private static final String GUIDE = "/GuideWebServices/StationGuideService2.asmx/";

    private static final List<String> CATEGORIES = List.of("MUSIC", "NEWS", "SPORTS");

    private Reply guideStations(Call c) {
        List<Map<String, Object>> rows = data.where("station", s -> matches(c, s.get("name"))
                && (c.q("catType") == null || CATEGORIES.get(Integer.parseInt(c.q("catType")) - 1).equals(s.get("category")))
                && (c.q("genreID") == null || data.through(s, "station", "stationGenre", "genre").stream().anyMatch(g -> Data.same(g.get("id"), c.q("genreID"))))
                && (c.q("city") == null || c.q("city").equals(s.get("city"))));
        if (c.q("latitude") != null) {
            double lat = Double.parseDouble(c.q("latitude"));
            double lon = Double.parseDouble(c.q("longitude"));
            rows.sort((a, b) -> Double.compare(distance(data.follow(a, "market"), lat, lon), distance(data.follow(b, "market"), lat, lon)));
        } else {
            rows.sort(Data.order("popularity", true));
        }
        return guide(rows.stream().map(s -> "<Station><StationID>" + s.get("id") + "</StationID><Name>" + xml(s.get("name"))
                + "</Name><StationSlogan>" + xml(s.get("slogan")) + "</StationSlogan></Station>"));
    }

    /** No searchText, or the name holds it. */
    private static boolean matches(Call c, Object name) {
        return c.q("searchText") == null || Objects.toString(name, "").toLowerCase(Locale.US).contains(c.q("searchText").toLowerCase(Locale.US));
    }

    /** One station as the oldest player reads it: a live station (no skips) with its stream mounts (the stand-in's
     *  streams are MP3). */
    private Reply guideStationInfo(Call c) {
        Map<String, Object> s = data.byId("station", c.q("stationID"));
        if (s == null) return Reply.status(404, "no such station");
        String mounts = data.where("stationMount", "stationId", s.get("id")).stream().map(m -> "<StreamMount><MountName>"
                + xml(m.get("mount")) + "</MountName><Format>MP3</Format><Bitrate>128</Bitrate></StreamMount>").collect(Collectors.joining());
        return Reply.text("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Station><Name>" + xml(s.get("name")) + "</Name><CallSign>"
                + xml(s.get("callsign")) + "</CallSign><StationSlogan>" + xml(s.get("slogan")) + "</StationSlogan><AllowSkip>false</AllowSkip>"
                + "<StreamMounts>" + mounts + "</StreamMounts></Station>", "text/xml");
    }

    private static Reply guide(java.util.stream.Stream<String> items) {
        return Reply.text("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<List>" + items.collect(Collectors.joining()) + "</List>", "text/xml");
    }

    // ---- broadcaster: station search, schedules, segments ----

    private Reply stationSearch(Call c) {
        String q = Objects.toString(c.q("q"), "").trim().toLowerCase(Locale.US);
        List<Map<String, Object>> hits = data.where("station", s -> !q.isEmpty()
                && (Objects.toString(s.get("name"), "").toLowerCase(Locale.US).contains(q)
                || Objects.toString(s.get("callsign"), "").toLowerCase(Locale.US).contains(q)
                || q.equals(Objects.toString(data.follow(s, "market").get("zipCode"), ""))));
        int size = c.q("page[size]") == null ? 10 : Integer.parseInt(c.q("page[size]"));
        int number = c.q("page[number]") == null ? 1 : Integer.parseInt(c.q("page[number]"));
        List<Map<String, Object>> out = hits.stream().skip((long) (number - 1) * size).limit(size)
                .map(s -> Map.<String, Object>of("id", s.get("id"), "type", "stations")).collect(Collectors.toList());
        return Reply.json(Map.of("data", out));
    }

    /** This week's shows of a station, from each show's days, start time and length. */
    private Reply schedule(Call c) {
        Map<String, Object> station = data.byId("station", c.group(1));
        if (station == null) return Reply.status(404, "no station " + c.group(1));
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY);
        for (int day = 0; day < 7; day++) {
            LocalDate date = monday.plusDays(day);
            int dayOfWeek = date.getDayOfWeek().getValue() % 7;
            for (Map<String, Object> slot : data.where("stationShow", "stationId", station.get("id"))) {
                if (((List<?>) slot.get("days")).stream().noneMatch(d -> Data.same(d, dayOfWeek))) continue;
                ZonedDateTime start = date.atTime(LocalTime.parse((String) slot.get("startTime"))).atZone(ZoneOffset.UTC);
                ZonedDateTime end = start.plusMinutes(((Number) slot.get("minutes")).longValue());
                Map<String, Object> show = data.follow(slot, "show");
                Map<String, Object> showJson = new LinkedHashMap<>();
                showJson.put("id", show.get("id"));
                showJson.put("name", show.get("name"));
                showJson.put("image", show.get("image"));
                showJson.put("replayable", show.get("replayable"));
                showJson.put("site_url", show.get("siteUrl"));
                Map<String, Object> attributes = new LinkedHashMap<>();
                attributes.put("day_of_week", dayOfWeek);
                attributes.put("display_schedule", slot.get("displaySchedule"));
                attributes.put("start_time", SECONDS.format(start));
                attributes.put("end_time", SECONDS.format(end));
                attributes.put("station_id", station.get("id"));
                attributes.put("show", showJson);
                out.add(Map.of("id", slot.get("id") + "-" + date, "type", "schedules", "attributes", attributes));
            }
        }
        out.sort((a, b) -> String.valueOf(Data.castMap(a.get("attributes")).get("start_time"))
                .compareTo(String.valueOf(Data.castMap(b.get("attributes")).get("start_time"))));
        int size = c.q("page[size]") == null ? 100 : Integer.parseInt(c.q("page[size]"));
        List<Map<String, Object>> pageOut = out.subList(0, Math.min(size, out.size()));
        return Reply.json(Map.of("data", pageOut, "meta", Map.of("count", pageOut.size())));
    }

    /**
     * The segments between the two times of filter[between]: the station's songs in turn, each as
     * long as the song, within the show that is on at the time.
     */
    private Reply segments(Call c) {
        Map<String, Object> station = data.byId("station", c.group(1));
        if (station == null) return Reply.status(404, "no station " + c.group(1));
        List<String> between = new ArrayList<>();
        for (String v : c.query.getOrDefault("filter[between]", List.of())) between.addAll(Arrays.asList(v.split(",")));
        Instant end = between.size() > 1 ? instant(between.get(1)) : Instant.now();
        Instant start = between.size() > 0 ? instant(between.get(0)) : end.minus(1, ChronoUnit.HOURS);
        int limit = c.q("page[size]") == null ? 1000 : Integer.parseInt(c.q("page[size]"));
        List<Map<String, Object>> songs = data.where("song", s -> plays(station).stream().anyMatch(p -> Data.same(p.get("songId"), s.get("id"))));
        List<Map<String, Object>> out = new ArrayList<>();
        if (songs.isEmpty()) return Reply.json(Map.of("data", out, "type", "segments"));
        // Songs follow each other from midnight on, so any moment has one song and the answer is the same on each call.
        Instant t = start.truncatedTo(ChronoUnit.DAYS);
        int i = 0;
        long id = 1;
        while (t.isBefore(end) && out.size() < limit) {
            Map<String, Object> song = songs.get(i++ % songs.size());
            long seconds = ((Number) song.get("seconds")).longValue();
            Instant next = t.plusSeconds(seconds);
            if (next.isAfter(start)) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("station_id", station.get("id"));
                a.put("show_id", showAt(station, t));
                boolean now = next.isAfter(Instant.now()) && !t.isAfter(Instant.now());
                a.put("segment_type", now ? "now" : "song");
                a.put("subtype", "content");
                a.put("start_time", MILLIS.format(t));
                a.put("end_time", MILLIS.format(next));
                a.put("duration", (double) seconds);
                a.put("stream_url", server.url("media") + "/radio/" + station.get("id") + "/playlist_dvr_range-"
                        + t.getEpochSecond() + "-" + (now ? "now" : seconds) + ".m3u8");
                a.put("title", song.get("title"));
                a.put("artist", song.get("artist"));
                out.add(Map.of("id", t.getEpochSecond() * 1000 + (id++), "type", "segments", "attributes", a));
            }
            t = next;
        }
        return Reply.json(Map.of("data", out, "type", "segments"));
    }

    private Object showAt(Map<String, Object> station, Instant t) {
        ZonedDateTime at = t.atZone(ZoneOffset.UTC);
        for (Map<String, Object> slot : data.where("stationShow", "stationId", station.get("id"))) {
            LocalTime from = LocalTime.parse((String) slot.get("startTime"));
            long minutes = ((Number) slot.get("minutes")).longValue();
            long since = ChronoUnit.MINUTES.between(at.toLocalDate().atTime(from).atZone(ZoneOffset.UTC), at);
            if (since < 0) since += 24 * 60;
            boolean onToday = ((List<?>) slot.get("days")).stream().anyMatch(d -> Data.same(d, at.getDayOfWeek().getValue() % 7));
            if (onToday && since < minutes) return slot.get("showId");
        }
        return null;
    }

    private static Instant instant(String s) {
        s = s.trim();
        if (s.matches("\\d+")) return s.length() > 11 ? Instant.ofEpochMilli(Long.parseLong(s)) : Instant.ofEpochSecond(Long.parseLong(s));
        return Instant.parse(s);
    }

    // ---- tracker, sharing, exclusive sessions ----

    /** A new session answers "ok,<session id>"; a ping with guid answers 200 for a known session. */
    private Reply tracker(Call c) {
        if (c.q("guid") != null) {
            return data.sessions.containsKey(c.q("guid")) ? Reply.text("ok," + c.q("guid"), "text/plain") : Reply.status(404, "unknown session");
        }
        if (c.q("sid") != null && data.byId("station", c.q("sid")) == null) return Reply.status(400, "unknown station");
        String id = "s" + (data.sessions.size() + 1) + "-" + Objects.toString(c.q("sid"), "0");
        Map<String, String> session = new LinkedHashMap<>();
        c.query.forEach((k, v) -> session.put(k, v.get(0)));
        data.sessions.put(id, session);
        return Reply.text("ok," + id, "text/plain");
    }

    private Reply shareLink(Call c) {
        Map<String, Object> body = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        String type = String.valueOf(body.get("destination_type")).toLowerCase(Locale.US);
        Object id = body.get("destination_id");
        Map<String, Object> row = data.byId(type.contains("podcast") ? "podcast" : type.contains("page") ? "page" : "station", id);
        if (row == null) return Reply.status(404, "nothing to share: " + type + " " + id);
        Object name = row.containsKey("title") ? row.get("title") : row.get("name");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("subject", "Listen to " + name);
        out.put("message", "Listen to " + name + ": " + server.url("media") + "/site/share-" + type + "-" + Data.number(id));
        return Reply.json(out);
    }

    private Reply rewindShareLink(Call c) {
        Map<String, Object> body = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        Map<String, Object> show = data.byId("show", body.get("show_id"));
        Map<String, Object> station = data.byId("station", body.get("station_id"));
        if (show == null || station == null) return Reply.status(404, "no such show or station");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", server.url("media") + "/site/rewind-" + Data.number(body.get("show_id")) + "-" + Data.number(body.get("timestamp")));
        out.put("text", show.get("name") + " on " + station.get("name"));
        return Reply.json(out);
    }

    // ---- exclusive (digital) stations: the listener's stream, its skips and likes ----

    /** Skips one play of an exclusive station allows. */
    private static final int EXCLUSIVE_SKIPS = 6;

    /** What an exclusive station plays, round and round: the songs of its plays, oldest first. */
    private List<Map<String, Object>> tracks(Map<String, Object> station) {
        List<Map<String, Object>> plays = plays(station);
        java.util.Collections.reverse(plays);
        return plays.stream().map(p -> data.byId("song", p.get("songId"))).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private static long seconds(Map<String, Object> song) {
        return ((Number) song.get("seconds")).longValue();
    }

    /** The start, in the play's time (seconds from its first track, counted on round the loop), of the track playing at t. */
    private long trackStart(List<Map<String, Object>> tracks, long t) {
        long loop = tracks.stream().mapToLong(Services::seconds).sum();
        long start = t - Math.floorMod(t, loop);
        for (Map<String, Object> song : tracks) {
            if (t < start + seconds(song)) return start;
            start += seconds(song);
        }
        return start;
    }

    private Map<String, Object> trackAt(List<Map<String, Object>> tracks, long t) {
        long loop = tracks.stream().mapToLong(Services::seconds).sum();
        long at = Math.floorMod(trackStart(tracks, t), loop);
        for (Map<String, Object> song : tracks) {
            if (at == 0) return song;
            at -= seconds(song);
        }
        return tracks.get(0);
    }

    /**
     * The listener's stream of an exclusive station: its tracks once round from the play's offset (playlistOffset, in
     * seconds, where the app resumes a play or a skip starts the next track; 0 for a new play), as 2 s MPEG-TS segments.
     * A new play (no playId) gets an id.
     */
    private Reply exclusivePlaylist(Map<String, Object> station, Call c) {
        List<Map<String, Object>> tracks = tracks(station);
        if (tracks.isEmpty()) return Reply.status(404, "nothing to play on " + station.get("id"));
        String playId = c.q("playId") != null ? c.q("playId") : "play-" + station.get("id") + "-" + Long.toString(System.nanoTime(), 36);
        long from = c.q("playlistOffset") == null ? 0 : (long) Double.parseDouble(c.q("playlistOffset"));
        long loop = tracks.stream().mapToLong(Services::seconds).sum();
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + CLIP_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (long t = from; t < from + loop; t += CLIP_SECONDS) {
            sb.append("#EXTINF:").append(CLIP_SECONDS).append(".0,\n@local/audio/exclusive/").append(station.get("id")).append(".ts?playId=")
                    .append(URLEncoder.encode(playId, StandardCharsets.UTF_8)).append("&from=").append(from).append("&t=").append(t).append('\n');
        }
        return Reply.text(sb.append("#EXT-X-ENDLIST\n").toString(), "application/vnd.apple.mpegurl");
    }

    /**
     * One 2 s segment of a listener's stream (MPEG-TS): the tone's MPEG audio and, on the ID3 timed-metadata stream at
     * the segment's start, the track then playing as the app's player reads it: a PRIV frame holding the track's JSON
     * (play id, station, track id, title, artist, art, length, where the track and the stream start in the play, skips left).
     */
    private Reply exclusiveSegment(Call c) {
        Map<String, Object> station = data.byId("station", c.group(1));
        if (station == null || tracks(station).isEmpty()) return Reply.status(404, "no such stream");
        List<Map<String, Object>> tracks = tracks(station);
        long from = Long.parseLong(c.q("from"));
        long t = Long.parseLong(c.q("t"));
        Map<String, Object> song = trackAt(tracks, t);
        int skipsLeft = EXCLUSIVE_SKIPS - data.skips.getOrDefault(c.q("playId"), 0);
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("playId", c.q("playId"));
        track.put("stationId", String.valueOf(station.get("id")));
        track.put("id", String.valueOf(song.get("id")));
        track.put("type", "track");
        track.put("title", song.get("title"));
        track.put("artist", song.get("artist"));
        track.put("albumArtUrl", String.valueOf(song.get("imageUrl")).replace("@local/", server.url("media") + "/"));
        track.put("duration", (double) seconds(song));
        track.put("playlistTrackStartTime", (double) trackStart(tracks, t));
        track.put("datumStartTime", (double) from);
        track.put("datumTime", (double) t);
        track.put("isSkippable", String.valueOf(skipsLeft > 0));
        track.put("skips", String.valueOf(skipsLeft));
        track.put("canPause", "true");
        long pts = (t - from + 10) * 90_000L;
        return Reply.bytes(transportStream(tone, id3Priv(Data.GSON.toJson(track).getBytes(StandardCharsets.UTF_8)), pts), "video/mp2t");
    }

    /** A skip of the play's track: the stream from the start of the next track on, while the play has skips left. */
    private Reply skip(Call c) {
        Map<String, Object> station = data.byId("station", c.group(2));
        if (station == null || tracks(station).isEmpty()) return Reply.status(404, "no station " + c.group(2));
        List<Map<String, Object>> tracks = tracks(station);
        int track = tracks.indexOf(data.byId("song", c.q("trackId")));
        if (track < 0) return Reply.status(404, "no track " + c.q("trackId") + " on " + c.group(2));
        if (data.skips.merge(c.group(1), 1, Integer::sum) > EXCLUSIVE_SKIPS) return Reply.status(403, "no skips left");
        long next = tracks.subList(0, track + 1).stream().mapToLong(Services::seconds).sum();
        String mount = (String) station.get("tritonName");
        return Reply.json(Map.of("newPlaybackUrl", server.url("media") + "/audio/live/" + mount + ".m3u8?playId="
                + URLEncoder.encode(c.group(1), StandardCharsets.UTF_8) + "&playlistOffset=" + next));
    }

    /** A like or dislike of a track of the station, kept with the play. */
    private Reply feedback(Call c) {
        Map<String, Object> station = data.byId("station", c.group(2));
        if (station == null || !tracks(station).contains(data.byId("song", c.q("trackId")))) return Reply.status(404, "no such track");
        data.feedback.computeIfAbsent(c.group(1), k -> new java.util.concurrent.ConcurrentHashMap<>()).put(c.q("trackId"), c.group(3));
        return Reply.json(Map.of());
    }

    /** An ID3v2.3 tag with one PRIV frame holding data. */
    private static byte[] id3Priv(byte[] privateData) {
        byte[] owner = "track\0".getBytes(StandardCharsets.ISO_8859_1);
        int frame = owner.length + privateData.length;
        ByteBuffer tag = ByteBuffer.allocate(20 + frame).put("ID3".getBytes(StandardCharsets.ISO_8859_1)).put((byte) 3).put((byte) 0).put((byte) 0);
        for (int shift = 21; shift >= 0; shift -= 7) tag.put((byte) ((10 + frame) >> shift & 0x7F));
        return tag.put("PRIV".getBytes(StandardCharsets.ISO_8859_1)).putInt(frame).putShort((short) 0).put(owner).put(privateData).array();
    }

    /**
     * An MPEG-TS segment: the program tables (PAT; PMT with MPEG audio on PID 0x101 and ID3 timed metadata, stream type
     * 0x15, on PID 0x102), then one PES of each at the presentation time pts (90 kHz).
     */
    private static byte[] transportStream(byte[] audio, byte[] id3, long pts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packets(out, 0, section(0x00, new byte[] {0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00}));
        packets(out, 0x1000, section(0x02, new byte[] {0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00,
                0x04, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00, 0x15, (byte) 0xE1, 0x02, (byte) 0xF0, 0x00}));
        packets(out, 0x102, pes(0xBD, id3, pts));
        packets(out, 0x101, pes(0xC0, audio, pts));
        return out.toByteArray();
    }

    /** A table section with its MPEG CRC-32, behind the pointer field. */
    private static byte[] section(int tableId, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(8 + body.length).put((byte) 0).put((byte) tableId).putShort((short) (0xB000 | body.length + 4)).put(body);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < 4 + body.length; i++) {
            crc ^= (b.get(i) & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        return b.putInt(crc).array();
    }

    private static byte[] pes(int streamId, byte[] payload, long pts) {
        return ByteBuffer.allocate(14 + payload.length).putInt(0x100 | streamId).putShort((short) (8 + payload.length))
                .put((byte) 0x84).put((byte) 0x80).put((byte) 5).put((byte) (0x21 | pts >> 29 & 0x0E)).put((byte) (pts >> 22))
                .put((byte) (0x01 | pts >> 14 & 0xFE)).put((byte) (pts >> 7)).put((byte) (0x01 | pts << 1 & 0xFE)).put(payload).array();
    }

    /** The 188-byte packets of one PID carrying the payload, the last one filled by its adaptation field. */
    private static void packets(ByteArrayOutputStream out, int pid, byte[] payload) {
        int counter = 0;
        for (int at = 0; at < payload.length; counter++) {
            int n = Math.min(184, payload.length - at);
            int fill = 184 - n;
            out.write(0x47);
            out.write((at == 0 ? 0x40 : 0) | pid >> 8);
            out.write(pid & 0xFF);
            out.write((fill > 0 ? 0x30 : 0x10) | counter & 0x0F);
            if (fill > 0) out.write(fill - 1);
            if (fill > 1) out.write(0);
            for (int i = 2; i < fill; i++) out.write(0xFF);
            out.write(payload, at, n);
            at += n;
        }
    }

    /** A playback event is taken only with a bearer token and a body that names the event and its track. */
    private Reply playbackEvent(Call c) {
        if (!Objects.toString(c.header("Authorization"), "").startsWith("Bearer ")) return Reply.status(401, "no token");
        Map<String, Object> event = Data.castMap(Data.GSON.fromJson(c.body, Map.class));
        Object playback = event.get("playback");
        boolean named = event.get("type") != null && playback instanceof Map && ((Map<?, ?>) playback).get("id") != null;
        return named ? Reply.json(Map.of()) : Reply.status(400, "no event type or track");
    }

    // ---- media: audio, playlists, images, feeds ----

    /** The station a stream path names: by mount, call sign or id (the app builds stream URLs from each). */
    private Map<String, Object> mount(String key) {
        List<Map<String, Object>> mounts = data.where("stationMount", "mount", key);
        if (!mounts.isEmpty()) return data.follow(mounts.get(0), "station");
        List<Map<String, Object>> rows = data.where("station", s -> key.equalsIgnoreCase(String.valueOf(s.get("callsign"))) || Data.same(key, s.get("id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Reply audio(Map<String, Object> what) {
        return what == null ? Reply.status(404, "no such stream") : Reply.bytes(tone, "audio/mpeg");
    }

    /**
     * Where a mount streams from, in the provisioning XML the older players read: this media
     * service's address and the mount, or status 404 for an unknown mount.
     */
    private Reply provisioning(Call c) {
        String mount = Objects.toString(c.q("mount"), "");
        boolean known = mount(mount) != null;
        String port = server.url("media").replaceAll(".*:", "");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><live_stream_config version=\"1.5\"><mountpoints><mountpoint>"
                + "<status><status-code>" + (known ? 200 : 404) + "</status-code><status-message>" + (known ? "OK" : "Mount not found")
                + "</status-message></status><transports><transport>http</transport></transports>"
                + (known ? "<servers><server sid=\"1\"><ip>127.0.0.1</ip><ports><port type=\"http\">" + port + "</port></ports></server></servers>" : "")
                + "<mount>" + xml(mount) + "</mount><format>MP3</format><bitrate>24000</bitrate></mountpoint></mountpoints></live_stream_config>";
        return Reply.text(xml, "text/xml");
    }

    /** A clip's audio as the app's players load it (HLS): the clip's MP3 as segments, as many as its length holds (one at least). */
    private Reply clipPlaylist(String id) {
        Map<String, Object> clip = data.byId("clip", id);
        if (clip == null) return Reply.status(404, "no such clip");
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + CLIP_SECONDS + "\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < Math.max(1, ((Number) Data.number(clip.get("durationSeconds"))).intValue() / CLIP_SECONDS); i++) {
            m3u8.append("#EXTINF:").append(CLIP_SECONDS).append(".0,\n@local/audio/clip/").append(id).append(".mp3\n");
        }
        return Reply.text(m3u8 + "#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl");
    }

    /**
     * A live HLS playlist of the mount: three segments of the short tone, numbered by the clock. A digital (exclusive)
     * station's stream is the listener's own (exclusivePlaylist).
     */
    private Reply livePlaylist(String mount, Call c) {
        if (mount(mount) == null) return Reply.status(404, "no such mount");
        if ("digital-station".equals(mount(mount).get("streamType"))) return exclusivePlaylist(mount(mount), c);
        long sequence = Instant.now().getEpochSecond() / CLIP_SECONDS;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + CLIP_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
        for (long i = sequence; i < sequence + 3; i++) {
            sb.append("#EXTINF:").append(CLIP_SECONDS).append(".0,\n@local/audio/live/").append(mount).append(".mp3?seq=").append(i).append('\n');
        }
        return Reply.text(sb.toString(), "application/vnd.apple.mpegurl");
    }

    /**
     * The recording of the asked range of a broadcast (at most ten minutes): a finished playlist of a past range; a range
     * that ends "now" is still being recorded, so its playlist holds the segments recorded so far, grows as the player
     * reloads it (an event playlist, no end tag) and plays from the range's start.
     */
    private Reply rewindPlaylist(Call c) {
        if (mount(c.group(1)) == null) return Reply.status(404, "no such mount");
        long from = Long.parseLong(c.group(2));
        boolean now = "now".equals(c.group(3));
        long seconds = Math.min(now ? Instant.now().getEpochSecond() - from : Long.parseLong(c.group(3)), 600);
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:" + (now ? "EVENT\n#EXT-X-START:TIME-OFFSET=0" : "VOD")
                + "\n#EXT-X-TARGETDURATION:" + CLIP_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        long recorded = now ? seconds - seconds % CLIP_SECONDS : seconds;   // a growing recording: its whole segments
        for (long t = 0; t < Math.max(recorded, CLIP_SECONDS); t += CLIP_SECONDS) {
            sb.append("#EXTINF:").append(CLIP_SECONDS).append(".0,\n@local/audio/live/").append(c.group(1)).append(".mp3?t=").append(from + t).append('\n');
        }
        return Reply.text(now ? sb.toString() : sb.append("#EXT-X-ENDLIST\n").toString(), "application/vnd.apple.mpegurl");
    }

    private Reply pls(String mount) {
        Map<String, Object> station = mount(mount);
        if (station == null) return Reply.status(404, "no such mount");
        return Reply.text("[playlist]\nFile1=@local/audio/live/" + mount + ".mp3\nTitle1=" + station.get("name")
                + "\nLength1=-1\nNumberOfEntries=1\nVersion=2\n", "audio/x-scpls");
    }

    /** A solid square: a station's primary colour for its logo and hero, else a colour from the name. */
    private Reply image(String name) throws IOException {
        Color color = new Color(Math.abs(name.hashCode()) & 0xFFFFFF);
        String[] parts = name.split("-");
        if (parts.length == 2 && (parts[0].equals("logo") || parts[0].equals("hero"))) {
            Map<String, Object> station = data.byId("station", parts[1]);
            if (station != null) color = Color.decode((String) station.get("primaryColor"));
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes(out.toByteArray(), "image/png");
    }

    /** A podcast's RSS feed, its episodes newest first. */
    // ---- road show (polls and audio calls of the shows), as the older poll screens read it ----

    /** Votes per poll id, one count a choice, kept across calls (from the data set's counts). */
    private final Map<Object, int[]> pollVotes = new HashMap<>();

    private synchronized int[] votesOf(Map<String, Object> poll) {
        return pollVotes.computeIfAbsent(poll.get("id"), id -> ((List<?>) poll.get("votes")).stream().mapToInt(v -> ((Number) v).intValue()).toArray());
    }

    /** The road show's shows with polls or audio calls, of the station avalon_id when given. */
    private Reply roadShows(Call c) {
        List<Object> objects = new ArrayList<>();
        for (Map<String, Object> slot : data.rows("stationShow")) {
            if (c.q("avalon_id") != null && !Data.same(slot.get("stationId"), c.q("avalon_id"))) continue;
            List<Map<String, Object>> polls = data.where("poll", "stationShowId", slot.get("id"));
            List<Map<String, Object>> calls = data.where("audioCall", "stationShowId", slot.get("id"));
            if (polls.isEmpty() && calls.isEmpty()) continue;
            List<Object> pollList = new ArrayList<>();
            for (Map<String, Object> poll : polls) pollList.add(Map.of("id", poll.get("id"), "question", poll.get("question"),
                    "is_on_air", true, "choices", choices(poll)));
            List<Object> audioList = new ArrayList<>();
            for (Map<String, Object> call : calls) audioList.add(Map.of("question", call.get("question"), "is_on_air", true,
                    "submission_uri", "/audio/" + call.get("id") + "/"));
            Map<String, Object> show = data.follow(slot, "show");
            objects.add(Map.of("name", show.get("name"), "avalon_id", slot.get("stationId"), "soundoff", true,
                    "brirevio_schedule", Map.of("polls", pollList, "audio", audioList)));
        }
        return Reply.json(Map.of("objects", objects));
    }

    /** Each choice with its share of the votes in percent and the URI that votes for it. */
    private List<Object> choices(Map<String, Object> poll) {
        int[] votes = votesOf(poll);
        int total = Math.max(1, Arrays.stream(votes).sum());
        List<?> answers = (List<?>) poll.get("choices");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            out.add(Map.of("answer", answers.get(i), "votes", votes[i] * 100f / total, "submission_uri", "/vote/" + poll.get("id") + "/" + i + "/"));
        }
        return out;
    }

    /** Counts a vote for the choice and answers every choice's new share. */
    private Reply vote(String pollId, int choice) {
        Map<String, Object> poll = data.byId("poll", pollId);
        if (poll == null || choice >= votesOf(poll).length) return Reply.status(404, "no such poll choice");
        synchronized (this) {
            votesOf(poll)[choice]++;
        }
        List<Object> results = new ArrayList<>();
        for (Object row : choices(poll)) {
            Map<?, ?> m = (Map<?, ?>) row;
            results.add(Map.of("answer", m.get("answer"), "votes", m.get("votes")));
        }
        return Reply.json(results);
    }

    // ---- Last.fm web service (2.0), as the older scrobbler reads it: the mobile session sign-in ----

    /** auth.getMobileSession: the data set's user (email as user name) with authToken = md5(username + md5(password)). */
    private Reply lastFm(Call c) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : c.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        // Only the method field is checked. Last.fm's auth.getMobileSession also requires api_key
        // and a valid api_sig. This stub ignores both and accepts the call on username and
        // authToken alone.
        if (!"auth.getMobileSession".equals(form.get("method"))) {
            return lfmError(3, "Invalid Method - No method with that name in this package");
        }
        Map<String, Object> user = data.rows("user").stream().filter(u -> u.get("email").equals(form.get("username"))).findFirst().orElse(null);
        if (user == null) return lfmError(4, "Invalid username. No user with that name was found");
        String expected = md5(user.get("email") + md5((String) user.get("password")));
        if (!expected.equals(form.get("authToken"))) return lfmError(4, "Invalid authentication token supplied");
        // The session key is always "lfm-" plus the user id, so it repeats on every sign-in,
        // whereas Last.fm issues its own opaque key. Subscriber is always 0 here.
        return Reply.text("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"ok\"><session><name>" + xml(user.get("email"))
                + "</name><key>lfm-" + user.get("id") + "</key><subscriber>0</subscriber></session></lfm>", "text/xml");
    }

    /** artist.getinfo and track.getinfo (JSON): an artist's page and summary, a track's album, from the data set's songs. */
    private Reply lastFmInfo(Call c) {
        String artist = c.q("artist");
        List<Map<String, Object>> songs = data.where("song", "artist", artist);
        // The reply is JSON whatever the format parameter asks for, while Last.fm answers in XML
        // unless format=json is given. An unknown artist gives error 6 here even for
        // track.getinfo.
        if (songs.isEmpty()) return Reply.json(Map.of("error", 6, "message", "The artist you supplied could not be found"));
        String page = c.base + "/lastfm/music/" + java.net.URLEncoder.encode(artist, java.nio.charset.StandardCharsets.UTF_8);
        // Any method other than track.getinfo, including an unknown one, is answered as
        // artist.getinfo. Last.fm answers an unknown method with error 3 and also requires
        // api_key, which this stub never reads.
        if ("track.getinfo".equals(c.q("method"))) {
            Map<String, Object> song = songs.stream().filter(x -> x.get("title").equals(c.q("track"))).findFirst().orElse(null);
            if (song == null) return Reply.json(Map.of("error", 6, "message", "Track not found"));
            return Reply.json(Map.of("track", Map.of("name", song.get("title"), "duration", String.valueOf(((Number) song.get("seconds")).intValue() * 1000),
                    "album", Map.of("title", song.get("album"), "artist", artist, "image", List.of(Map.of("size", "large", "#text", song.get("imageUrl")))))));
        }
        // the summary: the artist's albums and the stations that played them, then the link to the artist's page
        String albums = songs.stream().map(x -> (String) x.get("album")).distinct().collect(Collectors.joining(", "));
        String stations = songs.stream().flatMap(x -> data.where("songPlay", "songId", x.get("id")).stream())
                .map(p -> (String) data.byId("station", String.valueOf(p.get("stationId"))).get("name")).distinct().collect(Collectors.joining(", "));
        String summary = artist + " recorded " + albums + (stations.isEmpty() ? "." : ", played on " + stations + ".")
                + " <a href=\"" + page + "\">Read more on Last.fm</a>";
        return Reply.json(Map.of("artist", Map.of("name", artist, "url", page,
                "image", List.of(Map.of("size", "large", "#text", songs.get(0).get("imageUrl"))), "bio", Map.of("summary", summary))));
    }

    private static Reply lfmError(int code, String message) {
        return Reply.text("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"failed\"><error code=\"" + code + "\">" + message + "</error></lfm>", "text/xml");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply rss(String id) {
        Map<String, Object> podcast = data.byId("podcast", id);
        if (podcast == null) return Reply.status(404, "no podcast " + id);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>")
                .append(xml(podcast.get("title"))).append("</title><description>").append(xml(podcast.get("description")))
                .append("</description><image><url>").append(podcast.get("image")).append("</url></image>");
        List<Map<String, Object>> clips = data.through(podcast, "podcast", "podcastClip", "clip");
        clips.sort(Data.order("publishedDate", true));
        for (Map<String, Object> clip : clips) {
            sb.append("<item><guid>").append(clip.get("id")).append("</guid><title>").append(xml(clip.get("title")))
                    .append("</title><description>").append(xml(clip.get("description"))).append("</description><content:encoded>")
                    .append(xml("<p>" + xml(clip.get("description")) + "</p>")).append("</content:encoded><media:content url=\"")
                    .append(clip.get("imageUrl")).append("\" medium=\"image\"/><pubDate>")
                    .append(DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.parse((String) clip.get("publishedDate")).atZone(ZoneOffset.UTC)))
                    .append("</pubDate><link>").append(clip.get("audioUrl")).append("</link><enclosure url=\"").append(clip.get("audioUrl"))
                    .append("\" length=\"").append(tone.length).append("\" type=\"audio/mpeg\"/></item>");
        }
        return Reply.text(sb.append("</channel></rss>").toString(), "application/rss+xml");
    }

    private static String xml(Object s) {
        return Objects.toString(s, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- REST views of the rows (snake_case, as the app's Gson models name them) ----

    private Map<String, Object> restStation(Map<String, Object> s) {
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, s, "id", "name", "callsign", "slogan", "description", "frequency", "bband", "city", "category", "format",
                "keywords", "partner", "popularity", "status", "website", "partnerId", "primaryColor", "secondaryColor",
                "squareLogoLarge", "siteSlug", "streamType", "tritonName", "phoneNumber", "textNumber", "napsterId",
                "newsletterSignup", "doubleclickBannertag", "interactiveStreamDrift", "interactiveStreamUrl");
        o.put("partner_name", s.get("partner"));
        o.put("stream_provider_name", data.follow(s, "streamProvider").get("name"));
        o.put("triton_id", Data.number(s.get("tagStationId")));
        String mount = (String) s.get("tritonName");
        o.put("listen_live_url", "@local/audio/live/" + mount + ".mp3");
        Map<String, String> aac = Map.of("type", "aac", "url", "@local/audio/live/" + mount + ".mp3");
        Map<String, String> hls = Map.of("type", "m3u8", "url", "@local/audio/live/" + mount + ".m3u8");
        Map<String, String> pls = Map.of("type", "pls", "url", "@local/audio/live/" + mount + ".pls");
        // A digital (exclusive) station's first stream is its HLS smart stream, which the app plays on ExoPlayer.
        o.put("station_stream", "digital-station".equals(s.get("streamType")) ? List.of(hls, aac, pls) : List.of(aac, hls, pls));
        o.put("child_stations", data.where("stationAssociation", "stationParentId", s.get("id")).stream().map(a -> a.get("stationChildId")).collect(Collectors.toList()));
        o.put("parent_stations", data.where("stationAssociation", "stationChildId", s.get("id")).stream().map(a -> a.get("stationParentId")).collect(Collectors.toList()));
        o.put("markets", List.of(restMarket(data.follow(s, "market"))));
        o.put("genres", data.through(s, "station", "stationGenre", "genre").stream().map(this::restGenre).collect(Collectors.toList()));
        o.put("feature_flags", null);
        return o;
    }

    private Map<String, Object> restMarket(Map<String, Object> m) {
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, m, "id", "name", "displayName", "slug", "state", "stateFull", "timezone", "latitude", "longitude", "hidden");
        o.put("time_zone", m.get("timezone"));
        o.put("station_count", data.where("station", "marketId", m.get("id")).size());
        return images(o, "market-" + m.get("id"));
    }

    private Map<String, Object> restGenre(Map<String, Object> g) {
        return images(restCategory(g), "genre-" + g.get("id"));
    }

    /** The three image fields a market or genre carries, all pointing at one local image. */
    private static Map<String, Object> images(Map<String, Object> o, String name) {
        for (String f : new String[]{"circular_image", "banner_image", "header_image"}) o.put(f, "@local/img/" + name + ".png");
        return o;
    }

    private Map<String, Object> restCategory(Map<String, Object> c) {
        return snake(new LinkedHashMap<>(), c, "id", "name", "slug", "sortOrder");
    }

    private Map<String, Object> restPodcast(Map<String, Object> p) {
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, p, "id", "title", "description", "image", "explicit", "itunesUrl", "rssFeed", "siteSlug", "vanityUrl");
        o.put("categories", data.through(p, "podcast", "podcastCategory", "category").stream().map(this::restCategory).collect(Collectors.toList()));
        Map<String, Object> partner = data.follow(p, "partner");
        o.put("partner", partner == null ? null : Map.of("id", partner.get("id"), "name", partner.get("name")));
        o.put("stations", data.through(p, "podcast", "stationPodcast", "station").stream().map(this::restStation).collect(Collectors.toList()));
        return o;
    }

    private Map<String, Object> restEpisode(Map<String, Object> clip) {
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, clip, "id", "title", "description", "audioUrl");
        // the podcasts service gives an episode's publish time with milliseconds (2026-12-16T23:00:00.000Z)
        o.put("published_date", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(Instant.parse((String) clip.get("publishedDate")).atZone(ZoneOffset.UTC)));
        o.put("image", clip.get("imageUrl"));
        o.put("duration", Data.number(clip.get("durationSeconds")));
        List<Map<String, Object>> podcasts = data.where("podcastClip", "clipId", clip.get("id"));
        o.put("podcast_id", podcasts.isEmpty() ? null : podcasts.get(0).get("podcastId"));
        // the podcasts service spells the state as a word (Published), the graph as its enum (PUBLISHED)
        String state = String.valueOf(clip.get("publishState"));
        o.put("publish_state", state.charAt(0) + state.substring(1).toLowerCase(Locale.ROOT));
        return o;
    }

    private Map<String, Object> restPlaylist(Map<String, Object> p) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String f : new String[]{"id", "title", "description", "image", "keywords", "searchable"}) o.put(f, p.get(f));
        o.put("stations", data.where("stationPlaylist", "playlistId", p.get("id")).stream().map(sp -> Map.of("id", sp.get("stationId"))).collect(Collectors.toList()));
        o.put("shows", data.where("showPlaylist", "playlistId", p.get("id")).stream().map(sp -> Map.of("id", sp.get("showId"))).collect(Collectors.toList()));
        return o;
    }

    private Map<String, Object> restSong(Map<String, Object> play) {
        Map<String, Object> song = data.byId("song", play.get("songId"));
        Map<String, Object> o = new LinkedHashMap<>();
        snake(o, song, "title", "artist", "album", "imageUrl");
        o.put("time_played", play.get("playedDate"));
        o.put("ufid", "song-" + song.get("id"));
        return o;
    }

    // ---- helpers ----

    /** Puts each named field of a row under its snake_case name ("partnerId" as "partner_id"). */
    private static Map<String, Object> snake(Map<String, Object> o, Map<String, Object> row, String... fields) {
        for (String f : fields) o.put(f.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.US), row.get(f));
        return o;
    }

    private List<Map<String, Object>> sorted(String table) {
        List<Map<String, Object>> rows = data.rows(table);
        rows.sort(Data.order("sortOrder", false));
        return rows;
    }

    /** page (1-based) and size query parameters, when given. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Call c) {
        // No size, or the app's -1 (its default for "all"), lists every row.
        int size = c.q("size") == null || Integer.parseInt(c.q("size")) <= 0 ? Integer.MAX_VALUE : Integer.parseInt(c.q("size"));
        int page = c.q("page") == null ? 1 : Math.max(1, Integer.parseInt(c.q("page")));
        return rows.stream().skip((long) (page - 1) * Math.min(size, rows.size() + 1)).limit(size).collect(Collectors.toList());
    }

    private static List<Object> ids(String csv) {
        List<Object> ids = new ArrayList<>();
        if (csv == null) return ids;
        for (String s : csv.split(",")) {
            if (!s.isBlank()) ids.add(Data.number(s.trim()));
        }
        return ids;
    }

    private static String names(List<Map<String, Object>> rows, String field) {
        return rows.stream().map(r -> String.valueOf(r.get(field))).collect(Collectors.joining(", "));
    }
}
