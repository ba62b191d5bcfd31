/*
 * Stand-in backend (not part of the app): answers the station platform's GraphQL endpoint. The
 * document is parsed by graphql-java; each operation is then run here against Data, field by
 * field, with the schema's naming rules: xById(id) and allXs(orderBy, condition, first) at the
 * root, fooByBarId follows a row's barId link, foosByBarId lists the foo rows whose barId is this
 * row's id (as a connection with nodes, totalCount and pageInfo). Page modules, station podcasts
 * and a playlist's clips are computed from the data and the query's variables. Aliases,
 * fragments, variables with defaults and @include/@skip are honoured.
 */
package backend;

import graphql.language.Argument;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.Directive;
import graphql.language.DirectivesContainer;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.Field;
import graphql.language.FloatValue;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.IntValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.parser.Parser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class GraphQl {
    private static final Pattern LINK = Pattern.compile("^([a-z][A-Za-z]*?)By([A-Z][A-Za-z]*Id)$");

    /** An object of the answer: its GraphQL type and the values its fields read. */
    private static final class Node {
        final String type;
        final Map<String, Object> row;

        Node(String type, Map<String, Object> row) {
            this.type = type;
            this.row = row;
        }
    }

    private final Data data;

    GraphQl(Data data) {
        this.data = data;
    }

    /** Runs one request; the result is the response body ({"data": ...} or {"errors": [...]}). */
    Map<String, Object> execute(String query, String operationName, Map<String, Object> variables) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (query == null || query.isBlank()) {
            result.put("errors", List.of(Map.of("message", "PersistedQueryNotFound")));
            return result;
        }
        // A syntax error makes graphql-java's parser throw, so this stub gives no response body
        // for it; a GraphQL server following the spec reports a parse failure as a request error
        // in the response's errors list.
        Document document = Parser.parse(query);
        Map<String, FragmentDefinition> fragments = new HashMap<>();
        OperationDefinition operation = null;
        for (Object definition : document.getDefinitions()) {
            if (definition instanceof FragmentDefinition) {
                fragments.put(((FragmentDefinition) definition).getName(), (FragmentDefinition) definition);
            } else if (definition instanceof OperationDefinition) {
                OperationDefinition op = (OperationDefinition) definition;
                // When operationName names no operation in the document, this stub runs the first
                // operation it met; the GraphQL spec makes that case a request error.
                if (operation == null || (operationName != null && operationName.equals(op.getName()))) operation = op;
            }
        }
        if (operation == null) {
            result.put("errors", List.of(Map.of("message", "no operation in the document")));
            return result;
        }
        Map<String, Object> vars = new HashMap<>();
        for (VariableDefinition definition : operation.getVariableDefinitions()) {
            if (definition.getDefaultValue() != null) vars.put(definition.getName(), literal(definition.getDefaultValue(), Map.of()));
        }
        if (variables != null) vars.putAll(variables);
        // The document runs without being validated against a schema: this stub skips the checks a
        // spec-following server makes, such as field existence and argument and variable types,
        // before executing.
        Run run = new Run(fragments, vars);
        result.put("data", run.select(new Node("Query", Map.of()), operation.getSelectionSet()));
        return result;
    }

    /** One operation's run: its fragments and variables. */
    private final class Run {
        final Map<String, FragmentDefinition> fragments;
        final Map<String, Object> vars;

        Run(Map<String, FragmentDefinition> fragments, Map<String, Object> vars) {
            this.fragments = fragments;
            this.vars = vars;
        }

        Map<String, Object> select(Node node, SelectionSet set) {
            Map<String, Object> out = new LinkedHashMap<>();
            selectInto(node, set, out);
            return out;
        }

        void selectInto(Node node, SelectionSet set, Map<String, Object> out) {
            for (Selection<?> selection : set.getSelections()) {
                if (!included(selection)) continue;
                if (selection instanceof Field) {
                    Field field = (Field) selection;
                    String key = field.getAlias() != null ? field.getAlias() : field.getName();
                    Object value = "__typename".equals(field.getName()) ? node.type
                            : shape(resolve(node, field.getName(), arguments(field)), field.getSelectionSet());
                    out.put(key, merge(out.get(key), value));
                } else if (selection instanceof FragmentSpread) {
                    FragmentDefinition fragment = fragments.get(((FragmentSpread) selection).getName());
                    // A fragment, here or inline, applies only when its type condition names this
                    // exact type; under the GraphQL spec a condition naming an interface the type
                    // implements or a union it belongs to also applies, which this stub does not
                    // do.
                    if (fragment != null && fragment.getTypeCondition().getName().equals(node.type)) {
                        selectInto(node, fragment.getSelectionSet(), out);
                    }
                } else if (selection instanceof InlineFragment) {
                    InlineFragment inline = (InlineFragment) selection;
                    if (inline.getTypeCondition() == null || inline.getTypeCondition().getName().equals(node.type)) {
                        selectInto(node, inline.getSelectionSet(), out);
                    }
                }
            }
        }

        Object shape(Object value, SelectionSet set) {
            if (value instanceof Node) return set == null ? null : select((Node) value, set);
            if (value instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) value) list.add(shape(item, set));
                return list;
            }
            return value;
        }

        boolean included(Selection<?> selection) {
            if (!(selection instanceof DirectivesContainer)) return true;
            for (Object o : ((DirectivesContainer<?>) selection).getDirectives()) {
                Directive directive = (Directive) o;
                Argument condition = directive.getArgument("if");
                if (condition == null) continue;
                boolean on = Boolean.TRUE.equals(literal(condition.getValue(), vars));
                if ("include".equals(directive.getName()) && !on) return false;
                if ("skip".equals(directive.getName()) && on) return false;
            }
            return true;
        }

        Map<String, Object> arguments(Field field) {
            Map<String, Object> args = new HashMap<>();
            for (Argument argument : field.getArguments()) args.put(argument.getName(), literal(argument.getValue(), vars));
            return args;
        }
    }

    /** Merges a field selected twice (in a fragment and beside it), object by object. */
    @SuppressWarnings("unchecked")
    private static Object merge(Object old, Object value) {
        if (old instanceof Map && value instanceof Map) {
            Map<String, Object> merged = new LinkedHashMap<>((Map<String, Object>) old);
            ((Map<String, Object>) value).forEach((k, v) -> merged.put(k, merge(merged.get(k), v)));
            return merged;
        }
        if (old instanceof List && value instanceof List && ((List<?>) old).size() == ((List<?>) value).size()) {
            List<Object> merged = new ArrayList<>();
            for (int i = 0; i < ((List<?>) old).size(); i++) merged.add(merge(((List<?>) old).get(i), ((List<?>) value).get(i)));
            return merged;
        }
        return value;
    }

    private static Object literal(Value<?> value, Map<String, Object> vars) {
        if (value instanceof VariableReference) return vars.get(((VariableReference) value).getName());
        if (value instanceof IntValue) return ((IntValue) value).getValue().longValue();
        if (value instanceof FloatValue) return ((FloatValue) value).getValue().doubleValue();
        if (value instanceof StringValue) return ((StringValue) value).getValue();
        if (value instanceof BooleanValue) return ((BooleanValue) value).isValue();
        if (value instanceof EnumValue) return ((EnumValue) value).getName();
        if (value instanceof ArrayValue) {
            List<Object> list = new ArrayList<>();
            for (Value<?> v : ((ArrayValue) value).getValues()) list.add(literal(v, vars));
            return list;
        }
        if (value instanceof ObjectValue) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (ObjectField f : ((ObjectValue) value).getObjectFields()) map.put(f.getName(), literal(f.getValue(), vars));
            return map;
        }
        return null;
    }

    // ---- field resolution ----

    private Object resolve(Node node, String name, Map<String, Object> args) {
        Map<String, Object> row = node.row;
        switch (node.type + "." + name) {
            case "Query.pageModulesByIds":
                return connection("pageModule", data.byIds("pageModule", list(args.get("ids"))), args);
            case "Query.stationByIds":
                return connection("station", data.byIds("station", list(args.get("ids"))), args);
            case "Query.popularStationsByMarketIds": {
                List<?> markets = list(args.get("ids"));
                List<Map<String, Object>> rows = data.where("station", s -> markets.isEmpty()
                        || markets.stream().anyMatch(m -> Data.same(m, s.get("marketId"))));
                rows.sort(Data.order("popularity", true));
                return connection("station", rows, args);
            }
            case "Page.pageModules": {
                List<Map<String, Object>> rows = data.where("pageModule", "pageId", row.get("id"));
                rows.sort(Data.order("sortOrder", false));
                return connection("pageModule", rows, args);
            }
            case "PageModule.stationList":
                return connection("station", moduleStations(row, args), Map.of());
            case "PageModule.podcastList":
                return connection("podcast", modulePodcasts(row, args), Map.of());
            case "PageModule.pageList":
                return connection("page", data.byIds("page", list(row.get("pageIds"))), Map.of());
            case "PageModule.categoryList":
                return connection("categoryItem", data.byIds("categoryItem", list(row.get("categoryItemIds"))), Map.of());
            case "PageModule.clipList":
                return connection("clip", data.byIds("clip", list(row.get("clipIds"))), Map.of());
            case "PageModule.playlist":
                return connection("playlist", data.byIds("playlist", list(row.get("playlistIds"))), Map.of());
            case "Playlist.getClipsByPlaylistIdSortedByPublishDate": {
                List<Map<String, Object>> rows = data.where("playlistClip", "playlistId", row.get("id"));
                rows.sort(Comparator.comparing((Map<String, Object> pc) ->
                        String.valueOf(data.byId("clip", pc.get("clipId")).get("publishedDate"))).reversed());
                return connection("playlistClip", rows, args);
            }
            case "Query.allPodcastClips": {
                // PodcastDetailsQuery's clip list: the clips of the podcast its condition names
                Map<String, Object> condition = args.get("condition") instanceof Map ? (Map<String, Object>) args.get("condition") : Map.of();
                Map<String, Object> podcast = data.byId("podcast", condition.get("podcastId"));
                return connection("clip", podcast == null ? List.of() : data.through(podcast, "podcast", "podcastClip", "clip"), Map.of());
            }
            case "Station.allStationPodcasts":
                return connection("podcast", data.through(row, "station", "stationPodcast", "podcast"), args);
            default:
                break;
        }
        if (row.containsKey(name)) return row.get(name);
        if ("Query".equals(node.type)) {
            if (name.endsWith("ById")) {
                String table = name.substring(0, name.length() - 4);
                Map<String, Object> found = data.byId(table, args.get("id"));
                return found == null ? null : new Node(typeName(table), found);
            }
            if (name.startsWith("all")) {
                String table = singular(lowerFirst(name.substring(3)));
                return connection(table, data.rows(table), args);
            }
        }
        Matcher m = LINK.matcher(name);
        if (m.matches()) {
            String target = m.group(1);
            String link = lowerFirst(m.group(2));
            if (data.hasTable(target) && row.containsKey(link)) {
                Map<String, Object> found = data.byId(target, row.get(link));
                return found == null ? null : new Node(typeName(target), found);
            }
            String table = singular(target);
            if (data.hasTable(table)) return connection(table, data.where(table, link, row.get("id")), args);
        }
        // Any field this stub cannot resolve answers null, where a spec-following server rejects a
        // field the type does not define; introspection fields other than __typename, such as
        // __schema, also come back null here.
        return null;
    }

    /**
     * The stations a home module lists: the favorites or recents the app sends, the stations of
     * the markets it sends, a station's child stations, or the module's own list.
     */
    private List<Map<String, Object>> moduleStations(Map<String, Object> module, Map<String, Object> args) {
        switch (String.valueOf(module.get("type"))) {
            case "FAVORITE_STATIONS":
                return data.byIds("station", list(args.get("favorites")));
            case "RECENT_STATION_CAROUSEL":
                return data.byIds("station", list(args.get("recents")));
            case "LOCAL_STATION_CAROUSEL": {
                List<?> markets = list(args.get("markets"));
                List<Map<String, Object>> rows = data.where("station",
                        s -> markets.stream().anyMatch(id -> Data.same(id, s.get("marketId"))));
                rows.sort(Data.order("popularity", true));
                return rows;
            }
            default:
                return data.byIds("station", list(module.get("stationIds")));
        }
    }

    /** A module's podcasts: those of stations in the given markets for a local carousel, else its own list. */
    private List<Map<String, Object>> modulePodcasts(Map<String, Object> module, Map<String, Object> args) {
        if ("LOCAL_PODCAST_CAROUSEL".equals(module.get("type"))) {
            List<?> markets = list(args.get("markets"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> station : data.where("station", s -> markets.stream().anyMatch(id -> Data.same(id, s.get("marketId"))))) {
                for (Map<String, Object> podcast : data.through(station, "station", "stationPodcast", "podcast")) {
                    if (!out.contains(podcast)) out.add(podcast);
                }
            }
            return out;
        }
        return data.byIds("podcast", list(module.get("podcastIds")));
    }

    /** A connection over rows: filtered by condition, sorted by orderBy, cut by offset and first. */
    @SuppressWarnings("unchecked")
    private Node connection(String table, List<Map<String, Object>> rows, Map<String, Object> args) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        if (args.get("condition") instanceof Map) {
            Map<String, Object> condition = (Map<String, Object>) args.get("condition");
            list.removeIf(row -> condition.entrySet().stream().anyMatch(c -> !Data.same(row.get(c.getKey()), c.getValue())));
        }
        List<?> orderBy = list(args.get("orderBy"));
        for (int i = orderBy.size() - 1; i >= 0; i--) {
            String order = String.valueOf(orderBy.get(i));
            boolean descending = order.endsWith("_DESC");
            String field = camel(order.replaceFirst("_(ASC|DESC)$", ""));
            if (!"natural".equals(field)) list.sort(Data.order("primaryKey".equals(field) ? "id" : field, descending));
        }
        int total = list.size();
        int offset = args.get("offset") instanceof Number ? ((Number) args.get("offset")).intValue() : 0;
        int first = args.get("first") instanceof Number ? ((Number) args.get("first")).intValue() : Integer.MAX_VALUE;
        List<Map<String, Object>> page = list.subList(Math.min(offset, total), (int) Math.min(total, (long) offset + first));
        String type = typeName(table);
        Map<String, Object> conn = new LinkedHashMap<>();
        conn.put("nodes", page.stream().map(r -> new Node(type, r)).collect(Collectors.toList()));
        conn.put("totalCount", total);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", offset + page.size() < total);
        pageInfo.put("hasPreviousPage", offset > 0);
        conn.put("pageInfo", new Node("PageInfo", pageInfo));
        return new Node(plural(type) + "Connection", conn);
    }

    private static List<?> list(Object value) {
        if (value instanceof List) return (List<?>) value;
        return value == null ? List.of() : List.of(value);
    }

    private static String typeName(String table) {
        return Character.toUpperCase(table.charAt(0)) + table.substring(1);
    }

    private static String lowerFirst(String s) {
        return s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static String singular(String s) {
        if (s.endsWith("ies")) return s.substring(0, s.length() - 3) + "y";
        return s.endsWith("s") ? s.substring(0, s.length() - 1) : s;
    }

    private static String plural(String s) {
        return s.endsWith("y") ? s.substring(0, s.length() - 1) + "ies" : s + "s";
    }

    /** DISPLAY_NAME to displayName. */
    private static String camel(String constant) {
        StringBuilder sb = new StringBuilder();
        for (String part : constant.toLowerCase().split("_")) {
            sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return sb.toString();
    }
}
