/*
 * Holds one session notification: an event id, event and place titles and a timestamp fixed at
 * construction, plus a mutable row id that the database layer fills in. Equality, hash and text
 * form cover the four constructor values and leave out the id.
 */
package ru.rambler.buyticket.data.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SessionNotification {
  private final String eventId;

  private final String eventTitle;

  private final String placeTitle;

  private final long timestamp;

  /**
   * Stays 0 until set. The DAO's insert sends 0 as NULL, and its readers set this field from the
   * id column.
   */
  private long id;

  public final String getEventId() {
    return eventId;
  }

  public final String getEventTitle() {
    return eventTitle;
  }

  public final String getPlaceTitle() {
    return placeTitle;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final long getId() {
    return id;
  }

  public final void setId(long id) {
    this.id = id;
  }

  public SessionNotification(String eventId, String eventTitle,
                             String placeTitle, long timestamp) {
    super();
    this.eventId = eventId;
    this.eventTitle = eventTitle;
    this.placeTitle = placeTitle;
    this.timestamp = timestamp;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if((other instanceof SessionNotification) != false) {
      SessionNotification notification = (SessionNotification)other;
      // id is not compared, so an entity read back with its row id equals one built with the same
      // values and id 0.
      if(Intrinsics.areEqual(this.eventId, notification.eventId) && Intrinsics.areEqual(this.eventTitle, notification.eventTitle) && Intrinsics.areEqual(this.placeTitle, notification.placeTitle) && this.timestamp == notification.timestamp) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Folds the same four fields that equals compares, with multiplier 31. The long timestamp
    // becomes an int by XOR of its two halves; for example, timestamp 5 contributes 5.
    return (((this.eventId != null?this.eventId.hashCode():0) * 31 + (this.eventTitle != null?this.eventTitle.hashCode():0)) * 31 + (this.placeTitle != null?this.placeTitle.hashCode():0)) * 31 + (int)(this.timestamp ^ this.timestamp >>> 32);
  }

  @Override
  public String toString() {
    return "SessionNotification(eventId=" + this.eventId + ", eventTitle=" + this.eventTitle + ", placeTitle=" + this.placeTitle + ", timestamp=" + this.timestamp + ")";
  }
}
