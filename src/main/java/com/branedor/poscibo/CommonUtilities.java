/*
 * Holds a shared sender identifier constant for use across the app.
 */
package com.branedor.poscibo;

public final class CommonUtilities {
    public static final String SENDER_ID = "YOUR_SENDER_ID";
}
