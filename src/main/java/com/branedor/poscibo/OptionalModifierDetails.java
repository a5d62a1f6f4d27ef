/*
 * Plain holder with a getter and setter for each column of optional_modifer_item, in the table's
 * column order. It is not Serializable, so it cannot go into an Intent extra as it stands.
 */
package com.branedor.poscibo;

/**
 * One row of optional_modifer_item as read by OptionalModifier; every field is the cursor's string.
 */
public class OptionalModifierDetails {
	/**
	 * The table has no primary key, so the same item id can come back more than once.
	 */
	String om_item_id;
	String om_cat_id;
	String restaurant_id;
	String om_item_name;
	String cn_om_item_name;
	String ingredients;
	/**
	 * Kept as the stored text; it must be parsed before any arithmetic.
	 */
	String price;

	public String getOm_item_id() {
		return om_item_id;
	}

	public void setOm_item_id(String om_item_id) {
		this.om_item_id = om_item_id;
	}

	public String getOm_cat_id() {
		return om_cat_id;
	}

	public void setOm_cat_id(String om_cat_id) {
		this.om_cat_id = om_cat_id;
	}

	public String getRestaurant_id() {
		return restaurant_id;
	}

	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}

	public String getOm_item_name() {
		return om_item_name;
	}

	public void setOm_item_name(String om_item_name) {
		this.om_item_name = om_item_name;
	}

	public String getCn_om_item_name() {
		return cn_om_item_name;
	}

	public void setCn_om_item_name(String cn_om_item_name) {
		this.cn_om_item_name = cn_om_item_name;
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
