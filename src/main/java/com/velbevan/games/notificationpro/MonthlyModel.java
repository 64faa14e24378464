/*
 * Holds one element of the monthly chart reply as Gson fills it: the grid rows, the paid flag that
 * Monthly compares with 1, and the message shown otherwise.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyModel {
    @SerializedName("data")
    @Expose
    public List<List<String>> data = null;

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("paid")
    @Expose
    public Integer paid;

    @SerializedName("message")
    public String message;

    public List<List<String>> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPaid() {
        return paid;
    }

    public String getMessage() {
        return message;
    }
}
