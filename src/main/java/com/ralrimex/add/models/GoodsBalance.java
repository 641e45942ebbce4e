/*
 * Stock record tying one product's price, quantity and expiry date to a branch, with a nested
 * goods list that can be replaced through its setter. Equality and hashing use only branchID, so
 * records from one branch count as duplicates whatever product they describe.
 */
package com.ralrimex.add.models;

import java.util.List;
import java.util.Objects;

public class GoodsBalance {

    private long branchID;

    private String branchName;

    private long goodsID;

    private float goodsPrice;

    private float goodsQty;

    private String goodsExpirationDate;

    private String goodsName;

    /**
     * Only mutable field: a list of Good items attached after construction through setGoods.
     */
    private List<Good> goods;

    public long getGoodsID() {
        return goodsID;
    }

    public long getBranchID() {
        return branchID;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public float getGoodsQty() {
        return goodsQty;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getGoodsExpirationDate() {
        return goodsExpirationDate;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }

    /**
     * Ignores goods and prices: records with branchID 7 and goodsID 1 and 2 are equal, so a
     * HashSet keeps only the first one added for that branch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsBalance goodsBalance = (GoodsBalance) o;
        return this.branchID == goodsBalance.branchID;
    }

    /**
     * The hash is built from branchID alone.
     */
    @Override
    public int hashCode() {
        return Objects.hash(branchID);
    }

    @Override
    public String toString() {
        return "GoodsBalance{" +
                "branchID=" + branchID +
                ", branchName='" + branchName + '\'' +
                ", goodsID=" + goodsID +
                ", goodsPrice=" + goodsPrice +
                ", goodsQty=" + goodsQty +
                ", goodsExpirationDate='" + goodsExpirationDate + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goods=" + goods +
                '}';
    }
}
