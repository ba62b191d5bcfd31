/* Stand-in for comScore's PublisherConfiguration (see Analytics.java): a publisher id and the transport setting. */
package com.comscore;

/**
 * build() copies the Builder's publisher id and transport flag; only the id can be read back.
 */
public class PublisherConfiguration {
    private final String publisherId;
    private final boolean secureTransmission;

    private PublisherConfiguration(Builder builder) {
        this.publisherId = builder.publisherId;
        this.secureTransmission = builder.secureTransmission;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public static class Builder {
        String publisherId;
        boolean secureTransmission;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder secureTransmission(boolean secureTransmission) {
            this.secureTransmission = secureTransmission;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
