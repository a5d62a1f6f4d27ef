package com.branedor.poscibo;

/**
 * One booked table: the open order's number and the table label it was stored with.
 */
public class TableModel {
	String orderno;
	String tableno;

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getTableno() {
		return tableno;
	}

	public void setTableno(String tableno) {
		this.tableno = tableno;
	}
}
