/*
 * Sends an edited bill to the API client and reports back through the screen's ActivityView alone.
 * The loader shows before the request and each callback hides it; success goes to successReport,
 * and both error kinds show their message.
 */
package com.mimelio.supermarche.ui.editBill.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.view.ActivityView;

import java.util.ArrayList;

public class EditBillPresenter implements EditBillHandler {

    private ActivityView activityView;
    private ApiClient apiClient;

    /**
     * There is no separate result view, so the activity's successReport must handle the edit
     * result.
     */
    public EditBillPresenter(Activity activity, ActivityView activityView) {
        this.activityView = activityView;
        apiClient = new ApiClient(activity);
    }

    @Override
    public void editBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String billId, String companyMobile, String boxUnit) {
        activityView.showLoader();
        // Arguments follow the handler's order, with billId after the image lists and before
        // companyMobile and boxUnit; swapping two String arguments here still compiles but sends
        // the wrong fields.
        apiClient.editBill(header, salesMan, salesManMobile, billNumber, companyName, billDate, billAmount, itemCount, billStatus, comment, images, billImages, vehicleImages, billId, companyMobile, boxUnit, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                activityView.successReport(mainPojo);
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
