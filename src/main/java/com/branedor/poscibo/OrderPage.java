package com.branedor.poscibo;

import android.app.Activity;

/**
 * Stand-in: a screen of the app that lies outside this part; here it is only opened.
 */
public class OrderPage extends Activity {
	/**
	 * True while a dish is being ordered, false while a drink is; the modifier screens read the
	 * matching extra by it.
	 */
	public static boolean foodDrinkFlag;
}
