/*
 * Holds one drink category's record as plain string fields with matching getters and setters;
 * nothing is parsed, checked or copied, so any value, including null, is stored and returned as
 * given.
 */
package com.branedor.poscibo;

public class DrinksCategory {

	String drink_cat_id;
	String drink_cat_name;
	String cn_name;
	String restaurant_id;
	String category_id;
	/**
	 * Kept as a string like the ids, so any numeric ordering by it needs the caller to parse it
	 * first.
	 */
	String dcat_sort;
	String picture;
	
	
	
	public String getDrink_cat_id() {
		return drink_cat_id;
	}

	public void setDrink_cat_id(String drink_cat_id) {
		this.drink_cat_id = drink_cat_id;
	}

	public String getDrink_cat_name() {
		return drink_cat_name;
	}

	public void setDrink_cat_name(String drink_cat_name) {
		this.drink_cat_name = drink_cat_name;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getRestaurant_id() {
		return restaurant_id;
	}

	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getDcat_sort() {
		return dcat_sort;
	}

	public void setDcat_sort(String dcat_sort) {
		this.dcat_sort = dcat_sort;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
	
}
