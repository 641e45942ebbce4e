/*
 * One purchase-history order mapped by Gson from single-letter JSON keys: a date string, a market
 * id and name, an amount and the list of ordered items.
 */
package com.ralrimex.add.models.buyhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyHistoryResponse {

    @SerializedName("d")
    @Expose
    private String dataOrder;

    /**
     * Boxed Integer and Double stay null when the key is absent, where primitives would read as 0.
     */
    @SerializedName("i")
    @Expose
    private Integer idMarket;

    @SerializedName("n")
    @Expose
    private String nameMarket;

    @SerializedName("a")
    @Expose
    private Double amountOrder;

    /**
     * Null until set or read from JSON, so callers must check it before iterating.
     */
    @SerializedName("g")
    @Expose
    private List<OrderItem> orderItems = null;

    public String getDataOrder() {
        return dataOrder;
    }

    public void setDataOrder(String dataOrder) {
        this.dataOrder = dataOrder;
    }

    public Integer getIdMarket() {
        return idMarket;
    }

    public void setIdMarket(Integer idMarket) {
        this.idMarket = idMarket;
    }

    public String getNameMarket() {
        return nameMarket;
    }

    public void setNameMarket(String nameMarket) {
        this.nameMarket = nameMarket;
    }

    public Double getAmountOrder() {
        return amountOrder;
    }

    public void setAmountOrder(Double amountOrder) {
        this.amountOrder = amountOrder;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

}
