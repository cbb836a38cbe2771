package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stage {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    // "1" when picked in the filter dialog, "0" otherwise; not sent by the backend
    private String selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null until setSelected is called. Gson also fills it from a selected key, unless it is set
     * to exclude unexposed fields.
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
