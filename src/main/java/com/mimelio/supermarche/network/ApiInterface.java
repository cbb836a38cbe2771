/*
 * Retrofit service declaring the backend's HTTP endpoints; each method returns a Call<MainPojo>
 * that does nothing until the caller executes or enqueues it. Relative paths resolve against the
 * base URL of the Retrofit instance that creates this interface. Methods taking a token send it in
 * the x-auth header, and HashMap bodies are encoded by that instance's converter.
 */
package com.mimelio.supermarche.network;

import com.mimelio.supermarche.model.MainPojo;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    @POST("reqImgURI")
    Call<MainPojo> getImageUrl(@Header("x-auth") String token, @Body HashMap<String,Object> options);

    /**
     * Each element of the list becomes its own part of one multipart request.
     */
    @Multipart
    @POST("bill/imageSave")
    Call<MainPojo> uploadImages(@Header("x-auth") String token, @Part ArrayList<MultipartBody.Part> parts);

    @Multipart
    @PUT
    Call<MainPojo> changeUrl(@Url String url, @Part MultipartBody.Part file);

    @POST("users/sendotp")
    Call<MainPojo> postSendOtp(@Body HashMap<String,Object> options);

    @POST("users/verifyotp")
    Call<MainPojo> verifyOtp(@Body HashMap<String,Object> options);

    @POST("users/resetpassword")
    Call<MainPojo> resetPassword(@Body HashMap<String,Object> options);

    @POST("users/resendotpcall")
    Call<MainPojo> resendOtp(@Body HashMap<String,Object> options);

    @POST("users/login")
    Call<MainPojo> postLogin(@Body HashMap<String,Object> options);

    /**
     * Sent as a GET despite the method name, with only the token and no body.
     */
    @GET("users/logout")
    Call<MainPojo> postLogout(@Header("x-auth") String token);

    @GET("stage")
    Call<MainPojo> getStages(@Header("x-auth") String token);

    @POST("bill/billFilters")
    Call<MainPojo> filterBills(@Header("x-auth") String token, @Body HashMap<String,Object> options);

    @GET("bill")
    Call<MainPojo> getAllBills(@Header("x-auth") String token,@Query("storeId") String storeId,@Query("for") String period);

    /**
     * The uniqueId is URL-encoded before it is put into the path.
     */
    @GET("bill/viewbill/{uniqueId}")
    Call<MainPojo> viewBill(@Header("x-auth") String token, @Path("uniqueId") String uniqueId);

    @GET("users/dashboard")
    Call<MainPojo> inflateDashboard(@Header("x-auth") String token, @Query("status") String period, @Query("storeId") String storeId);

    @POST("bill/addbill")
    Call<MainPojo> addBill(@Header("x-auth") String token, @Body HashMap<String,Object>options);

    @POST("bill/editbill/{uniqueId}")
    Call<MainPojo> editBill(@Header("x-auth") String token, @Body HashMap<String,Object>options, @Path("uniqueId") String uniqueId);

    @POST("bill/changestatus/{uniqueId}")
    Call<MainPojo> changeStatus(@Header("x-auth") String token,@Path("uniqueId") String uniqueId,@Body HashMap<String,Object> options);

    @POST("bill/changestage/{uniqueId}")
    Call<MainPojo> changeStage(@Header("x-auth") String token,@Path("uniqueId") String uniqueId,@Body HashMap<String,Object> options);


}
