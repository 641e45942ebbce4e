/*
 * Deprecated value holder pairing an id with a distance, given both as a raw long and as a text
 * with units. Instances sort ascending by the raw long alone, through compareTo.
 */
package com.ralrimex.add.models;

@Deprecated
public class Distance implements Comparable<Distance> {
    private long id;
    private String distanceWithUnits;
    private long distance;

    public Distance(long id, String distanceWithUnits, long distance) {
        this.id = id;
        this.distanceWithUnits = distanceWithUnits;
        this.distance = distance;
    }

    /**
     * Leaves id and distance at 0 and the text at null; only the id can be set later.
     */
    public Distance() {

    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getDistanceWithUnits() {
        return distanceWithUnits;
    }

    public long getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "Distance{" +
                "id=" + id +
                ", distanceWithUnits='" + distanceWithUnits + '\'' +
                ", distance=" + distance +
                '}';
    }

    /**
     * Compares only the raw distance, ignoring id and text, with explicit branches, so no long
     * subtraction can overflow; for example 5 against 12 gives -1, and two entries at 12 give 0
     * even with different ids.
     */
    @Override
    public int compareTo(Distance otherDistance) {
        long compareDistance = otherDistance.distance;
        if (distance > compareDistance) {
            return 1;
        } else if (distance < compareDistance) {
            return -1;
        } else {
            return 0;
        }
    }
}
