/*
 * Hostname verifier that hands each check to HttpsURLConnection's default verifier, read anew on
 * every call, so a later change to that default still applies.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {

   public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

   @Override
   public final boolean verify(String hostname, SSLSession session) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
   }
}
