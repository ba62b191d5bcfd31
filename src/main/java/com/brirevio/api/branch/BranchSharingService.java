/*
 * Declares two network calls for sharing links and a factory that builds their implementation.
 * Each call takes a request body plus a Kotlin Continuation, so Kotlin callers use it as a suspend
 * function. The annotations carry the relative paths "mobile" and "sharing". Companion.create
 * passes the given OkHttpClient, a Gson converter factory and a base address into a builder, then
 * asks the result for an implementation of this interface.
 */
package com.brirevio.api.branch;

import com.brirevio.api.branch.body.MobileBranchBody;
import com.brirevio.api.branch.response.MobileBranchResponse;
import com.brirevio.api.interactive.body.RewindShowShareBody;
import com.brirevio.api.interactive.response.RewindShowShareResponse;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

import n.b0.a;
import n.b0.o_2;
import n.t;
import n.u;

public interface BranchSharingService {
    Companion Companion = new Companion();

    @o_2("mobile")
    Object postMobileBranchLink(
            @a MobileBranchBody mobileBranchBody,
            Continuation<? super t<MobileBranchResponse>> continuation
    );
    @o_2("sharing")
    Object postRewindShowShareLink(
            @a RewindShowShareBody rewindShowShareBody,
            Continuation<? super t<RewindShowShareResponse>> continuation
    );

    enum ShareType {
        Beginning,
        Timecode;
    }

    enum SharePlatform {
        Android
    }

    @SuppressWarnings("unused")
    final class Companion {

        private Companion() {}

        @SuppressWarnings("unused")
        public final BranchSharingService create(
                final OkHttpClient okHttpClient
        ) {
            // The base address comes from the url.sharing system property when it is set, and
            // otherwise from the fixed default. Setting that property before create is called
            // therefore redirects both calls.
            final u retrofit = new u.b_2()
                    .b(retrofit2.converter.gson.GsonConverterFactory.create())
                    .c(System.getProperty("url.sharing", "https://sharing.app.example/"))
                    .g(okHttpClient)
                    .e();

            return retrofit.b(BranchSharingService.class);
        }
    }
}
