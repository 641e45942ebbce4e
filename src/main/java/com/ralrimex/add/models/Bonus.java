/*
 * Read-only record of one bonus operation on a card, built with only its id. Once built, only the
 * image link can be changed through a setter; every other value keeps its Java default unless
 * filled reflectively. The branch, goods, quantity and prices describe the purchase, and the
 * accrued and balance amounts are kept apart as floats.
 */
package com.ralrimex.add.models;

public class Bonus {

    private long id;

    private long branchID;

    private String branchName;

    private long goodsID;

    private String goodsName;

    private float goodsQty;

    private float goodsRetailPrice;

    private float goodsSellingPrice;

    private float bonusAccruedAmount;

    private float bonusBalanceAmount;

    private String operationDate;

    //Поле для хранения ссылки на изображение
    private String imageUrl;

    /**
     * Sets only the id; every other field stays at 0, 0f or null until filled some other way.
     */
    public Bonus(long id) {
        this.id = id;
    }

    public long getId () {
        return id;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public long getBranchID() {
        return branchID;
    }

    public String getBranchName() {
        return branchName;
    }

    public long getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getGoodsQty() {
        return goodsQty;
    }

    public float getGoodsRetailPrice() {
        return goodsRetailPrice;
    }

    public float getGoodsSellingPrice() {
        return goodsSellingPrice;
    }

    public float getBonusAccruedAmount() {
        return bonusAccruedAmount;
    }

    public float getBonusBalanceAmount() {
        return bonusBalanceAmount;
    }

    public String getImageUrl() {
        // Maps a missing link to an empty string, so callers can pass the result on without a null
        // check; the stored field itself stays null.
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
