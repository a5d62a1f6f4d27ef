package com.branedor.poscibo;

/**
 * Holds the open order that the table and member screens hand on to the order screen.
 */
public class OpenCloseOrders {
	public static String orderID = "";
}
