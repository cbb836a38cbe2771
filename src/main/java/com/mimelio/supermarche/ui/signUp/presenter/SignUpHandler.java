/*
 * Lets a sign-up screen ask its presenter to send an OTP.
 */
package com.mimelio.supermarche.ui.signUp.presenter;

public interface SignUpHandler {

    void sendOtp(String mobileNumber);

}
