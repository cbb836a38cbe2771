/*
 * Lists the bill operations a screen can request: fetch by store and period, filter, and load
 * stages.
 */
package com.mimelio.supermarche.ui.allBill.presenter;

import java.util.ArrayList;

public interface AllBillHandler {
    void getBills(String header, String storeId, String period);
    void filterBills(String header, String type, String status, String storeId, ArrayList<String> stages);
    void getStages(String header);
}
