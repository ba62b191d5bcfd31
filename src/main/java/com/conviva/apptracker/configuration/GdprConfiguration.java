package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.gdpr.GdprConfigurationInterface;
import com.conviva.apptracker.util.Basis;

/**
 * The configuration for GDPR context.
 */
public class GdprConfiguration implements Configuration, GdprConfigurationInterface {
    /**
     * The adopted basis for processing.
     */
    public final Basis basisForProcessing;
    /**
     * Identifier for a document to which consent was granted.
     */
    public final String documentId;
    /**
     * Version of document to which consent was granted.
     */
    public final String documentVersion;
    /**
     * Description of document to which consent was granted.
     */
    public final String documentDescription;

    /**
     * Creates a new GDPR Configuration.
     *
     * @param basisForProcessing   the legal basis for data processing.
     * @param documentId           identifier for a document to which
     *                             consent was granted.
     * @param documentVersion      version of document to which consent was granted.
     * @param documentDescription  description of document to which consent was granted.
     */
    public GdprConfiguration(Basis basisForProcessing, String documentId, String documentVersion,
                             String documentDescription) {
        // Nothing is checked here, so null values are stored as given and returned by the getters.
        this.basisForProcessing = basisForProcessing;
        this.documentId = documentId;
        this.documentVersion = documentVersion;
        this.documentDescription = documentDescription;
    }

    @Override
    public Basis getBasisForProcessing() {
        return basisForProcessing;
    }

    @Override
    public String getDocumentId() {
        return documentId;
    }

    @Override
    public String getDocumentVersion() {
        return documentVersion;
    }

    @Override
    public String getDocumentDescription() {
        return documentDescription;
    }

    @Override
    public GdprConfiguration copy() {
        // The fields are final and the copy holds the same references, so neither instance can be
        // changed through this class after construction.
        return new GdprConfiguration(basisForProcessing, documentId, documentVersion, documentDescription);
    }
}
