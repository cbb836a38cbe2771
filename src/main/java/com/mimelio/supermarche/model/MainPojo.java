/*
 * The common response envelope Gson fills: status, message and a Data payload. Status is a boxed
 * Boolean, so unboxing it in an if throws when the key is absent.
 */
package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainPojo {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
