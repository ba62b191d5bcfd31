/*
 * Stand-in for the streaming SDK's data-source types, which the checkout does not hold: the sink
 * that a decoder offers to a client is the client's own DataSink, under the decoder's name.
 */
package app.stream.data;

import app.client.AbstractClient;

public interface DataSource {

    interface DataSink extends AbstractClient.DataSink {
    }
}
