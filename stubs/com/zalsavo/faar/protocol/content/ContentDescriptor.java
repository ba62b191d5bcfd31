/* Stand-in for the location SDK protocol's content descriptor (not in the checkout): one communication found by the
 * content search, as its server answers it. */
package com.zalsavo.faar.protocol.content;

public class ContentDescriptor {
    public String identifier;
    public String title;
    public String description;
}
