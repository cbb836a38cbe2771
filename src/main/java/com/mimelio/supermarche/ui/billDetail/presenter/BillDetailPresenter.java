/*
 * Carries the bill detail screen's three requests to the API client and routes each answer back.
 * Every call shows the loader first, and each of its callbacks hides it before reporting. A
 * fetched bill goes to ActivityView's successReport, while status and stage changes go to
 * BillDetailView's own report methods; every failure shows its message through ActivityView.
 */
package com.mimelio.supermarche.ui.billDetail.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.ui.billDetail.view.BillDetailView;
import com.mimelio.supermarche.view.ActivityView;

public class BillDetailPresenter implements BillDetailHandler {

    private ActivityView activityView;
    private BillDetailView billDetailView;
    private ApiClient apiClient;

    /**
     * The activity is used only to build the API client; the presenter keeps the two views for its
     * callbacks.
     */
    public BillDetailPresenter(Activity activity, ActivityView activityView, BillDetailView billDetailView) {
        this.activityView = activityView;
        this.billDetailView = billDetailView;
        apiClient = new ApiClient(activity);
    }

    @Override
    public void viewBill(String header, String billId) {
        activityView.showLoader();
        apiClient.viewBill(header, billId, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                activityView.successReport(mainPojo);
            }

            // onError and onServerError are handled alike: hide the loader, then show the message
            // as feedback.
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

    @Override
    public void changeStatus(String header, String billId, String status, String comment) {
        activityView.showLoader();
        apiClient.changeStatus(header, billId, status, comment, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                // Status results go to BillDetailView rather than successReport, keeping them
                // apart from the fetched bill's report.
                billDetailView.changeStatusReport(mainPojo);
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

    @Override
    public void changeStage(String header, String billId, String stageId) {
        activityView.showLoader();
        apiClient.changeStage(header, billId, stageId, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                // Stage results likewise have their own report method, so each of the three
                // requests lands in a distinct callback.
                billDetailView.changeStageReport(mainPojo);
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
