/*
 * Robolectric tests for the member screen ClientDetails. Each test starts the screen with the
 * member built in member() as the ClientDetailsModel extra. The tests check the text and button
 * groups, check-in, check-out and Write NFC. checkinMembers, ShowCustomer and OpenCloseOrders are
 * static and outlive a test, so member() clears the check-in list, and the check-out test resets
 * orderID. The NFC tests feed hand-built Tag objects backed by a proxy service, so writes run
 * without hardware.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClientDetailsTest {
	/**
	 * JUnit builds a fresh test instance per test, so changes one test makes to this member never
	 * reach another; member() fills it in before each test.
	 */
	ClientDetailsModel member = new ClientDetailsModel();

	@Before
	public void member() {
		member.setMember_id("42");
		member.setFirstname("Ann");
		member.setLastname("Lee");
		member.setPoints("120");
		member.setMembership_end("2027-01-31");
		member.setDish("Lasagne");
		member.setDrink("Cola");
		member.setMobile("555 0101");
		member.setNote("Window seat");
		member.setPicture("ann.png");
		member.setAllergies("Nuts,Gluten");
		member.setSpecial_status("Birthday");
		member.setRestriction("Vegan,Halal,Kosher");
		member.setIs_vip("1");
		// A member left checked in by an earlier test would change what a check-in click does, as
		// the second click in checkInAddsTheMemberOnce shows.
		ClientDetails.checkinMembers.clear();
		Rows.preference("com.branedor.poscibo.APP_RESTOURANT_ID", "5");
	}

	private ActivityController<ClientDetails> controller() {
		// setup() takes the activity through create, start and resume, so the screen is fully
		// built when get() returns.
		return Robolectric.buildActivity(ClientDetails.class, new Intent().putExtra("ClientDetailsModel", member)).setup();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Button button(Activity screen, int group, int index) {
		// Each item in a button group is a LinearLayout holding its Button at child 0, so index
		// selects the item.
		return (Button) ((LinearLayout) ((LinearLayout) screen.findViewById(group)).getChildAt(index)).getChildAt(0);
	}

	@Test
	public void showsTheMemberWithColouredButtonsAndPicture() throws Exception {
		// Building a helper sets IMAGE_PATH, which is otherwise empty; the picture has to be
		// written there before the screen starts.
		new DatabaseHelper(RuntimeEnvironment.getApplication());
		new File(DatabaseHelper.IMAGE_PATH).mkdirs();
		try (FileOutputStream out = new FileOutputStream(DatabaseHelper.IMAGE_PATH + "/ann.png")) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ClientDetails screen = controller().get();
		assertEquals("Ann Lee", text(screen, R.id.name));
		assertEquals("Points : 120", text(screen, R.id.points));
		assertEquals("Lasagne", text(screen, R.id.favoritedish));
		assertEquals("Cola", text(screen, R.id.favoritedrink));
		assertEquals("555 0101", text(screen, R.id.mobile));
		assertEquals("Window seat", text(screen, R.id.guest_notes));
		assertEquals("Membership Expired :2027-01-31", text(screen, R.id.membership_expired));
		// "Nuts,Gluten" gives two allergy buttons, "Birthday" one special-status button and the
		// three restrictions three buttons; the groups are marked red, green and blue.
		assertEquals(2, ((LinearLayout) screen.findViewById(R.id.linear)).getChildCount());
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.linear1)).getChildCount());
		assertEquals(3, ((LinearLayout) screen.findViewById(R.id.linear2)).getChildCount());
		assertEquals("Gluten", button(screen, R.id.linear, 1).getText().toString());
		assertEquals(R.drawable.red, shadowOf(button(screen, R.id.linear, 1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.green, shadowOf(button(screen, R.id.linear1, 0).getBackground()).getCreatedFromResId());
		assertEquals("Kosher", button(screen, R.id.linear2, 2).getText().toString());
		assertEquals(R.drawable.blue, shadowOf(button(screen, R.id.linear2, 2).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.vip).getVisibility());
		assertNotNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void hidesVipAndPictureWhenAbsent() {
		member.setIs_vip("0");
		member.setPicture("nobody.png");
		ClientDetails screen = controller().get();
		assertEquals(View.GONE, screen.findViewById(R.id.vip).getVisibility());
		assertNull(((ImageView) screen.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void checkInAddsTheMemberOnce() {
		ClientDetails screen = controller().get();
		screen.findViewById(R.id.check_in).performClick();
		assertEquals("42", ShowCustomer.clientID);
		assertEquals("Ann", ShowCustomer.clientName);
		assertEquals("42", ClientDetails.MembersID);
		assertTrue(screen.isFinishing());
		// A second screen for the same member: checking in again adds no duplicate and clears
		// clientID and MembersID.
		controller().get().findViewById(R.id.check_in).performClick();
		assertEquals(1, ClientDetails.checkinMembers.size());
		assertEquals("", ShowCustomer.clientID);
		assertEquals("", ClientDetails.MembersID);
	}

	@Test
	public void checkOutRemovesTheMemberAndTakesTheOpenOrder() {
		// Only order 77 is open, belongs to restaurant 5 and belongs to member 42; orders 78, 79
		// and 80 each miss one of these, so check-out must take 77.
		Rows.insert("orders", "order_id", "77", "type", "open", "restaurant_id", "5", "member_id", "42");
		Rows.insert("orders", "order_id", "78", "type", "closed", "restaurant_id", "5", "member_id", "42");
		Rows.insert("orders", "order_id", "79", "type", "open", "restaurant_id", "6", "member_id", "42");
		Rows.insert("orders", "order_id", "80", "type", "open", "restaurant_id", "5", "member_id", "43");
		ClientDetails.checkinMembers.add("42");
		OpenCloseOrders.orderID = "";
		ClientDetails screen = controller().get();
		screen.findViewById(R.id.check_out).performClick();
		assertTrue(ClientDetails.checkinMembers.isEmpty());
		assertEquals("42", ShowCustomer.clientID);
		assertEquals("Ann", ShowCustomer.clientName);
		assertEquals("42", ClientDetails.MembersID);
		assertEquals("77", OpenCloseOrders.orderID);
		assertTrue(screen.isFinishing());
	}

	/** A tag whose service answers as a writable NDEF tag would; ndefWrite returns writeResult. */
	private static Tag tag(int tech, int cardState, int maxSize, final int writeResult, final List<NdefMessage> written) {
		// The tests pass tech 6 with card state 2 and a 100-byte limit for a tag that accepts the
		// write; changing the tech to 1, the state to 1 or the limit to 10 gives the three
		// refusals checked below.
		Bundle extras = new Bundle();
		extras.putInt(Ndef.EXTRA_NDEF_CARDSTATE, cardState);
		extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize);
		// A dynamic proxy answers every INfcTag call: ndefWrite records the message and returns
		// writeResult, other boolean calls return true, int calls return 0 and the rest return
		// null.
		INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[] { INfcTag.class },
				(proxy, method, args) -> {
					if (method.getName().equals("ndefWrite")) {
						written.add((NdefMessage) args[1]);
						return writeResult;
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? true : type == int.class ? 0 : null;
				});
		// Tag pairs each tech with the extras bundle at the same index; these tests never check
		// the id bytes.
		Tag tag = new Tag(new byte[] { 1, 2, 3, 4 }, new int[] { tech }, new Bundle[] { extras }, 1, 0, service);
		// Robolectric's connect() only marks the technology object connected, so the tag is marked here.
		tag.setConnectedTechnology(tech);
		return tag;
	}

	private ActivityController<ClientDetails> withNfc() {
		// The feature flag is set before the screen starts, so its NFC adapter lookup sees NFC.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		return controller();
	}

	private static String writeTo(ActivityController<ClientDetails> controller, Tag tag) {
		// newIntent delivers the tag as a discovery to the running screen. The result is read from
		// the latest toast, so a tag that raises no toast returns the previous toast, or null.
		controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void writeNfcWritesTheMemberIdToTheNextTag() {
		ActivityController<ClientDetails> controller = withNfc();
		List<NdefMessage> written = new ArrayList<NdefMessage>();
		// Before Write NFC a tag is left alone.
		writeTo(controller, tag(6, 2, 100, 0, written));
		assertTrue(written.isEmpty());
		// Write NFC turns on foreground dispatch for this screen, which the adapter check below
		// confirms.
		controller.get().findViewById(R.id.write_nfc).performClick();
		ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(controller.get()));
		assertEquals(controller.get(), adapter.getEnabledActivity());
		assertEquals("A pre-formatted tag was successfully updated.", writeTo(controller, tag(6, 2, 100, 0, written)));
		NdefRecord record = written.get(0).getRecords()[0];
		assertEquals("application/com.branedor.poscibo", record.toMimeType());
		// The payload is the member id's bytes, under the app's own MIME type.
		assertEquals("42", new String(record.getPayload()));
	}

	@Test
	public void writeNfcRefusesTagsItCannotWrite() {
		ActivityController<ClientDetails> controller = withNfc();
		controller.get().findViewById(R.id.write_nfc).performClick();
		List<NdefMessage> written = new ArrayList<NdefMessage>();
		assertEquals("Cannot write to this tag. This tag does not support NDEF.", writeTo(controller, tag(1, 2, 100, 0, written)));
		assertEquals("Cannot write to this tag. This tag is read-only.", writeTo(controller, tag(6, 1, 100, 0, written)));
		// A 10-byte limit is too small for the message, so the refusal reports the size; none of
		// the three refused tags gets a write.
		assertTrue(writeTo(controller, tag(6, 2, 10, 0, written)).startsWith("Cannot write to this tag. Message size ("));
		assertTrue(written.isEmpty());
		// -1 is the service's I/O error.
		assertEquals("Cannot write to this tag due to an Exception.", writeTo(controller, tag(6, 2, 100, -1, written)));
		// Refusals and failures leave the screen open for another tag.
		assertFalse(controller.get().isFinishing());
	}
}
