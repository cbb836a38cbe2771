/*
 * Sends OTP verification and resend requests through ApiClient and routes each outcome to the
 * screen. Both requests show the loader first and hide it in every callback before forwarding. A
 * verify success goes to ActivityView.successReport, while a resend success goes to
 * ResendOtpView.sendOtpSuccess, so in VerifyOtpActivity only verification leads on to the reset
 * screen. Every error, client or server, is shown as a feedback message.
 */
package com.mimelio.supermarche.ui.verifyOtp.presenter;

import android.app.Activity;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.network.ApiClient;
import com.mimelio.supermarche.network.handler.ResponseHandler;
import com.mimelio.supermarche.ui.verifyOtp.view.ResendOtpView;
import com.mimelio.supermarche.view.ActivityView;

public class VerifyOtpPresenter implements VerifyOtpHandler {

        private ActivityView activityView;
        /**
         * Separate callback target for resend results; VerifyOtpActivity supplies itself for both
         * views.
         */
        private ResendOtpView resendOtpView;
        private ApiClient apiClient;

    public VerifyOtpPresenter(Activity activity, ActivityView activityView, ResendOtpView resendOtpView) {
        this.activityView = activityView;
        this.resendOtpView = resendOtpView;
        this.apiClient = new ApiClient(activity);
    }

        @Override
        public void verifyOtp(String mobileNumber, String otp) {
            this.activityView.showLoader();
            // The otp string is sent as given; VerifyOtpActivity checks its length before calling.
            this.apiClient.verifyOtp(mobileNumber, otp, new ResponseHandler() {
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

    @Override
    public void resendOtp(String mobileNumber) {
        this.activityView.showLoader();
        this.apiClient.resendOtp(mobileNumber, new ResponseHandler() {
            @Override
            public void onSuccess(MainPojo mainPojo) {
                activityView.hideLoader();
                resendOtpView.sendOtpSuccess(mainPojo);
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
