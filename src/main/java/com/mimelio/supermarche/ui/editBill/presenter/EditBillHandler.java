/*
 * One request: save changes to an existing bill, named by billId, with the same details and image
 * lists a new bill carries.
 */
package com.mimelio.supermarche.ui.editBill.presenter;

import java.util.ArrayList;

public interface EditBillHandler {
    void editBill(String header, String salesMan, String salesManMobile, String billNumber, String companyName, String billDate, String billAmount, String itemCount, String billStatus, String comment, ArrayList<String> images, ArrayList<String> billImages, ArrayList<String> vehicleImages, String billId, String companyMobile, String boxUnit);
}
