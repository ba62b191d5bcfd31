package com.ralrelix.android;

import android.location.Location;

import java.util.List;

/**
 * This class provides the means to listen for beacon sighting, visit and location events. Extend it
 * and override the methods for the events of interest; each method does nothing by default.
 *
 * <p>
 * <b>Example</b>
 * <pre>
 * <code>
 * new MonitoringListener() {
 *   &#64;Override
 *     public void onBeaconSighting(BeaconSighting beaconSighting, List&#60Visit&#62 timeEnteredVisits) {
 *         // implement your logic here
 *     }
 *
 *   &#64;Override
 *     public void onVisitStart(Visit visit) {
 *         // implement your logic here
 *     }
 *
 *   &#64;Override
 *     public void onVisitEnd(Visit visit) {
 *         // implement your logic here
 *     }
 *
 *   &#64;Override
 *     public void onVisitDwell(Visit visit, int dwellTime) {
 *         // implement your logic here
 *     }
 *
 *   &#64;Override
 *     public void onLocation(Location location) {
 *         // implement your logic here
 *     }
 *
 * };
 * </code>
 * </pre>
 */
public abstract class MonitoringListener {

	/**
	 * Called with location information.
	 *
	 * @param location Location information for the device.
	 */
	public void onLocation(Location location) {
	}

	/**
	 * Called on a beacon sighting.
	 *
	 * @param beaconSighting Information related to the sighting.
	 * @param visits         Visits if any of the beacon.
	 */
	public void onBeaconSighting(BeaconSighting beaconSighting, List<Visit> visits) {
	}

	/**
	 * Called on a dwell event of a visit.
	 *
	 * @param visit             Information about the visit.
	 * @param dwellTimeInMillis Duration of the dwell event.
	 */
	public void onVisitDwell(Visit visit, int dwellTimeInMillis) {
	}

	/**
	 * Called when a visit to a Place starts.
	 *
	 * @param visit Information related to the new Visit at a Place.
	 */
	public void onVisitStart(Visit visit) {
	}

	/**
	 * Called when a visit to a Place ends.
	 *
	 * @param visit Information related to the end of a Visit at a Place.
	 */
	public void onVisitEnd(Visit visit) {
	}
}
