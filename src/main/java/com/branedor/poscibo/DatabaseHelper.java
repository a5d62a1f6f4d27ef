/*
 * Creates the app's SQLite schema on first open and hands out a writable connection. Every column
 * is TEXT, so ids, prices, dates and flags are all stored and compared as strings. The constructor
 * also sets the static IMAGE_PATH from the app's private files folder, so IMAGE_PATH is empty
 * until some DatabaseHelper has been built; ClientDetailsTest builds one before it writes a
 * picture there.
 */
package com.branedor.poscibo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. Several screens read columns by position, so each table keeps its
 * columns in the order given here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * SQLiteOpenHelper opens or creates this file in the app's database folder, and every helper
	 * instance shares it.
	 */
	static final String DATABASE_NAME = "poscibo.db";
	/**
	 * onUpgrade does nothing and onCreate runs only when the file is created, so raising this
	 * version leaves existing tables as they are.
	 */
	static final int DATABASE_VERSION = 1;
	/**
	 * Folder that holds the member pictures.
	 */
	public static String IMAGE_PATH = "";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Set again on each construction from the given context; the images subfolder itself is
		// not created here.
		IMAGE_PATH = context.getFilesDir().getAbsolutePath() + "/images";
	}

	public SQLiteDatabase openDataBase() {
		// The first call on a new file runs onCreate before returning.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ChooseNoPopup reads the table label at position 29.
		db.execSQL("CREATE TABLE orders (order_id TEXT PRIMARY KEY, type TEXT, restaurant_id TEXT, member_id TEXT,"
				+ " order_date TEXT, order_time TEXT, delivery_date TEXT, pay_status TEXT, order_status TEXT,"
				+ " time_for_delivery TEXT, delivery_time TEXT, update_status TEXT, employee_id TEXT,"
				+ " customer_name TEXT, customer_phone TEXT, customer_email TEXT, address TEXT, city TEXT,"
				+ " zip TEXT, payment_type TEXT, subtotal TEXT, tax TEXT, discount TEXT, tip TEXT,"
				+ " delivery_charge TEXT, total TEXT, paid_amount TEXT, change_amount TEXT, notes TEXT,"
				+ " table_no TEXT)");
		// No key, so one order_id may appear in many rows.
		db.execSQL("CREATE TABLE order_product (order_id TEXT, update_status TEXT)");
		db.execSQL("CREATE TABLE printer_settings (id TEXT, restaurant_id TEXT, printer_setting TEXT,"
				+ " printer_name TEXT, ip_address TEXT, mac_address TEXT, brand_name TEXT, model_name TEXT,"
				+ " port TEXT, star_printer_type_1 TEXT, star_printer_type_2 TEXT, command_type TEXT, cut TEXT,"
				+ " command_set TEXT, character_per_line TEXT, large_font_char_per_line TEXT, line_spacing TEXT,"
				+ " perform_status_check TEXT, access_level_required_for_frontend_user TEXT,"
				+ " kitchen_ticket_font_size TEXT, reciept_font_size TEXT, print_copies TEXT)");
		db.execSQL("CREATE TABLE forced_modifer_item (fm_item_id TEXT, fm_cat_id TEXT, restaurant_id TEXT,"
				+ " fm_item_name TEXT, cn_fm_item_name TEXT, ingredients TEXT, price TEXT)");
		db.execSQL("CREATE TABLE optional_modifer_item (om_item_id TEXT, om_cat_id TEXT, restaurant_id TEXT,"
				+ " om_item_name TEXT, cn_om_item_name TEXT, ingredients TEXT, price TEXT)");
		db.execSQL("CREATE TABLE pizza_size (pizza_size_id TEXT, size TEXT)");
		db.execSQL("CREATE TABLE pizza_main_price (pizza_id TEXT, pizza_size_id TEXT, price TEXT)");
		db.execSQL("CREATE TABLE pizza_base (pizza_base_id TEXT, restaurant_id TEXT, name TEXT, cn_name TEXT)");
		db.execSQL("CREATE TABLE pizza_base_price (pizza_base_id TEXT, restaurant_id TEXT, pizza_size_id TEXT,"
				+ " pizza_id TEXT, price TEXT)");
		db.execSQL("CREATE TABLE pizza_topping (pizza_topping_id TEXT, restaurant_id TEXT, name TEXT, cn_name TEXT)");
		db.execSQL("CREATE TABLE pizza_topping_price (pizza_topping_id TEXT, restaurant_id TEXT, pizza_size_id TEXT,"
				+ " pizza_id TEXT, price TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
