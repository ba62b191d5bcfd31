/*
 * Immutable record of the values used to order a news-feed card: page module id, priority, order
 * type, order, received date and the card itself. Every field is a reference type and may be null.
 * Equality, hashing and the text form cover all six.
 */
package com.brirevio.repository;

import com.appboy.models.cards.Card;

import java.util.Objects;

public final class NewsFeedSortMetaData {
    private final Integer pageModuleId;
    private final Integer priority;
    private final String orderType;
    private final Integer order;
    private final Long receivedDate;
    private final Card card;

    public NewsFeedSortMetaData(Integer pageModuleId, Integer priority, String orderType, Integer order,
            Long receivedDate, Card card) {
        this.pageModuleId = pageModuleId;
        this.priority = priority;
        this.orderType = orderType;
        this.order = order;
        this.receivedDate = receivedDate;
        this.card = card;
    }

    public final Card getCard() {
        return card;
    }

    public final Integer getOrder() {
        return order;
    }

    public final String getOrderType() {
        return orderType;
    }

    public final Integer getPageModuleId() {
        return pageModuleId;
    }

    public final Integer getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        // Every field goes through Objects.equals, so null matches null; the card comparison uses
        // Card's own equals.
        if (this != o) {
            if (o instanceof NewsFeedSortMetaData) {
                NewsFeedSortMetaData other = (NewsFeedSortMetaData) o;
                if (Objects.equals(pageModuleId, other.pageModuleId) && Objects.equals(priority, other.priority)
                        && Objects.equals(orderType, other.orderType) && Objects.equals(order, other.order)
                        && Objects.equals(receivedDate, other.receivedDate) && Objects.equals(card, other.card)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Long getReceivedDate() {
        return receivedDate;
    }

    @Override
    public int hashCode() {
        // Each field's hash, or 0 when null, is added and the sum multiplied by 31 before the next
        // field. So a record with only priority 2 set hashes to 2 * 31 * 31 * 31 * 31 = 1847042.
        int result = (pageModuleId != null ? pageModuleId.hashCode() : 0) * 31;
        result = (result + (priority != null ? priority.hashCode() : 0)) * 31;
        result = (result + (orderType != null ? orderType.hashCode() : 0)) * 31;
        result = (result + (order != null ? order.hashCode() : 0)) * 31;
        result = (result + (receivedDate != null ? receivedDate.hashCode() : 0)) * 31;
        return result + (card != null ? card.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Includes the card's own toString output.
        return "NewsFeedSortMetaData(pageModuleId=" + pageModuleId + ", priority=" + priority + ", orderType="
                + orderType + ", order=" + order + ", receivedDate=" + receivedDate + ", card=" + card + ")";
    }
}
