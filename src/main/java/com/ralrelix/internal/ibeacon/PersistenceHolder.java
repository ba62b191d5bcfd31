/*
 * Wraps one PersistenceManager reference in a public mutable field that the constructor sets.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.internal.persistance.PersistenceManager;

public final class PersistenceHolder {
    public PersistenceManager persistence;

    public PersistenceHolder(PersistenceManager persistenceObj) {
        this.persistence = persistenceObj;
    }
}
