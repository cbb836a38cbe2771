/*
 * Bill detail requests: fetch a bill, set its status with a comment, or its stage.
 */
package com.mimelio.supermarche.ui.billDetail.presenter;

public interface BillDetailHandler {
    void viewBill(String header, String billId);

    void changeStatus(String header, String billId, String status, String comment);

    void changeStage(String header, String billId, String stageId);
}
