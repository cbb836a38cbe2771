/*
 * Lets the OTP screen ask its presenter to verify a typed code or resend one.
 */
package com.mimelio.supermarche.ui.verifyOtp.presenter;

public interface VerifyOtpHandler {

    void verifyOtp(String mobileNumber, String otp);

    void resendOtp(String mobileNumber);
}
