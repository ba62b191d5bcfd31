/* Stand-in for the proximity SDK's public push (its kind, set by name through PushAccess), which the checkout does not hold. */
package com.ralrelix.android;

public class Push {
    public enum PushType {
        INSTANT, TIME_TRIGGERED
    }

    private PushType pushType;

    public PushType getPushType() {
        return pushType;
    }
}
