package com.branedor.poscibo;

import java.io.Serializable;

/**
 * Serializable so a dish can travel in an Intent extra, like DrinksInfo.
 */
public class DishInfo implements Serializable {
	String forced_modifer_id;
	String optional_modifer_id;

	public String getForced_modifer_id() {
		return forced_modifer_id;
	}

	public void setForced_modifer_id(String forced_modifer_id) {
		this.forced_modifer_id = forced_modifer_id;
	}

	public String getOptional_modifer_id() {
		return optional_modifer_id;
	}

	public void setOptional_modifer_id(String optional_modifer_id) {
		this.optional_modifer_id = optional_modifer_id;
	}
}
