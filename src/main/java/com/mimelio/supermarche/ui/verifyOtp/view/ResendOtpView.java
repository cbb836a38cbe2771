package com.mimelio.supermarche.ui.verifyOtp.view;

import com.mimelio.supermarche.model.MainPojo;

/**
 * Receives the MainPojo result once an OTP has been sent.
 */
public interface ResendOtpView {

    /**
     * To success sending otp.
     *
     * @param model MainPojo
     */
    void sendOtpSuccess(MainPojo model);



}
