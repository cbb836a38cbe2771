package com.mimelio.supermarche.ui.allBill.presenter;

import java.util.ArrayList;

public interface AllBillHandler {
    void getBills(String select_store_id, String date_range_start, String date_range_end);
    void filterBills(String date_range_start, String date_range_end, String filter, String stage, ArrayList<String> billId);
    void setStages(String check_position);
}
