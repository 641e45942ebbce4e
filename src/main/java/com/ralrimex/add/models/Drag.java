/*
 * Product record stored in Realm under its id, read from JSON by Gson and passed between Android
 * components as a Parcelable. Several JSON key spellings map onto each field, so one class can
 * take product data in different response shapes. Equality and hashing use only the id, matching
 * the Realm primary key, so two copies of the same product compare equal whatever their prices or
 * cart count. The Parcel constructor and writeToParcel must move the fields in the same order.
 */
package com.ralrimex.add.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class Drag extends RealmObject implements Parcelable {
    /**
     * The primary key and the only field used by equals and hashCode; JSON may supply it as
     * goodsID or totus_id.
     */
    @PrimaryKey
    @SerializedName(value = "goodsID", alternate = "totus_id")
    private long id;
    @SerializedName(value = "goodsName", alternate = {"name", "product_name"})
    private String name;
    /**
     * One of four JSON keys can supply the producer: goodsProducer, man, seller or
     * goodsManufacturer.
     */
    @SerializedName(value = "goodsProducer", alternate = {"man", "seller", "goodsManufacturer"})
    private String productProducer;
    @SerializedName(value = "goodsQty", alternate = "pq")
    private float quantity;
    @SerializedName(value = "img", alternate = "product_image")
    private String imageUrl;
    @SerializedName("desc")
    private String description;
    @SerializedName(value = "goodsPrice", alternate = "price")
    private float price;
    /**
     * -1 marks that no old price is known; the field initializer and each constructor set it, so a
     * missing old_price key in JSON keeps that marker.
     */
    @SerializedName("old_price")
    private float oldPrice = -1f;
    private float sku;
    private String cats;
    /**
     * Count of this product in the shopping cart; set through its setter, not from the product
     * JSON keys above.
     */
    private int countOnShoppingCart;

    /**
     * Builds a product that carries only an id, with oldPrice at -1 and the other fields at their
     * defaults.
     */
    public Drag(long id) {
        this.oldPrice = -1;
        this.id = id;
    }

    public Drag() {
        this.oldPrice = -1;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value. The early -1 is replaced by the parceled old price.
     */
    protected Drag(Parcel in) {
        oldPrice = -1;
        id = in.readLong();
        name = in.readString();
        productProducer = in.readString();
        quantity = in.readFloat();
        imageUrl = in.readString();
        description = in.readString();
        price = in.readFloat();
        oldPrice = in.readFloat();
        sku = in.readFloat();
        cats = in.readString();
        countOnShoppingCart = in.readInt();
    }

    /**
     * Static CREATOR that Android's Parcelable mechanism uses to rebuild products and product
     * arrays from a Parcel.
     */
    public static final Creator<Drag> CREATOR = new Creator<Drag>() {
        @Override
        public Drag createFromParcel(Parcel in) {
            return new Drag(in);
        }

        @Override
        public Drag[] newArray(int size) {
            return new Drag[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        // Returns an empty string for a missing image link, so a null never reaches the caller.
        return imageUrl != null ? imageUrl : "";
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCountOnShoppingCart() {
        return countOnShoppingCart;
    }

    public void setCountOnShoppingCart(int countOnShoppingCart) {
        this.countOnShoppingCart = countOnShoppingCart;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getName() {
        // Name and producer both fall back to an empty string when null; description and cats have
        // no such fallback and may return null.
        return name != null ? name : "";
    }

    public String getProductProducer() {
        return productProducer != null ? productProducer : "";
    }

    public float getQuantity() {
        return quantity;
    }

    public float getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public float getSku() {
        return sku;
    }

    public String getCats() {
        return cats;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    /**
     * A value of -1 means no old price; callers should check for it before showing a discount.
     */
    public float getOldPrice() {
        return this.oldPrice;
    }

    /**
     * Compares only ids, so a product rebuilt from a parcel equals the stored one even if price or
     * cart count differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Drag drag = (Drag) o;
        return this.id == drag.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals so both work together in hash-based collections.
        return Objects.hash(id);
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back; a new field must be
     * added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(productProducer);
        dest.writeFloat(quantity);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeFloat(oldPrice);
        dest.writeFloat(sku);
        dest.writeString(cats);
        dest.writeInt(countOnShoppingCart);
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Drag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", productProducer='" + productProducer + '\'' +
                ", quantity=" + quantity +
                ", imageUrl='" + imageUrl + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", sku=" + sku +
                ", cats='" + cats + '\'' +
                ", countOnShoppingCart=" + countOnShoppingCart +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
