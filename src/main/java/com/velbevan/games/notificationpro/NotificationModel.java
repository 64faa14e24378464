/*
 * Holds a server reply with a status, a numeric flag, a message and an error message. Gson maps
 * each field from the JSON key named in its annotation, and the values are read through plain
 * getters.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("flag")
    public Integer flag;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("error_message")
    public String error_message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getError_message() {
        return error_message;
    }

    public Integer getFlag() {
        return flag;
    }

}
