/* Stand-in for the Localytics SDK's customer record (not served): the older registration screen hands it on as a
 * value and calls none of its members. */
package com.localytics.android;

public class Customer {
}
