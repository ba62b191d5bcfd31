/*
 * Stand-in for Triton Digital's ad request builder under the shortened name e_2 that the exclusive
 * player writes (see AdRequestBuilder.java, which it is).
 */
package com.tritondigital.ads;

import android.content.Context;

public class e_2 extends AdRequestBuilder {
    public e_2(Context context) {
        super(context);
    }
}
