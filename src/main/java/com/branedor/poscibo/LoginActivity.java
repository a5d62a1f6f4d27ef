package com.branedor.poscibo;

/**
 * Holds whether a user is logged in; ScreenOnOffReceiver asks for the PIN again only then.
 */
public class LoginActivity {
	public static boolean loginFlag;
}
