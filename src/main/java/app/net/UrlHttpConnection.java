/*
 * HttpConnection backed by java.net.URLConnection: the factory opens one connection per URL, and
 * every method delegates to it. HTTP-only calls check the runtime type and return a fallback value
 * for other URL schemes.
 */
package app.net;

import http.ConnectionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlHttpConnection implements HttpConnection {

	public static class ConnectionOptions {
	}

	/**
	 * Provider handed to the connection helper; each create call opens a new URLConnection for the
	 * given URL.
	 */
	public static class ConnectionFactory implements ConnectionHelper.ConnectionProvider {

		public ConnectionOptions options;

		public ConnectionFactory() {
			this(null);
		}

		public ConnectionFactory(ConnectionOptions options) {
		}

		@Override
		public HttpConnection create(String url) throws IOException {
			return new UrlHttpConnection(url, options);
		}
	}

	public URLConnection connection;

	/**
	 * new URL throws MalformedURLException, which is an IOException, for a malformed string.
	 */
	public UrlHttpConnection(String url, ConnectionOptions options) throws IOException {
		this(new URL(url), options);
	}

	public UrlHttpConnection(URL url, ConnectionOptions options) throws IOException {
		// openConnection does not connect yet, so the request method and properties can still be
		// set until execute or a read starts the exchange.
		connection = url.openConnection();
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return connection.getInputStream();
	}

	@Override
	public Map<String, List<String>> getResponseHeaders() {
		return connection.getHeaderFields();
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		return connection.getRequestProperties();
	}

	@Override
	public boolean setRequestMethod2(String method) throws ProtocolException {
		// Non-HTTP connections, such as file: URLs, get no method and return false.
		if(connection instanceof HttpURLConnection) {
			((HttpURLConnection)connection).setRequestMethod(method);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getResponseCode2() throws IOException {
		if(connection instanceof HttpURLConnection) {
			return ((HttpURLConnection)connection).getResponseCode();
		} else {
			// 0 marks a connection that has no HTTP status.
			return 0;
		}
	}

	@Override
	public void addRequestProperty(String key, String value) {
		connection.addRequestProperty(key, value);
	}

	@Override
	public void execute() throws IOException {
		connection.connect();
	}

	@Override
	public String getHeaderField(String key) {
		return connection.getHeaderField(key);
	}

	@Override
	public boolean isCacheValid(String url, long timestamp) {
		// Reports the cache as invalid for every URL and timestamp.
		return false;
	}

	@Override
	public void closeStream() {
		try {
			// getInputStream may open the connection if that has not happened yet; any
			// IOException, including a failed connect, is swallowed.
			connection.getInputStream().close();
		} catch(IOException ignored) {
		}
	}

}
