/*
 * Gson target for a JSON object whose "genre" key holds one Genre, which is null if the key is
 * absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Genre;

public final class GenreResponse {
    @SerializedName("genre")
    private Genre genre;

    public final Genre getGenre() {
        return genre;
    }
}
