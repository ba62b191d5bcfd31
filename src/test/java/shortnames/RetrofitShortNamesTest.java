package shortnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.After;
import org.junit.Test;

/** Retrofit under its shortened names (n.*, k.*): a service annotated with n.b0.* reaches the server and is converted. */
public class RetrofitShortNamesTest {

    public static final class Reply {
        String name;
    }

    public interface Service {
        @n.b0.f_2("items/{id}")
        Object get(@n.b0.s("id") String id, @n.b0.t("q") String query, j.g0.d_2<? super n.t<Reply>> continuation);
    }

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void annotatedSuspendCallReachesServerAndConvertsBody() throws Exception {
        final AtomicReference<String> seenPath = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenPath.set(exchange.getRequestURI().toString());
            byte[] body = "{\"name\":\"seven\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        n.u retrofit = new n.u.b_2()
                .c("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .g(new k.z.a().d(5, TimeUnit.SECONDS).c())
                .b(n.a0.a.a.f())
                .e();
        Service service = retrofit.b(Service.class);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        service.get("42", "a b", new j.g0.d_2<n.t<Reply>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result.set(value);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("/api/items/42?q=a%20b", seenPath.get());
        n.t<?> response = (n.t<?>) result.get();
        assertTrue(response.f());
        assertEquals("seven", ((Reply) response.a()).name);
    }
}
