/*
 * Home screen contract with one call that sends a logout request using a header.
 */
package com.mimelio.supermarche.ui.home.presenter;

public interface HomeHandler {
    void postLogout(String header);
}
