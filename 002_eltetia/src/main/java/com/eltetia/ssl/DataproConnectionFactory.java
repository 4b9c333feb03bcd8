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
public class DataproConnectionFactory {
  
  /*
  * Open the urlConnection over SSL with the platform's certificate checks
  */
  public static URLConnection openSSLDummy(URL url) throws IOException{
    // Null key and trust managers make the context use the installed providers' defaults, so
    // server certificates are checked against the platform trust store.
    try {
      SSLContext sc = SSLContext.getInstance("SSL");
      sc.init(null, null,
            new SecureRandom());
      SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
      // This replaces the JVM-wide default, so every HttpsURLConnection opened afterwards in the
      // process uses this factory, not only the one returned here.
      HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
      return url.openConnection();
    }catch(Exception e){
      e.printStackTrace();
      throw new IOException(e.getMessage());
    }
  }
}
