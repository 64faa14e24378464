/*
 * Carries the server's newest version string and the address to get it from; each stays null when
 * its key is missing.
 */
package com.velbevan.games.notificationpro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the version check response. Callers read the fields directly.
 */
public class VersionModel {
    @Expose
    @SerializedName("version")
    public String version;

    @Expose
    @SerializedName("app_url")
    public String app_url;
}
