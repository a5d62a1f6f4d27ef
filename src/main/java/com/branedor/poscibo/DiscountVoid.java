/*
 * Shows a two-button screen: discount opens DiscountTypePopup, while void raises the shared
 * dishVoidComment flag and opens VoidComment. Either choice finishes this screen, so Back does not
 * return to it.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DiscountVoid extends Activity implements View.OnClickListener {
	Button discountButton;
	Button voidButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_void);

		discountButton = (Button) findViewById(R.id.add_discount);
		discountButton.setOnClickListener(this);

		voidButton = (Button) findViewById(R.id._void);
		voidButton.setOnClickListener(this);

	}

	/**
	 * Static, so the flag outlives this activity; nothing here sets it back to false.
	 */
	public static boolean dishVoidComment = false;

	@Override
	public void onClick(View v) {
		if (v == discountButton) {
			Intent intent = new Intent(DiscountVoid.this,
					DiscountTypePopup.class);
			startActivity(intent);
			DiscountVoid.this.finish();
		}
		if (v == voidButton) {
			dishVoidComment = true;
			Intent intent = new Intent(DiscountVoid.this, VoidComment.class);
			startActivity(intent);
			DiscountVoid.this.finish();
		}
	}
}
