/*
 * Robolectric tests for the screen EmailAndPrintRecipt. Setup listens on local port 9100 and seeds
 * orders 7 and 8 with their product rows. Each test starts the screen for order 7 with a CHANGE
 * extra. The tests check the balance button, which printer gets the byte 0x07, and that each
 * receipt choice closes order 7 while order 8 stays as it was. The socket is closed after each
 * test so the next one can bind the port again.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmailAndPrintReciptTest {
	/** The receipt printer: a listener on this machine's raw printer port. */
	ServerSocket printer;

	@Before
	public void order() throws Exception {
		printer = new ServerSocket(9100, 5, InetAddress.getByName("127.0.0.1"));
		// accept() gives up after 500 ms, which received() reports as null, meaning nothing
		// connected.
		printer.setSoTimeout(500);
		// Order 7 starts unpaid and pending so the print test can see each field change.
		Rows.insert("orders", "order_id", "7", "type", "open", "pay_status", "0", "order_status", "Pending");
		Rows.insert("orders", "order_id", "8", "type", "open");
		Rows.insert("order_product", "order_id", "7", "update_status", "New");
		// Two product rows for order 7 and one for order 8, so the print test can tell that only
		// order 7's rows change.
		Rows.insert("order_product", "order_id", "7", "update_status", "New");
		Rows.insert("order_product", "order_id", "8", "update_status", "New");
	}

	@After
	public void close() throws Exception {
		printer.close();
	}

	private static void printer(String id, String name, String cut, String address) {
		Rows.insert("printer_settings", "id", id, "printer_name", name, "cut", cut, "ip_address", address);
	}

	private EmailAndPrintRecipt start(String change) throws Exception {
		// ORDERSID picks the order; CHANGE becomes the balance button's text, for example "12.50"
		// shows as "Balance : 12.50".
		EmailAndPrintRecipt screen = Robolectric.buildActivity(EmailAndPrintRecipt.class,
				new Intent().putExtra("CHANGE", change).putExtra("ORDERSID", "7")).setup().get();
		Rows.loaded();
		return screen;
	}

	/** What one connection to the printer sent, or null when nothing connected. */
	private byte[] received() throws Exception {
		try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Reads until the other side closes the connection, so the result is everything sent
			// on that one connection.
			in.transferTo(bytes);
			return bytes.toByteArray();
		} catch (SocketTimeoutException e) {
			return null;
		}
	}

	private static String column(String table, String column, String orderId) {
		// Reads through a fresh helper on the same database file, so it sees what the screen
		// committed.
		Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).openDataBase()
				.rawQuery("SELECT " + column + " FROM " + table + " WHERE order_id = ?", new String[] { orderId });
		StringBuilder values = new StringBuilder();
		while (cursor.moveToNext()) {
			// Joins values with commas in cursor order, so two product rows read as
			// "Changed,Changed".
			values.append(values.length() > 0 ? "," : "").append(cursor.getString(0));
		}
		cursor.close();
		return values.toString();
	}

	@Test
	public void opensTheDrawerOfTheFirstFullCutReceiptPrinterThatConnects() throws Exception {
		// Printer 1 is not named Receipt, 2 has a partial cut and 3 cannot connect, so 4 is the
		// first match; the second received() returning null shows that 5 is never used.
		printer("1", "Kitchen", "Full", "127.0.0.1");
		printer("2", "Receipt", "Partial", "127.0.0.1");
		// Nothing listens on 127.0.0.2, so this one is skipped.
		printer("3", "Receipt", "Full", "127.0.0.2");
		printer("4", "Receipt", "Full", "127.0.0.1");
		printer("5", "Receipt", "Full", "127.0.0.1");
		EmailAndPrintRecipt screen = start("12.50");
		assertEquals("Balance : 12.50", ((Button) screen.findViewById(R.id.title)).getText().toString());
		assertArrayEquals(new byte[] { 0x07 }, received());
		assertEquals(null, received());
	}

	@Test
	public void hidesAZeroBalanceAndWorksWithoutAPrinter() throws Exception {
		// A "0.0" balance hides the button, and with no printer rows nothing connects.
		EmailAndPrintRecipt screen = start("0.0");
		assertEquals(View.GONE, screen.findViewById(R.id.title).getVisibility());
		assertEquals(null, received());
		screen.findViewById(R.id.norecipt).performClick();
		assertEquals("no", EmailAndPrintRecipt.receipt);
		assertEquals("closed", column("orders", "type", "7"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void printClosesTheOrderAndItsProducts() throws Exception {
		EmailAndPrintRecipt screen = start("0");
		screen.findViewById(R.id.print).performClick();
		assertEquals("print", EmailAndPrintRecipt.receipt);
		assertEquals("closed", column("orders", "type", "7"));
		assertEquals("1", column("orders", "pay_status", "7"));
		assertEquals("Completed", column("orders", "order_status", "7"));
		assertEquals("Changed", column("orders", "update_status", "7"));
		// Closing stamps delivery date and time as yyyy-MM-dd and HH:mm:ss, and time_for_delivery
		// gets the same time.
		assertTrue(column("orders", "delivery_date", "7").matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(column("orders", "delivery_time", "7").matches("\\d{2}:\\d{2}:\\d{2}"));
		assertEquals(column("orders", "delivery_time", "7"), column("orders", "time_for_delivery", "7"));
		assertEquals("Changed,Changed", column("order_product", "update_status", "7"));
		assertEquals("open", column("orders", "type", "8"));
		assertEquals("New", column("order_product", "update_status", "8"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theHiddenEmailButtonsCloseTheOrderToo() throws Exception {
		// receipt is static, so it is cleared first; the email_print button must close the order
		// without setting it.
		EmailAndPrintRecipt.receipt = "";
		EmailAndPrintRecipt screen = start("0");
		screen.findViewById(R.id.email_print).performClick();
		assertEquals("closed", column("orders", "type", "7"));
		assertEquals("", EmailAndPrintRecipt.receipt);
		assertTrue(screen.isFinishing());
	}
}
