/*
 * Contract for sending a new password for a given mobile number.
 */
package com.mimelio.supermarche.ui.resetPassword.presenter;

public interface ResetPasswordHandler {

    void resetPassword(String mobileNumber, String newPassword);

}
