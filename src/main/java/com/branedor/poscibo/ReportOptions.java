/*
 * Lets the user choose a report period, then closes. The choice is passed back through the public
 * static field report rather than an activity result.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class ReportOptions extends Activity implements OnClickListener {

	Button breakfastButton;
	Button lunchButton;
	Button dinnerButton;
	Button fullButton;

	/**
	 * Holds "breakfast", "lunch", "dinner" or "full" after a pick and is empty until the first
	 * one. Because it is static, it keeps the last pick across visits, so readers must allow for
	 * an empty or old value.
	 */
	public static String report = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_option);

		breakfastButton = (Button) findViewById(R.id.breakfast);
		breakfastButton.setOnClickListener(this);

		lunchButton = (Button) findViewById(R.id.lunch);
		lunchButton.setOnClickListener(this);

		dinnerButton = (Button) findViewById(R.id.dinner);
		dinnerButton.setOnClickListener(this);

		fullButton = (Button) findViewById(R.id.full_report);
		fullButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each branch sets report before finish(), so the value is in place when the previous
		// activity resumes.
		if (v == breakfastButton) {
			report = "breakfast";
			finish();
		}
		if (v == lunchButton) {
			report = "lunch";
			finish();
		}

		if (v == dinnerButton) {
			report = "dinner";
			finish();
		}

		if (v == fullButton) {
			report = "full";
			finish();
		}
	}

}
