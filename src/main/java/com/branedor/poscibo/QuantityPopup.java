/*
 * Popup that lists the quantities 2 to 10; tapping one stores it as text in the static quantity
 * and closes the popup.
 */
package com.branedor.poscibo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class QuantityPopup extends FragmentActivity {

	Button goButton;
	ListView list;
	/**
	 * Defaults to "1" and isn't reset on open, so closing without a tap leaves the previous choice
	 * in place.
	 */
	static String quantity = "1";
	TextView title;
	
	ArrayList<String> arraylist = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quantity);
		title = (TextView) findViewById(R.id.title);
		title.setText("Quantity");
		arraylist.clear();
		// Builds nine entries, so list position 0 is "2" and position 8 is "10".
		for (int i = 2; i <= 10; i++) {
			arraylist.add("" + i);
		}
		ListView listView = (ListView) findViewById(R.id.seatno);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				QuantityPopup.this, R.layout.simple_list_item_4, arraylist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into arraylist because the adapter shows that same list.
				quantity = arraylist.get(position);
				finish();
			}
		});
	}
}
