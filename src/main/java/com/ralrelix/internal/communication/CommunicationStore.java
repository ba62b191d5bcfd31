/*
 * Typed preference store for InternalCommunication objects, each stored under its identifier, with
 * a static rule that decides when a communication has expired.
 */
package com.ralrelix.internal.communication;

import android.content.SharedPreferences;

import com.ralrelix.internal.persistance.TypedPreferences;

import java.util.Collection;

import lib.shared.logging.ClassLogger;
import lib.shared.logging.ClassLoggerFactory;

public class CommunicationStore extends TypedPreferences {

    public static final ClassLogger log = ClassLoggerFactory.getLogger(CommunicationStore.class.getName());

    public CommunicationStore(final SharedPreferences preferenceStore) {
        super(preferenceStore, InternalCommunication.class);
        if (logger.isDebugEnabled()) {
            Collection<?> preferenceValues = preferences.getAll().values();
            for (Object object : preferenceValues) {
            }
        }
    }

    public static boolean isExpired(InternalCommunication comm){
        // A communication with an expiry time expires 10 days after that time.
        // Any communication expires 60 days after its delivery date.
        final long sixtyDaysInMillis = 5184000000L;
        final long tenDaysInMillis = 864000000L;
        
        // An expiry time of 0 means none, leaving only the delivery rule; both tests are strict
        // and read the clock separately. With expiry at T, the communication is expired once now
        // exceeds T + 864000000.
        return(comm.getExpiryTimeInMillis() != 0L && (System.currentTimeMillis() - comm.getExpiryTimeInMillis() > tenDaysInMillis))
        			|| System.currentTimeMillis() - comm.getDeliveryDate() > sixtyDaysInMillis;
    }

    @Override
    protected final Object identifierOf(final Object value) {
        // The cast throws ClassCastException for any value that is not an InternalCommunication.
        return ((InternalCommunication) value).getIdentifier();
    }
}
