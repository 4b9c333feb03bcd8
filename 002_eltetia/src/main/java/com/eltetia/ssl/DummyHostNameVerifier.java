package com.eltetia.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host name verifier that defers to the platform's default verifier
 */
public class DummyHostNameVerifier implements HostnameVerifier {
  /**
   * Captured once at class load. If this class is later installed as the default verifier, it
   * still delegates to the earlier one instead of calling itself.
   */
  private static final HostnameVerifier PLATFORM_VERIFIER =
      HttpsURLConnection.getDefaultHostnameVerifier();

  public boolean verify(String hostname, SSLSession session) {
      return PLATFORM_VERIFIER.verify(hostname, session);
  }
}
