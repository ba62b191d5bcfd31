/* Stand-in for the shortened name e.b.a.d_2: com.apollographql.apollo.ApolloQueryWatcher of Apollo 2, held and handed on
 * to: b = enqueueAndWatch; a Cancelable (e.b.a.m.m.a). */
package e.b.a;

import com.apollographql.apollo.ApolloQueryWatcher;

public final class d_2<T> implements e.b.a.m.m.a {
    private final ApolloQueryWatcher<T> watcher;

    d_2(ApolloQueryWatcher<T> watcher) {
        this.watcher = watcher;
    }

    public d_2<T> b(e.b.a.a.a_2<T> callback) {
        watcher.enqueueAndWatch(callback.toCallback());
        return this;
    }

    @Override
    public void cancel() {
        watcher.cancel();
    }

    @Override
    public boolean d() {
        return watcher.isCanceled();
    }
}
