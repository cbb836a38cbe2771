/*
 * Callback for request outcomes: onSuccess gets a MainPojo, and two error paths get a code string.
 */
package com.mimelio.supermarche.network.handler;

import com.mimelio.supermarche.model.MainPojo;

import java.text.ParseException;

public interface ResponseHandler {
    void onSuccess(MainPojo mainPojo) throws ParseException;

    void onError(String errorCode);

    void onServerError(String errorCode);
}
