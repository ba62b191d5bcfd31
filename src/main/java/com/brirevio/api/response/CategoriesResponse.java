/*
 * Gson target for a JSON object whose "categories" key holds an array of PodcastCategory;
 * getCategories returns null when the key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.PodcastCategory;

import java.util.List;

public final class CategoriesResponse {
    @SerializedName("categories")
    private List<PodcastCategory> categories;

    public final List<PodcastCategory> getCategories() {
        return categories;
    }
}
