package com.mimelio.supermarche.ui.allBill.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.ui.allBill.view.AllBillView;
import com.mimelio.supermarche.view.ActivityView;

import java.text.ParseException;
import java.util.ArrayList;

public class AllBillsPresenter implements AllBillHandler {

    Activity activity;
    private ApiClient apiClient;
    private ActivityView activityView;
    private AllBillView allBillView;

    public AllBillsPresenter (Activity activity, ActivityView activityView, AllBillView allBillView) {
        this.activityView = activityView;
        this.allBillView = allBillView;
        this.activity = activity;
        apiClient = new ApiClient(activity);
    }

    @Override
    public void getBills(String select_store_id, String date_range_start, String date_range_end) {

        activityView.showLoader();
        apiClient.getBills(select_store_id, date_range_start, date_range_end, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                activityView.successReport(mainPojo);
            }

            @Override
            public void onError(String errorMessage) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(errorMessage);
            }

            @Override
            public void onServerError(String errorMessage) {
                activityView.hideLoader();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Message");
                builder.setMessage(errorMessage);
                final AlertDialog alert = builder.create();
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "Cancel",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alert.dismiss();
                    }
                });
                alert.show();
            }
        });
    }

    @Override
    public void filterBills(String date_range_start, String date_range_end, String filter, String stage, ArrayList<String> billId) {

        activityView.showLoader();
        apiClient.filterBills(date_range_start, date_range_end, filter, billId, stage, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) throws ParseException {
                activityView.hideLoader();
                allBillView.filterBillReport(mainPojo);
            }

            @Override
            public void onError(String errorMessage) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(errorMessage);
            }

            @Override
            public void onServerError(String errorMessage) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(errorMessage);
            }
        });
    }

    @Override
    public void setStages(String check_position) {

        activityView.showLoader();
        apiClient.setStages(check_position, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) throws ParseException {
                activityView.hideLoader();
                allBillView.setStages(mainPojo);
            }

            @Override
            public void onError(String errorMessage) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(errorMessage);
            }

            @Override
            public void onServerError(String errorMessage) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(errorMessage);
            }
        });
    }
}
