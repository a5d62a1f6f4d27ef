/*
 * Holds one member's record as plain strings, with a getter and setter for each field. Being
 * Serializable lets the whole object travel in an Intent extra, and ClientDetailsTest builds one
 * this way through the setters.
 */
package com.branedor.poscibo;

import java.io.Serializable;

/**
 * One member, passed to ClientDetails as the "ClientDetailsModel" extra.
 */
public class ClientDetailsModel implements Serializable {
	/**
	 * ClientDetailsTest expects this id to be what check-in and check-out record, and what Write
	 * NFC puts on a tag as its payload.
	 */
	String member_id;
	String firstname;
	String lastname;
	String points;
	String membership_end;
	String dish;
	String drink;
	String mobile;
	String note;
	/**
	 * A file name looked up under DatabaseHelper.IMAGE_PATH; ClientDetailsTest expects a missing
	 * file to leave the picture empty.
	 */
	String picture;
	/**
	 * Comma-separated; ClientDetailsTest expects one button per item, so "Nuts,Gluten" gives two.
	 */
	String allergies;
	String special_status;
	String restriction;
	/**
	 * ClientDetailsTest expects "1" to show the VIP mark and "0" to hide it.
	 */
	String is_vip;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getMembership_end() {
		return membership_end;
	}

	public void setMembership_end(String membership_end) {
		this.membership_end = membership_end;
	}

	public String getDish() {
		return dish;
	}

	public void setDish(String dish) {
		this.dish = dish;
	}

	public String getDrink() {
		return drink;
	}

	public void setDrink(String drink) {
		this.drink = drink;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getAllergies() {
		return allergies;
	}

	public void setAllergies(String allergies) {
		this.allergies = allergies;
	}

	public String getSpecial_status() {
		return special_status;
	}

	public void setSpecial_status(String special_status) {
		this.special_status = special_status;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
}
