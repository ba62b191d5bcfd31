package com.brirevio.api.interactive;

import j.g0.d_2;

import k.e0;

import n.b0.f_2;
import n.b0.y;
import n.t;

/**
 * The url argument replaces the base URL entirely, so callers must pass an absolute VAST address.
 */
public interface AudioAdService {
    @f_2
    Object getVastResponse(
            @y String url,
            d_2<? super t<e0>> continuation
    );
}
