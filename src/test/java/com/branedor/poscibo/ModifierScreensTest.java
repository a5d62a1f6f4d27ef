/*
 * Drives the ForcedModifier and OptionalModifier screens over modifier rows put into the app
 * database by Rows, reading each choice back from the screens' static fields and the next started
 * activity. The tests set OrderPage.foodDrinkFlag true when they pass a DishInfo extra and false
 * when they pass a DrinksInfo extra. Setting the APP_LANGUAGE preference to "1" makes the screens
 * show the Chinese name column. Each test starts the screen, waits for its loading thread, clicks,
 * and then checks the price, name, id and flag values handed back.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifierScreensTest {
	/**
	 * Forced category 3 and optional category 4, both set in menu().
	 */
	DishInfo dish = new DishInfo();
	/**
	 * Shares forced category 3, but optional id "0" means no optional screen follows.
	 */
	DrinksInfo drink = new DrinksInfo();

	@Before
	public void menu() {
		dish.setForced_modifer_id("3");
		dish.setOptional_modifer_id("4");
		drink.setForced_modifer_id("3");
		drink.setOptional_modifer_id("0");
		// Category 3 gets three items. Item 91 sits in category 9, so a forced screen with exactly
		// three children shows that only the dish's category is listed.
		Rows.insert("forced_modifer_item", "fm_item_id", "31", "fm_cat_id", "3", "fm_item_name", "Rare", "price", "1.5");
		// The cn value is stored as the literal backslash-u escape text. The Chinese-language test
		// expects the screen to show the character it encodes.
		Rows.insert("forced_modifer_item", "fm_item_id", "32", "fm_cat_id", "3", "fm_item_name", "Well done",
				"cn_fm_item_name", "\\u5168\\u719f", "price", "2");
		// A cn name of the text "null" counts as absent, and the test expects the English "Medium"
		// in its place.
		Rows.insert("forced_modifer_item", "fm_item_id", "33", "fm_cat_id", "3", "fm_item_name", "Medium",
				"cn_fm_item_name", "null", "price", "1");
		Rows.insert("forced_modifer_item", "fm_item_id", "91", "fm_cat_id", "9", "fm_item_name", "Other", "price", "5");
		Rows.insert("optional_modifer_item", "om_item_id", "41", "om_cat_id", "4", "om_item_name", "Cheese",
				"cn_om_item_name", "\\u82dd\\u58eb", "price", "2.5");
		// An empty cn name also falls back to English, as the Chinese optional test expects for
		// "Bacon".
		Rows.insert("optional_modifer_item", "om_item_id", "42", "om_cat_id", "4", "om_item_name", "Bacon",
				"cn_om_item_name", "", "price", "1");
		Rows.insert("optional_modifer_item", "om_item_id", "43", "om_cat_id", "4", "om_item_name", "Egg", "price", "0.5");
		Rows.insert("optional_modifer_item", "om_item_id", "91", "om_cat_id", "9", "om_item_name", "Other", "price", "5");
		// These static fields outlive a test, so they are reset to a known state before each one.
		OptionalModifier.OptionalModifireName = "";
		OptionalModifier.OptionalModifirePrice = "0";
		OptionalModifier.OptionalModifireFlag = false;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		// setup() only starts the loading. Rows.loaded() then runs the main looper until the
		// progress dialog is gone, so the rows exist before the caller looks at them.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		Rows.loaded();
		return screen;
	}

	private static String label(Activity screen, int index) {
		// On the forced screen each child of R.id.linear is one Button per item, in insert order.
		return ((Button) ((LinearLayout) screen.findViewById(R.id.linear)).getChildAt(index)).getText().toString();
	}

	/** The button or checkbox of one row of a screen that lists rows of button and checkbox. */
	private static <T> T row(Activity screen, int index, int position) {
		// The cast is unchecked, so a wrong type fails only at the caller's assignment. In these
		// tests position 0 is the item's Button and position 1 its CheckBox.
		return (T) ((LinearLayout) ((LinearLayout) screen.findViewById(R.id.linear)).getChildAt(index)).getChildAt(position);
	}

	private static Intent nextScreen() {
		// Takes the next started activity's intent off the queue, or gives null when none was
		// started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void forcedModifierPicksAnItemAndOpensTheOptionalOnes() throws Exception {
		OrderPage.foodDrinkFlag = true;
		ForcedModifier screen = start(ForcedModifier.class, new Intent().putExtra("DishInfo", dish));
		assertEquals(3, ((LinearLayout) screen.findViewById(R.id.linear)).getChildCount());
		// Rows keep insert order, so item 32 is the second child.
		assertEquals("Well done", label(screen, 1));
		((LinearLayout) screen.findViewById(R.id.linear)).getChildAt(1).performClick();
		// The price comes back as the stored text "2", not a formatted number.
		assertEquals("2", ForcedModifier.ForceModifirePrice);
		assertEquals("Well done", ForcedModifier.ForceModifireName);
		assertEquals("32", ForcedModifier.ForceModifireID);
		assertTrue(ForcedModifier.ForceModifireFlag);
		Intent next = nextScreen();
		assertEquals(OptionalModifier.class.getName(), next.getComponent().getClassName());
		// The same dish travels on, so the optional screen reads category 4.
		assertEquals("4", ((DishInfo) next.getSerializableExtra("DishInfo")).getOptional_modifer_id());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void forcedModifierForADrinkWithoutOptionalOnesInChineseCloses() throws Exception {
		OrderPage.foodDrinkFlag = false;
		Rows.preference("com.branedor.poscibo.APP_LANGUAGE", "1");
		ForcedModifier screen = start(ForcedModifier.class, new Intent().putExtra("DrinksInfo", drink));
		assertEquals("Rare", label(screen, 0));
		// Row 1 shows the decoded cn name, while "Rare" has no cn column and "Medium" has the text
		// "null", so both stay English.
		assertEquals("\u5168\u719f", label(screen, 1));
		assertEquals("Medium", label(screen, 2));
		((LinearLayout) screen.findViewById(R.id.linear)).getChildAt(1).performClick();
		assertEquals("\u5168\u719f", ForcedModifier.ForceModifireName);
		// With optional id "0" no further screen opens, yet this one still finishes.
		assertNull(nextScreen());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void modifierScreensCloseOnAnEmptyCategory() throws Exception {
		OrderPage.foodDrinkFlag = true;
		dish.setForced_modifer_id("8");
		dish.setOptional_modifer_id("8");
		ForcedModifier forced = start(ForcedModifier.class, new Intent().putExtra("DishInfo", dish));
		assertEquals("Unable to get Details. Please Try Again", ShadowToast.getTextOfLatestToast());
		assertTrue(forced.isFinishing());
		// The toast is cleared so the second check sees the optional screen's own toast.
		ShadowToast.reset();
		OptionalModifier optional = start(OptionalModifier.class, new Intent().putExtra("DishInfo", dish));
		assertEquals("Unable to get Details. Please Try Again", ShadowToast.getTextOfLatestToast());
		assertTrue(optional.isFinishing());
	}

	@Test
	public void optionalModifierSumsTheCheckedRows() throws Exception {
		OrderPage.foodDrinkFlag = true;
		OptionalModifier screen = start(OptionalModifier.class, new Intent().putExtra("DishInfo", dish));
		// Three rows and the OK button.
		assertEquals(4, ((LinearLayout) screen.findViewById(R.id.linear)).getChildCount());
		assertEquals("Egg", ((Button) row(screen, 2, 0)).getText().toString());
		((CheckBox) row(screen, 0, 1)).setChecked(true);
		((CheckBox) row(screen, 1, 1)).setChecked(true);
		((LinearLayout) screen.findViewById(R.id.linear)).getChildAt(3).performClick();
		// Cheese 2.5 plus Bacon 1 makes 3.5. Names join with a newline and ids with a comma, in
		// the order the boxes were checked.
		assertEquals("3.5", OptionalModifier.OptionalModifirePrice);
		assertEquals("Cheese\nBacon", OptionalModifier.OptionalModifireName);
		assertEquals("41,42", OptionalModifier.OptionalModifireID);
		assertTrue(OptionalModifier.OptionalModifireFlag);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void optionalModifierForADrinkInChinese() throws Exception {
		OrderPage.foodDrinkFlag = false;
		drink.setOptional_modifer_id("4");
		Rows.preference("com.branedor.poscibo.APP_LANGUAGE", "1");
		OptionalModifier screen = start(OptionalModifier.class, new Intent().putExtra("DrinksInfo", drink));
		assertEquals("\u82dd\u58eb", ((Button) row(screen, 0, 0)).getText().toString());
		assertEquals("Bacon", ((Button) row(screen, 1, 0)).getText().toString());
		((CheckBox) row(screen, 0, 1)).setChecked(true);
		((CheckBox) row(screen, 1, 1)).setChecked(true);
		// The OK from the layout, above the list, hands back the same as the one below it.
		screen.findViewById(R.id.ok).performClick();
		assertEquals("3.5", OptionalModifier.OptionalModifirePrice);
		assertEquals("\u82dd\u58eb\nBacon", OptionalModifier.OptionalModifireName);
		assertEquals("41,42", OptionalModifier.OptionalModifireID);
		assertTrue(OptionalModifier.OptionalModifireFlag);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void optionalModifierTakesBackAnUncheckedRow() throws Exception {
		OrderPage.foodDrinkFlag = true;
		OptionalModifier screen = start(OptionalModifier.class, new Intent().putExtra("DishInfo", dish));
		((CheckBox) row(screen, 0, 1)).setChecked(true);
		((CheckBox) row(screen, 1, 1)).setChecked(true);
		((CheckBox) row(screen, 0, 1)).setChecked(false);
		screen.findViewById(R.id.ok).performClick();
		// Cheese is checked, Bacon is checked, then Cheese is unchecked, so 2.5 + 1 − 2.5 leaves
		// 1.0. Only Bacon remains in the name and id lists.
		assertEquals("1.0", OptionalModifier.OptionalModifirePrice);
		assertEquals("Bacon", OptionalModifier.OptionalModifireName);
		assertEquals("42", OptionalModifier.OptionalModifireID);
	}

	@Test
	public void aSharedModifierBoxAddsOnlyTheItemItsButtonShows() throws Exception {
		OrderPage.foodDrinkFlag = true;
		dish.setOptional_modifer_id("5");
		Rows.insert("optional_modifer_item", "om_item_id", "51", "om_cat_id", "5", "om_item_name", "Curry", "price", "2");
		Rows.insert("optional_modifer_item", "om_item_id", "52", "om_cat_id", "5", "om_item_name", "Baked Potatoes", "price", "3");
		OptionalModifier screen = start(OptionalModifier.class, new Intent().putExtra("DishInfo", dish));
		// R.id.bolognese is a fixed layout button. In category 5 it shows item 52's name.
		Button shared = (Button) screen.findViewById(R.id.bolognese);
		assertEquals("Baked Potatoes", shared.getText().toString());
		// Checked, unchecked and checked again.
		shared.performClick();
		// The second click unchecks the box, so only the third click leaves it checked and the
		// item counted once.
		shared.performClick();
		shared.performClick();
		assertTrue(((CheckBox) screen.findViewById(R.id.bolognese_checkbox)).isChecked());
		screen.findViewById(R.id.ok).performClick();
		// Only item 52 at 3 is summed, while Curry (51) of the same category is not.
		assertEquals("3.0", OptionalModifier.OptionalModifirePrice);
		assertEquals("Baked Potatoes", OptionalModifier.OptionalModifireName);
		assertEquals("52", OptionalModifier.OptionalModifireID);
	}

	@Test
	public void optionalModifierOpensWherePreferencesMayNotBeWorldReadable() throws Exception {
		// From API 24 Android refuses world-readable preference modes. With the target raised to
		// N, the screen must still build its three rows and OK button.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		OrderPage.foodDrinkFlag = true;
		OptionalModifier screen = start(OptionalModifier.class, new Intent().putExtra("DishInfo", dish));
		assertEquals(4, ((LinearLayout) screen.findViewById(R.id.linear)).getChildCount());
	}
}
