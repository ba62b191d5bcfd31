/*
 * A station genre of the station guide, as the guide feed gives it (id, name, sort order); the
 * guide database stores it and the browse screens list it.
 */
package com.brirevio.models;

import com.google.gson.annotations.SerializedName;

public class Genre {

    private Integer id;
    private String name;
    @SerializedName("sort_order")
    private Integer sortOrder;

    public Genre(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Genre(Integer id, String name, Integer sortOrder) {
        this(id, name);
        this.sortOrder = sortOrder;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Two entries of the same genre id are one genre; SQLiteHelper collects them in a set.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Genre && java.util.Objects.equals(id, ((Genre) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
