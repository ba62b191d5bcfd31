/* Stand-in for the shortened name c.q.m.u: androidx MediaRouter's MediaRouteSelector (final), holding the served
 * one. a = its Builder: b = addControlCategory, d = build. */
package c.q.m;

import androidx.mediarouter.media.MediaRouteSelector;

public final class u {
    private final MediaRouteSelector selector;

    u(MediaRouteSelector selector) {
        this.selector = selector;
    }

    public MediaRouteSelector toSelector() {
        return selector;
    }

    public static final class a {
        private final MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();

        public a b(String category) {
            builder.addControlCategory(category);
            return this;
        }

        public u d() {
            return new u(builder.build());
        }
    }
}
