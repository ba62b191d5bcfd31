package com.conviva.apptracker.event;

import com.conviva.apptracker.internal.tracker.Tracker;
import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An individual ecommerce transaction.
 * See the method documentation for further details.
 */
public class EcommerceTransaction extends AbstractPrimitive {
    
    public final String orderId;
    public final Double totalValue;
    public final List<EcommerceTransactionItem> items;

    public Double taxValue;
    public Double shipping;
    public String city;
    public String state;
    public String country;
    public String currency;
    public String affiliation;

    /**
     * Constructs an ecommerce transaction.
     * @param orderId The order ID (required)
     * @param totalValue The order total (required)
     * @param items The items in this order (required)
     */
    public EcommerceTransaction (
            final String orderId,
            final Double totalValue,
            final List<EcommerceTransactionItem> items) {

        // orderId must be non-null and non-empty. totalValue and items must be non-null, but an
        // empty items list is accepted.
        Preconditions.checkNotNull(orderId);
        Preconditions.checkArgument(!orderId.isEmpty(), "orderId cannot be empty");
        Preconditions.checkNotNull(totalValue);
        Preconditions.checkNotNull(items);

        this.orderId = orderId;
        this.totalValue = totalValue;
        // Copies the list, so later changes to the caller's list don't reach this event. The item
        // objects themselves are shared, and endProcessing writes to them.
        this.items = new ArrayList<EcommerceTransactionItem>(items);
    }

    /**
     * Set the affiliation field for the ecommerce transaction.
     * @param affiliation This event's affiliation
     */
    public EcommerceTransaction affiliation(String affiliation) {
        this.affiliation = affiliation;
        return this;
    }

    /**
     * Set the taxValue field for the ecommerce transaction.
     * @param taxValue This event's taxValue
     */
    public EcommerceTransaction taxValue(Double taxValue) {
        this.taxValue = taxValue;
        return this;
    }

    /**
     * Set the shipping field for the ecommerce transaction.
     * @param shipping This event's shipping cost
     */
    public EcommerceTransaction shipping(Double shipping) {
        this.shipping = shipping;
        return this;
    }

    /**
     * Set the city field for the ecommerce transaction.
     * @param city This event's city
     */
    public EcommerceTransaction city(String city) {
        this.city = city;
        return this;
    }

    /**
     * Set the state field for the ecommerce transaction.
     * @param state This event's state
     */
    public EcommerceTransaction state(String state) {
        this.state = state;
        return this;
    }

    /**
     * Set the country field for the ecommerce transaction.
     * @param country This event's country
     */
    public EcommerceTransaction country(String country) {
        this.country = country;
        return this;
    }

    /**
     * Set the currency field for the ecommerce transaction.
     * @param currency This event's currency
     */
    public EcommerceTransaction currency(String currency) {
        this.currency = currency;
        return this;
    }

    @Override
    public Map<String, Object> getDataPayload() {
        // Sized for the nine keys this method can add.
        final HashMap<String, Object> payload = new HashMap<String, Object>(9);
        payload.put("tr_id", this.orderId);
        // Amounts are sent as Double.toString text: 12.5 gives "12.5", 10 gives "10.0", and
        // 10000000 gives "1.0E7".
        payload.put("tr_tt", Double.toString(this.totalValue));
        // Optional fields are left out when null. Empty strings are still sent.
        if (this.affiliation != null) payload.put("tr_af", this.affiliation);
        if (this.taxValue != null) payload.put("tr_tx", Double.toString(this.taxValue));
        if (this.shipping != null) payload.put("tr_sh", Double.toString(this.shipping));
        if (this.city != null) payload.put("tr_ci", this.city);
        if (this.state != null) payload.put("tr_st", this.state);
        if (this.country != null) payload.put("tr_co", this.country);
        if (this.currency != null) payload.put("tr_cu", this.currency);
        return payload;
    }
    
    @Override
    public String getName() {
        return "tr";
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<EcommerceTransactionItem> getItems()
    {
        return this.items;
    }

    @Override
    public void endProcessing(Tracker tracker){
        // Each item is tracked as its own "ti" event after this transaction. Its orderId is
        // overwritten with this transaction's id, replacing any value set through orderId().
        for (EcommerceTransactionItem item : this.items)
        {
            item.orderId = this.orderId;
            tracker.track(item);
        }
    }
}
