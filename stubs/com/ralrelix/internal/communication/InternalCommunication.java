/* Stand-in for the proximity SDK's stored communication (identifier, kind, texts), which the checkout does not hold;
 * parcelable, as the push handler service receives it in an intent. A pushed or found communication carries no web
 * content URL or attributes here. */
package com.ralrelix.internal.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelix.internal.places.InternalAttribute;

import java.util.List;

/**
 * Holds a communication's identifier, kind, title and description, with a delivery date taken when
 * the object is built; only those four fields cross a parcel, so an unparceled copy gets a fresh
 * delivery date and a zero expiry time.
 */
public class InternalCommunication implements Parcelable {
    public enum CommunicationType {
        INSTANT_PUSH, TIME_TRIGGERED, VISIT
    }

    private final String identifier;
    private final CommunicationType type;
    private final String title;
    private final String description;
    private final long deliveryDate = System.currentTimeMillis();
    private long expiryTimeInMillis;
    private String contentUrl;
    private boolean renderWebview;
    private List<InternalAttribute> attributes;

    public InternalCommunication(String identifier, CommunicationType type, String title, String description) {
        this.identifier = identifier;
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public CommunicationType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public long getExpiryTimeInMillis() {
        return expiryTimeInMillis;
    }

    public String getDescription() {
        return description;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public boolean isRenderWebview() {
        return renderWebview;
    }

    public List<InternalAttribute> getAttributes() {
        return attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
        out.writeString(type.name());
        out.writeString(title);
        out.writeString(description);
    }

    public static final Creator<InternalCommunication> CREATOR = new Creator<InternalCommunication>() {
        @Override
        public InternalCommunication createFromParcel(Parcel in) {
            return new InternalCommunication(in.readString(), CommunicationType.valueOf(in.readString()), in.readString(),
                    in.readString());
        }

        @Override
        public InternalCommunication[] newArray(int size) {
            return new InternalCommunication[size];
        }
    };
}
