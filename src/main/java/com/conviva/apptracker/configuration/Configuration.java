package com.conviva.apptracker.configuration;

import java.io.Serializable;

/**
 * Base type for all tracker configurations.
 * A tracker configuration controls, among other
 * things, Global Contexts, Session, as well as the
 * tracker's configurable attributes.
 */
public interface Configuration extends Serializable {

    /**
     * Returns a copy of the current configuration instance.
     *
     * @return a copy of the configuration
     */
    Configuration copy();
}
