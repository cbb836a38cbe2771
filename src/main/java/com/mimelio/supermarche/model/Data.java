/*
 * Carries the data section of a server reply as one union of the fields that different requests
 * return: token and userRole, url and key, dashboard rows, stage lists, dropdowns and bill
 * payloads. Gson fills whichever keys a given reply contains and leaves the rest null. Any getter
 * may therefore return null, and a caller should read only the fields its own request sends back.
 */
package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    /**
     * The JSON key is the short form mesg, and the accessors are named getMsg and setMsg rather
     * than after the field.
     */
    @SerializedName("mesg")
    @Expose
    private String mesg;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("billData")
    @Expose
    private BillData billData;
    /**
     * Boxed Boolean flags stay null when their key is absent, so testing getBillAdd() directly in
     * an if would throw on unboxing.
     */
    @SerializedName("billAdd")
    @Expose
    private Boolean billAdd;
    /**
     * List fields start null and stay null when their key is absent, so callers can tell a missing
     * key apart from an empty list.
     */
    @SerializedName("dashData")
    @Expose
    private ArrayList<DashDatum> dashData = null;
    @SerializedName("stageChange")
    @Expose
    private Boolean stageChange;
    @SerializedName("billEdit")
    @Expose
    private Boolean billEdit;
    @SerializedName("userRole")
    @Expose
    private String userRole;
    @SerializedName("stageId")
    @Expose
    private String stageId;
    @SerializedName("stageName")
    @Expose
    private String stageName;
    @SerializedName("stages")
    @Expose
    private ArrayList<Stage> stages = null;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The JSON key is the singular dropdown, while the field and its accessors use the plural
     * dropdowns.
     */
    @SerializedName("dropdown")
    @Expose
    private ArrayList<Dropdown> dropdowns = null;
    @SerializedName("finalData")
    @Expose
    private ArrayList<FinalDatum> finalData = null;
    @SerializedName("bill")
    @Expose
    private ArrayList<Bill> bill = null;

    public String getMsg() {
        return mesg;
    }

    public void setMsg(String msg) {
        this.mesg = msg;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }


    public Boolean getBillAdd() {
        return billAdd;
    }

    public void setBillAdd(Boolean billAdd) {
        this.billAdd = billAdd;
    }

    public ArrayList<Dropdown> getDropdowns() {
        return dropdowns;
    }

    public void setDropdowns(ArrayList<Dropdown> dropdowns) {
        this.dropdowns = dropdowns;
    }

    public Boolean getBillEdit() {
        return billEdit;
    }

    public void setBillEdit(Boolean billEdit) {
        this.billEdit = billEdit;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    /**
     * Gson matches keys case-sensitively, so stagename here and stageName above are separate JSON
     * keys that fill separate fields.
     */
    @SerializedName("stagename")
    @Expose
    private String stageNameBillDetail;

    public String getStageNameBillDetail() {
        return stageNameBillDetail;
    }

    public void setStageNameBillDetail(String stageNameBillDetail) {
        this.stageNameBillDetail = stageNameBillDetail;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public ArrayList<Stage> getStages() {
        return stages;
    }

    public void setStages(ArrayList<Stage> stages) {
        this.stages = stages;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setStageChange(Boolean stageChange) {
        this.stageChange = stageChange;
    }

    public Boolean getStageChange() {
        return stageChange;
    }

    public BillData getBillData() {
        return billData;
    }

    public void setBillData(BillData billData) {
        this.billData = billData;
    }

    public ArrayList<FinalDatum> getFinalData() {
        return finalData;
    }

    public void setFinalData(ArrayList<FinalDatum> finalData) {
        this.finalData = finalData;
    }

    public ArrayList<DashDatum> getDashData() {
        return dashData;
    }

    public void setDashData(ArrayList<DashDatum> dashData) {
        this.dashData = dashData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<Bill> getBill() {
        return bill;
    }

    public void setBill(ArrayList<Bill> bill) {
        this.bill = bill;
    }
}
