/* Stand-in for the proximity SDK's REST call context type (not in the checkout). */
package com.ralrelix.internal.rest.context;

public interface RestContext {
}
