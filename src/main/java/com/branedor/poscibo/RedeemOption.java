/*
 * Offers ways to enter a card for redeeming. The QR button opens the ZXing CaptureActivity and the
 * NFC button opens ReadTagActivity. Each starts the next activity and then finishes this one.
 * onClick compares the clicked view with the stored button fields.
 */
package com.branedor.poscibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;

public class RedeemOption extends Activity implements OnClickListener{

	Button qrScanButton;
	Button addCardButton;
	Button NFCButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_layout);
		
		addCardButton = (Button) findViewById(R.id.add_card_no);
		addCardButton.setOnClickListener(this);
		
		qrScanButton = (Button) findViewById(R.id.qr_scan_card);
		qrScanButton.setOnClickListener(this);
		
		NFCButton = (Button) findViewById(R.id.nfc_scan);
		NFCButton.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		if(v == qrScanButton)
		{
			Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
			startActivity(intent);
			// finish() after startActivity takes this chooser off the back stack, so Back from the
			// scanner goes to the screen before it.
			finish();
		}
		if(v == NFCButton)
		{
			Intent intent = new Intent(this, ReadTagActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);		
		// Acts only on request code 0 with RESULT_OK; it reads the scanned text from the
		// SCAN_RESULT extra and shows it in a long toast.
		if (requestCode == 0) {			
			if (resultCode == RESULT_OK) {
				
				String contents = data.getStringExtra("SCAN_RESULT");
				Toast.makeText(getApplicationContext(), contents, Toast.LENGTH_LONG).show();
			}
		}
	}
}
