/*
 * Holds the login reply as Gson reads it: @SerializedName binds each JSON key to a field, and the
 * JSON key error_msg lands in error_message. Every field is a boxed type, so any key missing from
 * the reply stays null.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("logined_error")
    @Expose
    private Boolean logined_error;
    @SerializedName("error_msg")
    @Expose
    private String error_message;


    public String getUsername() {
        return username;
    }


    public Integer getId() {
        return id;
    }


    public Boolean getStatus() {
        return status;
    }

    public Boolean getLogined_error() {
        return logined_error;
    }

    public String getError_message() {
        return error_message;
    }

}
