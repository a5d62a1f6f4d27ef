/*
 * Small popup that records either a plus or minus choice, or a required comment, in public static
 * fields and then closes. The statics keep their values after the activity finishes and aren't
 * reset here.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class PriceAddLayout extends Activity implements View.OnClickListener {
	Button okButton;
	Button minusButton;
	Button plusButton;
	public static String plusMinus = "";
	public static String comment = "";
	EditText commentEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The soft keyboard stays hidden when the popup opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.add_layout);
		plusButton = (Button) findViewById(R.id.plus);
		plusButton.setOnClickListener(this);

		minusButton = (Button) findViewById(R.id.minus);
		minusButton.setOnClickListener(this);
		
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		commentEditText = (EditText)findViewById(R.id.edit);

	}

	@Override
	public void onClick(View v) {
		if (v == plusButton) {
			plusMinus = "plus";
			finish();
		}
		if (v == minusButton) {
			plusMinus = "minus";
			finish();
		}
		if(v == okButton){
			comment = commentEditText.getText().toString().trim();
			if(comment.length() == 0){
				Utility.showAlert(PriceAddLayout.this, "Please add comments");
			}else{
				finish();
			}
				
		}
	}

}
