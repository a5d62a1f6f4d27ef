/*
 * Runs a blocking HTTP POST of form fields, or a GET, with Apache HttpClient, stores the response
 * body in result, and reports back through the HttpListener given to the constructor. Each call
 * builds its own client with basic credentials for any host, port and realm, and shuts its
 * connection manager down afterwards. The listener is notified in finally, so it is called after
 * failures too and has to check getResult itself. Both calls block until a response or a failure.
 */
package com.branedor.poscibo;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpRequest {
	public int REQUEST_ID = 0;
	public int REQ_ID = 0;
	public int Rank_REQ_ID = 0;
	String result;
	HttpListener listener;
	
	public  HttpRequest(HttpListener listener) {
		this.listener = listener;
	}
	public void post(String url, List<NameValuePair> nameValuePairs) {
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		try {

			defaultHttpClient.getCredentialsProvider().setCredentials(
					new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT,
							AuthScope.ANY_REALM), new UsernamePasswordCredentials(
							"USERNAME", "PASSWORD"));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			HttpPost postMethod = new HttpPost(url);
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// BasicResponseHandler returns the body as a string for 2xx responses and throws for
			// status 300 or higher; in that case result keeps its previous value, which is null on
			// a new object.
			result = defaultHttpClient.execute(postMethod, responseHandler);

		} catch (Exception exception) {
			exception.printStackTrace();
		}finally{
			defaultHttpClient.getConnectionManager().shutdown();
			// The listener is called on the caller's own thread, after the connection manager has
			// been shut down.
			listener.notifyResponse(this);
		}
	}
	public void get(String url) {
		DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		try {

			defaultHttpClient.getCredentialsProvider().setCredentials(
					new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT,
							AuthScope.ANY_REALM), new UsernamePasswordCredentials(
							"USERNAME", "PASSWORD"));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			HttpGet getMethod = new HttpGet(url);

			result = defaultHttpClient.execute(getMethod, responseHandler);
			// The response body is also printed to standard output.
			System.out.println(result);

		} catch (Exception exception) {
			exception.printStackTrace();
		}finally{
			defaultHttpClient.getConnectionManager().shutdown();
			listener.notifyResponse(this);
		}
	}
	public String getResult() {
		return result;
	}
}
