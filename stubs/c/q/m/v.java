/* Stand-in for the shortened name c.q.m.v: androidx MediaRouter (final), holding the served one: h = getInstance,
 * b = addCallback, s = setMediaSession, t = setMediaSessionCompat, v = unselect. b_2 = MediaRouter.Callback (h = onRouteSelected,
 * k = onRouteUnselected), told of the served router's selections; i_2 = RouteInfo. */
package c.q.m;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.mediarouter.media.MediaRouter;

public final class v {
    private final MediaRouter router;

    private v(MediaRouter router) {
        this.router = router;
    }

    public static v h(Context context) {
        return new v(MediaRouter.getInstance(context));
    }

    public void b(u selector, final b_2 callback, int flags) {
        router.addCallback(selector.toSelector(), new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter served, MediaRouter.RouteInfo route, int reason) {
                callback.h(v.this, new i_2(route));
            }

            @Override
            public void onRouteUnselected(MediaRouter served, MediaRouter.RouteInfo route, int reason) {
                callback.k(v.this, new i_2(route));
            }
        }, flags);
    }

    public void s(Object mediaSession) {
        router.setMediaSession(mediaSession);
    }

    public void t(MediaSessionCompat mediaSession) {
        router.setMediaSessionCompat(mediaSession);
    }

    public void v(int reason) {
        router.unselect(reason);
    }

    public abstract static class b_2 {
        public void h(v router, i_2 route) {
        }

        public void k(v router, i_2 route) {
        }
    }

    public static final class i_2 {
        private final MediaRouter.RouteInfo route;

        i_2(MediaRouter.RouteInfo route) {
            this.route = route;
        }
    }
}
