/*
 * Runs HttpRequest against a real HttpServer on the loopback address, which each test starts fresh
 * and stops afterwards. The server echoes back the request method, its Content-Type header and its
 * body, and answers 500 only for the path /fail. The listener passed to HttpRequest records each
 * request it is told about, so tests can check both the stored result and how many notifications
 * each call produced.
 */
package com.branedor.poscibo;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	HttpServer server;
	String base;
	/**
	 * Each HttpRequest handed to notifyResponse, in call order; the tests count it to see that
	 * every call notifies exactly once, failed ones included.
	 */
	List<HttpRequest> notified = new ArrayList<HttpRequest>();
	HttpRequest request = new HttpRequest(new HttpListener() {
		public void notifyResponse(HttpRequest httpRequest) {
			notified.add(httpRequest);
		}
	});

	@Before
	public void server() throws Exception {
		// Port 0 lets the system pick a free port, which is why base is built from the bound
		// address only after creation.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers with the method, the content type and the body it was sent; /fail answers 500.
		server.createContext("/", exchange -> {
			// getFirst gives null when no Content-Type was sent, so a plain GET echoes as "GET
			// null " followed by an empty body.
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			// The response length is fixed to the body's byte count before the body is written.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getKeepsTheBody() {
		request.get(base + "/menu");
		// A GET sends no content type and no body, so the echo is "GET null " with its trailing
		// space.
		assertEquals("GET null ", request.getResult());
		assertEquals(1, notified.size());
		assertEquals(request, notified.get(0));
	}

	@Test
	public void postSendsThePairsFormEncoded() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("name", "Ann Lee"));
		pairs.add(new BasicNameValuePair("table", "7"));
		request.post(base + "/orders", pairs);
		// Form encoding turns the space in "Ann Lee" into '+' and joins the two pairs with '&',
		// after the form content type.
		assertEquals("POST application/x-www-form-urlencoded name=Ann+Lee&table=7", request.getResult());
		assertEquals(1, notified.size());
	}

	@Test
	public void aFailureKeepsTheEarlierResultAndStillNotifies() {
		request.get(base + "/menu");
		// The 500 answer must not replace the result kept from the GET before it.
		request.post(base + "/fail", new ArrayList<NameValuePair>());
		assertEquals("GET null ", request.getResult());
		// With the server stopped the next GET cannot connect, yet the earlier result still
		// stands.
		server.stop(0);
		request.get(base + "/menu");
		assertEquals("GET null ", request.getResult());
		// Three calls give three notifications: a success, a 500 and a failed connection.
		assertEquals(3, notified.size());
	}
}
