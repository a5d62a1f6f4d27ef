/*
 * Starts the activity named by the "screen" system property, by default ReportOptions, and gives
 * it string extras parsed from the "extras" property. It waits while a progress dialog shows, then
 * prints the text of every visible text view on the screen, then of any dialog still showing, and
 * then the latest toast. It asserts nothing, so it serves as a way to look at a screen from the
 * command line.
 */
package com.branedor.poscibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts one screen of the app with Robolectric as the host and prints the words it shows:
 * mvn -q test -Dtest=Launch -Dscreen=ReportOptions [-Dextras=CHANGE=12.50,ORDERSID=7]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		String screen = System.getProperty("screen", "ReportOptions");
		// Class.forName fails for an unknown screen name, and asSubclass fails for a class that is
		// not an Activity.
		Class<? extends Activity> type = Class.forName("com.branedor.poscibo." + screen).asSubclass(Activity.class);
		Intent intent = new Intent();
		String extras = System.getProperty("extras", "");
		// Each value is a String split at its first '=', so "CHANGE=12.50,ORDERSID=7" gives two
		// string extras, and a value may itself contain '='. An empty property splits to one empty
		// piece, which has no '=' and is skipped.
		for (String pair : extras.split(",")) {
			if (pair.contains("=")) {
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		// setup() drives the activity through its lifecycle until it is resumed and visible.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Screens that load on a thread show a progress dialog until the result is posted back.
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (!(dialog instanceof ProgressDialog) || !dialog.isShowing()) {
				break;
			}
			// Sleeping gives a loading thread time to finish and post its result to the main
			// looper.
			Thread.sleep(100);
		}
		// "(closed)" marks a screen that finished itself while it was starting.
		System.out.println("== " + screen + (activity.isFinishing() ? " (closed)" : ""));
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// After a timeout this can still be the progress dialog itself.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
			print(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Walks the tree depth first. A hidden view is skipped along with all its children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// AdapterView is tested before ViewGroup because an AdapterView is also a ViewGroup. Its
		// rows come from the adapter, built fresh with a null convertView, so every row prints
		// even if it is not laid out. An AdapterView with no adapter falls through to the
		// ViewGroup branch.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
	}
}
