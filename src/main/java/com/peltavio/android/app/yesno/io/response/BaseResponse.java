/*
 * Abstract base that gives its subclasses a timestamp string read from the JSON key timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public abstract class BaseResponse {

    @SerializedName(value = "timestamp")
    public String timestamp;

}
