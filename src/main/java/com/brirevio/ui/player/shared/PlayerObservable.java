/*
 * Observable base model holding a total, a position, a selected index and two texts; each setter
 * notifies data binding with its own field id.
 */
package com.brirevio.ui.player.shared;

public abstract class PlayerObservable extends androidx.databinding.BaseObservable {
  private int total;
  private int position;
  private int selectedIndex;
  private int lastGroup;
  private String primaryText;
  private String secondaryText;

  public final int getTotal() {
    return this.total;
  }

  public final void setTotal(int value) {
    this.total = value;
    this.notifyPropertyChanged(58);
  }

  public final int getPosition() {
    return this.position;
  }

  public final void setPosition(int value) {
    this.position = value;
    this.notifyPropertyChanged(75);
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  // Resets the selection when the total changed since the last call.
  public final void setSelectedIndex(int value) {
    // Example: on the first call lastGroup is -1, so with total 5 the index resets to 0. With
    // value 2 it then becomes 2, firing two notifications. A later call with total still 5 changes
    // the index only if the value differs.
    if (this.lastGroup != this.total) {
      this.selectedIndex = 0;
      this.notifyPropertyChanged(77);
    }

    if (this.selectedIndex != value) {
      this.selectedIndex = value;
      this.notifyPropertyChanged(77);
    }

    this.lastGroup = this.total;
  }

  public final String getPrimaryText() {
    return this.primaryText;
  }

  public final String getSecondaryText() {
    return this.secondaryText;
  }

  public final void setSecondaryText(String value) {
    this.secondaryText = value;
    this.notifyPropertyChanged(38);
  }

  public final void setPrimaryText(String value) {
    this.primaryText = value;
    this.notifyPropertyChanged(99);
  }

  /** Moves the position and notifies its observers; subclasses add what else a progress change signals. */
  public void setProgressAndNotify(int progress) {
    setPosition(progress);
  }

  public PlayerObservable() {
    super();
    this.lastGroup = -1;
    this.primaryText = "";
    this.secondaryText = "";
  }
}
