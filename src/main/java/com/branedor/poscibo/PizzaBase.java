/*
 * Lets the user pick a pizza base and hands the choice back through static fields. onCreate reads
 * the PizzaPriceInfo and Pizzas extras, shows a progress dialog and starts a worker thread. That
 * thread joins pizza_base with pizza_base_price for one restaurant, size and pizza, fills
 * pizzaBaseInfoList and posts SUCCESS or ERROR to the handler. On SUCCESS, showAllItems draws one
 * button per row. A click stores price, name and id in the public statics, sets PizzaBaseFlag and
 * finishes; no result Intent is set.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import java.util.ArrayList;

public class PizzaBase extends Activity implements Constants,OnClickListener{
	Button panBaseButton,cheesyChrestButton,italianCrustButton,americanoButton,titleButton;
	Handler handler;
	Intent intent;
	ProgressDialog progressdialog;
	PizzaPriceInfo objPizzaPriceInfo;
	Pizzas pizza;
	Button dynamicButton;
	/**
	 * These four statics are written only on a base click and keep their values after this
	 * activity finishes, until the next click overwrites them.
	 */
	public static String basePrice="0";
	public static String pizzaName="";
	public static String baseID ="";
	public static boolean PizzaBaseFlag = false;
	/**
	 * Static, but it is reassigned on every onCreate before any code here reads it.
	 */
	static SharedPreferences sharedPreferences;
	DatabaseHelper databaseHelper;
	String catID,pizzaid="";
	/**
	 * Only SUCCESS and ERROR are posted and handled in this class.
	 */
	final int SUCCESS=2,ERROR=1,UPDATEERROR=3,UPDATESUCCESS=4,SHOWDISHCATEGORY=5,SHOWDISHIMAGES=6,SHOWPIZZAPRICEID=7;
	ArrayList<PizzaBaseInfo> pizzaBaseInfoList = new ArrayList<PizzaBaseInfo>();
	PizzaBaseInfo pizzaBaseInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pizza_base);
		databaseHelper = new DatabaseHelper(this);
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", Activity.MODE_PRIVATE);
		titleButton = (Button)findViewById(R.id.title);
		titleButton.setVisibility(View.VISIBLE);
		// The four fixed base buttons are wired to onClick but set GONE. The choices the user sees
		// are the buttons built in showAllItems.
		panBaseButton = (Button)findViewById(R.id.pan_base);
		panBaseButton.setOnClickListener(this);
		panBaseButton.setVisibility(View.GONE);
		cheesyChrestButton = (Button)findViewById(R.id.cheesy_chrest);
		cheesyChrestButton.setOnClickListener(this);
		cheesyChrestButton.setVisibility(View.GONE);
		italianCrustButton = (Button)findViewById(R.id.italian_crust);
		italianCrustButton.setOnClickListener(this);
		italianCrustButton.setVisibility(View.GONE);
		americanoButton = (Button)findViewById(R.id.americano);
		americanoButton.setOnClickListener(this);
		americanoButton.setVisibility(View.GONE);
		intent=getIntent();
		objPizzaPriceInfo=(PizzaPriceInfo) intent.getSerializableExtra("PizzaPriceInfo");
		pizza=(Pizzas) intent.getSerializableExtra("Pizzas");
		// Both extras must be present, since pizza and objPizzaPriceInfo are used here and in the
		// query without null checks.
		titleButton.setText(pizza.getTitle()+" Base");
		// Receives the result of the background database load
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// The no-argument Handler binds to the thread that runs onCreate, so this runs on
				// the UI thread and may touch views.
				switch (msg.what) {
				
				case SUCCESS:
					showAllItems();
					break;
				case ERROR:
					Toast.makeText(PizzaBase.this, "Unable to get Details. Please Try Again", Toast.LENGTH_LONG).show();
					// ERROR means the query found no rows. Finishing here leaves the static
					// selection fields as they were.
					finish();
					break;
				}
			}
		};
		// This must run after handler is assigned, because the worker thread posts to it.
		getDetailsMethod();
	}
	@Override
	public void onClick(View v) {
		// Each fixed-button branch matches a name case-insensitively. If several rows match, the
		// last one wins. If none match, PizzaBaseFlag is still set but price, name and id keep
		// their earlier values.
		if(v==americanoButton){
			
			PizzaBaseFlag = true;
			for(int i=0;i<pizzaBaseInfoList.size();i++){
				if (pizzaBaseInfoList.get(i).getName().equalsIgnoreCase("Americano")) {
					basePrice = pizzaBaseInfoList.get(i).getPrice();
					pizzaName = pizzaBaseInfoList.get(i).getName();
					baseID = pizzaBaseInfoList.get(i).getPizza_base_id();
				}
			}
			
			finish();
		}
		if(v==italianCrustButton){
			
					PizzaBaseFlag = true;
					for(int i=0;i<pizzaBaseInfoList.size();i++){
						if (pizzaBaseInfoList.get(i).getName().equalsIgnoreCase("Italian Crust")) {
							basePrice = pizzaBaseInfoList.get(i).getPrice();
							pizzaName = pizzaBaseInfoList.get(i).getName();
							baseID = pizzaBaseInfoList.get(i).getPizza_base_id();
						}
					}
					
					finish();
		}
		if(v==cheesyChrestButton){
		
			PizzaBaseFlag = true;
			for(int i=0;i<pizzaBaseInfoList.size();i++){
				if (pizzaBaseInfoList.get(i).getName().equalsIgnoreCase("Cheesy Chrest")) {
					basePrice = pizzaBaseInfoList.get(i).getPrice();
					pizzaName = pizzaBaseInfoList.get(i).getName();
					baseID = pizzaBaseInfoList.get(i).getPizza_base_id();
				}
			}
			
			finish();

		}
		if(v==panBaseButton){
			
			PizzaBaseFlag = true;
			for(int i=0;i<pizzaBaseInfoList.size();i++){
				if (pizzaBaseInfoList.get(i).getName().equalsIgnoreCase("Pan Base")) {
					basePrice = pizzaBaseInfoList.get(i).getPrice();
					pizzaName = pizzaBaseInfoList.get(i).getName();
					baseID = pizzaBaseInfoList.get(i).getPizza_base_id();
				}
			}
			
			finish();
		}
	}
	
	/**
	 * Leaving with Back sets neither PizzaBaseFlag nor the other selection fields.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	public void getDetailsMethod() {
		// The dialog is indeterminate and not cancelable, so the user waits until the worker
		// thread dismisses it.
		progressdialog = ProgressDialog.show(PizzaBase.this, "", "Getting Details...", true, false);
		final Thread t = new Thread() {
			public void run() {
				getPizzaBaseInfo();
				if (progressdialog != null) {
					progressdialog.dismiss();
				}
			}
		};
		t.start();
	}
			
				/**
				 * Synchronized on the activity, so two loads cannot interleave clearing and
				 * filling the shared list. The returned string is always empty.
				 */
				private synchronized String getPizzaBaseInfo() {
					pizzaBaseInfoList.clear();
					String str = "";
						SQLiteDatabase db = databaseHelper.openDataBase();
						// Columns are read by position. pizza_base.* must yield exactly id,
						// restaurant_id, name and cn_name in that order, so that size id lands at
						// index 4 and price at index 5.
						String query = "Select pizza_base.*, pizza_base_price.pizza_size_id , pizza_base_price.price from pizza_base , pizza_base_price "
								+ " where pizza_base.pizza_base_id = pizza_base_price.pizza_base_id AND "
								+ "pizza_base_price.restaurant_id = ? AND "
								+ "pizza_base_price.pizza_size_id = ? AND "
										+ "pizza_base_price.pizza_id = ?";
						
						// Values are bound as ? parameters after String.valueOf. Exactly one row
						// per base is expected for the given restaurant, size and pizza.
						Cursor cursor = db.rawQuery(query, new String[] {
								String.valueOf(pizza.getRestaurant_id()),
								String.valueOf(objPizzaPriceInfo.getPizza_size_id()),
								String.valueOf(objPizzaPriceInfo.getPizza_id()) });
						stopManagingCursor(cursor);
						while (cursor.moveToNext()) {
							pizzaBaseInfo = new PizzaBaseInfo();
							pizzaBaseInfo.setPizza_base_id(cursor.getString(0));
							pizzaBaseInfo.setRestaurant_id(cursor.getString(1));
							pizzaBaseInfo.setName(cursor.getString(2));
							pizzaBaseInfo.setCn_name(cursor.getString(3));
							pizzaBaseInfo.setPizza_size_id(cursor.getString(4));
							pizzaBaseInfo.setPrice(cursor.getString(5));
							pizzaBaseInfoList.add(pizzaBaseInfo);
						}
						// Exactly one message is posted per load. It goes out before the cursor
						// and database are closed.
						if (pizzaBaseInfoList.size() > 0) {
							handler.sendEmptyMessage(SUCCESS);
						} else {
							handler.sendEmptyMessage(ERROR);
						}
						cursor.close();
					db.close();
					return str;
				}
				
				public void showAllItems(){
					LinearLayout coverbackLayout = (LinearLayout)findViewById(R.id.linear);
					// The container is emptied first, so a repeated SUCCESS redraws the list
					// rather than appending duplicates.
					coverbackLayout.removeAllViews();
			
					for (int i=0;i<pizzaBaseInfoList.size() ;i++) {
						dynamicButton = new Button(this);	
						dynamicButton.setBackgroundColor(Color.parseColor("#0099CC"));
						dynamicButton.setTextColor(Color.WHITE);
						dynamicButton.setTextSize(18);
						dynamicButton.setTypeface(null,Typeface.BOLD);
						// Language "0", which is also the default when unset, shows the plain
						// name. Any other value shows cn_name through Utility.chineaseString, but
						// only if cn_name is non-null, non-empty and not the literal text "null".
						// For example, a null cn_name falls back to the name.
						if (sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")) {
							dynamicButton.setText(pizzaBaseInfoList.get(i).getName());
						} else {
							if (pizzaBaseInfoList.get(i).getCn_name() != null && pizzaBaseInfoList.get(i).getCn_name().length() > 0) {
								if(!pizzaBaseInfoList.get(i).getCn_name().equalsIgnoreCase("null")){
									dynamicButton.setText(Utility.chineaseString(pizzaBaseInfoList.get(i).getCn_name()));
								}else{
									dynamicButton.setText(pizzaBaseInfoList.get(i).getName());
								}
							} else {
								dynamicButton.setText(pizzaBaseInfoList.get(i).getName());
							}
						}
						// The view id is the row's index in pizzaBaseInfoList, and the click
						// listener reads it back as pos. The list must not change between drawing
						// the buttons and a click.
						dynamicButton.setId(i);
						coverbackLayout.addView(dynamicButton, i);
						dynamicButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								int pos = arg0.getId();
								PizzaBaseFlag = true;
								// The stored pizzaName follows the same language rule as the
								// button label, so it matches the text the user tapped.
								basePrice = pizzaBaseInfoList.get(pos).getPrice();
								if (sharedPreferences.getString("com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0")) {
									pizzaName = pizzaBaseInfoList.get(pos).getName();
								} else {
									if (pizzaBaseInfoList.get(pos).getCn_name() != null && pizzaBaseInfoList.get(pos).getCn_name().length() > 0) {
										if(!pizzaBaseInfoList.get(pos).getCn_name().equalsIgnoreCase("null")){
											pizzaName = Utility.chineaseString(pizzaBaseInfoList.get(pos).getCn_name());		
										}else{
											pizzaName = pizzaBaseInfoList.get(pos).getName();
										}
									} else {
										pizzaName = pizzaBaseInfoList.get(pos).getName();
									}
								}
								baseID = pizzaBaseInfoList.get(pos).getPizza_base_id();
								finish();
							}
						});
						// Sizes are in dp converted to pixels. At density 2.0 the button is 400 by
						// 100 px, with 20 px margins left, right and bottom.
						float scale = getResources().getDisplayMetrics().density;
						dynamicButton.setWidth((int) (200 * scale));
						dynamicButton.setHeight((int) (50 * scale));
						// addView has already given the button default LinearLayout params, so
						// getLayoutParams is non-null here. That is why this copy must come after
						// addView.
						LayoutParams layoutParams = new LayoutParams(dynamicButton.getLayoutParams());
						layoutParams.setMargins((int) (10 * scale), 0, (int) (10 * scale), (int) (10 * scale));
						dynamicButton.setLayoutParams(layoutParams);
					}
				}
}
