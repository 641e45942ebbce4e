/*
 * Adapts two Retrofit interfaces to the repository contract: RestAPI calls run through the
 * Retrofit instance given to the constructor, while each NewRestAPI-backed method builds its own
 * Gson, OkHttp client and Retrofit on every invocation against a fixed base URL. Each method
 * subscribes on the IO scheduler, converts the reply into the type the interface promises,
 * replaces an upstream error with a fallback item in onErrorReturn, and observes on the Android
 * main thread. Callers therefore receive failures as emitted values and must inspect them rather
 * than rely on onError alone.
 */
package com.ralrimex.add.rest;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralrimex.add.models.ServerResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitRepository implements ObservablesRepository {
    /**
     * Created once in the constructor, so all RestAPI-backed methods share the injected instance's
     * base URL, client and converters.
     */
    private final RestAPI restAPI;

    public RetrofitRepository(Retrofit retrofit) {
        restAPI = retrofit.create(RestAPI.class);
    }

    /**
     * Logs through Log.e and wraps the text with the one-argument ServerResponse constructor,
     * unlike the success helper, which passes true explicitly.
     */
    private ServerResponse returnErrorServerResponse(String data) {
        Log.e("TAG", "returnErrorServerResponse: " + data);

        return new ServerResponse(data);
    }

    /**
     * Logged at error level too, so success traces appear in the error log stream under the same
     * tag.
     */
    private ServerResponse returnSuccessServerResponse(String data) {
        Log.e("TAG", "returnSuccessServerResponse: " + data);

        return new ServerResponse(true, data);
    }

    /**
     * String counterparts for the NewRestAPI methods: both only log and return the text unchanged,
     * so a success and a failure reach the subscriber as the same type, told apart only by
     * content.
     */
    private String returnErrorServerShortResponse(String data) {
        Log.e("TAG", "returnErrorServerResponse: " + data);

        return data;
    }

    private String returnSuccessServerShortResponse(String data) {
        Log.e("TAG", "returnSuccessServerResponse: " + data);

        return data;
    }


    /**
     * With a Response<JsonObject> type the RxJava adapter emits non-2xx HTTP replies as ordinary
     * items, so this fallback only runs for failures without a usable reply, such as network or
     * conversion errors.
     */
    @Override
    public Observable<Response<JsonObject>> getRoutePoints(String url) {
        // The request is sent on subscription, not when this method returns, and each new
        // subscription sends it again.
        return restAPI.getRoutePoints(url).subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, Response<JsonObject>>() {
                    @Override
                    public Response<JsonObject> apply(Throwable throwable) throws Exception {

                        JsonObject errorBody = new JsonObject();
                        errorBody.addProperty("error", throwable.getMessage());

                        // Response.error requires a raw response that is not successful, which
                        // code 500 satisfies; the raw response reuses the requested URL with
                        // HTTP/1.0, so callers read isSuccessful() as false and code() as 500. The
                        // url must be absolute here, because building the fallback Request from a
                        // relative one throws and the stream then ends in onError.
                        return Response.error(new ResponseBody() {
                            @Override
                            public MediaType contentType() {
                                return null;
                            }

                            @Override
                            public long contentLength() {
                                return 0;
                            }

                            @Override
                            public BufferedSource source() {
                                return null;
                            }
                        }, new okhttp3.Response.Builder()
                                .request(new Request.Builder().url(url).build())
                                .protocol(Protocol.HTTP_1_0)
                                .code(500)
                                .message("Server error")
                                .build());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Success wraps the primitive's JSON text from toString(), so a string reply keeps its quotes
     * and escapes: a reply of abc is stored as "abc" with the quote characters included. A failure
     * wraps the exception message instead.
     */
    @Override
    public Observable<ServerResponse> getGoodsByXCategory(RequestBody body) {
        // subscribeOn puts the request, the map and the onErrorReturn step on an IO thread; only
        // the closing observeOn moves delivery to the main thread, so subscribers can touch views
        // directly.
        return restAPI.getGoodsByXCategory(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonPrimitive, ServerResponse>() {
                    @Override
                    public ServerResponse apply(JsonPrimitive strings) throws Exception {

                        return returnSuccessServerResponse(strings.toString());
                    }
                })
                .onErrorReturn(new Function<Throwable, ServerResponse>() {
                    @Override
                    public ServerResponse apply(Throwable throwable) throws Exception {

                        return returnErrorServerResponse(throwable.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same JSON-text-or-error-message wrapping as getGoodsByXCategory, for the setCustomerInfo
     * endpoint.
     */
    @Override
    public Observable<ServerResponse> setCustomerInfo(RequestBody body) {
        return restAPI.setCustomerInfo(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonPrimitive, ServerResponse>() {
                    @Override
                    public ServerResponse apply(JsonPrimitive strings) throws Exception {

                        return returnSuccessServerResponse(strings.toString());
                    }
                }).
                        onErrorReturn(new Function<Throwable, ServerResponse>() {
                            @Override
                            public ServerResponse apply(Throwable throwable) throws Exception {

                                return returnErrorServerResponse(throwable.getMessage());
                            }
                        })

                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same wrapping for getCustomerInfo; because map comes before onErrorReturn, an exception
     * thrown inside map is also turned into an error ServerResponse.
     */
    @Override
    public Observable<ServerResponse> getCustomerInfo(RequestBody body) {
        return restAPI.getCustomerInfo(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonPrimitive, ServerResponse>() {
                    @Override
                    public ServerResponse apply(JsonPrimitive strings) throws Exception {

                        return returnSuccessServerResponse(strings.toString());
                    }
                }).
                        onErrorReturn(new Function<Throwable, ServerResponse>() {
                            @Override
                            public ServerResponse apply(Throwable throwable) throws Exception {

                                return returnErrorServerResponse(throwable.getMessage());
                            }
                        })

                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same wrapping for getGoodsXByID.
     */
    @Override
    public Observable<ServerResponse> getGoodsXByID(RequestBody body) {
        return restAPI.getGoodsXByID(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonPrimitive, ServerResponse>() {
                    @Override
                    public ServerResponse apply(JsonPrimitive strings) throws Exception {

                        return returnSuccessServerResponse(strings.toString());
                    }
                }).
                        onErrorReturn(new Function<Throwable, ServerResponse>() {
                            @Override
                            public ServerResponse apply(Throwable throwable) throws Exception {

                                return returnErrorServerResponse(throwable.getMessage());
                            }
                        }
                )
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lambda form of the same wrapping; the casts to Function pick RxJava's functional interface
     * for each step explicitly.
     */
    @Override
    public Observable<ServerResponse> getBonusCardInfoByCardNo(RequestBody body) {
        return restAPI.getBonusCardInfoByCardNo(body).subscribeOn(Schedulers.io())
                .map((Function<JsonPrimitive, ServerResponse>)
                        strings -> returnSuccessServerResponse(strings.toString()))
                .onErrorReturn((Function<Throwable, ServerResponse>)
                        throwable -> returnErrorServerResponse(throwable.getMessage())
                )
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds its own Retrofit stack per call and posts the body to the getCustomerPurchaseHistory
     * path; the reply object's JSON text or the exception message is emitted as a plain String.
     */
    @Override
    public Observable<String> getBonusCardChronoInfoByCardNo(RequestBody body) {
        // Gson, client and Retrofit are all local, so nothing is reused between calls or shared
        // with the injected Retrofit; the same block repeats in every NewRestAPI-backed method
        // below.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // Each 60-second limit applies separately: to establishing the connection, to each read
        // and to each write.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        // Retrofit requires the base URL to end with a slash, and relative paths from NewRestAPI
        // resolve under its api segment; the RxJava 2 adapter lets the interface return Observable
        // and the Gson converter parses replies into JsonObject.
        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.getBonusCardChronoInfoByCardNo(body).subscribeOn(Schedulers.io())
                .map(object -> {
                    // Logged here and again inside the helper, so each success appears twice in
                    // the log.
                    Log.e("TAG", "getBonusCardChronoInfoByCardNo: " + object.toString());
                    return returnSuccessServerShortResponse(object.toString());
                })
                .onErrorReturn(throwable -> {
                    // Logs the full throwable, including its class, while only the message is
                    // emitted downstream.
                    Log.e("TAG", "getBonusCardChronoInfoByCardNo error: " + throwable.toString());
                    return returnErrorServerShortResponse(throwable.getMessage());
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to getBranchBrandsDictionary with the same per-call setup and emits the reply's JSON
     * text, or the exception message, as a String.
     */
    @Override
    public Observable<String> getBranch(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.getBranchBrandsDictionary(body).subscribeOn(Schedulers.io())
                .map(object -> returnSuccessServerShortResponse(object.toString()))
                .onErrorReturn(throwable -> returnErrorServerShortResponse(throwable.getMessage()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * NewRestAPI maps getBranchById to the getBranchBrandsDictionary path as well, so this sends
     * the body to the same endpoint as getBranch and differs only in its extra logging.
     */
    @Override
    public Observable<String> getBranchById(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.getBranchById(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, String>() {
                    @Override
                    public String apply(JsonObject object) throws Exception {
                        Log.e("TAG", "getBranchBrandsDictionary: " + object.toString());

                        return returnSuccessServerShortResponse(object.toString());
                    }
                })
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        Log.e("TAG", "getBranchBrandsDictionary error: " + throwable.toString());

                        return returnErrorServerShortResponse(throwable.getMessage());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Posts to getCustomerWishlist through a per-call Retrofit; the identity map passes the parsed
     * JsonObject through unchanged, so subscribers get the server object as is.
     */
    @Override
    public Observable<JsonObject> getCustomerWishlist(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.getCustomerWishlist(body).subscribeOn(Schedulers.io())
                .map(object -> object)
                .onErrorReturn(new Function<Throwable, JsonObject>() {
                    private JsonObject JsonObject;

                    @Override
                    public JsonObject apply(Throwable throwable) throws Exception {

                        return JsonObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls NewRestAPI.removeCustomerWishlistItem, which posts to removeGoodsFromCustomerWishlist,
     * and forwards the reply object unchanged.
     */
    @Override
    public Observable<JsonObject> removeGoodsFromCustomerWishlist(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.removeCustomerWishlistItem(body).subscribeOn(Schedulers.io())
                .map(object -> object)
                .onErrorReturn(new Function<Throwable, JsonObject>() {
                    private JsonObject JsonObject;

                    @Override
                    public JsonObject apply(Throwable throwable) throws Exception {

                        return  JsonObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls NewRestAPI.addCustomerWishlistItem, which posts to addGoodsToCustomerWishlist; the
     * anonymous map returns its input, so the reply reaches subscribers as is.
     */
    @Override
    public Observable<JsonObject> addGoodsFromCustomerWishlist(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.addCustomerWishlistItem(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, JsonObject>() {
                    @Override
                    public JsonObject apply(JsonObject object) throws Exception {
                        return object;
                    }
                })
                .onErrorReturn(new Function<Throwable, JsonObject>() {
                    private JsonObject JsonObject;

                    @Override
                    public JsonObject apply(Throwable throwable) throws Exception {

                        return  JsonObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the body to customerAddCard and forwards the reply object unchanged, with the same
     * per-call client setup and main-thread delivery.
     */
    @Override
    public Observable<JsonObject> onSendCardCode(RequestBody body) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        Retrofit addRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.shop.example:8239/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        NewRestAPI newRestAPI = addRetrofit.create(NewRestAPI.class);

        return newRestAPI.onSendCardCode(body).subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, JsonObject>() {
                    @Override
                    public JsonObject apply(JsonObject object) throws Exception {
                        return object;
                    }
                })
                .onErrorReturn(new Function<Throwable, JsonObject>() {
                    private JsonObject JsonObject;

                    @Override
                    public JsonObject apply(Throwable throwable) throws Exception {

                        return  JsonObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
