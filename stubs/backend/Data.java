/*
 * Stand-in backend (not part of the app): the data set behind every answer of StandInServer. It
 * loads stubs/backend/data.json (tables shaped like the station platform's GraphQL
 * schema: one list of rows per type, rows linked by xxxId fields) and keeps what calls store:
 * favorites, signed-in tokens, tracker sessions, exclusive plays' skips and likes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Data {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Row lists by table name (station, market, genre, ...). */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Issued tokens (id, access and refresh) to the user id they were issued for. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Listening sessions opened through the tracker, by session id. */
    final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();
    /** Skips taken in each play of an exclusive station, by play id. */
    final Map<String, Integer> skips = new ConcurrentHashMap<>();
    /** Likes and dislikes given in each play of an exclusive station: play id to track id to "like" or "dislike". */
    final Map<String, Map<String, String>> feedback = new ConcurrentHashMap<>();

    Data() {
        try (InputStream in = Data.class.getResourceAsStream("/backend/data.json")) {
            Map<String, Object> all = GSON.fromJson(new InputStreamReader(Objects.requireNonNull(in, "backend/data.json"),
                    StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : all.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Object row : (List<?>) e.getValue()) {
                        rows.add(castMap(row));
                    }
                    tables.put(e.getKey(), rows);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend/data.json", e);
        }
    }

    boolean hasTable(String table) {
        return tables.containsKey(table);
    }

    synchronized List<Map<String, Object>> rows(String table) {
        return new ArrayList<>(tables.getOrDefault(table, List.of()));
    }

    synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        return tables.getOrDefault(table, List.of()).stream().filter(test).collect(Collectors.toList());
    }

    List<Map<String, Object>> where(String table, String field, Object value) {
        return where(table, row -> same(row.get(field), value));
    }

    Map<String, Object> byId(String table, Object id) {
        List<Map<String, Object>> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows of the table whose id is in ids, in the order of ids. */
    List<Map<String, Object>> byIds(String table, List<?> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> row = byId(table, id);
            if (row != null) out.add(row);
        }
        return out;
    }

    /** The value a row's link field points to, e.g. follow(station, "market") is the station's market row. */
    Map<String, Object> follow(Map<String, Object> row, String table) {
        return row == null ? null : byId(table, row.get(table + "Id"));
    }

    /** Rows of target linked to row through join (e.g. genres of a station through stationGenre). */
    List<Map<String, Object>> through(Map<String, Object> row, String from, String join, String target) {
        List<Object> ids = where(join, from + "Id", row.get("id")).stream()
                .map(j -> j.get(target + "Id")).collect(Collectors.toList());
        return byIds(target, ids);
    }

    // ---- state kept between calls ----

    Map<String, Object> user(String id) {
        return byId("user", id);
    }

    /** The user a token (with or without a "Bearer " prefix) was issued for, or null. */
    Map<String, Object> userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token.replaceFirst("^Bearer\\s+", "").trim());
        return id == null ? null : user(id);
    }

    /** Issues an id, access and refresh token for the user; a repeated sign-in gets new tokens. */
    Map<String, String> issueTokens(String userId) {
        String stamp = Long.toString(System.nanoTime(), 36);
        Map<String, String> issued = new LinkedHashMap<>();
        issued.put("id_token", "id-" + userId + "-" + stamp);
        issued.put("access_token", "access-" + userId + "-" + stamp);
        issued.put("refresh_token", "refresh-" + userId + "-" + stamp);
        issued.values().forEach(t -> tokens.put(t, userId));
        return issued;
    }

    /** Keeps a row a call created (a signed-up user). */
    synchronized void addRow(String table, Map<String, Object> row) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
    }

    synchronized List<Object> favorites(Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        Object stored = user.get("favoriteStations");
        if (stored instanceof List) list.addAll((List<?>) stored);
        return list;
    }

    synchronized void setFavorites(Map<String, Object> user, List<?> stationIds) {
        List<Object> clean = new ArrayList<>();
        for (Object id : stationIds) {
            Object n = number(id);
            if (byId("station", n) != null && clean.stream().noneMatch(c -> same(c, n))) clean.add(n);
        }
        user.put("favoriteStations", clean);
    }

    // ---- value helpers ----

    /** Ids and numbers compare by value whatever their JSON or text form (101, 101.0, "101"). */
    static boolean same(Object a, Object b) {
        return a != null && b != null && key(a).equals(key(b));
    }

    private static String key(Object o) {
        Object n = number(o);
        return n instanceof Double && (Double) n == Math.rint((Double) n) ? Long.toString(((Double) n).longValue()) : String.valueOf(n);
    }

    /** A number for numeric text, else the value itself. */
    static Object number(Object o) {
        if (o instanceof String) {
            String s = ((String) o).trim();
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                try {
                    return Double.parseDouble(s);
                } catch (NumberFormatException e2) {
                    return o;
                }
            }
        }
        return o;
    }

    static Comparator<Map<String, Object>> order(String field, boolean descending) {
        Comparator<Map<String, Object>> c = Comparator.comparing(row -> sortKey(row.get(field)),
                Comparator.nullsLast(Comparator.naturalOrder()));
        return descending ? c.reversed() : c;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparable sortKey(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == null ? null : v.toString().toLowerCase();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
