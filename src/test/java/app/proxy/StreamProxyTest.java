/*
 * Serves a fixed MP3 byte array from a local HttpServer whose response stays open, then fetches it
 * through the URL the default StreamProxy maps it to, checking the content type and that the
 * relayed bytes match exactly. A latch keeps the origin's handler open until the finally block
 * releases it, after the proxy has stopped.
 */
package app.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class StreamProxyTest {

    @Test(timeout = 90_000) // the bound AppUnderTest.waitFor holds on a loaded machine
    public void relaysALocalStreamThroughTheProxyServer() throws Exception {
        // an MPEG-1 layer III stereo 44.1 kHz frame header, then a counting pattern
        byte[] source = new byte[40000];
        source[0] = (byte) 0xFF;
        source[1] = (byte) 0xFB;
        source[2] = (byte) 0x90;
        source[3] = (byte) 0x64;
        // (byte)(i * 7) wraps every 256, so i 40 gives 280, stored as 24; a dropped or shifted
        // byte therefore breaks the comparison.
        for (int i = 4; i < source.length; i++) source[i] = (byte) (i * 7);

        CountDownLatch done = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/live.mp3", exchange -> {
            // A length of 0 makes HttpServer send a chunked body of unknown length.
            exchange.sendResponseHeaders(200, 0);
            OutputStream body = exchange.getResponseBody();
            body.write(source);
            body.flush();
            try {
                done.await(90, TimeUnit.SECONDS); // a live stream stays open until the test has read it
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        origin.start();
        StreamProxy proxy = ProxyFactory.createDefaultProxy(null);
        try {
            String url = proxy.toProxyUrl("http://127.0.0.1:" + origin.getAddress().getPort() + "/live.mp3");
            assertNotNull(url);

            HttpURLConnection player = (HttpURLConnection) new URL(url).openConnection();
            assertEquals("audio/mpeg", player.getContentType());
            byte[] relayed = new byte[source.length];
            // readFully reads exactly the source's length; reading to the end of the stream would
            // wait on the still-open origin.
            new DataInputStream(player.getInputStream()).readFully(relayed);
            assertArrayEquals(source, relayed);
        } finally {
            proxy.stop();
            done.countDown();
            origin.stop(0);
        }
    }
}
