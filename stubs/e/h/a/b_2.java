/* Stand-in for the shortened name e.h.a.b_2: the sliding-up panel's SlidingUpPanelLayout
 * (com.sothree.slidinguppanel, in the pom), which it extends, so a subclass is the served panel that MainActivity
 * drives. v = isTouchEnabled. f_2 = PanelState: it holds the served PanelState's values under their names, so that
 * getPanelState() and setPanelState take and compare them. (A Kotlin caller that declares a value of type f_2 to
 * receive a served PanelState can't take this; see the README.) */
package e.h.a;

import android.content.Context;
import android.util.AttributeSet;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class b_2 extends SlidingUpPanelLayout {
    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean v() {
        return isTouchEnabled();
    }

    public static final class f_2 {
        public static final PanelState EXPANDED = PanelState.EXPANDED;
        public static final PanelState COLLAPSED = PanelState.COLLAPSED;
        public static final PanelState ANCHORED = PanelState.ANCHORED;

        private f_2() {
        }
    }
}
