/*
 * Keeps a RetrofitError and takes a readable message from the first response header named
 * X-Message. errorMessage stays null when the error, its response or that header is absent.
 */
package com.brirevio.network.brooklyn.events;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class ErrorEvent {
    private RetrofitError error;
    private String errorMessage;

    public ErrorEvent(RetrofitError error) {
        this.error = error;

        if(error == null)
            return;

        Response response = error.getResponse();

        // A Retrofit network failure has no HTTP response, so only errors that came with a
        // response can supply the header.
        if(response == null)
            return;
        List<Header> headerList = response.getHeaders();

        // Use the first "X-Message" header as the error message
        for(Header header : headerList) {
            String name = header.getName();
            if(name == null)
                continue;

            // Matching is exact and case-sensitive. For example, headers X-Message: "Bad password"
            // then X-Message: "Other" give "Bad password", while a header named x-message is
            // ignored.
            if (name.equals("X-Message")) {
                this.errorMessage = header.getValue();
                break;
            }
        }
    }

    public RetrofitError getError() {
        return error;
    }

    public void setError(RetrofitError error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
