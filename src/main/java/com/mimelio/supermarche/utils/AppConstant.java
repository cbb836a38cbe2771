/*
 * Holds string constants used as keys. HEADER, for example, is the preference key under which
 * SharedPref stores the login value.
 */
package com.mimelio.supermarche.utils;

public class AppConstant {

    public static final String ROLES = "ROLES";
    public static final String confirm = "confirm";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String USERNAME = "USERNAME";
    public static final String storeId = "storeId";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN ";
    public static final String HEADER = "HEADER";
    public static final String Logged_IN = "Logged_IN";
    public static final String GET_LATITUDE = "GET_LATITUDE";
    public static final String GET_LONGITUDE = "GET_LONGITUDE";
    public static final String billAdd = "billAdd";
    /**
     * Its value is "today" rather than the constant's own name, so lookups must go through the
     * constant, not a guessed literal.
     */
    public static final String TAB__SELECTED = "today";
    public static final String BILL_DATA = "bill_data";
    public static final String USER_ID = "userId";
    public static final String UNIQUE_BILL_ID = "UNIQUE_BILL_ID";
    public static final String STATUS_CHANGE  = "STATUS_CHANGE";


}
