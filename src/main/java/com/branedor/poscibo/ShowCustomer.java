package com.branedor.poscibo;

/**
 * Holds the member that was last checked in or out.
 */
public class ShowCustomer {
	public static String clientID = "";
	public static String clientName = "";
}
