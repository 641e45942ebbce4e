/*
 * Defines the asynchronous data calls the app uses, each returning an RxJava Observable and taking
 * a caller-built request body, except getRoutePoints, which takes a URL. Results arrive as a
 * ServerResponse wrapper, a plain String, a JsonObject or a full Retrofit Response, depending on
 * the call.
 */
package com.ralrimex.add.rest;

import com.google.gson.JsonObject;
import com.ralrimex.add.models.ServerResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface ObservablesRepository {
    Observable<ServerResponse> setCustomerInfo(RequestBody body);
    Observable<ServerResponse> getBonusCardInfoByCardNo(RequestBody body);
    Observable<String> getBonusCardChronoInfoByCardNo(RequestBody body);
    Observable<String> getBranch(RequestBody body);
    Observable<String> getBranchById(RequestBody body);
    Observable<ServerResponse> getCustomerInfo(RequestBody body);
    Observable<ServerResponse> getGoodsXByID(RequestBody body);
    Observable<ServerResponse> getGoodsByXCategory(RequestBody body);
    Observable<Response<JsonObject>> getRoutePoints(String url);
    Observable<JsonObject> onSendCardCode(RequestBody body);
    Observable<JsonObject> getCustomerWishlist(RequestBody body);
    Observable<JsonObject> addGoodsFromCustomerWishlist(RequestBody body);
    Observable<JsonObject> removeGoodsFromCustomerWishlist(RequestBody body);
}
