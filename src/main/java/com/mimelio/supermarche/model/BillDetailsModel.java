/*
 * Holds one company name, set only through the constructor.
 */
package com.mimelio.supermarche.model;

public class BillDetailsModel {

    private String companyName;

    public BillDetailsModel(String companyName) {
        this.companyName = companyName;
    }
}
