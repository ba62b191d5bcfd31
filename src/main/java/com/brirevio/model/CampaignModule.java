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
        public final CampaignModule fromExtras(Map<String, String> map, Card card) {
            Intrinsics.checkNotNullParameter(map, "extras");
            Intrinsics.checkNotNullParameter(card, "card");
            String str = map.get("priority");
            if (str == null) {
                str = "";
            }
            String str2 = map.get("order");
            if (str2 == null) {
                str2 = "";
            }
            String str3 = map.get("order_type");
            if (str3 == null) {
                str3 = "";
            }
            String str4 = map.get("page_id");
            if (str4 == null) {
                str4 = "";
            }
            String str5 = map.get("page_module_id");
            if (str5 == null) {
                str5 = "";
            }
            String str6 = map.get("type");
            if (str6 == null) {
                str6 = "";
            }
            return new CampaignModule(str, str2, str3, str4, str5, str6, card);
        }
    }

    /**
     * All seven arguments are checked for null in order, and the first null one throws.
     */
    public CampaignModule(String str, String str2, String str3, String str4, String str5, String str6, Card card) {
        Intrinsics.checkNotNullParameter(str, "priority");
        Intrinsics.checkNotNullParameter(str2, "order");
        Intrinsics.checkNotNullParameter(str3, "orderType");
        Intrinsics.checkNotNullParameter(str4, "pageId");
        Intrinsics.checkNotNullParameter(str5, "pageModuleId");
        Intrinsics.checkNotNullParameter(str6, "type");
        Intrinsics.checkNotNullParameter(card, "card");
        this.priority = str;
        this.order = str2;
        this.orderType = str3;
        this.pageId = str4;
        this.pageModuleId = str5;
        this.type = str6;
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
        String str = this.priority;
        // Folds priority, order, orderType, pageId, pageModuleId and type with multiplier 31,
        // using each string's case-insensitive hash; a null field adds 0. The card is left out.
        int hashCode = (str != null ? caseFoldHash(str) : 0) * 31;
        String str2 = this.order;
        int hashCode2 = (hashCode + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.orderType;
        int hashCode3 = (hashCode2 + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.pageId;
        hashCode = (hashCode3 + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        str2 = this.pageModuleId;
        hashCode2 = (hashCode + (str2 != null ? caseFoldHash(str2) : 0)) * 31;
        String str3 = this.type;
        hashCode = (hashCode2 + (str3 != null ? caseFoldHash(str3) : 0)) * 31;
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
