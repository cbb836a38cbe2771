/*
 * Runs the bill screen's network requests through ApiClient and sends each result back to the
 * screens. Every call shows the shared loader first, and every callback hides it before acting, so
 * each request must finish through one of the three callbacks for the loader to go away. Results
 * from getBills go to the general ActivityView, while filter and stage results go to AllBillView.
 * Errors become feedback messages, except a server error on getBills, which opens a dialog.
 */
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
        // The client is built once per presenter from the same Activity and reused for all three
        // requests.
        apiClient = new ApiClient(activity);
    }

    @Override
    public void getBills(String header, String storeId, String period) {

        activityView.showLoader();
        apiClient.getBills(header, storeId, period, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                // Fetched bills are reported through activityView.successReport, not allBillView,
                // so the hosting screen handles this result.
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
                // Only getBills answers a server error with a modal dialog tied to the activity;
                // the other requests show it as a feedback message.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Message");
                builder.setMessage(errorMessage);
                final AlertDialog alert = builder.create();
                // The single button, labeled Cancel, only dismisses the dialog, and the reference
                // must be final for the anonymous listener to use it.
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
    public void filterBills(String header, String type, String status, String storeId, ArrayList<String> stages) {

        activityView.showLoader();
        // ApiClient takes stages before storeId, the reverse of this method's parameter order.
        apiClient.filterBills(header, type, status, stages, storeId, new ResponseHandler() {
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
    public void getStages(String header) {

        activityView.showLoader();
        apiClient.getStages(header, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) throws ParseException {
                activityView.hideLoader();
                // The raw response is passed on, and AllBillView decides how to pull the stages
                // out of it.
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
