/*
 * Catalogue entry that Gson reads from short JSON keys and Realm stores, with id as its primary
 * key; the SMS confirmation presenter replaces the whole stored set of these in one transaction.
 */
package com.ralrimex.add.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SubCatalogue extends RealmObject {

    /**
     * Primary key, so copyToRealmOrUpdate overwrites a stored row with the same id instead of
     * adding a second one.
     */
    @SerializedName("cid")
    @PrimaryKey
    private long id;

    @SerializedName("pid")
    private long parentId;

    @SerializedName("pos")
    private int position;

    @SerializedName("img")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * Has no SerializedName, so Gson matches it by its own field name; it is also left out of
     * toString.
     */
    private int viewType;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public SubCatalogue() {
    }

    public int getViewType() {
        return viewType;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SubCatalogue{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", position=" + position +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
