/*
 * Runs the login request for a screen. It shows the loader, passes the mobile number and password
 * to ApiClient, and routes the response back through ActivityView. Each callback hides the loader
 * first. A parsed reply goes to successReport, which must check its status, while both error kinds
 * are shown as a plain message.
 */
package com.mimelio.supermarche.ui.login.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.view.ActivityView;

public class LoginPresenter implements LoginHandler {

    private ActivityView activityView;
    private ApiClient apiClient;

    /**
     * A new ApiClient is created for each presenter from the given activity.
     */
    public LoginPresenter(Activity activity, ActivityView activityView) {
        this.activityView = activityView;
        apiClient = new ApiClient(activity);
    }

    @Override
    public void postLogin(String mobileNumber, String password) {
        activityView.showLoader();
        apiClient.postLogin(mobileNumber, password, new ResponseHandler() {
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

            @Override
            public void onServerError(String s) {
                activityView.hideLoader();
                activityView.showFeedbackMessage(s);
            }
        });
    }
}
