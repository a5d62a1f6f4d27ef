/*
 * Shows the CHANGE extra as a balance, then on a background thread sends the open-drawer command
 * through the first reachable receipt printer whose cut is Full. When a receipt option is picked,
 * it first updates the orders row and then the order_product rows for the ORDERSID extra in the
 * local SQLite database, and finishes. The choice is left in the static receipt field. The email
 * buttons are hidden at start, so only print and no receipt can be pressed.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.util.ArrayList;
import java.util.Date;

public class EmailAndPrintRecipt extends Activity implements View.OnClickListener {
	Button emailButton;
	Button printButton;
	Button email_printButton;
	Button titleButton;
	Button noreciptButton;
	DatabaseHelper databaseHelper;
	String orderid = "";
	PrintersInfo printersInfo;
	ArrayList<PrintersInfo> printersInfoList = new ArrayList<PrintersInfo>();
	ProgressDialog progressdialog;
	Intent intent;
	/**
	 * Static and never cleared here, so it keeps the last choice across instances; the email paths
	 * do not set it and leave any earlier value.
	 */
	public static String receipt = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_print_recipt);
		
		databaseHelper = new DatabaseHelper(this);
		
		titleButton=(Button)findViewById(R.id.title);
		titleButton.setVisibility(View.VISIBLE);
		
		emailButton=(Button)findViewById(R.id.email);
		emailButton.setOnClickListener(this);
		emailButton.setVisibility(View.GONE);
		
		printButton=(Button)findViewById(R.id.print);
		printButton.setOnClickListener(this);
		
		email_printButton=(Button)findViewById(R.id.email_print);
		email_printButton.setOnClickListener(this);
		email_printButton.setVisibility(View.GONE);
		
		noreciptButton=(Button)findViewById(R.id.norecipt);
		noreciptButton.setOnClickListener(this);
		
		intent=getIntent();
		String change=intent.getStringExtra("CHANGE");
		orderid = intent.getStringExtra("ORDERSID");
		System.out.println("change : "+change);
		// Only the exact texts "0" and "0.0", in any case, hide the title, so "0.00" is shown as
		// "Balance : 0.00". CHANGE must be present, since a null extra throws here.
		if(change.equalsIgnoreCase("0") || change.equalsIgnoreCase("0.0")){
			titleButton.setVisibility(View.GONE);
		}
		else{
			titleButton.setText("Balance : "+change);
		}
		
		// The dialog cannot be cancelled and stays up until the drawer thread returns, which can
		// take as long as the port timeouts and the two-second hold per attempt allow.
		progressdialog = ProgressDialog.show(EmailAndPrintRecipt.this, "",
				"Opening Cash Draw...", true, false);
		Thread t = new Thread() {

			public void run() {
				getPrinterInfoForOPenCashDraw();
				if (progressdialog != null)
					progressdialog.dismiss();
			}
		};
		t.start();
	}

	@Override
	public void onClick(View v) {
		if(v==email_printButton){
			orderSavedMethod();
			orderProductSavedMethod();
			EmailAndPrintRecipt.this.finish();
		}
		if(v==noreciptButton){
			receipt="no";
			orderSavedMethod();
			orderProductSavedMethod();
			EmailAndPrintRecipt.this.finish();
		}
		if(v==printButton){
			receipt="print";
			orderSavedMethod();
			orderProductSavedMethod();
			EmailAndPrintRecipt.this.finish();
		}
		if(v==emailButton){
			orderSavedMethod();
			orderProductSavedMethod();
			EmailAndPrintRecipt.this.finish();
			}
	}

	/**
	 * Marks the order closed, paid and Completed, stamps today's date and the current time, and
	 * flags it Changed. The lock is shared with getPrinterInfoForOPenCashDraw, so a click while
	 * the drawer thread runs waits for it.
	 */
	public synchronized void orderSavedMethod() {
		SQLiteDatabase db = databaseHelper.openDataBase();
		ContentValues values = new ContentValues();
		final Date date = new Date();
		// Android's DateFormat reads "kk" as the 0-23 hour field, so 00:15 is stored as "00:15:00".
		String datetime = DateFormat.format("yyyy-MM-dd", date).toString();
		String time = DateFormat.format("kk:mm:ss", date).toString();

		values.put("type", "closed");
		values.put("delivery_date", datetime);
		values.put("pay_status", "1");
		values.put("order_status", "Completed");
		values.put("time_for_delivery", time);
		values.put("delivery_time", time);
		values.put("update_status", "Changed");

		// Reads ORDERSID from the intent again, the same value held in orderid.
		db.update("orders", values, "order_id = ?",
				new String[] { String.valueOf(intent.getStringExtra("ORDERSID")) });
		db.close();

	}

	/**
	 * Flags every order_product row of the order as Changed; each click path runs it after
	 * orderSavedMethod.
	 */
	public synchronized  void orderProductSavedMethod() {
		SQLiteDatabase db = databaseHelper.openDataBase();
		ContentValues values = new ContentValues();
		values.put("update_status", "Changed");
		db.update("order_product", values, "order_id = ?",
				new String[] { String.valueOf(intent.getStringExtra("ORDERSID")) });
		db.close();
		
	}
	@Override
	protected void onDestroy() {
		databaseHelper.close();
		super.onDestroy();
	}
	
	/**
	 * Synchronized because both the onCreate thread and OpenCashDrawTask call it, and they share
	 * printersInfoList and printersInfo.
	 */
	public synchronized void getPrinterInfoForOPenCashDraw() {

		try {

			// Clearing first keeps a second call from appending the same printers again.
			printersInfoList.clear();
			SQLiteDatabase db = databaseHelper.openDataBase();

			String printerInfoQuery = "SELECT * FROM printer_settings WHERE printer_name='Receipt'";

			// SELECT * is read by position below, so printer_settings must keep these 22 columns
			// in this order.
			Cursor printerCursor = db.rawQuery(printerInfoQuery, null);
			stopManagingCursor(printerCursor);

			if (printerCursor != null) {
				while (printerCursor.moveToNext()) {
					printersInfo = new PrintersInfo();

					printersInfo.setId(printerCursor.getString(0));
					printersInfo.setRestaurant_id(printerCursor.getString(1));
					printersInfo.setPrinter_setting(printerCursor.getString(2));
					printersInfo.setPrinter_name(printerCursor.getString(3));
					printersInfo.setIp_address(printerCursor.getString(4));
					printersInfo.setMac_address(printerCursor.getString(5));
					printersInfo.setBrand_name(printerCursor.getString(6));
					printersInfo.setModel_name(printerCursor.getString(7));
					printersInfo.setPort(printerCursor.getString(8));
					printersInfo.setStar_printer_type_1(printerCursor.getString(9));
					printersInfo.setStar_printer_type_2(printerCursor.getString(10));
					printersInfo.setCommand_type(printerCursor.getString(11));
					printersInfo.setCut(printerCursor.getString(12));
					printersInfo.setCommand_set(printerCursor.getString(13));
					printersInfo.setCharacter_per_line(printerCursor.getString(14));
					printersInfo.setLarge_font_char_per_line(printerCursor.getString(15));
					printersInfo.setLine_spacing(printerCursor.getString(16));
					printersInfo.setPerform_status_check(printerCursor.getString(17));
					printersInfo.setAccess_level_required_for_frontend_user(printerCursor.getString(18));
					printersInfo.setKitchen_ticket_font_size(printerCursor.getString(19));
					printersInfo.setReciept_font_size(printerCursor.getString(20));
					printersInfo.setPrint_copies(printerCursor.getString(21));

					printersInfoList.add(printersInfo);
				}
				// Cursor and database are closed before any network I/O, so the database is not
				// held open during port timeouts.
				printerCursor.close();
				db.close();

				if (printersInfoList.size() > 0) {

					for (int i = 0; i < printersInfoList.size(); i++) {

						PrintersInfo printInfo = printersInfoList.get(i);
						// Only printers whose cut is Full, in any case, are tried. With printers
						// cut "Partial" then "full", the first is skipped and the second is
						// opened. A null cut throws, and the outer catch ends the search.
						if (printInfo.getCut().equalsIgnoreCase("Full")) {
							String interfaceName = "TCP:" + printInfo.getIp_address();
							StarIOPort port = null;
							try {
								// Opens a TCP connection to the printer's IP with a 10000 ms
								// timeout.
								port = StarIOPort.getPort(interfaceName, "", 10000, this);

								// command that opens the cash drawer
								byte[] openCashDraw = { 0x07 };
								port.writePort(openCashDraw, 0, openCashDraw.length);
								try {
									// Holds the port for two seconds before release; an interrupt
									// only shortens the wait.
									Thread.sleep(2000);
								} catch (InterruptedException e) {
								}

							} catch (StarIOPortException e) {
								// try the next receipt printer
								continue;
							} finally {
								if (port != null) {
									try {
										StarIOPort.releasePort(port);
									} catch (StarIOPortException e) {
									}
								}
							}
							// Stops after the first printer that accepted the command, so the
							// drawer is sent it once.
							return;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs the same drawer lookup on an AsyncTask background thread; its pre and post hooks do
	 * nothing.
	 */
	class OpenCashDrawTask extends AsyncTask<Void, Void, Void> {

		

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... v) {
			getPrinterInfoForOPenCashDraw();
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			

		}

	}

}
