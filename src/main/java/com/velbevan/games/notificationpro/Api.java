/*
 * Declares the backend endpoints as a Retrofit service interface. Each method becomes an HTTP POST
 * to a path relative to the base URL of the Retrofit instance that creates it, and the caller
 * executes or enqueues the returned Call. Form-encoded methods send their @Field arguments as
 * name/value pairs. The JSON reply becomes the named model class through the converter that
 * instance registered.
 */
package com.velbevan.games.notificationpro;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {


    @FormUrlEncoded
    @POST("user_login")
    Call<LoginResponse> loginUser(@Field("username") String username, @Field("password") String password);

    @POST("check_version")
    Call<VersionModel> version();

    /**
     * The Java names differ from the wire names: user_id goes out as id and current_date as date.
     */
    @FormUrlEncoded
    @POST("get_results_live")
    Call<NepalModel> nepalResult(@Field("game_type") String game_name, @Field("id") Integer user_id, @Field("token") String token, @Field("date") String current_date, @Field("version") String  version);



    /**
     * The reply is a JSON array, which maps onto a List of MonthlyModel.
     */
    @FormUrlEncoded
    @POST("monthly_chart_a")
    Call<List<MonthlyModel>> monthlyData(@Field("game_type") String game_type, @Field("type") String type, @Field("id") Integer id, @Field("token") String token);

    @FormUrlEncoded
    @POST("signup-2")
    Call<SignUpModel> signup(@Field("token") String token, @Field("version") String version, @Field("fullname") String fullname, @Field("mobile") String mobile, @Field("password") String password, @Field("shopkeeper") Boolean shopkeeper, @Field("city") String city);

    @FormUrlEncoded
    @POST("results")
    Call<LottoModel> getResults(@Field("date") String date);

    @FormUrlEncoded
    @POST("logout")
    Call<LogoutResponse> logout(@Field("id") Integer id);


    @FormUrlEncoded
    @POST("change_password")
    Call<PasswordModel> changePassword(@Field("password") String password, @Field("id") Integer id);

    @FormUrlEncoded
    @POST("has_notification")
    Call<NotificationModel> hasNotification(@Field("flag") Integer flag, @Field("id") Integer id);

}
