package com.mimelio.supermarche.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Parsed by Gson, so each key missing from the JSON leaves its field null. Dates, amounts and
 * counts stay strings as received, and any number parsing is up to the caller.
 */
public class BillData {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("billNumber")
    @Expose
    private String billNumber;
    @SerializedName("billDate")
    @Expose
    private String billDate;
    @SerializedName("billAmount")
    @Expose
    private String billAmount;
    @SerializedName("itemsCount")
    @Expose
    private String itemsCount;
    @SerializedName("billStatus")
    @Expose
    private String billStatus;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("salesMan")
    @Expose
    private String salesMan;
    @SerializedName("salesManPhone")
    @Expose
    private String salesManPhone;
    @SerializedName("companyMobile")
    @Expose
    private String companyMobile;
    @SerializedName("boxUnits")
    @Expose
    private String boxUnits;
    @SerializedName("billImage")
    @Expose
    private ArrayList<String> billImage;
    @SerializedName("salesManImage")
    @Expose
    private ArrayList<String> salesManImage;
    @SerializedName("vehicleImage")
    @Expose
    private ArrayList<String> vehicleImage;
    /**
     * The key is plural but the field is one Stage, so the JSON value must be an object. An array
     * fails to parse.
     */
    @SerializedName("billStages")
    @Expose
    private Stage billStages;
    /**
     * store is a Dropdown: the store's id and name.
     */
    @SerializedName("store")
    @Expose
    private Dropdown store;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getItemsCount() {
        return itemsCount;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getComment() {
        return comment;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public String getSalesManPhone() {
        return salesManPhone;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public String getBoxUnits() {
        return boxUnits;
    }

    /**
     * Returns the list itself, not a copy, so changing it changes this bill.
     */
    public ArrayList<String> getBillImage() {
        return billImage;
    }

    public ArrayList<String> getSalesManImage() {
        return salesManImage;
    }

    public ArrayList<String> getVehicleImage() {
        return vehicleImage;
    }

    public Stage getBillStages() {
        return billStages;
    }

    public Dropdown getStore() {
        return store;
    }
}
