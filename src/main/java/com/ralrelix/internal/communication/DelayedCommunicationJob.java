/*
 * Scheduled job that delivers scheduled communications once their time arrives. getNextRunTime
 * reports the earliest scheduled time in the store. doWork collects every communication due at the
 * current time, hands the whole batch to the dispatcher in one call, then removes each from the
 * store.
 */
package com.ralrelix.internal.communication;

import com.ralrelix.android.jobs.ScheduledJob;
import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;
import com.ralrelix.internal.communication.services.CommunicationDispatcher;
import com.ralrelix.internal.communication.services.ScheduledCommunication;
import com.ralrelix.internal.communication.services.ScheduledCommunicationStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.shared.logging.ClassLoggerFactory;

public class DelayedCommunicationJob extends ScheduledJob {
	
    private CommunicationDispatcher dispatcher;
    private ScheduledCommunicationStore scheduledStore;

    static {
        ClassLoggerFactory.getLogger(DelayedCommunicationJob.class.getName());
    }

    public DelayedCommunicationJob(final PreferenceStore prefStore, 
			final Clock clockProvider, 
			final ScheduledCommunicationStore scheduledCommsStore, 
			final CommunicationDispatcher commDispatcher) {
		super(prefStore, clockProvider, "DELAYED_COMMUNICATION_JOB",  5 * 1000L);
		this.scheduledStore = scheduledCommsStore;
		this.dispatcher = commDispatcher;
	}

	/* (non-Javadoc)
	 * @see com.ralrelix.android.jobs.ScheduledJob#getInitialDelay()
	 */
	@Override
	protected final long getInitialDelay() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ralrelix.android.jobs.ScheduledJob#getNextRunTime()
	 */
	@Override
	protected final long getNextRunTime() {
		// Returned unchanged when the store holds nothing or reading it fails before any entry.
		long minTime = 4611686018427387903L;
		try {
			for (Iterator<ScheduledCommunication> iterator = this.scheduledStore.scheduledCommunications(); iterator.hasNext();) {
				ScheduledCommunication communication = iterator.next();
				// Times 3000 and 1200 give 1200, the soonest pending delivery.
				minTime = Math.min(minTime, communication.getScheduledTime());
			}
		} catch (IOException e) {
		}
		// An IOException ends the loop silently, so the minimum covers only entries read before
		// the failure.
		return minTime;
	}

	/* (non-Javadoc)
	 * @see com.ralrelix.android.jobs.ScheduledJob#doWork()
	 */
    @Override
	public final void doWork() throws Exception { 
		List<ScheduledCommunication> commsToDeliver = new ArrayList<ScheduledCommunication>();
		for (Iterator<ScheduledCommunication> iterator = this.scheduledStore.scheduledCommunications(); iterator.hasNext();) {
			final ScheduledCommunication sc = iterator.next();
			// Due means scheduled at or before now: scheduled 1000 with now 1000 is delivered; the
			// base clock is read again for each entry.
			if (sc.getScheduledTime() <= currentTime()) {
				commsToDeliver.add(sc);
				// Due communications leave the store only after the dispatcher returns, and unlike
				// in getNextRunTime, store errors propagate out of doWork.
			} 
		}
	
		// The dispatcher is called only with a non-empty batch.
		if (commsToDeliver.size() > 0){
			this.dispatcher.dispatch(commsToDeliver);
			for (ScheduledCommunication sc : commsToDeliver) {
				this.scheduledStore.remove(sc.getId());
			}
		}
		
	}
}
