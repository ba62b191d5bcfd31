/*
 * Declares invoke, a plain boolean query that takes no arguments.
 */
package com.brirevio.ui.settings.markets;

public interface NetworkStateSupplier {
    /**
     * Returns true if a connection to the internet is
     * currently available, false otherwise.
     */
    boolean invoke();
}
