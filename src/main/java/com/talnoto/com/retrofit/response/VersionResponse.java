/*
 * Gson target for a version reply, holding the version string and its link.
 */
package com.talnoto.com.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("ver")
    public String version;

    @SerializedName("link")
    public String link;

}
