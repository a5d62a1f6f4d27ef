/*
 * Lets the user choose the app language and stores the choice in the same preferences file that
 * ForcedModifier reads. ForcedModifier shows the primary item name when APP_LANGUAGE is "0" and
 * the alternate name otherwise. A separate boolean records whether Danish was chosen.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LanguagePopup extends Activity implements View.OnClickListener, Constants {
	Button englishButton;
	Button othersButton;
	Button danishButton;
	static SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_language);
		englishButton = (Button) findViewById(R.id.english);
		englishButton.setOnClickListener(this);
		othersButton = (Button) findViewById(R.id.others);
		othersButton.setOnClickListener(this);
		danishButton = (Button) findViewById(R.id.danish);
		danishButton.setOnClickListener(this);
		
		sharedPreferences = getSharedPreferences(
				"com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		if(v==englishButton)
		{
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE","0");
			// The English and Danish choices both write "0" and differ only in the Danish flag.
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH", false);
			// commit writes synchronously, so the new value is stored before this screen finishes
			// and the next screen to read it sees it.
			editor.commit();
			finish();
				
			
		}
		if(v==danishButton)
		{
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("com.branedor.poscibo.APP_LANGUAGE","0");
			editor.putBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH", true);
			editor.commit();
			finish();
				
			
		}
		if(v==othersButton)
		{
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The Others choice leaves the Danish flag untouched, so it keeps whatever value it
			// had before.
			editor.putString("com.branedor.poscibo.APP_LANGUAGE","1");
			editor.commit();
			finish();
				
			
		}
	}

}
