/*
 * Abstraction over one HTTP connection. Callers set the method and request headers, connect with
 * execute, then read the status, headers and body, and close the body stream.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

	public InputStream openInputStream() throws IOException;

	public Map<String, List<String>> getResponseHeaders();

	/**
	 * Returns false when the method cannot be set on this kind of connection.
	 */
	public boolean setRequestMethod2(String method) throws ProtocolException;

	public int getResponseCode2() throws IOException;

	public void addRequestProperty(String key, String value);

	public void execute() throws IOException;

	public String getHeaderField(String key);

	public boolean isCacheValid(String url, long timestamp);

	public void closeStream();

	public Map<String, List<String>> getRequestProperties();
}
