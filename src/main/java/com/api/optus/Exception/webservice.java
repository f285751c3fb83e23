/*
 * Declares the Retrofit 1 call that posts crash reports as a form-encoded body to the endpoint
 * root, each field's value being the string form of one JSON array.
 */
package com.api.optus.Exception;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface webservice {
    /**
     * A void return with a Callback parameter makes the request asynchronous.
     */
    @FormUrlEncoded
    @POST("/")
    void sendexception(
            @Field("app_name") JSONArray app_name,
            @Field("date_time") JSONArray date_time,
            @Field("message") JSONArray message,
            @Field("version_name") JSONArray version_name,
            @Field("verCode") JSONArray verCode,
            @Field("brand") JSONArray brand,
            @Field("device") JSONArray device,
            @Field("model") JSONArray model,
            @Field("product") JSONArray product,
            @Field("sdk") JSONArray sdk,
            @Field("release") JSONArray release,
            @Field("incremental") JSONArray incremental,
            Callback<Response> callback);

}
