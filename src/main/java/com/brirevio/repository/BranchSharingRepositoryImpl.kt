/*
 * Turns the branch sharing service's two POST calls into Either values (ApiError left) instead of exceptions. Each
 * method builds or forwards a request body and converts the service reply with toResult. Any
 * exception thrown on the way, except cancellation, becomes the single shared ApiError.instance.
 */
package com.brirevio.repository

import com.brirevio.api.branch.BranchSharingService
import com.brirevio.api.branch.body.MobileBranchBody
import com.brirevio.api.branch.response.MobileBranchResponse
import com.brirevio.api.interactive.body.RewindShowShareBody
import com.brirevio.api.interactive.response.RewindShowShareResponse
import com.brirevio.util.extensions.toResult
import java.util.concurrent.CancellationException

internal class BranchSharingRepositoryImpl(private val branchService: BranchSharingService) :
    ShareDataSource {

    override suspend fun fetchBranchLink(url: String, categoryId: Int): d.b.a<ApiError, MobileBranchResponse> {
        // The categoryId is sent unchanged in the body alongside the URL, so it must already be
        // the value the service expects.
        val body = MobileBranchBody(url, categoryId)

        return try {
            branchService.postMobileBranchLink(body).toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The caught exception is dropped, so a caller sees the same error value whatever went
            // wrong.
            d.b.a.b.a(ApiError.instance)
        }
    }

    override suspend fun shareRewindShow(body: RewindShowShareBody): d.b.a<ApiError, RewindShowShareResponse> {
        return try {
            // The caller builds the body, and it is passed through unchanged.
            branchService.postRewindShowShareLink(body).toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            d.b.a.b.a(ApiError.instance)
        }
    }
}
