/*
 * Holds a category node and an int type. The id, title, image and destination are copied from the
 * node at construction, while equality and hashing use only the node and the type.
 */
package com.brirevio.ui.shared.adapter.card;

import com.brirevio.clip.PageModule;
import com.brirevio.model2.PageType;

import kotlin.jvm.internal.Intrinsics;

public final class GridModel {
    private int id;
    private PageType destinationType;
    private String destinationId;
    private final PageModule.CategoryNode node;
    private String image;
    private String title;
    private final int type;

    public GridModel(PageModule.CategoryNode categoryNode, int i) {
        Intrinsics.checkNotNullParameter(categoryNode, "node");
        this.node = categoryNode;
        this.type = i;
        this.id = categoryNode.getId();
        this.title = categoryNode.getTitle();
        this.image = categoryNode.getImage();
        this.destinationType = categoryNode.getDestinationType();
        String destinationId = categoryNode.getDestinationId();
        // A missing destination id is stored as an empty string.
        this.destinationId = destinationId == null ? "" : destinationId;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GridModel) {
            GridModel gridModel = (GridModel) obj;
            // Two models match when their nodes are equal and their types agree; the copied fields
            // are not compared.
            return Intrinsics.areEqual(this.node, gridModel.node) && this.type == gridModel.type;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PageModule.CategoryNode categoryNode = this.node;
        // Example: a node hash of 10 and type 2 give 10 * 31 + 2 = 312.
        return ((categoryNode != null ? categoryNode.hashCode() : 0) * 31) + Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        return "GridModel(node=" + this.node + ", type=" + this.type + ")";
    }
}
