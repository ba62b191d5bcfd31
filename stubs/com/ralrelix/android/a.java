/* Stand-in for the proximity SDK's shortened class com.ralrelix.android.a (not in the checkout): a pickup status's
 * attributes, by name. */
package com.ralrelix.android;

import java.util.HashMap;

public class a extends HashMap<String, String> {
}
