/*
 * Loads dashboard data for a home screen. inflateDashboard shows the view's loader and hands its
 * arguments to ApiClient. An anonymous ResponseHandler then turns each outcome back into view
 * calls. Each of the three callbacks hides the loader before reporting: a success goes to
 * successReport, and both error kinds go to showFeedbackMessage.
 */
package com.mimelio.supermarche.fragments.HomeFragment.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.view.ActivityView;

import java.text.ParseException;

public class HomeFragmentPresenter implements HomeFragmentHandler {

    private Activity activity;
    private ApiClient apiClient;
    private ActivityView activityView;

    public HomeFragmentPresenter(Activity activity, ActivityView activityView) {
        this.activity = activity;
        this.activityView = activityView;
        // Uses the one-argument constructor, so the client holds only its JSON interface, which is
        // the one inflateDashboard calls.
        this.apiClient = new ApiClient(activity);
    }

    @Override
    public void inflateDashboard(String header, String period, String storeId) {
        activityView.showLoader();
        // header becomes ApiClient's token argument. period and storeId keep the same order here
        // and in ApiClient.inflateDashboard, unlike getBills, which takes storeId before period.
        apiClient.inflateDashboard(header, period, storeId, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo response) throws ParseException {
                activityView.hideLoader();
                activityView.successReport(response);
            }

            @Override
            public void onError(String error) {
                // Non-2xx replies and ParseExceptions thrown from onSuccess arrive here, already
                // prefixed with the error string by ApiClient.handleSuccess.
                activityView.hideLoader();
                activityView.showFeedbackMessage(error);
            }

            @Override
            public void onServerError(String error) {
                // Transport and conversion failures from Retrofit's onFailure land here; the text
                // is the server_error string followed directly by the exception message.
                activityView.hideLoader();
                activityView.showFeedbackMessage(error);
            }
        });
    }


}
