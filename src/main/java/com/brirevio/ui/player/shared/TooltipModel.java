/*
 * Tooltip data that is both bindable and parcelable, so a list of tooltips can travel in fragment
 * arguments. Most setters notify data binding with a field id, while priority has no setter and
 * scale is only ever set to 1.0 by the constructors. writeToParcel and the parcel constructor must
 * keep the same field order.
 */
package com.brirevio.ui.player.shared;

import android.os.Parcel;
import android.os.Parcelable;

public final class TooltipModel extends androidx.databinding.BaseObservable implements Parcelable {
  public static final Parcelable.Creator<TooltipModel> CREATOR = new Parcelable.Creator<TooltipModel>() {
    @Override
    public TooltipModel createFromParcel(Parcel parcel) {
      return new TooltipModel(parcel);
    }

    @Override
    public TooltipModel[] newArray(int size) {
      return new TooltipModel[size];
    }
  };
  private String id;
  private String text;
  private String confirmationText;
  private int displayType;
  private float offsetX;
  private float offsetY;
  private float scale;
  private int priority;
  public static final TooltipModel.Companion Companion = new TooltipModel.Companion();

  public final String getId() {
    return this.id;
  }

  public final void setId(String value) {
    this.id = value;
    this.notifyPropertyChanged(103);
  }

  public final String getText() {
    return this.text;
  }

  public final void setText(String value) {
    this.text = value;
    this.notifyPropertyChanged(98);
  }

  public final String getConfirmationText() {
    return this.confirmationText;
  }

  public final void setConfirmationText(String value) {
    this.confirmationText = value;
    this.notifyPropertyChanged(27);
  }

  public final int getDisplayType() {
    return this.displayType;
  }

  public final void setDisplayType(int value) {
    this.displayType = value;
    this.notifyPropertyChanged(80);
  }

  public final float getOffsetX() {
    return this.offsetX;
  }

  public final void setOffsetX(float value) {
    this.offsetX = value;
    this.notifyPropertyChanged(2);
  }

  public final float getOffsetY() {
    return this.offsetY;
  }

  public final void setOffsetY(float value) {
    this.offsetY = value;
    this.notifyPropertyChanged(1);
  }

  public final int getPriority() {
    return this.priority;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.id);
    parcel.writeString(this.text);
    parcel.writeString(this.confirmationText);
    parcel.writeInt(this.displayType);
    parcel.writeFloat(this.offsetX);
    parcel.writeFloat(this.offsetY);
    parcel.writeInt(this.priority);
  }

  /**
   * Goes through the setters, so each field change fires a notification even during construction;
   * priority is assigned directly.
   */
  public TooltipModel(String id, String text, String confirmationText, int displayType, float offsetX, float offsetY, int priority) {
    super();
    this.scale = 1.0F;
    this.setId(id);
    this.setText(text);
    this.setConfirmationText(confirmationText);
    this.setDisplayType(displayType);
    this.setOffsetX(offsetX);
    this.setOffsetY(offsetY);
    this.priority = priority;
  }

  public TooltipModel(String text, String confirmationText, int displayType, float offsetX, float offsetY, int priority) {
    // Leaves id null.
    this(null, text, confirmationText, displayType, offsetX, offsetY, priority);
  }

  /**
   * Reads in write order. A null text or confirmationText becomes an empty string, while a null id
   * stays null.
   */
  public TooltipModel(Parcel parcel) {
    super();
    this.scale = 1.0F;
    this.setId(parcel.readString());
    String value = parcel.readString();
    if (value == null) {
      value = "";
    }

    this.setText(value);
    value = parcel.readString();
    if (value == null) {
      value = "";
    }

    this.setConfirmationText(value);
    this.setDisplayType(parcel.readInt());
    this.setOffsetX(parcel.readFloat());
    this.setOffsetY(parcel.readFloat());
    this.priority = parcel.readInt();
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
