/*
 * Sends new-bill requests through two API clients, one built with the "multipart" option for image
 * uploads and a plain one for adding the bill. Adding shows the loader, and each callback hides
 * it, then reports success to CreateBillView or shows the failure message. Uploading reports the
 * same way but never touches the loader.
 */
package com.mimelio.supermarche.ui.createNewBill.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.ui.createNewBill.view.CreateBillView;
import com.mimelio.supermarche.view.ActivityView;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class CreateNewBillPresenter implements CreateNewBillHandler {

    private ActivityView activityView;
    private CreateBillView createBillView;
    private ApiClient apiClient;
    // uploads need the client built for multipart requests
    private ApiClient multipartApiClient;

    public CreateNewBillPresenter(Activity activity, ActivityView activityView, CreateBillView createBillView) {
        this.activityView = activityView;
        this.createBillView = createBillView;
        apiClient = new ApiClient(activity);
        multipartApiClient = new ApiClient(activity, "multipart");
    }

    // called off the main thread; the caller shows and hides its own progress dialog
    @Override
    public void uploadImages(String header, ArrayList<MultipartBody.Part> images) {
        multipartApiClient.uploadImages(header, images, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                createBillView.imageUploadedSuccessReport(mainPojo);
            }

            @Override
            public void onError(String message) {
                // Failures show the message but never call imageUploadedSuccessReport, so a caller
                // waiting on that report hears nothing further from this request.
                activityView.showFeedbackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                activityView.showFeedbackMessage(message);
            }
        });
    }

    @Override
    public void addBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String companyMobile, String boxUnit, String storeId) {
        activityView.showLoader();
        // The sixteen bill values, including the three image lists, are forwarded in the order the
        // client takes them, with storeId last.
        apiClient.addBill(header, salesMan, salesManMobile, billNumber, companyName, billDate, billAmount, itemCount, billStatus, comment, images, billImages, vehicleImages, companyMobile, boxUnit, storeId, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                // Only onSuccess reaches billAddedSuccessReport, and it passes the whole response,
                // so the screen decides from its status whether the add worked.
                createBillView.billAddedSuccessReport(mainPojo);
            }

            @Override
            public void onError(String message) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(message);
            }
        });
    }
}
