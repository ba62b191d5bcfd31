/*
 * Contract for sharing. One call fetches a link for a key and an SDK level, and the other posts a
 * rewind-show share body. Both finish through the continuation with a d.b.a typed by ApiError and
 * the response model.
 */
package com.brirevio.repository;

import com.brirevio.api.branch.response.MobileBranchResponse;
import com.brirevio.api.interactive.body.RewindShowShareBody;
import com.brirevio.api.interactive.response.RewindShowShareResponse;

import kotlin.coroutines.Continuation;

public interface ShareDataSource {
    Object fetchBranchLink(String key, int androidSdkVersion,
            Continuation<? super d.b.a<ApiError, MobileBranchResponse>> continuation);

    Object shareRewindShow(RewindShowShareBody body,
            Continuation<? super d.b.a<ApiError, RewindShowShareResponse>> continuation);
}
