/*
 * Carries one drink's record as string fields with plain getters and setters: names, the cn_
 * variants of name, description and tasting notes, price, rating, sort key, modifier ids, points
 * and printer fields. Nothing is parsed or validated, so numeric values such as drink_price or
 * points stay text until a caller converts them.
 */
package com.branedor.poscibo;

import java.io.Serializable;

/**
 * Serializable lets a whole instance go through Java serialization, for example as an Intent or
 * Bundle extra. With no serialVersionUID declared, the runtime derives one from the class shape,
 * so adding or removing a field makes earlier serialized copies unreadable.
 */
public class DrinksInfo implements Serializable {
	String drink_id;
	String drink_name;
	String drink_cat_id;
	String restaurant_id;
	String drink_status;
	String drink_image;
	String drink_description;
	/**
	 * Price is kept as text, so "4.50" and "4.5" are different strings; compare or add prices only
	 * after parsing.
	 */
	String drink_price;
	String category_id;
	String tasting_notes;
	String cn_name;
	String cn_description;
	String cn_tasting;
	String rating;
	String drink_sort;
	/**
	 * The forced and optional modifier ids are single strings, and whatever format the source uses
	 * for several ids is kept unchanged.
	 */
	String forced_modifer_id;
	String optional_modifer_id;
	String points;
	/**
	 * printer_id and printer_type are carried with the drink as loaded; this class does not
	 * resolve them against printer settings.
	 */
	String printer_id;
	String printer_type;

	public String getOptional_modifer_id() {
		return optional_modifer_id;
	}

	public void setOptional_modifer_id(String optional_modifer_id) {
		this.optional_modifer_id = optional_modifer_id;
	}

	public String getForced_modifer_id() {
		return forced_modifer_id;
	}

	public void setForced_modifer_id(String forced_modifer_id) {
		this.forced_modifer_id = forced_modifer_id;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getDrink_id() {
		return drink_id;
	}

	public void setDrink_id(String drink_id) {
		this.drink_id = drink_id;
	}

	public String getDrink_name() {
		return drink_name;
	}

	public void setDrink_name(String drink_name) {
		this.drink_name = drink_name;
	}

	public String getDrink_cat_id() {
		return drink_cat_id;
	}

	public void setDrink_cat_id(String drink_cat_id) {
		this.drink_cat_id = drink_cat_id;
	}

	public String getRestaurant_id() {
		return restaurant_id;
	}

	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}

	public String getDrink_status() {
		return drink_status;
	}

	public void setDrink_status(String drink_status) {
		this.drink_status = drink_status;
	}

	public String getDrink_image() {
		return drink_image;
	}

	public void setDrink_image(String drink_image) {
		this.drink_image = drink_image;
	}

	public String getDrink_description() {
		return drink_description;
	}

	public void setDrink_description(String drink_description) {
		this.drink_description = drink_description;
	}

	public String getDrink_price() {
		return drink_price;
	}

	public void setDrink_price(String drink_price) {
		this.drink_price = drink_price;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getTasting_notes() {
		return tasting_notes;
	}

	public void setTasting_notes(String tasting_notes) {
		this.tasting_notes = tasting_notes;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getCn_description() {
		return cn_description;
	}

	public void setCn_description(String cn_description) {
		this.cn_description = cn_description;
	}

	public String getCn_tasting() {
		return cn_tasting;
	}

	public void setCn_tasting(String cn_tasting) {
		this.cn_tasting = cn_tasting;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getDrink_sort() {
		return drink_sort;
	}

	public void setDrink_sort(String drink_sort) {
		this.drink_sort = drink_sort;
	}

	public String getPrinter_id() {
		return printer_id;
	}

	public void setPrinter_id(String printer_id) {
		this.printer_id = printer_id;
	}

	public String getPrinter_type() {
		return printer_type;
	}

	public void setPrinter_type(String printer_type) {
		this.printer_type = printer_type;
	}

}
