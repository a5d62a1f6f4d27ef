/*
 * HttpRequest calls this once per get or post, after the request finishes.
 */
package com.branedor.poscibo;

public interface HttpListener {

	public void notifyResponse(HttpRequest httpRequest);
	
}
