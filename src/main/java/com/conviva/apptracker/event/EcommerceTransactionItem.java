package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * An individual item in an ecommerce transaction.
 * See the method documentation for further details.
 */
public class EcommerceTransactionItem extends AbstractPrimitive {
    
    public final String sku;
    public final Double price;
    public final Integer quantity;

    public String name;
    public String category;
    public String currency;

    /**
     * Left mutable because EcommerceTransaction.endProcessing assigns it just before tracking the
     * item.
     */
    public String orderId;

    /**
     * Constructs an ecommerce transaction item.
     * @param sku This item's SKU (required)
     * @param price This item's price (required)
     * @param quantity This item's quantity (required)
     */
    public EcommerceTransactionItem (
            final String sku,
            final double price,
            final int quantity) {

        // sku must be non-null and non-empty. price and quantity are primitives, so they are never
        // null once boxed into the fields.
        Preconditions.checkNotNull(sku);
        Preconditions.checkArgument(!sku.isEmpty(), "sku cannot be empty");

        this.sku = sku;
        this.price = price;
        this.quantity = quantity;
    }

    /**
     * Set the name for the ecommerce transaction item
     * @param name This item's name
     */
    public EcommerceTransactionItem name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Set the category for the ecommerce transaction item
     * @param category This item's category
     */
    public EcommerceTransactionItem category(String category) {
        this.category = category;
        return this;
    }

    /**
     * Set the currency for the ecommerce transaction item
     * @param currency This item's currency
     */
    public EcommerceTransactionItem currency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Set the orderId for the ecommerce transaction item
     * @param orderId the order ID of the transaction that this item is part of.
     */
    public EcommerceTransactionItem orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        HashMap<String,Object> map = new HashMap<String, Object>();
        // "ti_id" is omitted while orderId is null, for example for an item tracked on its own.
        if (this.orderId != null) map.put("ti_id", this.orderId);
        map.put("ti_sk", this.sku);
        // Price and quantity are sent as text: 2.5 gives "2.5" and 3 gives "3".
        map.put("ti_pr", Double.toString(this.price));
        map.put("ti_qu", Integer.toString(this.quantity));
        if (this.name != null) map.put("ti_nm", this.name);
        if (this.category != null) map.put("ti_ca", this.category);
        if (this.currency != null) map.put("ti_cu", this.currency);
        return map;
    }
    
    @Override
    public String getName() {
        return "ti";
    }
}
