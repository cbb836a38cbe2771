/*
 * Receives the server responses for adding a bill and uploading images.
 */
package com.mimelio.supermarche.ui.createNewBill.view;

import com.mimelio.supermarche.model.MainPojo;

public interface CreateBillView {
    void billAddedSuccessReport(MainPojo response);

    void imageUploadedSuccessReport(MainPojo response);
}
