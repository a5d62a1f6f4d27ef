/*
 * Lets the user pick optional extras for a dish or drink and leaves the picks in public static
 * fields. onCreate reads the item from the intent, then getDetailsMethod loads that item's extras
 * on a worker thread through getOptionalModifier, which reports to handler. On success, handler
 * builds one checkable row per extra with showAllItems and also reveals any fixed button whose
 * name the loaded category holds. Checking a box appends the extra's price to
 * optionalModifierList, its name to OptionalModifireName and its id to OptionalModifireID, and
 * unchecking removes them through takeBack. Either OK button sums the prices, joins the ids with
 * commas, sets OptionalModifireFlag and closes.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class OptionalModifier extends Activity implements View.OnClickListener,Constants{
	/**
	 * Static, so all instances share the one handle that the latest onCreate stored; showAllItems
	 * and the dynamic checkbox listeners read the language setting from it.
	 */
	static SharedPreferences sharedPreferences;
	/**
	 * The five fixed buttons each pair with one checkbox: penutesButton with checkbox1,
	 * bologneseButton with checkbox2, peperButton with checkbox3, mashrumButton with checkbox4 and
	 * cornButton with checkbox5.
	 */
	Button titleButton,peperButton,mashrumButton,bologneseButton,penutesButton,cornButton,okButton, dynamicButton;
	/**
	 * checkbox and dynamicButton point only at the last row that showAllItems built; the row
	 * listeners work from buttonView, not from these fields.
	 */
	CheckBox checkbox1,checkbox2, checkbox3,checkbox4, checkbox5,checkbox;
	/**
	 * While choosing, holds the price of the last checked item; after OK, holds the sum of all
	 * checked prices as a float string. These four fields are static, so their values outlast the
	 * activity and carry into the next instance, and only OptionalModifireID is reset here, in
	 * showAllItems.
	 */
	public static String OptionalModifirePrice="0";
	/**
	 * Each checked extra appends a newline and its name, and OK trims the leading newline, so
	 * checking Peanuts and then Chili gives "Peanuts\nChili".
	 */
	public static String OptionalModifireName = "";
	/**
	 * Each checked extra appends a space and its id, and OK trims the string and turns every space
	 * into a comma, so " 3 7" becomes "3,7". An id that itself contains a space would be split as
	 * well.
	 */
	public static String OptionalModifireID = "";
	/**
	 * Set to true only by the two OK handlers; nothing here sets it back to false.
	 */
	public static boolean OptionalModifireFlag = false;
	String pizzaid = "";
	/**
	 * Price strings of the checked extras, one entry per check, in check order; takeBack removes
	 * one equal string for each uncheck, and OK sums whatever remains.
	 */
	ArrayList<String> optionalModifierList = new ArrayList<String>();
	Intent intent;
	Handler handler;
	DatabaseHelper databaseHelper;
	ProgressDialog progressdialog;
	/**
	 * Message codes for handler; handleMessage acts only on SUCCESS and ERROR, and the other codes
	 * fall to its default branch.
	 */
	final int SUCCESS = 2,ERROR = 1,UPDATEERROR=3,UPDATESUCCESS=4,SHOWDISHCATEGORY=5,SHOWDISHIMAGES=6,SHOWPIZZAPRICEID=7;
	/**
	 * Filled on the worker thread by getOptionalModifier in cursor order; a row's position here is
	 * also the id given to its dynamic button and checkbox.
	 */
	ArrayList<OptionalModifierDetails> optionalModifierDetailsList = new ArrayList<OptionalModifierDetails>();
	/**
	 * Scratch reference that getOptionalModifier points at a new object for each row.
	 */
	OptionalModifierDetails optionalModifierDetails;
	DrinksInfo objDrinksInfo;
	DishInfo objDishInfo;
	String catID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_modifier_id);
		databaseHelper = new DatabaseHelper(this);
		// Private preferences; the language key read from them decides which name showAllItems
		// shows on each row.
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE);
		titleButton = (Button) findViewById(R.id.title);
		titleButton.setVisibility(View.VISIBLE);
		// Each fixed button and its checkbox start hidden; handleMessage reveals a pair only when
		// the loaded category holds one of the names that pair serves. Clicking a button toggles
		// its checkbox in onClick, and the checkbox listener does the adding.
		penutesButton = (Button) findViewById(R.id.peanuts);
		penutesButton.setOnClickListener(this);
		penutesButton.setVisibility(View.GONE);

		peperButton = (Button) findViewById(R.id.peper);
		peperButton.setOnClickListener(this);
		peperButton.setVisibility(View.GONE);

		mashrumButton = (Button) findViewById(R.id.mashrum);
		mashrumButton.setOnClickListener(this);
		mashrumButton.setVisibility(View.GONE);
		bologneseButton = (Button) findViewById(R.id.bolognese);
		bologneseButton.setOnClickListener(this);
		bologneseButton.setVisibility(View.GONE);
		
		cornButton = (Button) findViewById(R.id.corn);
		cornButton.setOnClickListener(this);
		cornButton.setVisibility(View.GONE);
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		// The layout's OK stays hidden until handleMessage gets SUCCESS; on ERROR it is never
		// shown and the activity closes.
		okButton.setVisibility(View.GONE);
		checkbox1 = (CheckBox) findViewById(R.id.peanuts_checkbox);
		checkbox1.setVisibility(View.GONE);
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking adds the item that the button shows and unchecking takes it back. This
				// one box serves Peanuts, Chili and French Frie, and handleMessage labels the button
				// with the one the category holds.
				if (isChecked) {
					// shows keeps only the item whose trimmed name equals the button's current
					// text, so only the item on display is added. Two items sharing that name
					// would each be added.
					for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
						if (!shows(penutesButton, optionalModifierDetailsList.get(i))) {
							continue;
						}
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Peanuts")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Chili")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("French Frie")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
					}
				} else {
					takeBackShown(penutesButton);
				}
			}
		});
		checkbox2 = (CheckBox) findViewById(R.id.bolognese_checkbox);
		checkbox2.setVisibility(View.GONE);
		checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Same pattern as checkbox1: shows limits the loop to the item the button is
					// labelled with, and the name tests choose among Bolognese, Curry and Baked
					// Potatoes.
					for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
						if (!shows(bologneseButton, optionalModifierDetailsList.get(i))) {
							continue;
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Bolognese ")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Curry")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Baked Potatoes")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
					}
				} else {
					takeBackShown(bologneseButton);
				}
			}
		});
		checkbox3 = (CheckBox) findViewById(R.id.peper_checkbox);
		checkbox3.setVisibility(View.GONE);
		checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// shows limits the loop to the labelled item, then the name tests add Peper or
					// Kuskus.
					for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
						if (!shows(peperButton, optionalModifierDetailsList.get(i))) {
							continue;
						}
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Peper")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Kuskus")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
					}
				} else {
					takeBackShown(peperButton);
				}
			}
		});
		checkbox4 = (CheckBox) findViewById(R.id.mashrum_checkbox);
		checkbox4.setVisibility(View.GONE);
		checkbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// shows limits the loop to the labelled item, then the name tests add Mashrum,
					// Icing or Rise.
					for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
						if (!shows(mashrumButton, optionalModifierDetailsList.get(i))) {
							continue;
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Mashrum")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Icing")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
						if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Rise")){
							OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
							optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
						}
					}
				} else {
					takeBackShown(mashrumButton);
				}
			}
		});
		checkbox5 = (CheckBox) findViewById(R.id.corn_checkbox);
		checkbox5.setVisibility(View.GONE);
		checkbox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// This loop has no shows filter; handleMessage never relabels cornButton, and
					// every item named Corn, ignoring case, is added.
					for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
							if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Corn")){
								OptionalModifirePrice = optionalModifierDetailsList.get(i).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
						OptionalModifireName += "\n"+optionalModifierDetailsList.get(i).getOm_item_name();
						OptionalModifireID += " "+optionalModifierDetailsList.get(i).getOm_item_id();
							}
					}
				} else {
					// Unchecking still goes through takeBackShown, which takes back items whose
					// trimmed name equals cornButton's text.
					takeBackShown(cornButton);
				}
			}
		});
		intent = getIntent();
		// OrderPage.foodDrinkFlag decides which extra to read, and getOptionalModifier checks the
		// same flag to choose which object's modifier id it queries with.
		if(OrderPage.foodDrinkFlag){
			objDishInfo =(DishInfo)(intent.getSerializableExtra("DishInfo"));			
		}
		else{
			objDrinksInfo = (DrinksInfo) (intent.getSerializableExtra("DrinksInfo"));
		}
		objDishInfo =(DishInfo)(intent.getSerializableExtra("DishInfo"));
		
		titleButton.setText("Optional Modifier");
		// Created on the main thread in onCreate, so handleMessage runs there and may touch views.
		// It must exist before getDetailsMethod runs, because the worker thread posts to it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Runs on the main thread after the worker has filled the list. showAllItems
				// rebuilds the dynamic rows and resets OptionalModifireID, and then the loop
				// reveals the fixed pairs.
				case SUCCESS:
					okButton.setVisibility(View.VISIBLE);
					showAllItems();
							// Each fixed pair serves several names: checkbox1 serves Peanuts,
							// Chili and French Frie; checkbox2 serves Bolognese, Curry and Baked
							// Potatoes; checkbox3 serves Peper and Kuskus; checkbox4 serves
							// Mashrum, Icing and Rise; checkbox5 serves Corn. The other names are
							// written onto the button, while Peanuts, Peper, Mashrum, Bolognese
							// and Corn keep the layout's text. When one pair matches several
							// names, the last relabelling name in the list sets the label.
							for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Bolognese ")){
									bologneseButton.setVisibility(View.VISIBLE);
									checkbox2.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Peanuts")){
									penutesButton.setVisibility(View.VISIBLE);
									checkbox1.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Peper")){
									peperButton.setVisibility(View.VISIBLE);
									checkbox3.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Mashrum")){
								mashrumButton.setVisibility(View.VISIBLE);
								checkbox4.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Curry")){
									bologneseButton.setVisibility(View.VISIBLE);
									bologneseButton.setText("Curry");
									checkbox2.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Chili")){
									penutesButton.setVisibility(View.VISIBLE);
									penutesButton.setText("Chili");
									checkbox1.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Icing")){
									mashrumButton.setVisibility(View.VISIBLE);
									mashrumButton.setText("Icing");
									checkbox4.setVisibility(View.VISIBLE);
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Baked Potatoes")){
									bologneseButton.setVisibility(View.VISIBLE);
									checkbox2.setVisibility(View.VISIBLE);
									bologneseButton.setText("Baked Potatoes");
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("French Frie")){
									penutesButton.setVisibility(View.VISIBLE);
									checkbox1.setVisibility(View.VISIBLE);
									penutesButton.setText("French Frie");
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Kuskus")){
									peperButton.setVisibility(View.VISIBLE);
									checkbox3.setVisibility(View.VISIBLE);
									peperButton.setText("Kuskus");
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Rise")){
									mashrumButton.setVisibility(View.VISIBLE);
									checkbox4.setVisibility(View.VISIBLE);
									mashrumButton.setText("Rise");
								}
								if(optionalModifierDetailsList.get(i).getOm_item_name().equalsIgnoreCase("Corn")){
									cornButton.setVisibility(View.VISIBLE);
									checkbox5.setVisibility(View.VISIBLE);
								}
							}
					break;
				// Reached when the category has no items, as sent by getOptionalModifier.
				case ERROR:
					// ERROR closes the activity at once, before showAllItems runs, so the static
					// result fields keep their earlier values.
					Toast.makeText(OptionalModifier.this, "Unable to get Details. Please Try Again", Toast.LENGTH_LONG).show();
					OptionalModifier.this.finish();
					break;
				default:
					break;
				}
			}
		};
		// Returns at once; the list fills on a worker thread, and the views change only when
		// handler receives its message.
		getDetailsMethod();
	}

	@Override
	public void onClick(View v) {
		// A click on a fixed button only toggles its checkbox. setChecked fires that box's
		// listener whenever the state changes, so all adding and taking back stays in the checkbox
		// listeners.
		if (v == bologneseButton) {
			if (checkbox2.isChecked()) {
				checkbox2.setChecked(false);
			} else {
				checkbox2.setChecked(true);
			}
		}
		if (v == mashrumButton) {
			if (checkbox4.isChecked()) {
				checkbox4.setChecked(false);
			} else {
				checkbox4.setChecked(true);
			}
		}
		if (v == peperButton) {
			if (checkbox3.isChecked()) {
				checkbox3.setChecked(false);
			} else {
				checkbox3.setChecked(true);
			}
		}
		if (v == penutesButton) {
			if (checkbox1.isChecked()) {
				checkbox1.setChecked(false);
			} else {
				checkbox1.setChecked(true);
			}
		}
		if (v == cornButton) {
			if (checkbox5.isChecked()) {
				checkbox5.setChecked(false);
			} else {
				checkbox5.setChecked(true);
			}
		}
		// Does the same work as the OK that showAllItems adds. Float.valueOf throws
		// NumberFormatException on a price that is not a number, and nothing here catches it, so
		// OK fails before finish.
		if (v == okButton) {
			OptionalModifireFlag = true;
			OptionalModifireName = OptionalModifireName.trim();
			OptionalModifireID = OptionalModifireID.trim();
			OptionalModifireID = OptionalModifireID.replaceAll(" ", ",");
			float optionalPrice = 0;
			// Prices "2.5" and "1" sum to 3.5 and are stored as "3.5"; with nothing checked the
			// sum stays 0 and the field becomes "0.0".
			for (int i = 0; i < optionalModifierList.size(); i++) {
				optionalPrice += Float.valueOf(optionalModifierList.get(i));
			}
			OptionalModifirePrice = "" + optionalPrice;
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// Back leaves without summing and without setting OptionalModifireFlag;
		// OptionalModifirePrice keeps the last checked price, and the name and id fields keep what
		// checking appended.
		super.onBackPressed();
		finish();
	}
	public void getDetailsMethod(){
		// Indeterminate and not cancelable, so the dialog stays up until the worker dismisses it
		// after getOptionalModifier returns.
		progressdialog = ProgressDialog.show(this, "", "Getting Details...", true, false);
		Thread thread = new Thread() {
			@Override
			public void run() {
				getOptionalModifier();
				if (progressdialog != null) {
					progressdialog.dismiss();
				}
			}
		};
		thread.start();
	}
	/**
	 * Runs on the worker thread started by getDetailsMethod. It fills
	 * optionalModifierDetailsList and reports through handler, so the list must be complete before
	 * SUCCESS is sent. Always returns an empty string.
	 */
	private synchronized String getOptionalModifier() {
		String result = "";
		// Cleared first so that a repeated load replaces the earlier rows instead of appending to
		// them.
		optionalModifierDetailsList.clear();
		SQLiteDatabase db = databaseHelper.openDataBase();
			Cursor dishesCatCursor;
			// The flag picks the dish or the drink object, and the query keeps only the items of
			// that object's modifier category.
			if(OrderPage.foodDrinkFlag){
		dishesCatCursor = db.query("optional_modifer_item", null, "om_cat_id = ?", new String[] { String.valueOf(objDishInfo.getOptional_modifer_id()) }, null, null, null);
			}
			else{
		dishesCatCursor = db.query("optional_modifer_item", null, "om_cat_id = ?", new String[] { String.valueOf(objDrinksInfo.getOptional_modifer_id()) }, null, null, null);
			}
		stopManagingCursor(dishesCatCursor);
		// Columns are read by index in table order, since a null column list returns every column:
		// 0 item id, 1 category id, 2 restaurant id, 3 name, 4 cn name, 5 ingredients and 6 price,
		// all read as strings.
		while (dishesCatCursor.moveToNext()) {
			optionalModifierDetails = new OptionalModifierDetails();
			optionalModifierDetails.setOm_item_id(dishesCatCursor.getString(0));
			optionalModifierDetails.setOm_cat_id(dishesCatCursor.getString(1));
			optionalModifierDetails.setRestaurant_id(dishesCatCursor.getString(2));
			optionalModifierDetails.setOm_item_name(dishesCatCursor.getString(3));
			optionalModifierDetails.setCn_om_item_name(dishesCatCursor.getString(4));
			optionalModifierDetails.setIngredients(dishesCatCursor.getString(5));
			optionalModifierDetails.setPrice(dishesCatCursor.getString(6));
			optionalModifierDetailsList.add(optionalModifierDetails);
		}
		// The message is sent before the cursor and database are closed; the list is already
		// complete, and the worker does not touch it after this.
		if (optionalModifierDetailsList.size() > 0) {
			handler.sendEmptyMessage(SUCCESS);
		} else {
			handler.sendEmptyMessage(ERROR);
		}
		dishesCatCursor.close();
		db.close();
		return result;
	}
	public void showAllItems() {
		LinearLayout coverbackLayout = (LinearLayout) findViewById(R.id.linear);
		/* clear list */
		coverbackLayout.removeAllViews();
		// Each row is a horizontal layout with the name button at index 0 and a checkbox at index
		// 1; the uncheck path reads the button back through getChildAt(0), so that order must
		// stay.
		for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
			LinearLayout llayout = new LinearLayout(this);
			llayout.setOrientation(LinearLayout.HORIZONTAL);
			llayout.setGravity(Gravity.CENTER_VERTICAL);
			dynamicButton = new Button(this);
			dynamicButton.setBackgroundColor(Color.parseColor("#0099CC"));
			dynamicButton.setTextColor(Color.WHITE);
			dynamicButton.setTextSize(18);
			dynamicButton.setTypeface(null, Typeface.BOLD);
			// Language "0", also the default when unset, shows om_item_name. Any other value shows
			// the cn name through Utility.chineaseString when it is non-null, non-empty and not
			// the text "null", and otherwise om_item_name. The checkbox listener repeats these
			// branches, so the name it appends matches the label.
			if(sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")){
				dynamicButton.setText(optionalModifierDetailsList.get(i).getOm_item_name());
			}
			else {
				if(optionalModifierDetailsList.get(i).getCn_om_item_name()!=null && optionalModifierDetailsList.get(i).getCn_om_item_name().length()>0){
					if(!optionalModifierDetailsList.get(i).getCn_om_item_name().equalsIgnoreCase("null")){
						dynamicButton.setText(Utility.chineaseString(optionalModifierDetailsList.get(i).getCn_om_item_name()));
					}
					else{
						dynamicButton.setText(optionalModifierDetailsList.get(i).getOm_item_name());
					}
				}
				else{
					dynamicButton.setText(optionalModifierDetailsList.get(i).getOm_item_name());
				}
			}
			dynamicButton.setId(i);
			checkbox = new CheckBox(this);
			checkbox.setId(i);
			llayout.addView(dynamicButton,0);
			llayout.addView(checkbox,1);
			coverbackLayout.addView(llayout);
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Both the button and the checkbox of a row get the row index as their id,
						// so getId is the position in optionalModifierDetailsList. Changing those
						// ids breaks this lookup.
						int pos=buttonView.getId();
								// Checking records this row's price, its name chosen by the same
								// language rule as the label, and its id.
								OptionalModifirePrice = optionalModifierDetailsList.get(pos).getPrice();
								optionalModifierList.add(OptionalModifirePrice);
								if(sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")){
									OptionalModifireName += "\n"+optionalModifierDetailsList.get(pos).getOm_item_name();
								}
								else {
									if(optionalModifierDetailsList.get(pos).getCn_om_item_name()!=null && optionalModifierDetailsList.get(pos).getCn_om_item_name().length()>0){
										if(!optionalModifierDetailsList.get(pos).getCn_om_item_name().equalsIgnoreCase("null")){
											OptionalModifireName +="\n"+Utility.chineaseString(optionalModifierDetailsList.get(pos).getCn_om_item_name());
										}
										else{
											OptionalModifireName  += "\n"+optionalModifierDetailsList.get(pos).getOm_item_name();
										}
									}
									else{
										OptionalModifireName  += "\n"+optionalModifierDetailsList.get(pos).getOm_item_name();
									}
								}
								OptionalModifireID += " "+optionalModifierDetailsList.get(pos).getOm_item_id();
					} else {
						// The row's button shows the name that checking added.
						takeBack(optionalModifierDetailsList.get(buttonView.getId()), ((Button) ((LinearLayout) buttonView.getParent()).getChildAt(0)).getText());
					}
				}
			});
			// Sizes are in dp converted to pixels: at density 1.5 the button is 300 by 75 pixels.
			float scale = getResources().getDisplayMetrics().density;
			dynamicButton.setWidth((int) (200*scale));
			dynamicButton.setHeight((int) (50*scale));
			// The copy constructor needs the params that addView gave the button above. Moving
			// this above the addView would pass null.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dynamicButton.getLayoutParams());
			layoutParams.setMargins((int)(10*scale), 0, (int)(10*scale), (int)(10*scale));
			dynamicButton.setLayoutParams(layoutParams);
			
			LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// Unlike the button margins, these are raw pixels that are not scaled by density.
			layoutParams1.setMargins(10, 0, 10, 10);
			checkbox.setLayoutParams(layoutParams1);
			
			LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			llayout.setLayoutParams(layoutParams2);
		}
		// Resets only the id string; OptionalModifireName and the static price keep their values
		// from before.
		OptionalModifireID = "";
		// A local, so the okButton field stays the layout's OK that onClick compares against.
		Button okButton = new Button(this);
		okButton.setBackgroundColor(Color.parseColor("#0099CC"));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(18);
		okButton.setTypeface(null, Typeface.BOLD);
		okButton.setText("OK");
		// 220 dp wide, so at density 2 the OK button is 440 pixels.
		float scale = getResources().getDisplayMetrics().density;
		okButton.setWidth((int) (220*scale));
		okButton.setHeight((int) (50*scale));
		// Repeats the layout OK branch of onClick: sum the prices, join the ids, set the flag and
		// finish.
		okButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				OptionalModifireFlag = true;
				OptionalModifireName = OptionalModifireName.trim();
				OptionalModifireID = OptionalModifireID.trim();
				OptionalModifireID = OptionalModifireID.replaceAll(" ", ",");
				float optionalPrice = 0;
				for (int i = 0; i < optionalModifierList.size(); i++) {
					optionalPrice += Float.valueOf(optionalModifierList.get(i));
				}
				OptionalModifirePrice = "" + optionalPrice;
				finish();
				
			}
		});
		coverbackLayout.addView(okButton);
		// Same ordering rule as for the row buttons: okButton is added to the layout before its
		// params are copied.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(okButton.getLayoutParams());
		layoutParams.setMargins((int)(10*scale), 0, (int)(10*scale), (int)(10*scale));
		okButton.setLayoutParams(layoutParams);
	}
	/**
	 * True for the item that a fixed button is labelled with.
	 */
	private boolean shows(Button button, OptionalModifierDetails details) {
		// Only the stored name is trimmed; the button text is compared as it is, ignoring case.
		return details.getOm_item_name().trim().equalsIgnoreCase(button.getText().toString());
	}
	/**
	 * Unchecking a fixed box takes back the item that its button shows.
	 */
	private void takeBackShown(Button button) {
		// Every item that matches the button's text is taken back, so each of several same-named
		// items loses one entry.
		for (int i = 0; i < optionalModifierDetailsList.size(); i++) {
			if (shows(button, optionalModifierDetailsList.get(i))) {
				takeBack(optionalModifierDetailsList.get(i), optionalModifierDetailsList.get(i).getOm_item_name());
			}
		}
	}
	/**
	 * Takes back what checking added for one item: its price, the name added and its id.
	 */
	private void takeBack(OptionalModifierDetails details, CharSequence name) {
		// List.remove(Object) drops the first string equal to this price, which may be an entry
		// that another item of the same price added; the sum on OK comes out the same. If no equal
		// string is present, nothing is removed.
		optionalModifierList.remove(details.getPrice());
		// The name carries the same leading newline, and the id the same leading space, that
		// checking added, so the piece to remove matches what was appended.
		OptionalModifireName = Utility.withoutItem(OptionalModifireName, "\n" + name);
		OptionalModifireID = Utility.withoutItem(OptionalModifireID, " " + details.getOm_item_id());
	}
}
