/*
 * Stateless singleton whose verify asks the default verifier HttpsURLConnection holds at call
 * time. A later change to that default changes its answers.
 */
package com.talnevel.dgj;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Verifies host names with the platform's default verifier.
public final class SystemHostnameVerifier implements HostnameVerifier {
    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
