/*
 * Receives the outcomes of status and stage changes, one method each.
 */
package com.mimelio.supermarche.ui.billDetail.view;

import com.mimelio.supermarche.model.MainPojo;

public interface BillDetailView {
    void changeStatusReport(MainPojo mainPojo);

    void changeStageReport(MainPojo mainPojo);
}
