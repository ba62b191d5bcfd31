package com.brirevio.interfaces;

import com.brirevio.network.RadioApi;

/**
 * Callbacks for registration requests; type tells which request each result belongs to.
 */
public interface RegistrationServiceListener {

    /**
     * Notify the view that a request failed
     *
     * @param error Error message
     */
    void requestFailed(int statusCode, String error, RadioApi.RegistrationServiceType type);

    /**
     * Receive response from service
     * @param type type of the request that was answered
     * @param response response object
     */
    void gotRadioAPIResponse(RadioApi.RegistrationServiceType type, Object response);

    /**
     * Notify the view that the session stopped working
     */
    void badSession(boolean useV4);
}
