/*
 * Holds one row of forced_modifer_item. ForcedModifier fills the fields from cursor columns 0 to 6
 * in the order they are declared here, and later reads back the name, alternate name, price and
 * item id when a selection is made. Every value, price included, is kept as a string, and null
 * database values stay null.
 */
package com.branedor.poscibo;

public class ForcedModifierDetails {
	
	String fm_item_id;
	String fm_cat_id;
	String restaurant_id;
	String fm_item_name;
	String cn_fm_item_name;
	String ingredients;
	String price;
	public String getFm_item_id() {
		return fm_item_id;
	}
	public void setFm_item_id(String fm_item_id) {
		this.fm_item_id = fm_item_id;
	}
	public String getFm_cat_id() {
		return fm_cat_id;
	}
	public void setFm_cat_id(String fm_cat_id) {
		this.fm_cat_id = fm_cat_id;
	}
	public String getRestaurant_id() {
		return restaurant_id;
	}
	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}
	public String getFm_item_name() {
		return fm_item_name;
	}
	public void setFm_item_name(String fm_item_name) {
		this.fm_item_name = fm_item_name;
	}
	public String getCn_fm_item_name() {
		return cn_fm_item_name;
	}
	public void setCn_fm_item_name(String cn_fm_item_name) {
		this.cn_fm_item_name = cn_fm_item_name;
	}
	public String getIngredients() {
		return ingredients;
	}
	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	

}
