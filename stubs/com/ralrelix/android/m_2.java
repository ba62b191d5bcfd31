/* Stand-in for the proximity SDK's shortened visit listener: a MonitoringListener whose visit start, end and dwell come to c, d and e. */
package com.ralrelix.android;

public abstract class m_2 extends MonitoringListener {

    @Override
    public final void onVisitStart(Visit visit) {
        c(visit);
    }

    @Override
    public final void onVisitEnd(Visit visit) {
        d(visit);
    }

    @Override
    public final void onVisitDwell(Visit visit, int dwellTimeInMillis) {
        e(visit, dwellTimeInMillis);
    }

    public abstract void c(Visit visit);

    public abstract void d(Visit visit);

    public abstract void e(Visit visit, int dwellTimeInMillis);
}
