/*
 * Response holder pairing a region code and name with that region's product list.
 */
package com.ralrimex.add.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DragWrapper {
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("regionName")
    private String regionName;
    /**
     * Mapped by field name; when the JSON has no goods key the getter returns null, not an empty
     * list.
     */
    private List<Drag> goods;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<Drag> getGoods() {
        return goods;
    }

    @Override
    public String toString() {
        return "DragWrapper{" +
                "regionCode='" + regionCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", goods=" + goods +
                '}';
    }
}
