/* Stand-in for the location SDK's boxed long of its key-value cache (not in the checkout). */
package com.zalsavo.faar.service.cache.privateapi;

public class LongWrapper {
    private Long longValue;

    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }
}
