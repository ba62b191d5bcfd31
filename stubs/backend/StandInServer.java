/*
 * Stand-in backend (not part of the app): a small local replacement for the outside HTTP services
 * the app calls (station platform REST and GraphQL, search, accounts and sign-in page, market
 * lookup, broadcaster segments and schedules, listening tracker, sharing links, exclusive-station
 * sessions, streams, images and ads, Branch's referral-link API over TLS). None of the real
 * services can be had here. Each service gets its own listener on 127.0.0.1, so that the app's
 * absolute ("/markets") and relative ("markets") paths resolve as they would at the real host.
 * Answers are computed by Services from Data (stubs/backend/data.json) and from what
 * earlier calls stored.
 *
 * Start: StandInServer.start() in tests (ephemeral ports), or
 * `java -cp ... backend.StandInServer [firstPort]` (see README, "Stand-in backend").
 * The app is pointed at it through settings(): system properties for URLs that are literals in
 * the code, and the two preference keys AppPreferences reads (PREF_STATION_ENDPOINT,
 * PREF_GRAPH_ENDPOINT).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import io.branch.referral.Branch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {
    /** The stand-in services, one listener each. */
    static final String[] SERVICES = {"stations", "graph", "search", "accounts", "auth", "location",
            "broadcaster", "ads", "tracker", "sharing", "exclusive", "media", "links"};
    /** The service reached over TLS only: Branch's referral-link API (its SDK takes an https base URL only). */
    static final String TLS_SERVICE = "links";
    /** Preference keys (the values of R.string.pref_tag_station_endpoint and R.string.pref_graph_endpoint). */
    public static final String PREF_STATION_ENDPOINT = "pref_tag_station_endpoint";
    public static final String PREF_GRAPH_ENDPOINT = "pref_graph_endpoint";
    /** The SharedPreferences file AppPreferences keeps them in. */
    public static final String PREFS_FILE = "shared_prefs";

    private final Map<String, HttpServer> servers = new LinkedHashMap<>();
    final Data data = new Data();
    private SSLContext tls;

    private StandInServer() {
    }

    /** Starts every service on an ephemeral port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts the services on firstPort, firstPort + 1, ... (or on ephemeral ports for 0). */
    public static StandInServer start(int firstPort) throws IOException {
        StandInServer server = new StandInServer();
        Services services = new Services(server);
        for (int i = 0; i < SERVICES.length; i++) {
            String name = SERVICES[i];
            InetSocketAddress address = new InetSocketAddress("127.0.0.1", firstPort == 0 ? 0 : firstPort + i);
            HttpServer http;
            if (name.equals(TLS_SERVICE)) {
                server.tls = selfSigned();
                HttpsServer https = HttpsServer.create(address, 0);
                https.setHttpsConfigurator(new HttpsConfigurator(server.tls));
                http = https;
            } else {
                http = HttpServer.create(address, 0);
            }
            List<Route> routes = services.routes(name);
            http.createContext("/", exchange -> server.serve(exchange, routes));
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-" + name);
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server.servers.put(name, http);
        }
        return server;
    }

    public void stop() {
        servers.values().forEach(s -> s.stop(0));
    }

    /** Base URL of one service, without a trailing slash, e.g. http://127.0.0.1:40123. */
    public String url(String service) {
        return (service.equals(TLS_SERVICE) ? "https" : "http") + "://127.0.0.1:" + servers.get(service).getAddress().getPort();
    }

    /** A certificate for 127.0.0.1 made by the JDK's keytool for this run, and a TLS context that serves and trusts it. */
    private static SSLContext selfSigned() throws IOException {
        try {
            File store = File.createTempFile("stand-in", ".p12");
            store.delete();
            store.deleteOnExit();
            char[] pass = "stand-in".toCharArray();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "RSA", "-alias", "stand-in", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "7", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(pass))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, pass);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, pass);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * What points the app here: system property names (read where the code has a literal URL,
     * with the literal as default) and the two preference keys, each with its value.
     */
    public Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put(PREF_STATION_ENDPOINT, url("stations"));
        s.put(PREF_GRAPH_ENDPOINT, url("graph") + "/graphql");
        s.put("url.rest", url("stations") + "/");
        s.put("url.graph", url("graph") + "/graphql");
        s.put("url.search", url("search") + "/search/");
        s.put("url.accounts", url("accounts"));
        s.put("url.auth", url("auth") + "/indexAction.html?");
        s.put("url.location", url("location"));
        s.put("url.broadcaster", url("broadcaster") + "/");
        s.put("url.broadcaster.ads", url("ads") + "/");
        s.put("url.streaming.ads", url("ads") + "/");
        s.put("url.tracker", url("tracker") + "/");
        s.put("url.sharing", url("sharing") + "/");
        s.put("url.exclusive", url("exclusive") + "/");
        s.put("url.napster", url("exclusive") + "/napster/");
        s.put("url.livestream.redirect", url("media") + "/api/livestream-redirect/%s.aac");
        s.put("url.rewind.streams", url("media") + "/radio/%s/playlist_dvr_range-%s-%s.m3u8");
        s.put("url.livestream", url("media") + "/api/livestream");
        s.put("url.lt", url("tracker") + "/lt");
        s.put("url.lastfm", url("accounts") + "/lastfm/2.0/");
        s.put("url.remote.config", url("media") + "/config/remote_config.json");
        s.put("url.guide", url("stations") + "/GuideWebServices/StationGuideService2.asmx/");
        return s;
    }

    /**
     * Points the app here: sets the url.* settings as system properties of this JVM (the app under
     * Robolectric reads them) and hands each preference setting to preferences, e.g.
     * (k, v) -> context.getSharedPreferences(PREFS_FILE, 0).edit().putString(k, v).commit().
     */
    public void useForApp(BiConsumer<String, String> preferences) {
        settings().forEach((k, v) -> {
            if (k.startsWith("url.")) System.setProperty(k, v);
            else preferences.accept(k, v);
        });
        // Branch's SDK has its own settings: its API and CDN base URLs; its calls trust this run's certificate.
        Branch.setAPIUrl(url(TLS_SERVICE) + "/");
        Branch.setCDNBaseUrl(url(TLS_SERVICE) + "/");
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (String name : SERVICES) System.out.println(name + " " + server.url(name));
        server.settings().forEach((k, v) -> System.out.println(k + "=" + v));
        System.out.println("Stand-in backend running; Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    // ---- routing ----

    /** One request as the services see it. */
    static final class Call {
        String method;
        String path;
        String body;
        String base;
        Matcher match;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String group(int i) {
            return match.group(i);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(Object value) {
            return text(Data.GSON.toJson(value), "application/json; charset=utf-8");
        }

        static Reply text(String text, String type) {
            Reply r = new Reply();
            r.type = type;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(byte[] body, String type) {
            Reply r = new Reply();
            r.type = type;
            r.body = body;
            return r;
        }

        static Reply status(int status, String message) {
            Reply r = json(Map.of("error", message));
            r.status = status;
            return r;
        }

        static Reply redirect(String location) {
            Reply r = text("", "text/plain");
            r.status = 302;
            r.headers.put("Location", location);
            return r;
        }
    }

    interface Handler {
        Reply answer(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private void serve(HttpExchange exchange, List<Route> routes) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            call.base = url(serviceOf(exchange));
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    call.query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            try (InputStream in = exchange.getRequestBody()) {
                call.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            reply = Reply.status(404, "no such resource: " + call.method + " " + call.path);
            for (Route route : routes) {
                Matcher m = route.path.matcher(call.path);
                if (m.matches() && (route.method.equals(call.method) || ("HEAD".equals(call.method) && "GET".equals(route.method)))) {
                    call.match = m;
                    reply = route.handler.answer(call);
                    break;
                }
            }
        } catch (Exception e) {
            reply = Reply.status(400, String.valueOf(e));
        }
        byte[] body = reply.body;
        if (reply.type.startsWith("application/json") || reply.type.startsWith("text/") || reply.type.contains("mpegurl")
                || reply.type.contains("scpls") || reply.type.contains("xml")) {
            // '@local/' in the data set stands for the media service of this run.
            body = new String(body, StandardCharsets.UTF_8).replace("@local/", url("media") + "/").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        boolean noBody = "HEAD".equals(exchange.getRequestMethod()) || reply.status == 204;
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String serviceOf(HttpExchange exchange) {
        int port = exchange.getLocalAddress().getPort();
        for (Map.Entry<String, HttpServer> e : servers.entrySet()) {
            if (e.getValue().getAddress().getPort() == port) return e.getKey();
        }
        return "media";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
