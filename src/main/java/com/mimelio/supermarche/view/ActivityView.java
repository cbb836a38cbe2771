/*
 * Declares callbacks for showing or hiding a loader, showing a message and receiving a MainPojo
 * result.
 */
package com.mimelio.supermarche.view;

import com.mimelio.supermarche.model.MainPojo;

public interface ActivityView {
    void showLoader();

    void hideLoader();

    void showFeedbackMessage(String message);

    void successReport(MainPojo model);

}
