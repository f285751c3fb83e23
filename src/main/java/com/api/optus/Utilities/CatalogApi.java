/*
 * Declares the server calls the app makes, each a form-encoded POST to one PHP path under the
 * endpoint. Every call except Contact_Us sends the same two fields, status and dt, and gets back a
 * raw Response, so the method chosen picks the path and the caller reads the body itself. Retrofit
 * 1 on Android delivers the callback on the main thread, which is why the tests run the main
 * looper to see the answers.
 */
package com.api.optus.Utilities;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Retrofit 1 interface. Each void method runs asynchronously and hands the raw Response to the
 * callback, so the caller parses the body itself. Paths must begin with "/" and are appended to
 * the endpoint.
 */
public interface CatalogApi {

    @FormUrlEncoded
    @POST("/category.php")
    void getCategories(@Field("status") Boolean status, @Field("dt") String dt,
                       Callback<Response> callback);

    @FormUrlEncoded
    @POST("/brand.php")
    void getBrand(@Field("status") Boolean status, @Field("dt") String dt,
                  Callback<Response> callback);



    @FormUrlEncoded
    @POST("/product.php")
    void getProducts(@Field("status") Boolean status, @Field("dt") String dt,
                     Callback<Response> callback);


    @FormUrlEncoded
    @POST("/subcategory.php")
    void getSubcategories(@Field("status") Boolean status, @Field("dt") String dt,
                     Callback<Response> callback);

    @FormUrlEncoded
    @POST("/state.php")
    void getState(@Field("status") Boolean status, @Field("dt") String dt,
                  Callback<Response> callback);

    @FormUrlEncoded
    @POST("/city.php")
    void getCity(@Field("status") Boolean status, @Field("dt") String dt,
                 Callback<Response> callback);

    /**
     * The path spelling must match the server file exactly; the tests use the same "catelog"
     * spelling for the local table that this answer fills.
     */
    @FormUrlEncoded
    @POST("/catelog.php")
    void getCatelog(@Field("status") Boolean status, @Field("dt") String dt,
                    Callback<Response> callback);

    @FormUrlEncoded
    @POST("/project.php")
    void getProjects(@Field("status") Boolean status, @Field("dt") String dt,
                     Callback<Response> callback);

    @FormUrlEncoded
    @POST("/about_us.php")
    void getAbout(@Field("status") Boolean status, @Field("dt") String dt,
                  Callback<Response> callback);

    @FormUrlEncoded
    @POST("/gallery.php")
    void getGallery(@Field("status") Boolean status, @Field("dt") String dt,
                    Callback<Response> callback);

    /**
     * Method name and path differ: callers find this call as getBlog, while the server sees
     * blog_review.php.
     */
    @FormUrlEncoded
    @POST("/blog_review.php")
    void getBlog(@Field("status") Boolean status, @Field("dt") String dt,
                 Callback<Response> callback);


    @FormUrlEncoded
    @POST("/branches.php")
    void getBranches(@Field("status") Boolean status, @Field("dt") String dt,
                 Callback<Response> callback);


    @FormUrlEncoded
    @POST("/news.php")
    void getNews(@Field("status") Boolean status, @Field("dt") String dt,
                     Callback<Response> callback);


    @FormUrlEncoded
    @POST("/sliders.php")
    void getSliders(@Field("status") Boolean status, @Field("dt") String dt,
                 Callback<Response> callback);


    /**
     * The only call here that sends user-supplied values instead of the status and dt pair.
     */
    @FormUrlEncoded
    @POST("/contact_us_insert.php")
    void Contact_Us(@Field("address") String address, @Field("mobile_no") String mobile_no, @Field("fax") String fax, @Field("email") String email,
                    Callback<Response> callback);
}
