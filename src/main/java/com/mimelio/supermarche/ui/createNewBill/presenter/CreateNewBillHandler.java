/*
 * Requests for a new bill: upload images as multipart parts, and add the bill with its details,
 * three image lists and the store id as the last argument.
 */
package com.mimelio.supermarche.ui.createNewBill.presenter;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public interface CreateNewBillHandler {
    void uploadImages(String header, ArrayList<MultipartBody.Part> images);

    void addBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String companyMobile, String boxUnit, String storeId);
}
