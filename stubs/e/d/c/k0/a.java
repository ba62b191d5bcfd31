/* Stand-in for the proximity SDK's shortened scan state holder e.d.c.k0.a (not in the checkout): e() is the one
 * instance; h takes the platform's background scan results (a) or their failure (h), keeping the latest results. */
package e.d.c.k0;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private static final a instance = new a();
    public volatile Context context;
    public final Results h = new Results();

    private a() {
    }

    public static a e() {
        return instance;
    }

    public static final class Results {
        private final List<ScanResult> latest = new ArrayList<>();

        public synchronized void a(List<ScanResult> scanResults) {
            latest.clear();
            if (scanResults != null) {
                latest.addAll(scanResults);
            }
        }

        public synchronized void h() {
            latest.clear();
        }
    }
}
