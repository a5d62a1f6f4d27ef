/*
 * Handles screen on and off broadcasts, and screen-off is only logged. On screen-on, if
 * LoginActivity.loginFlag is set and an employee id is stored, it opens PinPage with the PINFLAG
 * extra and broadcasts SPEED_RECEIVE_ACTION.
 */
package com.branedor.poscibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ScreenOnOffReceiver extends BroadcastReceiver implements Constants{

    static SharedPreferences sharedPreferences;
	String empid = "";
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Preferences are read again on every broadcast, so empid matches the latest stored id;
		// the empty default means no employee is stored.
		sharedPreferences = context.getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME",Context.MODE_PRIVATE);
		empid = sharedPreferences.getString("com.branedor.poscibo.APP_EMPID", "");
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) 
		{
			System.out.println("android.intent.action.SCREEN_OFF" );

		}
		if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
		{
			System.out.println("android.intent.action.SCREEN_ON");
			if(LoginActivity.loginFlag)
			{
				if(empid.length() > 0)
				{
					Intent pinIntent = new Intent(context, PinPage.class);
					// The context here is not an activity, so starting an activity from it needs a
					// new task.
					pinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					pinIntent.putExtra("PINFLAG", true);
					context.startActivity(pinIntent);
					
					Intent speedReceiveIntent = new Intent("com.branedor.poscibo.SPEED_RECEIVE_ACTION");
			         context.sendBroadcast(speedReceiveIntent);
				}
			}
			else
			{
				LoginActivity.loginFlag = false;
			}

		}
	}
}
