/* Stand-in for the proximity SDK's marker of classes kept by name (no members), which the checkout does not hold. */
package com.ralrelix.proguard;

public interface Keep {
}
