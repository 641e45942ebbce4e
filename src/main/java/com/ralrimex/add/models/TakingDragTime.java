/*
 * Realm-stored record pairing an id with two Date values, with value-based equality over all three
 * fields so two copies with the same id and dates compare equal and hash alike.
 */
package com.ralrimex.add.models;

import io.realm.RealmObject;

import java.util.Date;
import java.util.Objects;

public class TakingDragTime extends RealmObject {

    /**
     * Not annotated as a primary key, so Realm does not require ids to be unique.
     */
    private long id;

    private Date takingDragTime;

    private Date reminderTimeTime;

    public TakingDragTime() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getTakingDragTime() {
        return takingDragTime;
    }

    public void setTakingDragTime(Date takingDragTime) {
        this.takingDragTime = takingDragTime;
    }

    public Date getReminderTimeTime() {
        return reminderTimeTime;
    }

    public void setReminderTimeTime(Date reminderTimeTime) {
        this.reminderTimeTime = reminderTimeTime;
    }

    /**
     * Compares id by value and both dates with Objects.equals, so two null dates count as equal;
     * an object equals only another of exactly the same runtime class, since getClass is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TakingDragTime that = (TakingDragTime) o;
        return id == that.id &&
                Objects.equals(takingDragTime, that.takingDragTime) &&
                Objects.equals(reminderTimeTime, that.reminderTimeTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always give equal
        // hash codes.
        return Objects.hash(id, takingDragTime, reminderTimeTime);
    }

    @Override
    public String toString() {
        return "TakingDragTime{" +
                "id=" + id +
                ", takingDragTime=" + takingDragTime +
                ", reminderTimeTime=" + reminderTimeTime +
                '}';
    }
}
