package com.branedor.poscibo;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers ScreenOnOffReceiver at start: Android delivers screen on and off only to receivers
 * registered at run time.
 */
public class PosApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(new ScreenOnOffReceiver(), filter);
	}
}
