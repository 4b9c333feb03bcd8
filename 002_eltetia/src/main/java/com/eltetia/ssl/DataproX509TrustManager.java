package com.eltetia.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

/**
 * X.509 trust manager that trusts the certificate entries of a key store, used by
 * {@link DataproTrustManagerFactory} for the provider "BC".
 * A chain is trusted when it validates with PKIX, without revocation checks,
 * up to one of those certificates. The certificates are read once, when the manager is created.
 */
public class DataproX509TrustManager implements X509TrustManager {
  /** The trusted certificates, in the order the key store lists them */
  private final List trusted = new ArrayList();
  /** The trusted certificates as PKIX trust anchors */
  private final Set anchors = new HashSet();

  /**
   * Reads every certificate entry of <code>keyStore</code> holding an X.509 certificate.
   * Key entries are not trusted.
   * 
   * @param keyStore
   *          the loaded key store
   * @throws KeyStoreException
   */
  public DataproX509TrustManager(KeyStore keyStore) throws KeyStoreException {
    for (Enumeration aliases = keyStore.aliases(); aliases.hasMoreElements();) {
      String alias = (String) aliases.nextElement();
      Certificate certificate = keyStore.getCertificate(alias);
      if (keyStore.isCertificateEntry(alias) && certificate instanceof X509Certificate) {
        trusted.add(certificate);
        anchors.add(new TrustAnchor((X509Certificate) certificate, null));
      }
    }
  }

  /**
   * @see javax.net.ssl.X509TrustManager#checkClientTrusted(X509Certificate[], String)
   */
  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    check(chain, authType);
  }

  /**
   * @see javax.net.ssl.X509TrustManager#checkServerTrusted(X509Certificate[], String)
   */
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    check(chain, authType);
  }

  /**
   * @return the trusted certificates
   * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
   */
  public X509Certificate[] getAcceptedIssuers() {
    return (X509Certificate[]) trusted.toArray(new X509Certificate[trusted.size()]);
  }

  /**
   * The chain is cut before its first trusted certificate, which is then the trust anchor of
   * the certificates in front of it. A chain starting with a trusted certificate is trusted
   * as it is; any other chain must validate with PKIX.
   * 
   * @param chain
   *          the peer certificate chain, peer certificate first
   * @param authType
   *          the authentication type, not otherwise used
   * @throws CertificateException
   *           when the chain does not validate up to a trusted certificate
   */
  private void check(X509Certificate[] chain, String authType) throws CertificateException {
    int length = 0;
    while (length < chain.length && !trusted.contains(chain[length]))
      length++;
    if (length == 0)
      return;
    try {
      CertificateFactory factory = CertificateFactory.getInstance("X.509");
      CertPath path = factory.generateCertPath(Arrays.asList(chain).subList(0, length));
      PKIXParameters parameters = new PKIXParameters(anchors);
      parameters.setRevocationEnabled(false);
      CertPathValidator.getInstance("PKIX").validate(path, parameters);
    } catch (GeneralSecurityException e) {
      // PKIXParameters refuses an empty set of anchors: a store without certificate entries trusts nothing
      throw new CertificateException("Certificate chain is not trusted: " + e.getMessage(), e);
    }
  }
}
