package com.conviva.apptracker.internal.gdpr;

import com.conviva.apptracker.util.Basis;

/**
 * Read-only view of the consent settings; it declares getters only, so any change has to go
 * through the implementing class.
 */
public interface GdprConfigurationInterface {
    /**
     * Configured basis for processing
     * @return Basis for processing
     */
    Basis getBasisForProcessing();

    /**
     * Information which document the user consents to.
     * @return name of the document
     */
    String getDocumentId();

    /**
     * Information which document version the user consents to.
     * @return document version
     */
    String getDocumentVersion();

    /**
     * Information what the user consents to.
     * @return the description of what the user consents to
     */
    String getDocumentDescription();
}
