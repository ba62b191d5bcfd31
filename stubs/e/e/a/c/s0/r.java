/* Stand-in for the shortened name e.e.a.c.s0.r: ExoPlayer 2's DefaultDataSourceFactory (final), a data source
 * factory handing on to the served one. */
package e.e.a.c.s0;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class r implements DataSource.Factory {
    private final DataSource.Factory factory;

    public r(Context context, String userAgent, TransferListener listener) {
        this.factory = new DefaultDataSourceFactory(context, userAgent, listener);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
