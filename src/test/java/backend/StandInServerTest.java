package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirevio.api.branch.response.MobileBranchResponse;
import com.brirevio.api.interactive.InteractiveService;
import com.brirevio.api.interactive.response.SchedulesModel;
import com.brirevio.api.interactive.response.SchedulesResponse;
import com.brirevio.api.location.LocationService;
import com.brirevio.api.metadata.LiveStationMetadataService;
import com.brirevio.api.metadata.models.CurrentEvent;
import com.brirevio.api.lodge.IRetrofitRegistrationService;
import com.brirevio.api.lodge.models.UserInfo;
import com.brirevio.api.location.models.MarketsData;
import com.brirevio.api.response.StationsListPayload;
import com.brirevio.api.search.SearchResponseItem;
import com.brirevio.api.triton.TritonTrackerService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One call per stand-in service: each answer follows from the data set and the request. Where the
 * app's Retrofit service is in the build the call goes through it, else over plain HTTP, and the
 * answer is read with the app's Gson model where one is in the build.
 */
public class StandInServerTest {
    private static StandInServer server;
    private static final HttpClient http = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<String> call(String method, String url, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", token);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonElement get(String url) throws Exception {
        HttpResponse<String> r = call("GET", url, null, null);
        assertEquals(url, 200, r.statusCode());
        return JsonParser.parseString(r.body());
    }

    private static List<String> names(JsonArray items, String field) {
        List<String> out = new ArrayList<>();
        items.forEach(e -> out.add(e.getAsJsonObject().get(field).getAsString()));
        return out;
    }

    @Test
    public void stationsFilteredByGenreAreThatGenresStations() throws Exception {
        StationsListPayload body = GSON.fromJson(call("GET", server.url("stations") + "/stations?genres=10", null, null).body(), StationsListPayload.class);
        List<String> names = new ArrayList<>();
        body.getStations().forEach(station -> names.add(station.getName()));
        assertEquals(List.of("River Rock 98.1", "Harbor Rock Deep Cuts"), names);
    }

    @Test
    public void currentEventIsTheStationsLatestSongPlay() throws Exception {
        LiveStationMetadataService service = new Retrofit.Builder().baseUrl(server.url("stations"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveStationMetadataService.class);
        CurrentEvent now = service.getCurrentlyPlayingEventCoroutine(101).execute().body().getData().getCurrentEvent();
        assertEquals("Static Hearts", now.getTitle());
        assertEquals(Integer.valueOf(101), now.getStationId());
    }

    @Test
    public void graphQlPageListsTheFavoritesAndMarketSentAsVariables() throws Exception {
        String query = "query PageQuery($marketId: [Int], $favorites: [Int]!, $recents: [Int]!, $pageId: Int!) {"
                + " pageById(id: $pageId) { pageModules { nodes { name type"
                + " stationList(markets: $marketId, favorites: $favorites, recents: $recents) { nodes { ...station } } } } } }"
                + " fragment station on Station { __typename name market: marketByMarketId { displayName } }";
        JsonObject request = new JsonObject();
        request.addProperty("operationName", "PageQuery");
        request.addProperty("query", query);
        request.add("variables", JsonParser.parseString("{\"marketId\":[2],\"favorites\":[105],\"recents\":[],\"pageId\":408}"));
        HttpResponse<String> r = call("POST", server.url("graph") + "/graphql", null, request.toString());
        JsonArray modules = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("pageById")
                .getAsJsonObject("pageModules").getAsJsonArray("nodes");
        JsonObject favorites = modules.get(0).getAsJsonObject();
        JsonObject local = modules.get(2).getAsJsonObject();
        assertEquals(List.of("Harbor Rock Deep Cuts"), names(favorites.getAsJsonObject("stationList").getAsJsonArray("nodes"), "name"));
        assertEquals("LOCAL_STATION_CAROUSEL", local.get("type").getAsString());
        JsonArray near = local.getAsJsonObject("stationList").getAsJsonArray("nodes");
        assertEquals(List.of("Lakeside Sports Radio", "Lakeside Jazz 88.5"), names(near, "name"));
        assertEquals("Lakeside, IL", near.get(0).getAsJsonObject().getAsJsonObject("market").get("displayName").getAsString());
    }

    @Test
    public void searchForAStationNameReturnsThatStation() throws Exception {
        String body = call("GET", server.url("search") + "/search/autocomplete?searchQuery=lakeside%20jazz&filter=station,podcast&size=5", null, null).body();
        SearchResponseItem[] hits = GSON.fromJson(body, SearchResponseItem[].class);
        assertEquals(1, hits.length);
        assertEquals("Lakeside Jazz 88.5", hits[0].getName());
        assertEquals("station", hits[0].getResourceType());
    }

    @Test
    public void signInRedirectsWithTokensAndAFavoriteAddedIsListedNextTime() throws Exception {
        HttpResponse<String> page = call("GET", server.url("auth") + "/indexAction.html?action=login&env=prod&plat=android", null, null);
        assertEquals(302, page.statusCode());
        String location = page.headers().firstValue("Location").get();
        assertTrue(location, location.startsWith("rdc-auth://radio.com?id_token="));
        String token = "Bearer " + location.replaceAll(".*access_token=([^&]+).*", "$1");
        IRetrofitRegistrationService accounts = new Retrofit.Builder().baseUrl(server.url("accounts"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(IRetrofitRegistrationService.class);
        Response<UserInfo> refused = await((scope, c) -> accounts.addFavoriteStation("Bearer wrong", "u-1001", "104", c));
        assertEquals(401, refused.code());
        await((scope, c) -> accounts.addFavoriteStation(token, "u-1001", "104", c));
        Response<UserInfo> user = await((scope, c) -> accounts.getUser(token, c));
        assertTrue(Arrays.asList(user.body().getFavoriteStations()).contains("104"));
        await((scope, c) -> accounts.removeFavoriteStation(token, "u-1001", "104", c));
        user = await((scope, c) -> accounts.getUser(token, c));
        assertTrue(!Arrays.asList(user.body().getFavoriteStations()).contains("104"));
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void marketLookupPutsTheNearestMarketFirst() throws Exception {
        LocationService service = new Retrofit.Builder().baseUrl(server.url("location"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(LocationService.class);
        MarketsData markets = service.getLocationCoroutine(42.3, -71.0).execute().body();
        assertEquals("Harbor City, MA", markets.getMarketList().get(0).getDisplayName());
    }

    @Test
    public void scheduleListsTheStationsShowsOnTheirDays() throws Exception {
        InteractiveService service = new Retrofit.Builder().baseUrl(server.url("broadcaster") + "/")
                .addConverterFactory(GsonConverterFactory.create(new e.e.c.f_2().toGson())).build().create(InteractiveService.class);
        Response<SchedulesResponse> r = await((scope, c) -> service.getScheduleForStation(102, 100, c));
        List<SchedulesModel> days = r.body().getData();
        assertEquals(7, days.size());
        assertEquals("Newsroom", days.get(0).getAttributes().getShow().getName());
        assertTrue(days.get(0).getAttributes().getStartTime().endsWith("T05:00:00Z"));
    }

    @Test
    public void trackerOpensASessionThatLaterPingsFind() throws Exception {
        TritonTrackerService service = new Retrofit.Builder().baseUrl(server.url("tracker") + "/").build().create(TritonTrackerService.class);
        String opened = service.newSessionEventCallback("101", "v", "1", "android", "1990", "U", "97201", null, null, "0", "1",
                "1", "live", "1.0", -122.68, 45.52).execute().body().string();
        String session = opened.split(",")[1];
        assertEquals(200, service.pingSessionEventCallback(session, "2").execute().code());
        assertEquals(404, service.pingSessionEventCallback("nobody", "2").execute().code());
    }

    @Test
    public void sharingLinkNamesTheSharedStation() throws Exception {
        HttpResponse<String> r = call("POST", server.url("sharing") + "/mobile", null,
                "{\"destination_type\":\"station\",\"destination_id\":103,\"platform\":\"android\"}");
        assertEquals("Listen to Lakeside Jazz 88.5", GSON.fromJson(r.body(), MobileBranchResponse.class).getSubject());
    }

    @Test
    public void streamRedirectLeadsToTheMountsAudioAndItsPlaylist() throws Exception {
        HttpResponse<String> redirect = call("GET", server.url("media") + "/api/livestream-redirect/WLJZFM.aac", null, null);
        assertEquals(server.url("media") + "/audio/live/WLJZFM.mp3", redirect.headers().firstValue("Location").get());
        HttpResponse<byte[]> audio = http.send(HttpRequest.newBuilder(URI.create(server.url("media") + "/audio/live/WLJZFM.mp3")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("audio/mpeg", audio.headers().firstValue("Content-Type").get());
        assertTrue(audio.body().length > 1000);
        String m3u8 = call("GET", server.url("media") + "/audio/live/WLJZFM.m3u8", null, null).body();
        assertTrue(m3u8, m3u8.startsWith("#EXTM3U") && m3u8.contains(server.url("media") + "/audio/live/WLJZFM.mp3"));
        assertEquals(404, call("GET", server.url("media") + "/api/livestream-redirect/NOPE.aac", null, null).statusCode());
        String provisioning = call("GET", server.url("media") + "/api/livestream?version=1.5&mount=WLJZFM", null, null).body();
        assertTrue(provisioning, provisioning.contains("<ip>127.0.0.1</ip><ports><port type=\"http\">"
                + URI.create(server.url("media")).getPort() + "</port>") && provisioning.contains("<status-code>200<"));
    }
}
