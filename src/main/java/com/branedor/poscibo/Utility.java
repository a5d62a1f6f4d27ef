package com.branedor.poscibo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Helpers shared by the screens.
 */
public class Utility {

	/**
	 * Shows message in an alert whose OK button only closes it.
	 */
	public static void showAlert(Context context, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Cibo POS");
		alert.setMessage(message);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Chinese names are stored as \\uXXXX escapes, e.g. "\\u4e2d\\u6587"; each escape becomes its
	 * character and any other text is kept as it is.
	 */
	public static String chineaseString(String value) {
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (i < value.length()) {
			if (value.startsWith("\\u", i) && i + 6 <= value.length()
					&& value.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
				builder.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				builder.append(value.charAt(i));
				i++;
			}
		}
		return builder.toString();
	}

	/**
	 * Takes one item back out of a string whose items each start with the same separator, as in
	 * "\nCheese\nBacon" or " 41 42": piece is the separator and the item, e.g. " 4". The match must
	 * end where the next item starts or at the end, so " 4" leaves " 41" as it is.
	 */
	public static String withoutItem(String joined, String piece) {
		int at = (joined + piece.charAt(0)).indexOf(piece + piece.charAt(0));
		return at < 0 ? joined : joined.substring(0, at) + joined.substring(at + piece.length());
	}
}
