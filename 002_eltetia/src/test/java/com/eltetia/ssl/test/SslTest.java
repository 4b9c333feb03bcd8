/*
 * Starts one local HTTPS server for the class, on a free port, answering hello, with an RSA key
 * pair and a self-signed localhost certificate made through BouncyCastle. Its SSLContext takes key
 * managers from DataproKeyManagerFactory and no trust managers. The Datapro key, trust and
 * connection factories are then checked against it. Client trust comes from a PKCS12 file named by
 * the javax.net.ssl system properties, which clientTrusts rewrites per test and which are global
 * to the JVM. other is a second certificate, for CN=other, that the server never presents.
 */
package com.eltetia.ssl.test;

import static org.junit.Assert.*;

import com.eltetia.ssl.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.security.*;
import java.security.cert.*;
import java.util.Date;
import javax.net.ssl.*;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.*;

public class SslTest {
  static final String PW = "secret";
  static KeyPair pair;
  static X509Certificate cert, other;
  static KeyStore keys, trust;
  static HttpsServer server;

  @BeforeClass public static void setUp() throws Exception {
    Security.addProvider(new BouncyCastleProvider());
    pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    cert = selfSigned(pair, "localhost");
    other = selfSigned(KeyPairGenerator.getInstance("RSA").generateKeyPair(), "other");
    // The key store gets the server key under alias srv with chain cert; trust holds cert alone
    // under alias ca.
    keys = store(null);
    keys.setKeyEntry("srv", pair.getPrivate(), PW.toCharArray(), new X509Certificate[] {cert});
    trust = store(cert);
    DataproKeyManagerFactory kmf = DataproKeyManagerFactory.getInstance("SunX509");
    // This init takes the password as a String, while platformManagers uses the char[] form.
    kmf.init(keys, PW);
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(kmf.getKeyManagers(), null, null);
    // Port 0 lets the system pick a free port, which url reads back; backlog 0 takes the default.
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ctx));
    server.createContext("/", x -> {
      x.sendResponseHeaders(200, 5);
      x.getResponseBody().write("hello".getBytes());
      x.close();
    });
    server.start();
  }

  @AfterClass public static void tearDown() {
    server.stop(0);
  }

  static X509Certificate selfSigned(KeyPair kp, String cn) throws Exception {
    X509V1CertificateGenerator g = new X509V1CertificateGenerator();
    X500Principal dn = new X500Principal("CN=" + cn);
    g.setSerialNumber(BigInteger.ONE);
    g.setIssuerDN(dn);
    g.setSubjectDN(dn);
    // Valid from a minute ago to a day ahead, so small clock differences do not fail the check.
    g.setNotBefore(new Date(System.currentTimeMillis() - 60000));
    g.setNotAfter(new Date(System.currentTimeMillis() + 86400000));
    g.setPublicKey(kp.getPublic());
    g.setSignatureAlgorithm("SHA256withRSA");
    // Signed with its own private key, so issuer and subject are both CN=cn; both certificates use
    // serial 1.
    return g.generate(kp.getPrivate(), "BC");
  }

  static KeyStore store(X509Certificate trusted) throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    if (trusted != null)
      ks.setCertificateEntry("ca", trusted);
    return ks;
  }

  static void clientTrusts(X509Certificate c) throws Exception {
    File f = File.createTempFile("trust", ".p12");
    f.deleteOnExit();
    try (OutputStream out = new FileOutputStream(f)) {
      store(c).store(out, PW.toCharArray());
    }
    System.setProperty("javax.net.ssl.trustStore", f.getPath());
    System.setProperty("javax.net.ssl.trustStorePassword", PW);
  }

  static URL url(String host) throws Exception {
    return new URL("https://" + host + ":" + server.getAddress().getPort() + "/");
  }

  static String read(URLConnection c) throws IOException {
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes());
    }
  }

  @Test public void platformManagers() throws Exception {
    DataproKeyManagerFactory kmf = DataproKeyManagerFactory.getInstance("SunX509");
    kmf.init(keys, PW.toCharArray());
    DataproTrustManagerFactory tmf = DataproTrustManagerFactory.getInstance("PKIX");
    tmf.init(trust);
    // Class names in the sun.security.ssl package show that for SunX509 and PKIX the factories
    // hand out the platform's own managers.
    assertTrue(kmf.getKeyManagers()[0].getClass().getName().startsWith("sun.security.ssl."));
    assertTrue(tmf.getTrustManagers()[0].getClass().getName().startsWith("sun.security.ssl."));
  }

  @Test public void bouncyCastleManagers() throws Exception {
    DataproKeyManagerFactory kmf = DataproKeyManagerFactory.getInstance("X.509", "BC");
    kmf.init(keys, PW);
    // With provider BC the managers are expected to be Datapro types, or these casts fail.
    X509KeyManager km = (DataproX509KeyManager) kmf.getKeyManagers()[0];
    // Only srv holds a key, so it must be chosen for RSA with no issuer list.
    assertEquals("srv", km.chooseServerAlias("RSA", null, null));
    assertEquals(pair.getPrivate(), km.getPrivateKey("srv"));
    assertArrayEquals(new X509Certificate[] {cert}, km.getCertificateChain("srv"));
    DataproTrustManagerFactory tmf = DataproTrustManagerFactory.getInstance("X.509", "BC");
    tmf.init(trust);
    X509TrustManager tm = (DataproX509TrustManager) tmf.getTrustManagers()[0];
    tm.checkServerTrusted(new X509Certificate[] {cert}, "RSA");
    // other is signed by a different key and is not in trust, so it must be refused.
    assertThrows(CertificateException.class, () -> tm.checkServerTrusted(new X509Certificate[] {other}, "RSA"));
  }

  @Test public void notInitialized() throws Exception {
    DataproKeyManagerFactory kmf = DataproKeyManagerFactory.getInstance("X.509", "BC");
    // A wrong password is expected to leave the factory uninitialised, so getKeyManagers throws
    // IllegalStateException, as does a trust factory that was never given init.
    kmf.init(keys, "wrong");
    assertThrows(IllegalStateException.class, () -> kmf.getKeyManagers());
    assertThrows(IllegalStateException.class, () -> DataproTrustManagerFactory.getInstance("PKIX").getTrustManagers());
  }

  @Test public void connectionFactoriesReadTrustedServer() throws Exception {
    clientTrusts(cert);
    // Both the static openSSLDummy and DummyConnectionFactory must complete the handshake and read
    // hello while the client trust store holds cert.
    assertEquals("hello", read(DataproConnectionFactory.openSSLDummy(url("localhost"))));
    assertEquals("hello", read(new DummyConnectionFactory().openConnection(url("localhost"))));
  }

  @Test public void untrustedServerFailsHandshake() throws Exception {
    clientTrusts(other);
    // The client trust store holds only other, so the handshake must fail.
    assertThrows(SSLHandshakeException.class, () -> read(DataproConnectionFactory.openSSLDummy(url("localhost"))));
  }

  @Test public void hostNameVerifierRefusesAsPlatform() throws Exception {
    clientTrusts(cert);
    HttpsURLConnection c = (HttpsURLConnection) DataproConnectionFactory.openSSLDummy(url("127.0.0.1"));
    c.setHostnameVerifier(new DummyHostNameVerifier());
    assertTrue(assertThrows(IOException.class, () -> read(c)).getMessage().contains("hostname wrong"));
  }
}
