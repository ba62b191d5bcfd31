/*
 * Builds fully wired proxies from concrete client, relay, handler and server classes; the two
 * builders differ only in which server and handler they use.
 */
package app.proxy;

import app.client.impl.DefaultClient;
import app.stream.decoder.StreamContainerDecoder.MetadataListener;
import app.stream.relay.BasicRelay;
import app.stream.server.impl.DefaultServer;
import media.packet.raw.RawPacketProvider;
import media.packet.rtp.AlternateHandler;
import net.talmefen.protocol.AlternateServer;

public class ProxyFactory {

    /**
     * Setting the client before the relay leaves its sink null for a moment, but each later setter
     * rewires everything, so the final wiring is complete. The metadata listener is attached last,
     * through the relay the proxy now holds.
     */
    public static StreamProxy createDefaultProxy(MetadataListener metaListener) {
        DefaultClient client = new DefaultClient();
        BasicRelay relay = new BasicRelay();
        DefaultServer server = new DefaultServer();
        RawPacketProvider handler = new RawPacketProvider();

        StreamProxy proxy = new StreamProxy();

        proxy.setClient(client);
        proxy.setRelay(relay);
        proxy.setHandler(handler);
        proxy.setServer(server);
        proxy.getRelay().setMetadataListener(metaListener);

        return proxy;
    }

    /**
     * Same assembly as the default proxy, with the alternate server and handler in their place.
     */
    public static StreamProxy createAlternateProxy(MetadataListener metaListener) {
        DefaultClient client = new DefaultClient();
        BasicRelay relay = new BasicRelay();
        AlternateServer server = new AlternateServer();
        AlternateHandler handler = new AlternateHandler();

        StreamProxy proxy = new StreamProxy();

        proxy.setClient(client);
        proxy.setRelay(relay);
        proxy.setHandler(handler);
        proxy.setServer(server);
        proxy.getRelay().setMetadataListener(metaListener);
        return proxy;
    }
}
