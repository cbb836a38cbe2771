package com.mimelio.supermarche.network;

/**
 * BASE and VERSION are not final, so they can be reassigned at run time.
 */
public class NetworkConstant {
    // a run or test points this at the backend it starts
    public static String BASE = "https://backend.example/api/";
    public static final String MSG91 = "http://api.msg91.com/api/";
    public static String VERSION = "api";

}
