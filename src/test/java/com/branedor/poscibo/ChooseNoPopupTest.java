/*
 * Robolectric tests for the table picker ChooseNoPopup. Each test seeds orders rows and a
 * restaurant id preference, then starts the screen with a SEATNUMBER extra. It then checks the
 * list, the row colours, the title and what a click or Go opens. OpenCloseOrders.orderID is static
 * and outlives a test, so the test that expects it to stay empty sets it first.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseNoPopupTest {
	ChooseNoPopup screen;
	ListView list;

	@Before
	public void openOrders() {
		Rows.preference("com.branedor.poscibo.APP_RESTOURANT_ID", "5");
		// Orders 11 and 12 both sit at Table 7; 12 has the later date but the earlier time, so the
		// click test expects the newest by date, then time, to win.
		Rows.insert("orders", "order_id", "11", "type", "open", "restaurant_id", "5", "table_no", "Table 7",
				"order_date", "2026-12-01", "order_time", "10:00:00");
		Rows.insert("orders", "order_id", "12", "type", "open", "restaurant_id", "5", "table_no", "Table 7",
				"order_date", "2026-12-02", "order_time", "09:00:00");
		// Open orders whose labels are not numbered tables; the list test expects row 0, labelled
		// Take Away, to stay transparent even though order 15 is open on it.
		Rows.insert("orders", "order_id", "13", "type", "open", "restaurant_id", "5", "table_no", "Quick Serve");
		Rows.insert("orders", "order_id", "14", "type", "open", "restaurant_id", "5", "table_no", "");
		Rows.insert("orders", "order_id", "15", "type", "open", "restaurant_id", "5", "table_no", "Take Away");
		// A closed order and an order of restaurant 6; neither may turn Table 8 or Table 9 red.
		Rows.insert("orders", "order_id", "16", "type", "closed", "restaurant_id", "5", "table_no", "Table 8");
		Rows.insert("orders", "order_id", "17", "type", "open", "restaurant_id", "6", "table_no", "Table 9");
		screen = Robolectric.buildActivity(ChooseNoPopup.class, new Intent().putExtra("SEATNUMBER", "3")).setup().get();
		list = (ListView) screen.findViewById(R.id.seatno);
	}

	private int rowColor(int position) {
		// getView with no recycled view builds a fresh row, whose background must be a
		// ColorDrawable or the cast fails.
		ColorDrawable background = (ColorDrawable) list.getAdapter().getView(position, null, list).getBackground();
		return background.getColor();
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void listsTablesWithOpenOrdersOfThisRestaurantInRed() {
		assertEquals("Table 3", title());
		// 100 rows: Take Away at position 0, then Table 1 to Table 99, so position n is Table n.
		assertEquals(100, list.getAdapter().getCount());
		assertEquals("Take Away", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text1)).getText());
		assertEquals("Table 99", ((TextView) list.getAdapter().getView(99, null, list).findViewById(R.id.text1)).getText());
		assertEquals(Color.RED, rowColor(7));
		assertEquals(Color.TRANSPARENT, rowColor(0));
		assertEquals(Color.TRANSPARENT, rowColor(8));
		assertEquals(Color.TRANSPARENT, rowColor(9));
		assertEquals(Color.TRANSPARENT, rowColor(1));
	}

	@Test
	public void pickingABookedTableOffersItsNewestOrder() {
		// The click alone sets orderID, before any dialog button is pressed; pressing OK then
		// opens OrderPage and finishes the picker.
		list.performItemClick(null, 7, 7);
		assertEquals("12", OpenCloseOrders.orderID);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Table is already booked for order 12", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the OK click posted, so the started activity can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OrderPage.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickingAFreeTableRetitlesAndGoPassesItOn() {
		OpenCloseOrders.orderID = "";
		// Table 4 has no order, so the click only retitles: no dialog, orderID left as it was, and
		// the screen stays open.
		list.performItemClick(null, 4, 4);
		assertEquals("Table 4", title());
		assertEquals("", OpenCloseOrders.orderID);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(screen.isFinishing());
		list.performItemClick(null, 0, 0);
		assertEquals("Take Away", title());
		screen.findViewById(R.id.go_button).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookedSeatPopUp.class.getName(), next.getComponent().getClassName());
		assertEquals("Take Away", next.getStringExtra("SEATNUMBER"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickingATableRetitlesWhenNoTableIsBooked() {
		// None of the seeded orders belong to restaurant 8, so Table 7 is free there.
		Rows.preference("com.branedor.poscibo.APP_RESTOURANT_ID", "8");
		screen = Robolectric.buildActivity(ChooseNoPopup.class, new Intent().putExtra("SEATNUMBER", "3")).setup().get();
		list = (ListView) screen.findViewById(R.id.seatno);
		assertEquals(Color.TRANSPARENT, rowColor(7));
		list.performItemClick(null, 7, 7);
		assertEquals("Table 7", title());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
