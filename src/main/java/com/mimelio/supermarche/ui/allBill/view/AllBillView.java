/*
 * Callbacks that receive stage lists and filtered bill results once the presenter's requests
 * succeed.
 */
package com.mimelio.supermarche.ui.allBill.view;

import com.mimelio.supermarche.model.MainPojo;

public interface AllBillView {
    void setStages(MainPojo mainPojo);
    void filterBillReport(MainPojo mainPojo);
}
