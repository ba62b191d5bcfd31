/*
 * Genre contract with paged listing and lookup by id, both finishing through the continuation.
 * Defaults fills in omitted listing arguments from a bit mask before delegating to the
 * implementation.
 */
package com.brirevio.repository;

import com.brirevio.api.model.Genre;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GenreDataSource {
    Object getAllGenres(int page, int limit,
            Continuation<? super d.b.a<ApiError, ? extends List<Genre>>> continuation);

    Object getGenreById(int id, Continuation<? super d.b.a<ApiError, Genre>> continuation);

    final class Defaults {
        // Uses page 1 and limit -1 for every argument whose bit is set in mask.
        public static Object getAllGenres(GenreDataSource source, int page, int limit, Continuation continuation,
                int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllGenres");
            }
            // Bit 1 replaces page and bit 2 replaces limit. So mask 3 calls getAllGenres(1, -1,
            // continuation), while mask 0 passes both values through.
            return source.getAllGenres((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? -1 : limit, continuation);
        }
    }
}
