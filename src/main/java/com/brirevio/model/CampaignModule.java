/*
 * Page module description built from a card's string extras: priority, ordering, page ids and
 * type, plus the card itself. The nested factory reads fixed keys from the extras map and turns
 * each missing key into an empty string. It hands all six strings and the card to the constructor,
 * so every field is non-null after construction. Equality and hashCode use the six strings ignoring
 * case and leave the card out, while toString includes the card.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

public final class CampaignModule {
    /**
     * Shared factory instance; callers use Companion.fromExtras rather than creating a factory.
     */
    public static final CampaignModuleFactory Companion = new CampaignModuleFactory(null);
    private Card card;
    private String order;
    private String orderType;
    private String pageId;
    private String pageModuleId;
    private String priority;
    private String type;

    /**
     * Stateless factory whose only job is mapping an extras map to a CampaignModule.
     */
    public static final class CampaignModuleFactory {
        private CampaignModuleFactory() {
        }

        /**
         * Public constructor that takes an unused marker argument and delegates to the private
         * one, so the Companion field can be created.
         */
        public CampaignModuleFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the keys priority, order, order_type, page_id, page_module_id and type. For
         * example, extras {"priority": "2", "type": "banner"} yields order, orderType, pageId and
         * pageModuleId all "". Other keys in the map are ignored, and a null map or card throws
         * before any lookup.
         */
        public final CampaignModule fromExtras(Map<String, String> extras, Card card) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            Intrinsics.checkNotNullParameter(card, "card");
            String priority = extras.get("priority");
            if (priority == null) {
                priority = "";
            }
            String order = extras.get("order");
            if (order == null) {
                order = "";
            }
            String orderType = extras.get("order_type");
            if (orderType == null) {
                orderType = "";
            }
            String pageId = extras.get("page_id");
            if (pageId == null) {
                pageId = "";
            }
            String pageModuleId = extras.get("page_module_id");
            if (pageModuleId == null) {
                pageModuleId = "";
            }
            String type = extras.get("type");
            if (type == null) {
                type = "";
            }
            return new CampaignModule(priority, order, orderType, pageId, pageModuleId, type, card);
        }
    }

    /**
     * All seven arguments are checked for null in order, and the first null one throws.
     */
    public CampaignModule(String priority, String order, String orderType, String pageId, String pageModuleId, String type, Card card) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intrinsics.checkNotNullParameter(pageModuleId, "pageModuleId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(card, "card");
        this.priority = priority;
        this.order = order;
        this.orderType = orderType;
        this.pageId = pageId;
        this.pageModuleId = pageModuleId;
        this.type = type;
        this.card = card;
    }

    public final Card getCard() {
        return this.card;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final String getPageModuleId() {
        return this.pageModuleId;
    }

    public final String getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == null || !(obj instanceof CampaignModule)) {
            return false;
        }
        CampaignModule campaignModule = (CampaignModule) obj;
        // Each string pair is compared case-insensitively, so "Top" and "top" match; the card
        // field takes no part in this comparison.
        if (StringsKt.equals(campaignModule.priority, this.priority, true) && StringsKt.equals(campaignModule.order, this.order, true) && StringsKt.equals(campaignModule.orderType, this.orderType, true) && StringsKt.equals(campaignModule.pageId, this.pageId, true) && StringsKt.equals(campaignModule.pageModuleId, this.pageModuleId, true) && StringsKt.equals(campaignModule.type, this.type, true)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        String priority = this.priority;
        // Folds priority, order, orderType, pageId, pageModuleId and type with multiplier 31,
        // using each string's case-insensitive hash; a null field adds 0. The card is left out.
        int hashCode = (priority != null ? caseFoldHash(priority) : 0) * 31;
        String str2 = this.order;
        int hashCode2 = (hashCode + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.orderType;
        int hashCode3 = (hashCode2 + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.pageId;
        hashCode = (hashCode3 + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.pageModuleId;
        hashCode2 = (hashCode + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        String type = this.type;
        hashCode = (hashCode2 + (type != null ? caseFoldHash(type) : 0)) * 31;
        return hashCode;
    }

    private static int caseFoldHash(String s) {
        int h = 0;
        for (int k = 0; k < s.length(); k++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(k)));
        }
        return h;
    }

    @Override
    public String toString() {
        return "CampaignModule(priority=" + this.priority + ", order=" + this.order + ", orderType=" + this.orderType + ", pageId=" + this.pageId + ", pageModuleId=" + this.pageModuleId + ", type=" + this.type + ", card=" + this.card + ")";
    }
}
