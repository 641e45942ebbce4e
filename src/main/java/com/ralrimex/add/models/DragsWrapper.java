/*
 * Bare holder for a product list, keyed by the field name goods.
 */
package com.ralrimex.add.models;

import java.util.List;

public class DragsWrapper {

    private List<Drag> goods;

    /**
     * Returns the list as stored, so it is null when nothing filled it.
     */
    public List<Drag> getGoods() {
        return goods;
    }

    @Override
    public String toString() {
        return "DragsWrapper{" +
                "goods=" + goods +
                '}';
    }
}
