/*
 * Lets the user pick a forced modifier for a dish or a drink passed in through the intent, then
 * either passes the item on to OptionalModifier or closes. onCreate reads the item and calls
 * getDetailsMethod. Its worker thread loads the matching forced_modifer_item rows into
 * ForcedModifierDetailsList and posts SUCCESS or ERROR to the handler. On SUCCESS, showAllItems
 * builds one button per row; on ERROR, a toast is shown and the screen closes. A click copies the
 * chosen row's price, display name and id into the public static ForceModifire fields and sets
 * ForceModifireFlag, which is how the choice leaves this screen. OrderPage.foodDrinkFlag decides
 * whether the dish object or the drink object is used.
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class ForcedModifier extends Activity implements View.OnClickListener, Constants {
	/**
	 * Price of the chosen row, kept as the row's own string; it stays "0" until a selection writes
	 * it.
	 */
	public static String ForceModifirePrice ="0";
	public static String ForceModifireName ="";
	public static String ForceModifireID ="";
	/**
	 * Every selection branch in this class sets this to true, and nothing here sets it back to
	 * false.
	 */
	public static boolean ForceModifireFlag =false;
	Button  smallButton;
	Button  bigButton;
	Button  mediumButton;
	DatabaseHelper databaseHelper;
	ForcedModifierDetails forcedModifierDetails;
	
	ProgressDialog progressdialog;
	
	

	static SharedPreferences sharedPreferences;
	Intent intent;
	DishInfo objDishInfo;
	String pizzaid="";
	DrinksInfo objDrinksInfo;
	/**
	 * Only SUCCESS and ERROR are sent and handled in this class.
	 */
	final int SUCCESS = 2;
	final int ERROR = 1;
	final int UPDATEERROR = 3;
	final int UPDATESUCCESS = 4;
	final int SHOWDISHCATEGORY = 5;
	final int SHOWDISHIMAGES = 6;
	final int SHOWPIZZAPRICEID = 7;
	Handler handler;
	Button dynamicButton;
	Button titleButton;
	
	String catID;
	
	/**
	 * Filled on the worker thread by getForcedModifier, then read on the main thread by
	 * showAllItems and the click listeners once SUCCESS arrives.
	 */
	ArrayList<ForcedModifierDetails> ForcedModifierDetailsList = new ArrayList<ForcedModifierDetails>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forced_modifier_id);
		
		
		databaseHelper=new DatabaseHelper(this);
		// LanguagePopup writes the language keys to this same preferences file.
		sharedPreferences = getSharedPreferences(
				"com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE);
		titleButton =(Button)findViewById(R.id.title);
    	titleButton.setVisibility(View.VISIBLE);
    	bigButton = (Button)findViewById(R.id.big);
		bigButton.setOnClickListener(this);
		// The three fixed buttons start hidden, so the buttons built by showAllItems are the ones
		// normally shown.
		bigButton.setVisibility(View.GONE);
		smallButton = (Button)findViewById(R.id.small);
		smallButton.setOnClickListener(this);
		smallButton.setVisibility(View.GONE);
		
		mediumButton = (Button)findViewById(R.id.medium);
		mediumButton.setOnClickListener(this);
		mediumButton.setVisibility(View.GONE);
		intent=getIntent();
		// The item must be read here before getDetailsMethod runs, because its thread reads the
		// item's forced modifier id.
		if(OrderPage.foodDrinkFlag)
		{
			
			objDishInfo=(DishInfo)intent.getSerializableExtra("DishInfo");
		}
		else
		{
			objDrinksInfo=(DrinksInfo)intent.getSerializableExtra("DrinksInfo");
		}
		titleButton.setText("Forced Modifier");
		
		
		// The handler is created on the main thread, so handleMessage runs there and can touch
		// views, which the worker thread that posts to it must not do.
		handler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case ERROR:
					Toast.makeText(ForcedModifier.this,
							"Unable to get Details. Please Try Again",
							Toast.LENGTH_LONG).show();
					// ERROR is also sent when the category has zero rows, so the screen closes
					// without making a selection.
					ForcedModifier.this.finish();
					break;
				case SUCCESS:
					
					showAllItems();
					break;

				}
			}
		};
		
		// This comes last because the worker thread posts to handler, which must already exist.
		getDetailsMethod();

	}

	/**
	 * Handles the fixed big, medium and small buttons, which onCreate hides. Each branch matches
	 * two item names, so if both are in the list, the one later in the list wins.
	 */
	public void onClick(View v) {
		
		if(v==bigButton)
		{
			for(int i=0;i<ForcedModifierDetailsList.size();i++)
			{
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Big"))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Well done"))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				
				
			}
			
			// The flag is set even when no row name matched; the three fields then keep whatever
			// values they held before.
			ForceModifireFlag=true;
			// If the dish's optional modifier id is anything other than "0", the same dish goes on
			// to OptionalModifier; either way this screen closes.
			if(!objDishInfo.getOptional_modifer_id().equalsIgnoreCase("0"))
			{
				Intent intent = new Intent(ForcedModifier.this, OptionalModifier.class);
				intent.putExtra("DishInfo",objDishInfo);
				startActivity(intent);
				finish();
			}
			else
			{
				finish();
			}
			
			
		}
		if(v==mediumButton)
		{
			for(int i=0;i<ForcedModifierDetailsList.size();i++)
			{
				// The compared literal ends with a space, so a row named "Medium" with no trailing
				// space does not match.
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Medium "))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Burnt"))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				
				
			}
			ForceModifireFlag=true;
			if(!objDishInfo.getOptional_modifer_id().equalsIgnoreCase("0"))
			{
				Intent intent = new Intent(ForcedModifier.this, OptionalModifier.class);
				intent.putExtra("DishInfo",objDishInfo);
				startActivity(intent);
				finish();
			}
			else
			{
				finish();
			}
		}
		if(v==smallButton)
		{
			
			for(int i=0;i<ForcedModifierDetailsList.size();i++)
			{
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Small"))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				if(ForcedModifierDetailsList.get(i).getFm_item_name().equalsIgnoreCase("Raw"))
				{
					ForceModifirePrice=ForcedModifierDetailsList.get(i).getPrice();
					ForceModifireName=ForcedModifierDetailsList.get(i).getFm_item_name();
					ForceModifireID=ForcedModifierDetailsList.get(i).getFm_item_id();
				}
				
				
			}
			ForceModifireFlag=true;
			if(!objDishInfo.getOptional_modifer_id().equalsIgnoreCase("0"))
			{
				Intent intent = new Intent(ForcedModifier.this, OptionalModifier.class);
				intent.putExtra("DishInfo",objDishInfo);
				startActivity(intent);
				finish();
			}
			else
			{
				finish();
			}
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	public void getDetailsMethod() 
	{
		// The dialog is indeterminate and cannot be cancelled, and the query runs on a separate
		// thread so the database read does not block the UI.
		progressdialog = ProgressDialog.show(this, "",
				"Getting Details...", true, false);
		Thread t = new Thread() {

			public void run() {
				 
				if(OrderPage.foodDrinkFlag)
				{
					getForcedModifier(objDishInfo.getForced_modifer_id());
				}
				else
				{
					getForcedModifier(objDrinksInfo.getForced_modifer_id());
					
				}
				
				
				
				// The dialog is dismissed only after the query returns, and by then the result
				// message may already have been handled.
				if (progressdialog != null)
					progressdialog.dismiss();


			}
		};
		t.start();

	}
	/**
	 * The list is cleared first so that a repeated call replaces the rows instead of appending
	 * duplicates; the id is passed as a bound query argument.
	 */
	private synchronized String getForcedModifier(String id)
	{
		
		ForcedModifierDetailsList.clear();
		String forcedModifierLoaded="";
		SQLiteDatabase database = databaseHelper.openDataBase();
		String Select_Query = "Select * from forced_modifer_item where fm_cat_id =?";
		Cursor cursor = database.rawQuery(Select_Query, new String[] { String.valueOf(id) });
		stopManagingCursor(cursor);
		
		while (cursor.moveToNext()) {
			
			forcedModifierDetails=new ForcedModifierDetails();
			
			// Columns are read by position 0 to 6, so the table's column order has to match these
			// setters.
			forcedModifierDetails.setFm_item_id(cursor.getString(0));
			forcedModifierDetails.setFm_cat_id(cursor.getString(1));
			forcedModifierDetails.setRestaurant_id(cursor.getString(2));
			forcedModifierDetails.setFm_item_name(cursor.getString(3));
			forcedModifierDetails.setCn_fm_item_name(cursor.getString(4));
			forcedModifierDetails.setIngredients(cursor.getString(5));
			forcedModifierDetails.setPrice(cursor.getString(6));
			
			
			
			ForcedModifierDetailsList.add(forcedModifierDetails);
			
		}
		// The choice of message depends only on the row count, checked after the cursor has been
		// read to the end.
		if (ForcedModifierDetailsList.size() > 0)
			handler.sendEmptyMessage(SUCCESS);
		else
			handler.sendEmptyMessage(ERROR);
		cursor.close();
		database.close();
			
		return forcedModifierLoaded;
	}

	/**
	 * Old views are removed first, so running this again rebuilds the buttons instead of adding a
	 * second set.
	 */
	public void showAllItems()
	{
		LinearLayout coverbackLayout = (LinearLayout) this.findViewById(R.id.linear);

		coverbackLayout.removeAllViews();
		
		for (int i=0; i < ForcedModifierDetailsList.size(); i++) {
			dynamicButton =  new Button(this);
			dynamicButton.setBackgroundColor(Color.parseColor("#0099CC"));
			dynamicButton.setTextColor(Color.WHITE);
			dynamicButton.setTextSize(18);
			dynamicButton.setTypeface(null, Typeface.BOLD);
			// Language "0" shows fm_item_name. Any other value shows the alternate name through
			// Utility.chineaseString, but only when it is non-null, non-empty and not the literal
			// text "null"; otherwise it falls back to fm_item_name.
			if(sharedPreferences.getString(
					"com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0"))
			{
				
				dynamicButton.setText(ForcedModifierDetailsList.get(i).getFm_item_name());
			}
			else
			{
				
				
				if (ForcedModifierDetailsList.get(i).getCn_fm_item_name()!= null && ForcedModifierDetailsList.get(i).getCn_fm_item_name().length() > 0) {
					
					if(!ForcedModifierDetailsList.get(i).getCn_fm_item_name().equalsIgnoreCase("null"))
					{
						dynamicButton.setText(Utility.chineaseString(ForcedModifierDetailsList.get(i).getCn_fm_item_name()));
						
					}
					else
					{
						
						dynamicButton.setText(ForcedModifierDetailsList.get(i).getFm_item_name());
					}
				}
				else
				{
					dynamicButton.setText(ForcedModifierDetailsList.get(i).getFm_item_name());
					
				}
				
		}
			
			// the button id is its index in ForcedModifierDetailsList
			dynamicButton.setId(i);
			
			coverbackLayout.addView(dynamicButton,i);
		
			dynamicButton.setOnClickListener(new View.OnClickListener() {

				
				public void onClick(View arg0) {
					
					// The id is used as an index into the list, so this assumes the list has not
					// changed since the buttons were built.
					final int pos=arg0.getId();
					
					ForceModifirePrice=ForcedModifierDetailsList.get(pos).getPrice();
					
					if(sharedPreferences.getString(
							"com.branedor.poscibo.APP_LANGUAGE", "0").equalsIgnoreCase("0"))
					{
						ForceModifireName = ForcedModifierDetailsList.get(pos).getFm_item_name();
					}
					else if (ForcedModifierDetailsList.get(pos).getCn_fm_item_name()!= null && ForcedModifierDetailsList.get(pos).getCn_fm_item_name().length() > 0) {
						
						if(!ForcedModifierDetailsList.get(pos).getCn_fm_item_name().equalsIgnoreCase("null"))
						{
							ForceModifireName = Utility.chineaseString(ForcedModifierDetailsList.get(pos).getCn_fm_item_name());
							
						}
						else
						{
							
							ForceModifireName = ForcedModifierDetailsList.get(pos).getFm_item_name();
						}
						}
						else
						{
							ForceModifireName = ForcedModifierDetailsList.get(pos).getFm_item_name();
							
						}
					
					
					ForceModifireID=ForcedModifierDetailsList.get(pos).getFm_item_id();
					ForceModifireFlag=true;
					
					// The dish or drink is chosen by the same flag as in onCreate and is passed on
					// under its matching extra key.
					if(OrderPage.foodDrinkFlag)
					{
						if(!objDishInfo.getOptional_modifer_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(ForcedModifier.this, OptionalModifier.class);
							intent.putExtra("DishInfo",objDishInfo);
							startActivity(intent);
							finish();
						}
						else
						{
							finish();
						}
					}
					else
					{
						
						if(!objDrinksInfo.getOptional_modifer_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(ForcedModifier.this, OptionalModifier.class);
							intent.putExtra("DrinksInfo",objDrinksInfo);
							startActivity(intent);
							finish();
						}
						else
						{
							finish();
						}
					}
				}
			});
			
			// Sizes are set in dp and converted to pixels. At density 1.33, for example, the width
			// is (int)266.0 = 266 px and the height is (int)66.5 = 66 px, because the cast
			// truncates.
			final float scale = getResources().getDisplayMetrics().density;
			int pixels = (int) (200 * scale);
			int pixelsHeight = (int) (50 * scale);
			dynamicButton.setWidth(pixels);
			dynamicButton.setHeight(pixelsHeight);
			
			// Margins of 10 dp go on the left, right and bottom; the top margin is 0, so the gap
			// between stacked buttons comes from the bottom margin.
			int leftMargin=10;
		    int rightMargin=10;
		    int bottomMargin=10;
		    // The button was already added above, so it has layout params to copy. Moving that
		    // addView below this line would leave nothing to copy.
		    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dynamicButton.getLayoutParams());
		    int pixelsLeft = (int) (leftMargin * scale);
			int pixelsRight= (int) (rightMargin * scale);
			int pixelsBottom= (int) (bottomMargin * scale);
			
		    layoutParams.setMargins(pixelsLeft, 0, pixelsRight, pixelsBottom);
		    dynamicButton.setLayoutParams(layoutParams);
			
			
			}
		
	}
}
