/*
 * Declares Retrofit endpoints whose POST calls send a RequestBody and expect the whole reply as
 * one JSON primitive, such as a string; getRoutePoints instead issues a GET and keeps the HTTP
 * Response wrapper so status and error body stay visible.
 */
package com.ralrimex.add.rest;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RestAPI {

    @POST("setCustomerInfo")
    Observable<JsonPrimitive> setCustomerInfo(@Body RequestBody body);

    @POST("getBonusCardInfoByCardNo")
    Observable<JsonPrimitive> getBonusCardInfoByCardNo(@Body RequestBody body);

    @POST("getXBranchesDicts")
    Observable<JsonPrimitive> getXBranchesDicts(@Body RequestBody body);

    @POST("getCustomerInfo")
    Observable<JsonPrimitive> getCustomerInfo(@Body RequestBody body);

    @POST("getGoodsXByID")
    Observable<JsonPrimitive> getGoodsXByID(@Body RequestBody body);

    @POST("getGoodsByXCategory")
    Observable<JsonPrimitive> getGoodsByXCategory(@Body RequestBody body);

    @GET
    Observable<Response<JsonObject>> getRoutePoints(@Url String url);
}
