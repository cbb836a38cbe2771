/*
 * Sends a password reset through ApiClient for the given mobile number and new password, then
 * reports back to the screen. The loader is shown before the call and hidden in each of the three
 * callbacks. After that, a parsed reply goes to successReport, and an error or server-error string
 * goes to showFeedbackMessage.
 */
package com.mimelio.supermarche.ui.resetPassword.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.view.ActivityView;

public class ResetPasswordPresenter implements ResetPasswordHandler {

    private ActivityView activityView;
    private ApiClient apiClient;

    public ResetPasswordPresenter(Activity activity, ActivityView activityView) {
        this.activityView = activityView;
        apiClient = new ApiClient(activity);
    }

    @Override
    public void resetPassword(String mobileNumber, String newPassword) {
        activityView.showLoader();
        apiClient.resetPassword(mobileNumber, newPassword, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo data) {
                activityView.hideLoader();
                activityView.successReport(data);
            }

            @Override
            public void onError(String s) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(s);
            }

            // Server errors get the same treatment as other errors, so the screen cannot tell the
            // two apart.
            @Override
            public void onServerError(String s) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(s);
            }
        });
    }
}
