/*
 * Drives the pizza ordering chain of PizzaPrice, then PizzaTopping, then PizzaBase. Each screen
 * reads the Pizzas and PizzaPriceInfo extras, lists rows from the pizza tables filled in menu(),
 * stores the pick in static fields, and then opens the next screen, closes or stays open.
 * PizzaPrice opens the topping screen only when the picked size has topping prices. The topping
 * and price screens skip to the base screen only when the pizza's base id is not "0", and
 * otherwise stay open. Language "1" in the preferences switches the names to the cn_name column,
 * falling back to English when that column is empty or holds "null".
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

@RunWith(RobolectricTestRunner.class)
public class PizzaScreensTest {
	/**
	 * Pizza 21 of restaurant 5, with base id 3 so that a base screen follows.
	 */
	Pizzas pizza = new Pizzas();
	/**
	 * The size the topping and base screens price for, which is size 1 unless a test picks
	 * otherwise.
	 */
	PizzaPriceInfo size = new PizzaPriceInfo();

	@Before
	public void menu() {
		pizza.setPizza_id("21");
		pizza.setRestaurant_id("5");
		pizza.setPizza_base_id("3");
		pizza.setTitle("Margherita");
		size.setPizza_id("21");
		size.setPizza_size_id("1");
		Rows.insert("pizza_size", "pizza_size_id", "1", "size", "10");
		Rows.insert("pizza_size", "pizza_size_id", "2", "size", "12");
		// Pizza 21 costs 8 in size 1 (10) and 10 in size 2 (12). The row for pizza 22 must not
		// appear.
		Rows.insert("pizza_main_price", "pizza_id", "21", "pizza_size_id", "1", "price", "8");
		Rows.insert("pizza_main_price", "pizza_id", "21", "pizza_size_id", "2", "price", "10");
		Rows.insert("pizza_main_price", "pizza_id", "22", "pizza_size_id", "1", "price", "9");
		Rows.insert("pizza_topping", "pizza_topping_id", "61", "restaurant_id", "5", "name", "Olives", "cn_name", "\\u6a44\\u6984");
		Rows.insert("pizza_topping", "pizza_topping_id", "62", "restaurant_id", "5", "name", "Ham", "cn_name", "null");
		// Only the first two rows match restaurant 5, size 1 and pizza 21, giving Olives 0.5 and
		// Ham 1.25. The others differ in pizza or restaurant, so they check the filter, and size 2
		// has no topping price at all.
		for (String[] price : new String[][] { { "61", "5", "1", "21", "0.5" }, { "62", "5", "1", "21", "1.25" },
				{ "61", "5", "1", "22", "3" }, { "62", "6", "1", "21", "3" } }) {
			Rows.insert("pizza_topping_price", "pizza_topping_id", price[0], "restaurant_id", price[1], "pizza_size_id",
					price[2], "pizza_id", price[3], "price", price[4]);
		}
		Rows.insert("pizza_base", "pizza_base_id", "71", "restaurant_id", "5", "name", "Thin", "cn_name", "\\u8584");
		Rows.insert("pizza_base", "pizza_base_id", "72", "restaurant_id", "5", "name", "Deep", "cn_name", "");
		// Size 1 has Thin at 1 and Deep at 2. The size 2 row for Deep, at 4, must not show when
		// size 1 is priced.
		for (String[] price : new String[][] { { "71", "5", "1", "21", "1" }, { "72", "5", "1", "21", "2" },
				{ "72", "5", "2", "21", "4" } }) {
			Rows.insert("pizza_base_price", "pizza_base_id", price[0], "restaurant_id", price[1], "pizza_size_id",
					price[2], "pizza_id", price[3], "price", price[4]);
		}
		// These statics outlive a test, so they are cleared before each one.
		PizzaTopping.ToppingName = "";
		PizzaTopping.ToppingID = "";
	}

	private <T extends Activity> T start(Class<T> type) throws InterruptedException {
		// A new intent is built on each call, so changes to pizza between starts travel to the
		// next screen.
		T screen = Robolectric.buildActivity(type, new Intent().putExtra("Pizzas", pizza).putExtra("PizzaPriceInfo", size))
				.setup().get();
		Rows.loaded();
		return screen;
	}

	private static LinearLayout rows(Activity screen) {
		return (LinearLayout) screen.findViewById(R.id.linear);
	}

	private static String label(Activity screen, int index) {
		return ((Button) rows(screen).getChildAt(index)).getText().toString();
	}

	private static Intent nextScreen() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void pizzaPriceOpensToppingsWhenTheSizeHasThem() throws Exception {
		PizzaPrice screen = start(PizzaPrice.class);
		// The title joins the pizza title with the screen's word.
		assertEquals("Margherita Size", ((Button) screen.findViewById(R.id.title)).getText().toString());
		assertEquals(2, rows(screen).getChildCount());
		assertEquals("10", label(screen, 0));
		rows(screen).getChildAt(0).performClick();
		assertEquals("10", PizzaPrice.pizzaSize);
		// The price comes back as the stored text of the matching pizza_main_price row.
		assertEquals("8", PizzaPrice.pizzaPrice);
		assertEquals("1", PizzaPrice.SizeID);
		assertTrue(PizzaPrice.PizzaPriceFlag);
		Intent next = nextScreen();
		// Size 1 has topping prices, so toppings come next, carrying the same pizza and the picked
		// size.
		assertEquals(PizzaTopping.class.getName(), next.getComponent().getClassName());
		assertEquals("1", ((PizzaPriceInfo) next.getSerializableExtra("PizzaPriceInfo")).getPizza_size_id());
		assertEquals("21", ((Pizzas) next.getSerializableExtra("Pizzas")).getPizza_id());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pizzaPriceWithoutToppingsOpensTheBaseOrStays() throws Exception {
		PizzaPrice screen = start(PizzaPrice.class);
		// Size 2 has no topping prices, so the screen goes straight to the base screen with size
		// 2.
		rows(screen).getChildAt(1).performClick();
		assertEquals("10", PizzaPrice.pizzaPrice);
		Intent next = nextScreen();
		assertEquals(PizzaBase.class.getName(), next.getComponent().getClassName());
		assertEquals("2", ((PizzaPriceInfo) next.getSerializableExtra("PizzaPriceInfo")).getPizza_size_id());
		// With base id "0" the same pick opens nothing and leaves the screen open.
		pizza.setPizza_base_id("0");
		screen = start(PizzaPrice.class);
		rows(screen).getChildAt(1).performClick();
		assertEquals("12", PizzaPrice.pizzaSize);
		assertNull(nextScreen());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pizzaToppingSumsTheCheckedToppingsAndOpensTheBase() throws Exception {
		PizzaTopping screen = start(PizzaTopping.class);
		// The title reads "Topings" exactly as the screen spells it.
		assertEquals("Margherita Topings", ((Button) screen.findViewById(R.id.title)).getText().toString());
		// Two toppings and the OK button.
		assertEquals(3, rows(screen).getChildCount());
		((CheckBox) ((LinearLayout) rows(screen).getChildAt(0)).getChildAt(1)).setChecked(true);
		((CheckBox) ((LinearLayout) rows(screen).getChildAt(1)).getChildAt(1)).setChecked(true);
		rows(screen).getChildAt(2).performClick();
		// 0.5 + 1.25 = 1.75. Names join with a newline and ids with a comma, in check order.
		assertEquals("1.75", PizzaTopping.ToppingPrice);
		assertEquals("Olives\nHam", PizzaTopping.ToppingName);
		assertEquals("61,62", PizzaTopping.ToppingID);
		assertTrue(PizzaTopping.ToppingFlag);
		Intent next = nextScreen();
		assertEquals(PizzaBase.class.getName(), next.getComponent().getClassName());
		assertEquals("1", ((PizzaPriceInfo) next.getSerializableExtra("PizzaPriceInfo")).getPizza_size_id());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pizzaToppingInChineseStaysWithoutABase() throws Exception {
		Rows.preference("com.branedor.poscibo.APP_LANGUAGE", "1");
		pizza.setPizza_base_id("0");
		PizzaTopping screen = start(PizzaTopping.class);
		LinearLayout olives = (LinearLayout) rows(screen).getChildAt(0);
		// Olives shows its decoded cn name, while Ham's cn is the text "null" and stays English.
		assertEquals("\u6a44\u6984", ((Button) olives.getChildAt(0)).getText().toString());
		assertEquals("Ham", ((Button) ((LinearLayout) rows(screen).getChildAt(1)).getChildAt(0)).getText().toString());
		((CheckBox) olives.getChildAt(1)).setChecked(true);
		rows(screen).getChildAt(2).performClick();
		assertEquals("\u6a44\u6984", PizzaTopping.ToppingName);
		// With no base to pick, the screen neither opens another nor closes.
		assertNull(nextScreen());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pizzaBasePicksABaseAndCloses() throws Exception {
		PizzaBase screen = start(PizzaBase.class);
		assertEquals("Margherita Base", ((Button) screen.findViewById(R.id.title)).getText().toString());
		// Only the two size 1 base rows are listed.
		assertEquals(2, rows(screen).getChildCount());
		rows(screen).getChildAt(1).performClick();
		// Deep costs 2 in size 1, not the 4 it costs in size 2.
		assertEquals("2", PizzaBase.basePrice);
		assertEquals("Deep", PizzaBase.pizzaName);
		assertEquals("72", PizzaBase.baseID);
		assertTrue(PizzaBase.PizzaBaseFlag);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pizzaBaseInChinese() throws Exception {
		Rows.preference("com.branedor.poscibo.APP_LANGUAGE", "1");
		PizzaBase screen = start(PizzaBase.class);
		// Deep has an empty cn name, so only Thin switches language.
		assertEquals("\u8584", label(screen, 0));
		assertEquals("Deep", label(screen, 1));
		rows(screen).getChildAt(0).performClick();
		assertEquals("\u8584", PizzaBase.pizzaName);
	}

	@Test
	public void pizzaToppingTakesBackAnUncheckedTopping() throws Exception {
		PizzaTopping screen = start(PizzaTopping.class);
		CheckBox olives = (CheckBox) ((LinearLayout) rows(screen).getChildAt(0)).getChildAt(1);
		olives.setChecked(true);
		olives.setChecked(false);
		((CheckBox) ((LinearLayout) rows(screen).getChildAt(1)).getChildAt(1)).setChecked(true);
		// Checking Olives, unchecking it, checking Ham and then checking Olives again makes the
		// order Ham then Olives. The unchecked price is taken back out, so the total is 1.25 + 0.5
		// = 1.75, not 2.25.
		olives.setChecked(true);
		rows(screen).getChildAt(2).performClick();
		assertEquals("1.75", PizzaTopping.ToppingPrice);
		assertEquals("Ham\nOlives", PizzaTopping.ToppingName);
		assertEquals("62,61", PizzaTopping.ToppingID);
	}

	@Test
	public void pizzaBaseOpensWherePreferencesMayNotBeWorldReadable() throws Exception {
		// From API 24 Android refuses world-readable preference modes. The base screen must still
		// list its two rows with that target.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		PizzaBase screen = start(PizzaBase.class);
		assertEquals(2, rows(screen).getChildCount());
	}
}
