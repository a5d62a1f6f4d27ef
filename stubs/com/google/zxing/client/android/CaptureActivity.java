/*
 * Stand-in for the camera scanner screen of zxing's Android app, which is not served as a library;
 * the camera is a device. Here it is a plain screen that RedeemOption opens.
 */
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
