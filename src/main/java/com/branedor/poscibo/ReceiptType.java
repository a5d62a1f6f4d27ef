/*
 * Stores which of two receipt types the user taps as one boolean in the private shared
 * preferences, true for the american button and false for others, then closes the screen.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class ReceiptType extends Activity implements Constants {

	static SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receipt_type);
		// Assigned before either listener can fire, because both click handlers read this static
		// field.
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME",
				Context.MODE_PRIVATE);
		findViewById(R.id.american).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Editor editor = sharedPreferences.edit();
				editor.putBoolean("com.branedor.poscibo.APP_RECEIPT_TYPE", true);
				// Committed before finish(), so the screen that resumes reads the new value.
				editor.commit();
				finish();
			}
		});
		findViewById(R.id.others).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Editor editor = sharedPreferences.edit();
				editor.putBoolean("com.branedor.poscibo.APP_RECEIPT_TYPE", false);
				editor.commit();
				finish();
			}
		});
	}
}
