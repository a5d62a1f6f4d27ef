package com.branedor.poscibo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

/**
 * Puts rows into the app's database and preferences before a screen starts.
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
}
