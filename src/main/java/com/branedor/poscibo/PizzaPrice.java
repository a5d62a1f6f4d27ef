/*
 * Lets the user choose a size for the pizza passed in the "Pizzas" intent extra, then moves on to
 * the topping or base screen. onCreate starts a worker thread that reads that pizza's size and
 * price rows from the local SQLite database into pizzaPriceInfoList, and the thread posts SUCCESS
 * or ERROR to a Handler on the main thread. On SUCCESS one button is built per row. Tapping it
 * stores the chosen size, price and size id in static fields other screens can read, then starts
 * PizzaTopping when toppings exist for that size, or PizzaBase when the pizza's base id is not
 * "0", finishing this screen.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class PizzaPrice extends Activity implements Constants,View.OnClickListener
{
	/**
	 * Read from the "Pizzas" extra; its id filters both queries and it is forwarded to the next
	 * screen.
	 */
	Pizzas pizza ;
	Button bologneseButton ,  mashrumButton , peperButton ,  penutesButton;
	ProgressDialog progressdialog ;
	/**
	 * Message codes for handler; only SUCCESS and ERROR have cases in its switch, so any other
	 * code has no effect.
	 */
	final int SUCCESS = 2;
	final int ERROR = 1;
	final int UPDATEERROR = 3;
	final int UPDATESUCCESS = 4;
	final  int SHOWDISHCATEGORY = 5;
	final  int SHOWDISHIMAGES = 6;
	final int SHOWPIZZAPRICEID = 7;
	/**
	 * Created in onCreate so the worker thread in getDetailsMethod can hand UI work back to the
	 * main thread.
	 */
	Handler handler;
	Intent intent ;
	PizzaPriceInfo pizzaPriceInfo ;
	Button dynamicButton;
	/**
	 * Filled on the worker thread and read on the main thread; an entry's index equals the id of
	 * the dynamic button built for it.
	 */
	ArrayList<PizzaPriceInfo> pizzaPriceInfoList = new ArrayList<PizzaPriceInfo>();
	DatabaseHelper databaseHelper ;
	/**
	 * Static selection state shared with other screens; it holds the last choice until
	 * overwritten, and PizzaPriceFlag is set true on every choice and never reset here.
	 */
	public static String pizzaPrice = "0";
	public static String pizzaSize = "";
	public static String SizeID = "";
	public static boolean PizzaPriceFlag = false;
	Button titleButton ;
	DishInfo objDishInfo;
	String pizzaid = "" , catID ;
	static SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pizza_price_info);
		
		databaseHelper = new DatabaseHelper(this);
		
		titleButton = (Button)findViewById(R.id.title);
		titleButton.setVisibility(View.VISIBLE);
		
		// Fixed size buttons are hidden; sizes are shown as dynamic buttons instead
		penutesButton = (Button)findViewById(R.id.peanuts);
		penutesButton.setOnClickListener(this);
		penutesButton.setVisibility(View.GONE);
		
		peperButton = (Button)findViewById(R.id.peper);
		peperButton.setOnClickListener(this);
		peperButton.setVisibility(View.GONE);
		
		mashrumButton = (Button)findViewById(R.id.mashrum);
		mashrumButton.setOnClickListener(this);
		mashrumButton.setVisibility(View.GONE);
		
		bologneseButton = (Button)findViewById(R.id.bolognese);
		bologneseButton.setOnClickListener(this);
		bologneseButton.setVisibility(View.GONE);
		
		intent = getIntent();
	    pizza = (Pizzas)intent.getSerializableExtra("Pizzas");
	    
	    // The activity requires the "Pizzas" extra; without it pizza is null and this call throws.
	    titleButton.setText(pizza.getTitle()+ " Size");
	 
		// A Handler built without a Looper argument binds to the creating thread, here the main
		// thread, so showAllItems runs where views may be changed.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what)
				{
				case SUCCESS:
					showAllItems();
					break;
				// ERROR means the query found no price rows for this pizza, so the screen closes
				// after the message.
				case ERROR:
					Toast.makeText(PizzaPrice.this,"Unable to get Details. Please Try Again", Toast.LENGTH_LONG).show();
					PizzaPrice.this.finish();
					break;
				}
			}
		};
		// Called after handler exists because the worker thread posts to it.
		getDetailsMethod();
		
	}

	@Override
	public void onClick(View v) 
	{
		// The four fixed buttons each match rows by pizza id and a fixed size text: bolognese
		// "10", mashrum "16", peper "12", penutes "6". Unlike the dynamic buttons, they test the
		// pizza's free toppings field instead of querying toppings.
		if (v == bologneseButton)
		{
			PizzaPriceFlag = true;
			for (int i = 0; i <pizzaPriceInfoList.size(); i++)
			{
				
				if (pizzaPriceInfoList.get(i).getPizza_id().equalsIgnoreCase(pizza.getPizza_id()))
				{
					// Exact text match ignoring case, so a size stored as "10 inch" would not
					// match "10".
					if (pizzaPriceInfoList.get(i).getSize().equalsIgnoreCase("10"))
					{
						pizzaSize = pizzaPriceInfoList.get(i).getSize();
						pizzaPrice = pizzaPriceInfoList.get(i).getPrice();
						SizeID = pizzaPriceInfoList.get(i).getPizza_size_id();
						// With free toppings "0" and base id "0", no screen starts, yet the static
						// size, price and size id stay set.
						if(!pizza.getFree_toppings().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaTopping.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
						else if (!pizza.getPizza_base_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaBase.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
					}
				}
			}
				PizzaPriceFlag = true;
		}
		
		if (v == mashrumButton)
		{
			PizzaPriceFlag = true;
			for (int i = 0; i <pizzaPriceInfoList.size(); i++)
			{
				
				if (pizzaPriceInfoList.get(i).getPizza_id().equalsIgnoreCase(pizza.getPizza_id()))
				{
					if (pizzaPriceInfoList.get(i).getSize().equalsIgnoreCase("16"))
					{
						pizzaSize = pizzaPriceInfoList.get(i).getSize();
						pizzaPrice = pizzaPriceInfoList.get(i).getPrice();
						SizeID = pizzaPriceInfoList.get(i).getPizza_size_id();
						if(!pizza.getFree_toppings().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaTopping.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
						else if (!pizza.getPizza_base_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaBase.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
					}
				}
			}
			PizzaPriceFlag = true;
		}
		
		if (v == peperButton)
		{
			PizzaPriceFlag = true;
			for (int i = 0; i <pizzaPriceInfoList.size(); i++)
			{
				
				if (pizzaPriceInfoList.get(i).getPizza_id().equalsIgnoreCase(pizza.getPizza_id()))
				{
					if (pizzaPriceInfoList.get(i).getSize().equalsIgnoreCase("12"))
					{
						pizzaSize = pizzaPriceInfoList.get(i).getSize();
						pizzaPrice = pizzaPriceInfoList.get(i).getPrice();
						SizeID = pizzaPriceInfoList.get(i).getPizza_size_id();
						if(!pizza.getFree_toppings().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaTopping.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
						else if (!pizza.getPizza_base_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaBase.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
					}
				}
			}
			PizzaPriceFlag = true;
		}
		if (v == penutesButton)
		{
			PizzaPriceFlag = true;
			for (int i = 0; i <pizzaPriceInfoList.size(); i++)
			{
				
				if (pizzaPriceInfoList.get(i).getPizza_id().equalsIgnoreCase(pizza.getPizza_id()))
				{
					if (pizzaPriceInfoList.get(i).getSize().equalsIgnoreCase("6"))
					{
						pizzaSize = pizzaPriceInfoList.get(i).getSize();
						pizzaPrice = pizzaPriceInfoList.get(i).getPrice();
						SizeID = pizzaPriceInfoList.get(i).getPizza_size_id();
						if(!pizza.getFree_toppings().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaTopping.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
						else if (!pizza.getPizza_base_id().equalsIgnoreCase("0"))
						{
							Intent intent = new Intent(this, PizzaBase.class);
							intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(i));
							intent.putExtra("Pizzas", pizza);
							startActivity(intent);
							finish();
						}
					}
				}
			}
			return;
		}
		
		
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}
	
	public void getDetailsMethod()
	{
		// Indeterminate and not cancelable; it is dismissed at the end of the worker thread's run.
		progressdialog = ProgressDialog.show(PizzaPrice.this, "", "Getting Details...", true, false);
		Thread t =new Thread()
		{
			public void run() 
			{
				getPizzaPriceInfo();
				if(progressdialog!=null)
					progressdialog.dismiss();
			};
		};
		t.start();
	}
	
	/**
	 * Runs on the worker thread; synchronized on the activity so two loads cannot interleave clear
	 * and add on the shared list. The returned string is always empty.
	 */
	private synchronized String getPizzaPriceInfo()
	{
		pizzaPriceInfoList.clear();
		String result = "";
		
		SQLiteDatabase db = databaseHelper.openDataBase();
		
		String query = "Select pizza_size.size , pizza_main_price.price , pizza_main_price.pizza_id , pizza_size.pizza_size_id from pizza_main_price , pizza_size where pizza_size.pizza_size_id = pizza_main_price.pizza_size_id AND pizza_main_price.pizza_id= ?";
		// Joining pizza_main_price to pizza_size on the size id gives one row per size offered for
		// the bound pizza id; the loop reads columns 0 to 3 in the select order size, price, pizza
		// id, size id.
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(pizza.getPizza_id()) });
		
		// The activity does not manage this cursor, so it is closed by hand below.
		stopManagingCursor(cursor);
		
		System.out.println(cursor.getCount());
		
		while (cursor.moveToNext())
		{
			pizzaPriceInfo = new PizzaPriceInfo();
			
			pizzaPriceInfo.setSize(cursor.getString(0));
			pizzaPriceInfo.setPrice(cursor.getString(1));
			pizzaPriceInfo.setPizza_id(cursor.getString(2));
			pizzaPriceInfo.setPizza_size_id(cursor.getString(3));
			pizzaPriceInfoList.add(pizzaPriceInfo);
		}
		System.out.println(pizzaPriceInfoList.size());
		// Example: three rows post SUCCESS and yield three buttons; zero rows post ERROR, which
		// shows a toast and finishes.
		if (pizzaPriceInfoList.size()>0)
			handler.sendEmptyMessage(SUCCESS);
		else
			handler.sendEmptyMessage(ERROR);
		
		cursor.close();
		db.close();
        return result;
	}
	
	/**
	 * Runs on the main thread from handler; clearing the layout first keeps a repeated SUCCESS
	 * from adding duplicate buttons.
	 */
	public void showAllItems()
	{
		LinearLayout coverbackLayout =(LinearLayout)findViewById(R.id.linear);
		coverbackLayout.removeAllViews();
		
		for (int i=0; i<pizzaPriceInfoList.size() ; i++)
		{
			dynamicButton =new Button(this);
			dynamicButton.setBackgroundColor(Color.parseColor("#0099CC"));
			dynamicButton.setTextColor(Color.WHITE);
			dynamicButton.setTextSize(20f);
			dynamicButton.setTypeface(null, Typeface.BOLD);
			dynamicButton.setText(pizzaPriceInfoList.get(i).getSize());
			// The button id is the index into pizzaPriceInfoList
			dynamicButton.setId(i);
			coverbackLayout.addView(dynamicButton,i);
			dynamicButton.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view) 
				{
					// The id set in the loop gives the row back: the third button has id 2 and
					// reads pizzaPriceInfoList.get(2).
					int pos = view.getId();
					pizzaSize = pizzaPriceInfoList.get(pos).getSize();
					pizzaPrice = pizzaPriceInfoList.get(pos).getPrice();
					SizeID = pizzaPriceInfoList.get(pos).getPizza_size_id();
					PizzaPriceFlag = true;
					// Toppings are looked up for the chosen size id, so a size with no topping
					// prices skips to the base screen when the pizza has a base, else nothing
					// starts.
					if(toppingExist(SizeID))
					{
						Intent intent = new Intent(PizzaPrice.this, PizzaTopping.class);
						intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(pos));
						intent.putExtra("Pizzas", pizza);
						PizzaPrice.this.startActivity(intent);
						finish();
					}
					else if (!pizza.getPizza_base_id().equalsIgnoreCase("0"))
					{
						Intent intent = new Intent(PizzaPrice.this, PizzaBase.class);
						intent.putExtra("PizzaPriceInfo", pizzaPriceInfoList.get(pos));
						intent.putExtra("Pizzas", pizza);
						PizzaPrice.this.startActivity(intent);
						finish();
					}
				}
			});
			
			// Density converts dp to pixels: at density 2.0 each button is 400 by 100 px with 20
			// px side and bottom margins.
			float scale = getResources().getDisplayMetrics().density;
			dynamicButton.setWidth((int) (200 * scale));
			dynamicButton.setHeight((int) (50 * scale));
			// Copies the params LinearLayout assigned in addView so margins can be added without
			// losing them.
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(dynamicButton.getLayoutParams());
			layoutParams.setMargins((int)(10*scale), 0, (int)(10*scale), (int)(10*scale));
			dynamicButton.setLayoutParams(layoutParams);
		}
		
	}
	/**
	 * Returns true when at least one topping price row exists for the pizza's restaurant, the
	 * given size id and the pizza id. Restaurant and size ids are joined into the SQL text while
	 * the pizza id is bound; each call opens its own database handle on the calling thread.
	 */
	boolean toppingExist(String size_id){
		boolean state;
		SQLiteDatabase db = databaseHelper.openDataBase();
		String query ="SELECT pizza_topping.*,pizza_topping_price.pizza_topping_id, pizza_topping_price.pizza_size_id,pizza_topping_price.price FROM pizza_topping,pizza_topping_price  WHERE pizza_topping.pizza_topping_id = pizza_topping_price.pizza_topping_id AND " +
				      " pizza_topping_price.restaurant_id = "+pizza.getRestaurant_id()+
				      " AND pizza_topping_price.pizza_size_id = "+size_id+
				      " AND pizza_topping_price.pizza_id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(pizza.getPizza_id()) });
		
		// Both branches close the cursor and database before returning, so no handle stays open
		// after the count is read.
		if(cursor.getCount()>0)
		{
			cursor.close();
			db.close();
			state = true;
		}
		else
		{
			
			cursor.close();
			db.close();
			state = false;
		}
		return state;
	}
}
