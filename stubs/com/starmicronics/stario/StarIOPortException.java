/*
 * Stand-in for the exception of the printer maker's SDK, which no registry serves.
 */
package com.starmicronics.stario;

public class StarIOPortException extends Exception {

	public StarIOPortException(String message) {
		super(message);
	}
}
