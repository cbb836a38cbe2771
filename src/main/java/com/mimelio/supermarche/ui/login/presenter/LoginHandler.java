/*
 * Contract for sending a login request with a mobile number and password.
 */
package com.mimelio.supermarche.ui.login.presenter;

public interface LoginHandler {

    void postLogin(String mobileNumber, String password);

}
