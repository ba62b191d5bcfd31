/* Stand-in for the shortened name e.e.a.c.t0.m_2: ExoPlayer 2's EventLogger (logs the player's events), the
 * served one. */
package e.e.a.c.t0;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;

public class m_2 extends EventLogger {
    public m_2(MappingTrackSelector trackSelector) {
        super(trackSelector);
    }
}
