/*
 * Lets the user pick a seat from "Take Away" plus "Table 1" to "Table 99", and marks in red each
 * table that already holds an open order for the current restaurant. onCreate builds the seat
 * labels, calls getBookedTables to load booked tables into bookedlist and attach the adapter, and
 * wires the row taps and the go button. Tapping a booked table puts its order number in
 * OpenCloseOrders.orderID and shows a dialog whose OK opens OrderPage. The go button passes the
 * chosen label in s on to BookedSeatPopUp, and since s is static its last value outlives this
 * activity.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChooseNoPopup extends Activity implements View.OnClickListener,Constants{
	ListView list;
	TextView title;
	DatabaseHelper databaseHelper;
	Button goButton;
	Intent intent;
	/**
	 * The chosen seat label: it starts as the SEATNUMBER extra and each tap replaces it with the
	 * tapped row's label.
	 */
	static String s="";
	static SharedPreferences sharedPreferences;
String restaurentID="";
String orderid="";

	/**
	 * Row labels in display order: index 0 is "Take Away" and index n is "Table n", so a list
	 * position maps straight to its label.
	 */
	ArrayList<String> arraylist=new ArrayList<String>();;

	TableModel tableModel;
	/**
	 * Open orders that name a table, filled once by getBookedTables and matched against row labels
	 * ignoring case.
	 */
	ArrayList<TableModel>  bookedlist=new ArrayList<TableModel>();
	int index = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_seatno);
		databaseHelper = new DatabaseHelper(this);
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", 0);
	restaurentID=sharedPreferences.getString("com.branedor.poscibo.APP_RESTOURANT_ID", "");
		intent=getIntent();
		s=intent.getStringExtra("SEATNUMBER");
		title=(TextView) findViewById(R.id.title);
		title.setText("Table "+s);
		arraylist.clear();
		arraylist.add("Take Away");
		// Gives 100 rows in all: position 0 plus tables 1 to 99.
		for(int i=1;i<=99;i++){
			arraylist.add("Table "+i);
		}
		list = (ListView) findViewById(R.id.seatno);
		 
		  
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				s="";
				s=arraylist.get(position);
				// Position 0 is Take Away and is never checked against bookings.
				if(position>0){
					if(bookedlist.size()>0){
						for(int i=0;i<bookedlist.size();i++){
							// Only the first matching booking is used; the break keeps it to one
							// dialog even when two open orders name the same table.
							if(arraylist.get(position).equalsIgnoreCase(bookedlist.get(i).getTableno())){
								orderid=bookedlist.get(i).getOrderno();
								// Set before the dialog appears, so it holds this order number
								// whether or not OK is pressed.
								OpenCloseOrders.orderID=bookedlist.get(i).getOrderno();   
							 showAlert();   
							break;
							 
						 }  
					 }
					} 
					// Runs whether or not the table was booked, so the title shows the tapped
					// label behind the dialog.
					title.setText(s);
				} 
				else 
				{

					title.setText(s);  
				}
				 
			}

				 
		});
		// This must run after list is found, because getBookedTables sets the adapter on it.
		// bookedlist is filled before the adapter is set, so the first rows already show red.
		getBookedTables();
		goButton=(Button) findViewById(R.id.go_button);
		goButton.setOnClickListener(this);
	}
	
	/**
	 * OK opens OrderPage and finishes this screen; the dialog has no other button.
	 */
	void showAlert()
	 {    
		 

			AlertDialog.Builder alert = new AlertDialog.Builder(ChooseNoPopup.this);

			alert.setTitle("Cibo POS");

			alert.setMessage("Table is already booked for order "+orderid);
			 

			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int whichButton) {
					 Intent intent = new Intent(ChooseNoPopup.this, OrderPage.class);
						startActivity(intent);
						finish();
					 
					
				}
			}).show();

			 
		}

	@Override
	public void onClick(View v) {
		if(v==goButton){
			// If no row was tapped, s is still the original SEATNUMBER extra.
			Intent intent= new Intent(ChooseNoPopup.this,BookedSeatPopUp.class);
			intent.putExtra("SEATNUMBER", s);
			startActivity(intent);
			finish();
			
		}
		
	}
	
	/**
	 * Queries the open orders of the current restaurant, newest first, and keeps each row whose
	 * column 29 holds a non-empty label other than "Quick Serve", reading column 0 as the order
	 * number. Because the query selects all columns, these positions depend on the orders table's
	 * column order.
	 */
	private synchronized void  getBookedTables() {
		
		
		SQLiteDatabase db = databaseHelper.openDataBase();
	 
		Cursor cursor = db.query("orders", null, "type = 'open' AND restaurant_id=?", new String[]{restaurentID}, null, null,"order_date DESC, order_time DESC" );
		
		 
		while (cursor.moveToNext()) {
			 
			if(cursor.getString(29)!=null && cursor.getString(29).length()>0){
				if(!cursor.getString(29).equalsIgnoreCase("Quick Serve")){
			  tableModel=new TableModel();
			  tableModel.setOrderno(cursor.getString(0));
			  tableModel.setTableno(cursor.getString(29));
			  bookedlist.add(tableModel);
				}
			}
			 
		}

		cursor.close();
		db.close();
		System.out.println(bookedlist.size());
		// The adapter keeps arraylist by reference, so it shows the labels built in onCreate.
		ArrayAdapter<String> adapter =new SeatListArrayAdapter(this,arraylist);
		list.setAdapter(adapter);

	}
	@Override
	protected void onDestroy() {
		databaseHelper.close();
		super.onDestroy();
	}


	/**
	 * Draws each seat label and paints it red when bookedlist has the same label; it reads the
	 * list passed in, not ArrayAdapter's own storage.
	 */
	public class SeatListArrayAdapter extends
	ArrayAdapter<String> {
		private final Activity context;
		private List<String> list;
		

		public SeatListArrayAdapter(Activity context,
				List<String> seatList) {
			// No items go to super; getCount is overridden to use list instead.
			super(context, R.layout.simple_list_item_1);
			this.context = context;
			list = seatList;
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View rowView = convertView;
			if (rowView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.simple_list_item_1, null);
				// Create a ViewHolder and store references to the two children
				// views
				final ViewHolder viewHolder = new ViewHolder();

				viewHolder.text = (TextView) rowView.findViewById(R.id.text1);
				viewHolder.l1=(LinearLayout) rowView.findViewById(R.id.row);

				// Only runs when a row is first inflated, so a recycled row keeps the id of the
				// position it was made for.
				viewHolder.l1.setId(position);
				
				rowView.setTag(viewHolder);

			}
			ViewHolder holder = (ViewHolder) rowView.getTag();
			
			holder.text.setText(list.get(position));
			// Reset first because rows are recycled: a row that was red for a booked table would
			// stay red when reused for a free one.
			holder.l1.setBackgroundColor(Color.TRANSPARENT);
			
			// Any booked order with the same label, ignoring case, turns the row red; "Take Away"
			// never turns red.
			for(int i=0;i<bookedlist.size();i++){
				if(!list.get(position).equalsIgnoreCase("Take Away"))
				{
				if(list.get(position).equalsIgnoreCase(bookedlist.get(i).getTableno())){
					holder.l1.setBackgroundColor(Color.RED);	  
					 
				 }
				}
				
			}

			 

			return rowView;
		}

		class ViewHolder {
			protected LinearLayout  l1; 
			protected TextView text;
			

		}
	}

}
