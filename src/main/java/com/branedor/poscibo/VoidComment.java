package com.branedor.poscibo;

import android.app.Activity;

/**
 * Stand-in: a screen of the app that lies outside this part; here it is only opened.
 */
public class VoidComment extends Activity {
}
