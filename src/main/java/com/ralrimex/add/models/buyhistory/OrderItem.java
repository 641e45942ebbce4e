/*
 * Gson maps the one-letter keys of a purchase line onto readable fields. Every field carries
 * @Expose, so a Gson that skips unexposed fields still reads all six.
 */
package com.ralrimex.add.models.buyhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bought product of a purchase ("g" of a BuyHistoryResponse). Wrapper types stay null when
 * their key is absent.
 */
public class OrderItem {

    @SerializedName("i")
    @Expose
    private Long id;

    @SerializedName("n")
    @Expose
    private String nameGood;

    @SerializedName("img")
    @Expose
    private String img;

    /**
     * Price, quantity and bonuses are Float, so fractional values survive, and unboxing one whose
     * key was absent throws NullPointerException.
     */
    @SerializedName("p")
    @Expose
    private Float price;

    @SerializedName("q")
    @Expose
    private Float quantity;

    @SerializedName("b")
    @Expose
    private Float numberBonusesReceived;

    public Long getId() {
        return id;
    }

    public String getNameGood() {
        return nameGood;
    }

    public String getImg() {
        return img;
    }

    public Float getPrice() {
        return price;
    }

    public Float getQuantity() {
        return quantity;
    }

    public Float getNumberBonusesReceived() {
        return numberBonusesReceived;
    }
}
