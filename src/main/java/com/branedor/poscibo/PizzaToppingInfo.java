/*
 * Plain holder that joins a pizza_topping row with the pizza_size_id and price from
 * pizza_topping_price, so one instance is one topping at one size; it mirrors PizzaBaseInfo field
 * for field.
 */
package com.branedor.poscibo;

/**
 * One topping priced for a restaurant, size and pizza, as PizzaTopping reads it.
 */
public class PizzaToppingInfo {
	String pizza_topping_id;
	String restaurant_id;
	String name;
	String cn_name;
	String pizza_size_id;
	/**
	 * Stored text; parse it before adding it to a total.
	 */
	String price;

	public String getPizza_topping_id() {
		return pizza_topping_id;
	}

	public void setPizza_topping_id(String pizza_topping_id) {
		this.pizza_topping_id = pizza_topping_id;
	}

	public String getRestaurant_id() {
		return restaurant_id;
	}

	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getPizza_size_id() {
		return pizza_size_id;
	}

	public void setPizza_size_id(String pizza_size_id) {
		this.pizza_size_id = pizza_size_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
