/*
 * Plain holder for one printer's settings, with every value held as a String and a getter and
 * setter for each of its 22 fields. Connection details, layout sizes, copy counts and device
 * identity are all text; nothing here parses, validates or defaults them, so unset fields are
 * null. Unlike Pizzas it is not Serializable, so it can't go into an Intent as a serializable
 * extra.
 */
package com.branedor.poscibo;

/**
 * Fields are package-private, so code in this package can read or write them without the
 * accessors.
 */
public class PrintersInfo {
	
	 /**
	  * Every field starts null because the class has no constructor or initializers.
	  */
	 String   id;
	 String   restaurant_id;
	 String   printer_setting;
	 String   printer_name;
	 String   ip_address;
	 /**
	  * Port, per-line character counts, line spacing and copies are text; any number conversion
	  * happens outside this class.
	  */
	 String   port;
	 String   command_set;
	 String   character_per_line;
	 String   large_font_char_per_line;
	 String   line_spacing;
	 String   perform_status_check;
	 String   access_level_required_for_frontend_user;
	 String   kitchen_ticket_font_size;
	 String   reciept_font_size;
	 String   print_copies;
     String   star_printer_type_1;
     String   star_printer_type_2;
	/**
	 * Accessors for command_type and cut come before those fields are declared, which Java allows
	 * for instance fields.
	 */
	public String getCommand_type() {
		return command_type;
	}
	public void setCommand_type(String command_type) {
		this.command_type = command_type;
	}
	public String getCut() {
		return cut;
	}
	public void setCut(String cut) {
		this.cut = cut;
	}
	/**
	 * mac_address, brand_name and model_name sit next to their accessors rather than with the
	 * other fields.
	 */
	String mac_address;
     String   command_type;
     
     String   cut;

     

	
	public String getMac_address() {
		return mac_address;
	}
	public void setMac_address(String mac_address) {
		this.mac_address = mac_address;
	}

	String brand_name;
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	String model_name;
	public String getModel_name() {
		return model_name;
	}
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	public String getStar_printer_type_1() {
		return star_printer_type_1;
	}
	public void setStar_printer_type_1(String star_printer_type_1) {
		this.star_printer_type_1 = star_printer_type_1;
	}
	public String getStar_printer_type_2() {
		return star_printer_type_2;
	}
	public void setStar_printer_type_2(String star_printer_type_2) {
		this.star_printer_type_2 = star_printer_type_2;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRestaurant_id() {
		return restaurant_id;
	}
	public void setRestaurant_id(String restaurant_id) {
		this.restaurant_id = restaurant_id;
	}
	public String getPrinter_setting() {
		return printer_setting;
	}
	public void setPrinter_setting(String printer_setting) {
		this.printer_setting = printer_setting;
	}
	public String getPrinter_name() {
		return printer_name;
	}
	public void setPrinter_name(String printer_name) {
		this.printer_name = printer_name;
	}
	public String getIp_address() {
		return ip_address;
	}
	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getCommand_set() {
		return command_set;
	}
	public void setCommand_set(String command_set) {
		this.command_set = command_set;
	}
	public String getCharacter_per_line() {
		return character_per_line;
	}
	public void setCharacter_per_line(String character_per_line) {
		this.character_per_line = character_per_line;
	}
	public String getLarge_font_char_per_line() {
		return large_font_char_per_line;
	}
	public void setLarge_font_char_per_line(String large_font_char_per_line) {
		this.large_font_char_per_line = large_font_char_per_line;
	}
	public String getLine_spacing() {
		return line_spacing;
	}
	public void setLine_spacing(String line_spacing) {
		this.line_spacing = line_spacing;
	}
	public String getPerform_status_check() {
		return perform_status_check;
	}
	public void setPerform_status_check(String perform_status_check) {
		this.perform_status_check = perform_status_check;
	}
	public String getAccess_level_required_for_frontend_user() {
		return access_level_required_for_frontend_user;
	}
	public void setAccess_level_required_for_frontend_user(
			String access_level_required_for_frontend_user) {
		this.access_level_required_for_frontend_user = access_level_required_for_frontend_user;
	}
	public String getKitchen_ticket_font_size() {
		return kitchen_ticket_font_size;
	}
	public void setKitchen_ticket_font_size(String kitchen_ticket_font_size) {
		this.kitchen_ticket_font_size = kitchen_ticket_font_size;
	}
	public String getReciept_font_size() {
		return reciept_font_size;
	}
	public void setReciept_font_size(String reciept_font_size) {
		this.reciept_font_size = reciept_font_size;
	}
	public String getPrint_copies() {
		return print_copies;
	}
	public void setPrint_copies(String print_copies) {
		this.print_copies = print_copies;
	}
	


}
