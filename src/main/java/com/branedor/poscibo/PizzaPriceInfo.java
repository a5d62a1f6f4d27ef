/*
 * Joins the size label from pizza_size with a price from pizza_main_price, matched on
 * pizza_size_id; both are kept as strings.
 */
package com.branedor.poscibo;

import java.io.Serializable;

/**
 * One size priced for a pizza, passed on as the "PizzaPriceInfo" extra.
 */
public class PizzaPriceInfo implements Serializable {
	/**
	 * The label shown for the size; the base and topping price tables key on pizza_size_id, not on
	 * this label.
	 */
	String size;
	String price;
	String pizza_id;
	String pizza_size_id;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPizza_id() {
		return pizza_id;
	}

	public void setPizza_id(String pizza_id) {
		this.pizza_id = pizza_id;
	}

	public String getPizza_size_id() {
		return pizza_size_id;
	}

	public void setPizza_size_id(String pizza_size_id) {
		this.pizza_size_id = pizza_size_id;
	}
}
