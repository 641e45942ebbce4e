/*
 * Holds the list of stock records from a response, under the key goods.
 */
package com.ralrimex.add.models;

import java.util.List;

public class GoodsBalanceWrapper {

    private List<GoodsBalance> goods;

    /**
     * May return null when the list was never filled.
     */
    public List<GoodsBalance> getGoods() {
        return goods;
    }

    @Override
    public String toString() {
        return "GoodsBalanceWrapper{" +
                "goods=" + goods +
                '}';
    }
}
