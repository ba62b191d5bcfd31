/* Stand-in for the proximity SDK's advertisement payload (not in the checkout): the raw payload and its two-byte
 * header and body, as AdvertisementData splits them. */
package com.ralrelix.proximity.core.bluetooth;

public class AdvertisementPayload {
    public byte[] raw;
    public byte[] header;
    public byte[] body;
}
