/*
 * Parses a raw advertisement byte array into a service id and a payload, all inside the
 * constructor. One running index walks two length-prefixed blocks, each made of a length byte, a
 * checked subtype or flag byte, then the data. Any malformed block throws
 * BleAdvertisementException, which BeaconTypeDetector catches before trying the iBeacon check
 * instead.
 */
package com.ralrelix.proximity.core.bluetooth;

import sdk.core.util.codec.HexUtils;
import sdk.core.util.common.errors.BleAdvertisementError;
import sdk.core.util.common.errors.BleAdvertisementException;

import java.util.Arrays;

public final class AdvertisementData {
	
	private static final byte[] allowedSubtypes = new byte[] {};
	private static final byte[] allowedFlags = new byte[] {};
	
	public AdvertisementPayload payload;
	
	public byte[] serviceId;
	
	public AdvertisementData(byte[] advBytes) {
		
		// Null or empty input is rejected before any index is read.
		if( advBytes == null || advBytes.length == 0 ) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_INVALID);
		}
		
		// parse
		int bufferIndex = 0;
		
		// Validate the Service Id Length
		byte serviceIdLength = readLength(advBytes, (byte)bufferIndex);
		bufferIndex++;
		
		// Validate the Service Id Subtype
		readAllowedByte(advBytes, (byte)bufferIndex, allowedSubtypes);
		bufferIndex++;
		
		// Validate the Service Id Length
		// Only 16 byte UUIDs and 2 byte short Ids are supported
		if( serviceIdLength != 2 && serviceIdLength != 16) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_NON_QC);
		}
		
		// copy the serviceId
		serviceId = Arrays.copyOfRange(advBytes, bufferIndex, bufferIndex + serviceIdLength);
		bufferIndex += serviceId.length;
		
		// Validate payload data length
		byte payloadLength = readLength(advBytes, (byte)bufferIndex);
		bufferIndex++;
		
		// Validate flag
		readAllowedByte(advBytes, (byte)bufferIndex, allowedFlags);
		bufferIndex++;
		
		// Validate payload length
		if(payloadLength < 2) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_INVALID);
		}
		
		// Split the payload into its two byte header and the body
		payload = new AdvertisementPayload();
		payload.raw = Arrays.copyOfRange(advBytes, bufferIndex, bufferIndex +  payloadLength);
		
		payload.header = Arrays.copyOfRange(advBytes, bufferIndex, bufferIndex + 2);
		// With a payload length byte of 6, payloadLength is 5: raw holds those 5 bytes, header the
		// first 2 and body the last 3.
		payload.body = Arrays.copyOfRange(advBytes, bufferIndex + 2, bufferIndex +  payloadLength);
		
	}
	
	/**
	 * Offsets are passed as byte, so a running index above 127 wraps negative and is rejected by
	 * the index < 0 check. The second check requires the whole block, from the length byte to its
	 * last data byte, to fit in the buffer.
	 */
	private static byte readLength(byte[] buffer, byte index) {
		
		if (buffer == null || index >= buffer.length || index < 0) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_INVALID);
		}
		
		byte length = (byte)(buffer[index] & 0xff);
		
		if(buffer.length <= (index + length)) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_INVALID);
		}
		
		return (byte)(length-1);
	}
	
	/**
	 * Returns the byte only when it equals one of values, otherwise throws NON_QC; the returned
	 * value is not used by the constructor.
	 */
	private static byte readAllowedByte(byte[] buffer, byte index, byte[] values) {
		
		if( buffer == null || index >= buffer.length || index < 0) {
			throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_INVALID);
		}
		
		byte b = (byte)(buffer[index] & 0xff);
		
		for ( byte value : values ) {
			if ( b == value ) {
				return value;
			}
		}
		
		throw new BleAdvertisementException(BleAdvertisementError.PROXIMITY_INTERNAL_BLE_ADV_NON_QC);
	}
	
	@Override
	public final String toString() {
		
		return
			String.format( "AdvertisementData:[serviceId:%s], [manufacturerSpecificData: %s",  
					HexUtils.toHex(serviceId), 
					payload.toString()
				);
	}
}
