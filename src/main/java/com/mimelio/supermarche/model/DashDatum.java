/*
 * Holds one store's bill counts from a dashboard reply. Gson fills it from the JSON keys named in
 * the @SerializedName annotations, and callers read it through plain getters and setters. The
 * counts are boxed Long values, so a key missing from the JSON leaves its field null rather than
 * zero. Callers must check for null before unboxing.
 */
package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashDatum {

    @SerializedName("storeId")
    @Expose
    private String storeID;
    @SerializedName("storeName")
    @Expose
    private String storeName;
    /**
     * The JSON key totalBill fills billcount, so renaming the server field means changing the
     * annotation, not the Java name.
     */
    @SerializedName("totalBill")
    @Expose
    private Long billcount;
    @SerializedName("billDispatch")
    @Expose
    private Long billDispatch;

    @SerializedName("billProgress")
    @Expose
    private Long billProgress;

    @SerializedName("approveBill")
    @Expose
    private Long approveBill;

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getBillcount() {
        return billcount;
    }

    public void setBillcount(Long billcount) {
        this.billcount = billcount;
    }

    public Long getBillDispatch() {
        return billDispatch;
    }

    public void setBillDispatch(Long billDispatch) {
        this.billDispatch = billDispatch;
    }

    public Long getBillProgress() {
        return billProgress;
    }

    public void setBillProgress(Long billProgress) {
        this.billProgress = billProgress;
    }

    public Long getApproveBill() {
        return approveBill;
    }

    public void setApproveBill(Long approveBill) {
        this.approveBill = approveBill;
    }
}
