/*
 * Gson model for the logout reply's status flag, which is null if the key is absent.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutResponse {


    @SerializedName("status")
    @Expose
    private Boolean status;


    public Boolean getStatus() {
        return status;
    }


}
