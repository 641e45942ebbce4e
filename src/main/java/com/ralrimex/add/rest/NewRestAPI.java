/*
 * Declares Retrofit POST calls resolved against the base URL of whichever Retrofit builds this
 * interface; each sends a caller-built body and emits the parsed JsonObject reply through an
 * RxJava Observable.
 */
package com.ralrimex.add.rest;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewRestAPI {

    /**
     * Uses the same path as getBranchBrandsDictionary below, so both reach one endpoint.
     */
    @POST("getBranchBrandsDictionary")
    Observable<JsonObject> getBranchById(@Body RequestBody body);

    /**
     * Sends the body to the getCustomerPurchaseHistory path.
     */
    @POST("getCustomerPurchaseHistory")
    Observable<JsonObject> getBonusCardChronoInfoByCardNo(@Body RequestBody body);

    @POST("getBranchBrandsDictionary")
    Observable<JsonObject> getBranchBrandsDictionary(@Body RequestBody body);

    @POST("getCustomerWishlist")
    Observable<JsonObject> getCustomerWishlist(@Body RequestBody body);

    @POST("removeGoodsFromCustomerWishlist")
    Observable<JsonObject> removeCustomerWishlistItem(@Body RequestBody body);

    @POST("addGoodsToCustomerWishlist")
    Observable<JsonObject> addCustomerWishlistItem(@Body RequestBody body);

    @POST("customerAddCard")
    Observable<JsonObject> onSendCardCode(@Body RequestBody body);
}
