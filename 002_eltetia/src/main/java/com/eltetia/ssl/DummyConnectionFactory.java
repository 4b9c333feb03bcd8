/*
 * Installs a default-initialised SSL socket factory for all HTTPS connections, then opens the
 * given URL.
 */
package com.eltetia.ssl;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Open URL connection SSL between Java client and Java or any server
 */
public class DummyConnectionFactory {
  
  
  public URLConnection openConnection(URL url) throws IOException{
    try {
      SSLContext sc = SSLContext.getInstance("SSL");
      // Null key and trust managers make init use the platform's default ones.
      sc.init(null, null,
            new SecureRandom());
      SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
      // Static setter: it applies to every HttpsURLConnection created afterwards in the JVM.
      HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
      return url.openConnection();
    }catch(Exception e){
      e.printStackTrace();
      throw new IOException(e.getMessage());
    }
  }
}
