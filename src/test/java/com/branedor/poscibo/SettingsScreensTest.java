/*
 * Checks small screens that need no database or loading wait: report options, receipt type,
 * language choices, quantity, price add, discount or void, and redeem. Each test starts the
 * screen, clicks a view and then reads the result from a static field, the app's shared
 * preferences, the next started activity, or the alert that was shown. Most clicks also finish the
 * screen, so tests that try several buttons start a fresh screen for each one.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens that need no database: each hands its choice on through a static field, the shared
 * preferences or the next screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private static <T extends Activity> T start(Class<T> type) {
		// No intent and no waiting for a loader, since these screens load nothing.
		return Robolectric.buildActivity(type).setup().get();
	}

	private static SharedPreferences preferences() {
		// The same preferences file that the screens write to.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME",
				Context.MODE_PRIVATE);
	}

	private static String nextScreen() {
		// Fails with a NullPointerException when no activity was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void reportOptionsRecordsEachPeriodAndCloses() {
		int[] buttons = { R.id.breakfast, R.id.lunch, R.id.dinner, R.id.full_report };
		String[] reports = { "breakfast", "lunch", "dinner", "full" };
		for (int i = 0; i < buttons.length; i++) {
			// Each click finishes the screen, so every button gets a fresh screen.
			ReportOptions screen = start(ReportOptions.class);
			screen.findViewById(buttons[i]).performClick();
			assertEquals(reports[i], ReportOptions.report);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void receiptTypeStoresAmericanOrOthers() {
		ReceiptType screen = start(ReceiptType.class);
		screen.findViewById(R.id.american).performClick();
		// A default opposite to the expected value proves the value was actually written.
		assertTrue(preferences().getBoolean("com.branedor.poscibo.APP_RECEIPT_TYPE", false));
		assertTrue(screen.isFinishing());
		start(ReceiptType.class).findViewById(R.id.others).performClick();
		assertFalse(preferences().getBoolean("com.branedor.poscibo.APP_RECEIPT_TYPE", true));
	}

	@Test
	public void languagePopupStoresCodeAndDanishFlag() {
		LanguagePopup screen = start(LanguagePopup.class);
		screen.findViewById(R.id.danish).performClick();
		assertEquals("0", preferences().getString("com.branedor.poscibo.APP_LANGUAGE", ""));
		assertTrue(preferences().getBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH", false));
		assertTrue(screen.isFinishing());
		// Others leaves the Danish flag as it was.
		start(LanguagePopup.class).findViewById(R.id.others).performClick();
		// Others stores code "1" and leaves the Danish flag from the earlier click as it was.
		assertEquals("1", preferences().getString("com.branedor.poscibo.APP_LANGUAGE", ""));
		assertTrue(preferences().getBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH", false));
		start(LanguagePopup.class).findViewById(R.id.english).performClick();
		// English shares code "0" with Danish and differs from it only by the cleared flag.
		assertEquals("0", preferences().getString("com.branedor.poscibo.APP_LANGUAGE", ""));
		assertFalse(preferences().getBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH", true));
	}

	@Test
	public void receiptLanguageKeepsReceiptAndKitchenApart() {
		ReceiptLanguagePopup screen = start(ReceiptLanguagePopup.class);
		screen.findViewById(R.id.danish).performClick();
		screen.findViewById(R.id.others_kitchen).performClick();
		assertEquals("0", preferences().getString("com.branedor.poscibo.APP_LANGUAGE_RECEIPT", ""));
		assertTrue(preferences().getBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_RECEIPT", false));
		assertEquals("1", preferences().getString("com.branedor.poscibo.APP_LANGUAGE_KITCHEN", ""));
		assertFalse(preferences().getBoolean("com.branedor.poscibo.APP_LANGUAGE_DANISH_KITCHEN", true));
		// Receipt and kitchen choices use separate keys, and neither click closes the screen; only
		// OK does.
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.ok).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void quantityPopupHandsBackThePickedRow() {
		QuantityPopup screen = start(QuantityPopup.class);
		ListView list = (ListView) screen.findViewById(R.id.seatno);
		assertEquals(9, list.getAdapter().getCount());
		// Row positions map to quantities starting at 2, so position 0 shows "2" and position 3
		// gives "5".
		assertEquals("2", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.performItemClick(null, 3, 3);
		assertEquals("5", QuantityPopup.quantity);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void priceAddLayoutHandsBackPlusMinusAndComment() {
		PriceAddLayout screen = start(PriceAddLayout.class);
		screen.findViewById(R.id.plus).performClick();
		assertEquals("plus", PriceAddLayout.plusMinus);
		assertTrue(screen.isFinishing());
		start(PriceAddLayout.class).findViewById(R.id.minus).performClick();
		assertEquals("minus", PriceAddLayout.plusMinus);

		screen = start(PriceAddLayout.class);
		((EditText) screen.findViewById(R.id.edit)).setText("  no onions ");
		screen.findViewById(R.id.ok).performClick();
		// The comment is handed back trimmed of its surrounding spaces.
		assertEquals("no onions", PriceAddLayout.comment);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void priceAddLayoutKeepsAnEmptyCommentOpenWithItsAlert() {
		PriceAddLayout screen = start(PriceAddLayout.class);
		((EditText) screen.findViewById(R.id.edit)).setText("   ");
		// A comment of spaces only counts as empty.
		screen.findViewById(R.id.ok).performClick();
		assertFalse(screen.isFinishing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please add comments", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dismissal is posted, so the looper runs before the alert is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		// Closing the alert leaves the screen open for another try.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void discountVoidOpensItsScreenAndCloses() {
		DiscountVoid screen = start(DiscountVoid.class);
		screen.findViewById(R.id.add_discount).performClick();
		assertEquals(DiscountTypePopup.class.getName(), nextScreen());
		assertTrue(screen.isFinishing());
		// Cleared first so that the assertion below proves the void click set the flag.
		DiscountVoid.dishVoidComment = false;
		screen = start(DiscountVoid.class);
		screen.findViewById(R.id._void).performClick();
		assertEquals(VoidComment.class.getName(), nextScreen());
		assertTrue(DiscountVoid.dishVoidComment);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void redeemOptionOpensScannerOrNfcReader() {
		RedeemOption screen = start(RedeemOption.class);
		screen.findViewById(R.id.qr_scan_card).performClick();
		assertEquals(com.google.zxing.client.android.CaptureActivity.class.getName(), nextScreen());
		assertTrue(screen.isFinishing());
		screen = start(RedeemOption.class);
		screen.findViewById(R.id.nfc_scan).performClick();
		// The NFC button opens ReadTagActivity in place of the QR scanner.
		assertEquals(ReadTagActivity.class.getName(), nextScreen());
	}
}
