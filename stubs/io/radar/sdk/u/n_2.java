/* Stand-in for the shortened name io.radar.sdk.u.n_2: the Radar SDK's RadarUser (io.radar:sdk is not served here), the tracked user a callback carries. */
package io.radar.sdk.u;

public final class n_2 {
}
