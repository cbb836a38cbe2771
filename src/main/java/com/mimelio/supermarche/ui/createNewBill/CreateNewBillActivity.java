/*
 * Reuses the edit screen and changes just two steps: saving sends an add request instead of an
 * edit, and a successful add closes the screen.
 */
package com.mimelio.supermarche.ui.createNewBill;

import com.mimelio.supermarche.model.MainPojo;
import com.mimelio.supermarche.ui.editBill.EditBillActivity;
import com.mimelio.supermarche.utils.SharedPref;

import java.util.ArrayList;

/**
 * The add-bill screen: the edit form, empty, saved as a new bill of the store chosen on the dashboard.
 */
public class CreateNewBillActivity extends EditBillActivity {

    @Override
    protected void saveBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String companyMobile, String boxUnit) {
        // The store id is read from shared preferences under "storeId" at save time, so it is the
        // last value stored there.
        createNewBillHandler.addBill(header, salesMan, salesManMobile, billNumber, companyName, billDate, billAmount, itemCount, billStatus, comment, images, billImages, vehicleImages, companyMobile, boxUnit, new SharedPref(this).getSharedValue("storeId"));
    }

    @Override
    public void billAddedSuccessReport(MainPojo response) {
        messageDisplay(response.getMessage());
        // The message shows on success and failure alike; only a true status closes the screen.
        if (response.getStatus()) {
            finish();
        }
    }
}
