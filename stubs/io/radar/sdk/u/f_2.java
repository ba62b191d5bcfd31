/* Stand-in for the shortened name io.radar.sdk.u.f_2: the Radar SDK's RadarEvent (io.radar:sdk is not served here), one event a callback carries. */
package io.radar.sdk.u;

public final class f_2 {
}
