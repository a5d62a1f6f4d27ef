package com.branedor.poscibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Puts rows into the app's database and preferences before a screen starts, and waits for a
 * screen's loading thread.
 */
class Rows {

	/** insert("orders", "order_id", "7", "type", "open") */
	static void insert(String table, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		}
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).openDataBase();
		db.insertOrThrow(table, null, values);
		db.close();
	}

	static void preference(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.branedor.poscibo.APP_PREF_NAME", Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	/** Runs the main looper until the progress dialog of a loading screen has gone. */
	static void loaded() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog progress = ShadowDialog.getLatestDialog();
			if (progress == null || !progress.isShowing()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the screen did not finish loading");
	}
}
