package com.ralrimex.add.models.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wishlist product ("d" of a getCustomerWishlist answer), with the keys of the goods answers:
 * "i" id, "n" name, "m" manufacturer, "img" image URL, "p" price.
 */
public class Data {

    @SerializedName("i")
    @Expose
    private Integer id;

    @SerializedName("n")
    @Expose
    private String name;

    @SerializedName("m")
    @Expose
    private String model;

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("p")
    @Expose
    private Double price;

    public Integer getId() {
        return id;
    }

    public void setI(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setN(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public String getImg() {
        return img;
    }

    public Double getPrice() {
        return price;
    }
}
