/*
 * Contract for a view that fills the dashboard from a MainPojo result.
 */
package com.mimelio.supermarche.ui.home.view;

import com.mimelio.supermarche.model.MainPojo;

public interface HomeView {
    void inflateDashboardSuccessReport(MainPojo data);

}
