/*
 * Shows the toppings priced for one pizza size at one restaurant and records which ones the user
 * ticks. onCreate reads the Pizzas and PizzaPriceInfo extras and builds the UI-thread handler
 * before getDetailsMethod starts a worker thread. On that thread getPizzaToppingInfo fills
 * pizzaToppingInfoList from SQLite and posts SUCCESS or ERROR. SUCCESS makes the handler call
 * showAllItems, which builds one button-and-checkbox row per topping plus an OK button; ERROR
 * shows a toast and closes the screen. Checkbox changes edit priceList and the static name and ID
 * strings, and OK turns them into the final static values, then opens PizzaBase unless the pizza's
 * base id is "0".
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class PizzaTopping extends Activity implements Constants {

	Handler handler;
	String pizzaid = "";

	Button titleButton,dynamicButton;
	CheckBox checkbox;
	ProgressDialog progressdialog;
	/**
	 * Static, so these values outlive this activity. This class appends to ToppingName and
	 * ToppingID, takes an unchecked topping back out and never resets them.
	 */
	public static String ToppingPrice = "0";
	public static String ToppingName = "";
	public static String ToppingID = "";
	public static boolean ToppingFlag = false;
    PizzaPriceInfo objPizzaPriceInfo;
	PizzaToppingInfo pizzaToppingInfo;

	DatabaseHelper databaseHelper;

	Pizzas pizza;
	/**
	 * Message codes for the handler; handleMessage acts on SUCCESS and ERROR.
	 */
	final int SUCCESS = 2;
	final int ERROR = 1;
	final int UPDATEERROR = 3;
	final int UPDATESUCCESS = 4;
	final int SHOWDISHCATEGORY = 5;
	final int SHOWDISHIMAGES = 6;
	final int SHOWPIZZAPRICEID = 7;
	/**
	 * Assigned in onCreate and read by showAllItems and the checkbox listener to choose the label
	 * language.
	 */
	static SharedPreferences sharedPreferences;
	String catID;
	Button okButton;
	Intent intent;
	/**
	 * One price string per checked topping, in check order; OK sums them, e.g. "1.5" and "2" give
	 * 3.5.
	 */
	ArrayList<String> priceList = new ArrayList<String>();

	/**
	 * Query results in cursor order; a row's position here is also the view id of its button and
	 * checkbox.
	 */
	ArrayList<PizzaToppingInfo> pizzaToppingInfoList = new ArrayList<PizzaToppingInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseHelper = new DatabaseHelper(this);
		sharedPreferences = getSharedPreferences(
				"com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE);
		setContentView(R.layout.pizza_toping);
		titleButton = (Button) findViewById(R.id.title);

		// Stays hidden until the SUCCESS message arrives.
		titleButton.setVisibility(View.GONE);
		intent = getIntent();
		// Both extras are required: pizza is dereferenced on the next lines and objPizzaPriceInfo in
		// the query.
		objPizzaPriceInfo=(PizzaPriceInfo)intent.getSerializableExtra("PizzaPriceInfo");
		pizza = (Pizzas) intent.getSerializableExtra("Pizzas");
        titleButton.setText(pizza.getTitle()+" Topings");
		// Created on the UI thread, so handleMessage runs there even though the worker thread
		// posts to it. It must exist before getDetailsMethod starts that thread.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SUCCESS:
					titleButton.setVisibility(View.VISIBLE);
					showAllItems();
					break;

				case ERROR:
					Toast.makeText(PizzaTopping.this, "Unable to get Details. Please Try Again", Toast.LENGTH_LONG).show();
					finish();
					break;

				}
			}
		};
		getDetailsMethod();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * ProgressDialog.show with indeterminate true and cancelable false, so the user can't dismiss
	 * the dialog while the worker thread runs the query and then dismisses it.
	 */
	public void getDetailsMethod() {
		progressdialog = ProgressDialog.show(PizzaTopping.this, "",
				"Getting Details...", true, false);
		final Thread t = new Thread() {

			@Override
			public void run() {
				getPizzaToppingInfo();
				if (progressdialog != null)
					progressdialog.dismiss();
			}
		};
		t.start();
	}

	/**
	 * Clears and refills pizzaToppingInfoList, then tells the handler whether at least one row
	 * came back; the returned string is always "".
	 */
	private synchronized String getPizzaToppingInfo() {
		pizzaToppingInfoList.clear();
		String str = "";
		SQLiteDatabase db = databaseHelper.openDataBase();
        // The three placeholders are bound in order: restaurant id from the pizza, then size id
        // and pizza id from the price info.
        String query = "SELECT pizza_topping.*,pizza_topping_price.pizza_topping_id, pizza_topping_price.pizza_size_id,pizza_topping_price.price " +
                "FROM pizza_topping,pizza_topping_price  WHERE pizza_topping.pizza_topping_id = pizza_topping_price.pizza_topping_id AND  pizza_topping_price.restaurant_id = " +
                "? AND pizza_topping_price.pizza_size_id = ? AND pizza_topping_price.pizza_id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(pizza.getRestaurant_id()),
				String.valueOf(objPizzaPriceInfo.getPizza_size_id()), String.valueOf(objPizzaPriceInfo.getPizza_id()) });
		while (cursor.moveToNext()) {
			pizzaToppingInfo = new PizzaToppingInfo();

			pizzaToppingInfo.setPizza_topping_id(cursor.getString(0));
			pizzaToppingInfo.setRestaurant_id(cursor.getString(1));
            pizzaToppingInfo.setName(cursor.getString(2));
            pizzaToppingInfo.setCn_name(cursor.getString(3));
			// Indexes 5 and 6 match pizza_size_id and price only while pizza_topping has exactly
			// four columns, because pizza_topping.* comes first; another column in that table
			// shifts them.
			pizzaToppingInfo.setPizza_size_id(cursor.getString(5));
			pizzaToppingInfo.setPrice(cursor.getString(6));
			pizzaToppingInfoList.add(pizzaToppingInfo);

		}
		// An empty result sends ERROR, which closes this screen, so a pizza with no priced
		// toppings never shows the list.
		if (pizzaToppingInfoList.size() > 0)
			handler.sendEmptyMessage(SUCCESS);
		else
			handler.sendEmptyMessage(ERROR);
		cursor.close();
		db.close();
		return str;
	}

	/**
	 * Runs on the UI thread from the handler; removeAllViews first means a repeated call rebuilds
	 * the list instead of adding to it.
	 */
	public void showAllItems() {

		LinearLayout coverbackLayout = (LinearLayout) findViewById(R.id.linear);
		coverbackLayout.removeAllViews();
		for (int i = 0; i < pizzaToppingInfoList.size(); i++) {

			LinearLayout llayout = new LinearLayout(PizzaTopping.this);
			llayout.setOrientation(LinearLayout.HORIZONTAL);
			llayout.setGravity(Gravity.CENTER_VERTICAL);

		    dynamicButton = new Button(PizzaTopping.this);
			dynamicButton.setBackgroundColor(Color.parseColor("#0099CC"));
			dynamicButton.setTextColor(Color.WHITE);
			dynamicButton.setTextSize(18);
			dynamicButton.setTypeface(null,Typeface.BOLD);
            // Language "0", the default, shows the English name; any other value shows cn_name
            // through Utility.chineaseString, falling back to name when cn_name is null, empty or
            // the text "null".
            if(sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")) {
                dynamicButton.setText(pizzaToppingInfoList.get(i).getName());
            } else {
                if(pizzaToppingInfoList.get(i).getCn_name() !=null && pizzaToppingInfoList.get(i).getCn_name().length()>0) {
                    if(!pizzaToppingInfoList.get(i).getCn_name().equalsIgnoreCase("null")) {
                        dynamicButton.setText(Utility.chineaseString(pizzaToppingInfoList.get(i).getCn_name()));
                    } else {
                        dynamicButton.setText(pizzaToppingInfoList.get(i).getName());
                    }
                } else {
                    dynamicButton.setText(pizzaToppingInfoList.get(i).getName());
                }
            }
			// Button and checkbox share the id i, which the listener uses to find the topping in
			// pizzaToppingInfoList.
			dynamicButton.setId(i);

			checkbox=new CheckBox(PizzaTopping.this);
			checkbox.setId(i);
			// The button must be child 0: unchecking reads the label back from getChildAt(0).
			llayout.addView(dynamicButton,0);
			llayout.addView(checkbox,1);
			coverbackLayout.addView(llayout);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Each check appends one more price, name and ID, and unchecking takes them back.
                    if (isChecked) {
                        int pos = buttonView.getId();
                        ToppingPrice = pizzaToppingInfoList.get(pos).getPrice();
                        priceList.add(ToppingPrice);
                        System.out.println(ToppingPrice);
                        if(sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")) {
                            ToppingName = ToppingName + "\n" + pizzaToppingInfoList.get(pos).getName();
                        } else {
                            if(pizzaToppingInfoList.get(pos).getCn_name() != null && pizzaToppingInfoList.get(pos).getCn_name().length() > 0) {
                                if (!pizzaToppingInfoList.get(pos).getCn_name().equalsIgnoreCase("null")) {
                                    ToppingName = ToppingName + "\n" + Utility.chineaseString(pizzaToppingInfoList.get(pos).getCn_name());
                                } else {
                                    ToppingName = ToppingName + "\n" + pizzaToppingInfoList.get(pos).getName();
                                }
                            } else {
                                ToppingName = ToppingName + "\n" + pizzaToppingInfoList.get(pos).getName();
                            }
                        }

                        // IDs are kept space-separated, e.g. " 3 7", and OK turns that into "3,7".
                        ToppingID = ToppingID + " " + pizzaToppingInfoList.get(pos).getPizza_topping_id();
                    } else {
                        int pos = buttonView.getId();
                        // remove(Object) drops the first equal price string, so two toppings with
                        // the same price still leave the right total.
                        priceList.remove(pizzaToppingInfoList.get(pos).getPrice());
                        // The row's button shows the name that checking added.
                        ToppingName = Utility.withoutItem(ToppingName, "\n" + ((Button) ((LinearLayout) buttonView.getParent()).getChildAt(0)).getText());
                        // Takes out the same " id" segment that checking appended.
                        ToppingID = Utility.withoutItem(ToppingID, " " + pizzaToppingInfoList.get(pos).getPizza_topping_id());
                    }
                }
            });
			// Converts dp to pixels, e.g. density 2.0 makes the button 400 by 100 px.
			final float scale = getResources().getDisplayMetrics().density;

			dynamicButton.setWidth((int) (200 * scale));
			dynamicButton.setHeight((int) (50 * scale));
			// Copies the button's current params so only the margins change: 10 dp left, right and
			// bottom.
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					dynamicButton.getLayoutParams());
			buttonParams.setMargins((int) (10 * scale), 0, (int) (10 * scale),
					(int) (10 * scale));
			dynamicButton.setLayoutParams(buttonParams);

			ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not scaled by density like the button's.
			margin.setMargins(10, 0, 10, 10);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
			checkbox.setLayoutParams(layoutParams);
			
			ViewGroup.MarginLayoutParams margin1=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(margin1);
			llayout.setLayoutParams(layoutParams1);
		}
		okButton = new Button(PizzaTopping.this);
		okButton.setBackgroundColor(Color.parseColor("#0099CC"));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(18);
		okButton.setTypeface(null,Typeface.BOLD);
		okButton.setText("OK");
		final float scale = getResources().getDisplayMetrics().density;
		okButton.setWidth((int) (220 * scale));
		okButton.setHeight((int) (50 * scale));
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ToppingFlag is set even when the click doesn't leave this screen.
				ToppingFlag = true;
				System.out.println(ToppingName);
				ToppingName = ToppingName.trim();
				ToppingID = ToppingID.trim();
				ToppingID = ToppingID.replaceAll(" ", ",");
				float topPrice=0;
				// Each price must parse as a float; a non-numeric price throws
				// NumberFormatException here.
				for(int i= 0;i<priceList.size();i++){
					topPrice = topPrice + Float.valueOf(priceList.get(i));
				}
				// With nothing checked the total is "0.0"; a total of 3.5 becomes "3.5".
				ToppingPrice = topPrice+"";
                // A base id of "0" leaves the user on this screen with the statics already
                // updated; a null base id would throw here.
                if(!pizza.getPizza_base_id().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(PizzaTopping.this, PizzaBase.class);
                    intent.putExtra("PizzaPriceInfo",objPizzaPriceInfo);
                    intent.putExtra("Pizzas", pizza);
                    startActivity(intent);
                    finish();
                }
			}
		});
		// Added after every topping row, so OK always sits at the bottom of the list.
		coverbackLayout.addView(okButton);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				okButton.getLayoutParams());
		buttonParams.setMargins((int) (10 * scale), 0, (int) (10 * scale),
				(int) (10 * scale));
		okButton.setLayoutParams(buttonParams);



	}

}
