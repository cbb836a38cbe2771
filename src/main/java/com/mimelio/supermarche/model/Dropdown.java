/*
 * One store option parsed by Gson: the JSON "_id" and "storeName" keys fill id and storeName.
 */
package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dropdown {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("storeName")
    @Expose
    private String storeName;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }
}
