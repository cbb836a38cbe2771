/*
 * Gathers app-wide request codes, argument keys, delays, lengths and progress markers in one
 * place.
 */
package com.mimelio.supermarche.utils;

public class Config

{
    public static final int REQUEST_CODE = 7281;
    public static final String RESULT = "RESULT";
    /**
     * Unlike REQUEST_CODE, RESULT and ARGUMENT_DATA, the int values from here on are not final, so
     * any code can reassign them at runtime.
     */
    public static int INTERRUPT_PROGRESS = -1;
    public static int RESET_PROGRESS = 0;

    public static int MOBILE_NUMBER_LENGTH = 10;
    public static int UPDATE_PROGRESS = 50;
    public static int COMPLETE_PROGRESS = 100;
    public static int DIALOG_DELAY_TIME = 2000;
    public static int POST_DELAY_TIME = 1000;
    public static int SPLASH_DELAY_TIME = 2000;
    public static int REQUEST_LOCATION_UPDATE_INTERVAL = 10000;
    public static int OTP_EXPIRY_TIME = 10;
    public static int OTP_LENGTH = 6;

    public static final String ARGUMENT_DATA = "ARGUMENT_DATA";

}
