/*
 * Plain serializable record of one pizza, every field stored as a String, passed between
 * activities as the "Pizzas" intent extra. PizzaTopping reads its title, restaurant id and base id
 * from it.
 */
package com.branedor.poscibo;

import java.io.Serializable;

/**
 * All fields are package-private Strings with a getter and setter each and no checks; numeric ids
 * and yes/no flags are stored as text too, and nothing is set until a setter is called.
 */
public class Pizzas implements Serializable{
    /**
     * Fixed so an instance serialized into an Intent reads back with the same class version.
     */
    private static final long serialVersionUID = 1L;
	String pizza_id;
	/**
	 * Bound as a query argument through String.valueOf, so a null value becomes the text "null"
	 * and matches no rows.
	 */
	String restaurant_id;
	String category_id;
	/**
	 * PizzaTopping compares this with "0" to decide whether OK moves on to PizzaBase.
	 */
	String pizza_base_id;
	/**
	 * Shown in the topping screen's title with " Topings" appended.
	 */
	String title;
	String description;
	String cn_name;
	String cn_description;
	String active;
	String picture;
	String thumb;
	String is_vegan;
	String is_hot;
	String is_reduced;
	String free_toppings;
	String pizza_sort;
	String status;
	String points;
    String printer_id;
    String printer_type;

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getPizza_id() {
		return pizza_id;
	}

	public void setPizza_id(String pizza_id) {
		this.pizza_id = pizza_id;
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

	public String getPizza_base_id() {
		return pizza_base_id;
	}

	public void setPizza_base_id(String pizza_base_id) {
		this.pizza_base_id = pizza_base_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getIs_vegan() {
		return is_vegan;
	}

	public void setIs_vegan(String is_vegan) {
		this.is_vegan = is_vegan;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public String getIs_reduced() {
		return is_reduced;
	}

	public void setIs_reduced(String is_reduced) {
		this.is_reduced = is_reduced;
	}

	public String getFree_toppings() {
		return free_toppings;
	}

	public void setFree_toppings(String free_toppings) {
		this.free_toppings = free_toppings;
	}

	public String getPizza_sort() {
		return pizza_sort;
	}

	public void setPizza_sort(String pizza_sort) {
		this.pizza_sort = pizza_sort;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
