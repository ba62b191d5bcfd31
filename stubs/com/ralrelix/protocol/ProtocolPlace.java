/* Stand-in for the proximity SDK's wire form of a place (not in the checkout), as the SDK's sync reads it. */
package com.ralrelix.protocol;

import java.util.List;

public class ProtocolPlace {
    private Long id;
    private String uuid;
    private String name;
    private String domain;
    private Integer entryDelayInSeconds;
    private List<ProtocolPlaceAttribute> attributes;

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }

    public Integer getEntryDelayInSeconds() {
        return entryDelayInSeconds;
    }

    public List<ProtocolPlaceAttribute> getAttributes() {
        return attributes;
    }
}
