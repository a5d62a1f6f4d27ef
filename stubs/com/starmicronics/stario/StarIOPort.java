/*
 * Stand-in for the port of the printer maker's SDK, which no registry serves: "TCP:<address>"
 * opens a plain TCP connection to that address on port 9100, the printers' raw port.
 */
package com.starmicronics.stario;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class StarIOPort {
	private final Socket socket;

	private StarIOPort(Socket socket) {
		this.socket = socket;
	}

	public static StarIOPort getPort(String portName, String portSettings, int timeoutMillis, Context context)
			throws StarIOPortException {
		if (!portName.startsWith("TCP:")) {
			throw new StarIOPortException("Unsupported port: " + portName);
		}
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(portName.substring(4), 9100), timeoutMillis);
		} catch (IOException e) {
			throw new StarIOPortException("Cannot connect to " + portName + ": " + e.getMessage());
		}
		return new StarIOPort(socket);
	}

	public void writePort(byte[] data, int offset, int length) throws StarIOPortException {
		try {
			socket.getOutputStream().write(data, offset, length);
			socket.getOutputStream().flush();
		} catch (IOException e) {
			throw new StarIOPortException("Write failed: " + e.getMessage());
		}
	}

	public static void releasePort(StarIOPort port) throws StarIOPortException {
		try {
			port.socket.close();
		} catch (IOException e) {
			throw new StarIOPortException("Close failed: " + e.getMessage());
		}
	}
}
