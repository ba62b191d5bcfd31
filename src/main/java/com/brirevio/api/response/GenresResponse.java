/*
 * Gson target for a JSON object whose "genres" key holds an array of Genre; the list is null if
 * the key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Genre;

import java.util.List;

public final class GenresResponse {
    @SerializedName("genres")
    private List<Genre> genres;

    public final List<Genre> getGenres() {
        return genres;
    }
}
