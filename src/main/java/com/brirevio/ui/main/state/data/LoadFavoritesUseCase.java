/*
 * Fetches a StationsListPayload for a list of integer ids as a suspend call, with the result
 * delivered through the continuation.
 */
package com.brirevio.ui.main.state.data;

import com.brirevio.api.response.StationsListPayload;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface LoadFavoritesUseCase {

    Object fetchItems(List<Integer> ids, Continuation<? super StationsListPayload> continuation);
}
