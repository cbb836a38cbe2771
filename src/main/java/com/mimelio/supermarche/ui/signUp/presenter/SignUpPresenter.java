/*
 * Sends an OTP request for a mobile number through ApiClient and reports the outcome to an
 * ActivityView. The loader is shown before the request and hidden again in each of the three
 * response callbacks. A parsed MainPojo then goes to successReport, while both error kinds go to
 * showFeedbackMessage as plain text.
 */
package com.mimelio.supermarche.ui.signUp.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.view.ActivityView;

public class SignUpPresenter implements SignUpHandler {

    private ActivityView activityView;
    private ApiClient apiClient;

    public SignUpPresenter(Activity activity, ActivityView activityView) {
        this.apiClient = new ApiClient(activity);
        this.activityView = activityView;
    }

    @Override
    public void sendOtp(String mobileNumber) {
        this.activityView.showLoader();
        // Each callback hides the loader before forwarding, so the progress dialog never stays up,
        // whatever the outcome.
        this.apiClient.sendOtp(mobileNumber, new ResponseHandler() {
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
