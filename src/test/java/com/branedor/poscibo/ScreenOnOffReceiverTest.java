/*
 * Sends screen-on and screen-off broadcasts to the application and checks how the app reacts. With
 * LoginActivity.loginFlag true and an employee id stored, screen-on must start PinPage and send a
 * SPEED_RECEIVE_ACTION broadcast. Without either condition, nothing may start or be sent.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnOffReceiverTest {
	Application app = RuntimeEnvironment.getApplication();

	private void screenOn() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// Broadcasts reach receivers through the main looper, so it is run before anything is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean speedReceiveSent() {
		// Lists every broadcast sent so far, including the screen broadcasts the test itself sent.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (Intent intent : sent) {
			if ("com.branedor.poscibo.SPEED_RECEIVE_ACTION".equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void screenOnAsksALoggedInEmployeeForThePin() {
		// The tests rely on the app that Robolectric built being PosApplication.
		assertTrue(app instanceof PosApplication);
		LoginActivity.loginFlag = true;
		Rows.preference("com.branedor.poscibo.APP_EMPID", "E7");
		screenOn();
		Intent pin = shadowOf(app).getNextStartedActivity();
		assertEquals(PinPage.class.getName(), pin.getComponent().getClassName());
		assertTrue(pin.getBooleanExtra("PINFLAG", false));
		// An activity started from a non-Activity context needs NEW_TASK, so only that bit is
		// compared.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, pin.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertTrue(speedReceiveSent());
	}

	@Test
	public void screenOnOpensNothingWithoutEmployeeOrLogin() {
		LoginActivity.loginFlag = true;
		// Logged in but with no employee id stored, screen-on opens nothing.
		screenOn();
		assertNull(shadowOf(app).getNextStartedActivity());
		LoginActivity.loginFlag = false;
		Rows.preference("com.branedor.poscibo.APP_EMPID", "E7");
		screenOn();
		// Screen-off must open nothing either.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(!speedReceiveSent());
	}
}
