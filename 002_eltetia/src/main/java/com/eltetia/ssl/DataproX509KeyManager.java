package com.eltetia.ssl;

import java.net.Socket;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509KeyManager;

/**
 * X.509 key manager over the private key entries of a key store, used by
 * {@link DataproKeyManagerFactory} for the provider "BC".
 * The keys and their certificate chains are read once, when the manager is created.
 */
public class DataproX509KeyManager implements X509KeyManager {
  /** Private keys by alias, in the order the key store lists them */
  private final Map keys = new LinkedHashMap();
  /** Certificate chains by alias */
  private final Map chains = new LinkedHashMap();

  /**
   * Reads every entry of <code>keyStore</code> holding a private key with an X.509
   * certificate chain. Other entries are left out.
   * 
   * @param keyStore
   *          the loaded key store
   * @param password
   *          the password that recovers the keys
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws UnrecoverableKeyException
   */
  public DataproX509KeyManager(KeyStore keyStore, char[] password)
      throws KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException {
    for (Enumeration aliases = keyStore.aliases(); aliases.hasMoreElements();) {
      String alias = (String) aliases.nextElement();
      Key key = keyStore.getKey(alias, password);
      X509Certificate[] chain = toX509(keyStore.getCertificateChain(alias));
      if (key instanceof PrivateKey && chain != null) {
        keys.put(alias, key);
        chains.put(alias, chain);
      }
    }
  }

  /**
   * @return the chain as X.509 certificates, or null when it is null, empty
   *         or holds another kind of certificate
   */
  private static X509Certificate[] toX509(Certificate[] chain) {
    if (chain == null || chain.length == 0)
      return null;
    X509Certificate[] result = new X509Certificate[chain.length];
    for (int i = 0; i < chain.length; i++) {
      if (!(chain[i] instanceof X509Certificate))
        return null;
      result[i] = (X509Certificate) chain[i];
    }
    return result;
  }

  /**
   * @return the aliases whose private key has the algorithm <code>keyType</code>
   *         (RSA, EC...), or null when there is none
   */
  private String[] getAliases(String keyType) {
    List result = new ArrayList();
    for (Iterator i = keys.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      if (((PrivateKey) entry.getValue()).getAlgorithm().equals(keyType))
        result.add(entry.getKey());
    }
    return result.isEmpty() ? null : (String[]) result.toArray(new String[result.size()]);
  }

  /**
   * Issuers are not taken into account.
   * @see javax.net.ssl.X509KeyManager#getClientAliases(String, Principal[])
   */
  public String[] getClientAliases(String keyType, Principal[] issuers) {
    return getAliases(keyType);
  }

  /**
   * Issuers and socket are not taken into account; the key types are tried in order.
   * @see javax.net.ssl.X509KeyManager#chooseClientAlias(String[], Principal[], Socket)
   */
  public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
    for (int i = 0; keyType != null && i < keyType.length; i++) {
      String[] aliases = getAliases(keyType[i]);
      if (aliases != null)
        return aliases[0];
    }
    return null;
  }

  /**
   * Issuers are not taken into account.
   * @see javax.net.ssl.X509KeyManager#getServerAliases(String, Principal[])
   */
  public String[] getServerAliases(String keyType, Principal[] issuers) {
    return getAliases(keyType);
  }

  /**
   * Issuers and socket are not taken into account.
   * @see javax.net.ssl.X509KeyManager#chooseServerAlias(String, Principal[], Socket)
   */
  public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
    String[] aliases = getAliases(keyType);
    return aliases == null ? null : aliases[0];
  }

  /**
   * @return the certificate chain of <code>alias</code>, or null when it is unknown
   * @see javax.net.ssl.X509KeyManager#getCertificateChain(String)
   */
  public X509Certificate[] getCertificateChain(String alias) {
    return (X509Certificate[]) chains.get(alias);
  }

  /**
   * @return the private key of <code>alias</code>, or null when it is unknown
   * @see javax.net.ssl.X509KeyManager#getPrivateKey(String)
   */
  public PrivateKey getPrivateKey(String alias) {
    return (PrivateKey) keys.get(alias);
  }
}
