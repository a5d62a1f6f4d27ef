/*
 * Lets the user pick receipt and kitchen ticket languages as two separate choices, and saves each
 * pick at once to the app's private shared preferences. onCreate connects six radio buttons and an
 * OK button to the one onClick handler and opens the preference file. onClick compares the clicked
 * view with each field. Each language pick writes a pair of keys: a string that is "1" for the
 * others option and "0" otherwise, and a boolean that is true only for Danish.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;

public class ReceiptLanguagePopup extends Activity implements OnClickListener, Constants{

	RadioButton englishButton;
	RadioButton othersButton;
	RadioButton danishButton;
	
	RadioButton englishKitchenButton;
	RadioButton othersKitchenButton;
	RadioButton danishKitchenButton;
	
	Button okButton;
	/**
	 * Static, so every instance shares it; each onCreate reassigns it, and onClick depends on that
	 * having run first.
	 */
	static SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receipt_language);
		
		englishButton = (RadioButton) findViewById(R.id.english);
		englishButton.setOnClickListener(this);
		
		othersButton = (RadioButton) findViewById(R.id.others);
		othersButton.setOnClickListener(this);
		
		danishButton = (RadioButton) findViewById(R.id.danish);
		danishButton.setOnClickListener(this);
		
		englishKitchenButton = (RadioButton) findViewById(R.id.english_kitchen);
		englishKitchenButton.setOnClickListener(this);
		
		othersKitchenButton = (RadioButton) findViewById(R.id.others_kitchen);
		othersKitchenButton.setOnClickListener(this);
		
		danishKitchenButton = (RadioButton) findViewById(R.id.danish_kitchen);
		danishKitchenButton.setOnClickListener(this);
		
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);

		// Opened before any click can arrive, because every branch of onClick calls edit() on this
		// field.
		sharedPreferences = getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		// Separate ifs rather than else-if, but v is one view, so at most one branch runs. English
		// and Danish both write "0" and differ only in the boolean: Danish gives ("0", true) and
		// others gives ("1", false).
		if(v == englishButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_RECEIPT","0");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_RECEIPT", false);
			// commit() writes synchronously, so the pair is stored before the next click or OK is
			// handled.
			editor.commit();
		}
		if(v == danishButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_RECEIPT","0");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_RECEIPT", true);
			editor.commit();
		}
		if(v == othersButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_RECEIPT","1");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_RECEIPT", false);
			editor.commit();
		}
		// OK saves nothing itself, because each radio click has already committed its pair;
		// closing without a pick keeps the earlier values.
		if(v == okButton)
		{
			finish();
		}
		// The kitchen keys mirror the receipt keys, so the two languages can differ, for example a
		// Danish receipt with an others kitchen ticket.
		if(v == englishKitchenButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_KITCHEN","0");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_KITCHEN", false);
			editor.commit();
		}
		if(v == danishKitchenButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_KITCHEN","0");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_KITCHEN", true);
			editor.commit();
		}		
		if(v == othersKitchenButton)
		{
			Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE_KITCHEN","1");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_KITCHEN", false);
			editor.commit();
		}
	}

}
