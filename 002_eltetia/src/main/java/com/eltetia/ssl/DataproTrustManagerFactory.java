package com.eltetia.ssl;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

/**
 * This is the JSSE customised Trust Manager that extends from
 * {@link javax.net.ssl.TrustManagerFactorySpi}.This specifies where open url connection
 * is to be generated and trust by client and server nodes on network connection
 */
public class DataproTrustManagerFactory extends TrustManagerFactorySpi implements
                                                                      DataproSSL {
  /** Declare trust manager for connection */
  private TrustManager[] trustManagers;  
  /** To check whether trust manager is initialized or not */
  boolean isInitialized = false;

  private String algorithm;
  private Provider provider;
  
  public static final DataproTrustManagerFactory getInstance(String algorithm, String provider) {
    return new DataproTrustManagerFactory(algorithm, provider);
  }
  
  public static final DataproTrustManagerFactory getInstance(String algorithm) {
    return new DataproTrustManagerFactory(algorithm, (String)null);
  }
    
  /**
   * This constructor can be used if a special implementation is used for
   * TrustManagerFactory
   * 
   * @param algorithm KeyStore type such as X9.509, Sun X.509, Intel/RSA
   * @param provider Provider such as Sun, Cryptix 
   */
  public DataproTrustManagerFactory(String algorithm, Provider provider) {
    this.algorithm = algorithm;
    this.provider = provider;
  }
  /**
   * This is overloaded constructor to initialize the DataproTrustManagerFactory
   * 
   * @param algorithm KeyStore type such as X9.509, Sun X.509, Intel/RSA 
   * @param provider Provider such as SUN, Cryptix 
   */
  public DataproTrustManagerFactory(String algorithm, String provider) {
    // An unknown provider name gives a null provider, so engineInit uses the default
    // TrustManagerFactory lookup for the algorithm.
    this(algorithm, Security.getProvider(provider));
   }

  /**
   * 
   * <p>
   * Description : Purpose of this method is to create the trust managers
   * for the given trust store
   * </p>
   * 
   * Nothing is done when <code>trustStore</code> is null
   * 
   * @param trustStore
   *          we are providing trust keyStore 
   * @throws KeyStoreException
   */
  protected void engineInit(KeyStore trustStore) throws KeyStoreException {
    try { 
      // A null trust store does nothing. The flag is not set, so getTrustManagers throws
      // IllegalStateException if no earlier init succeeded.
      if (trustStore != null) {
          // depending on the providers, call them
          if (provider != null && "BC".equals(provider.getName())) {
              // Only a provider named exactly "BC" takes this branch, and the algorithm field is
              // ignored.
              trustManagers = new TrustManager[] { new DataproX509TrustManager(trustStore) };
          } else {
            // TrustManagerFactory is a SPI based factory class to create trust
            // managers
            TrustManagerFactory trustManagerfactory = null;
            // The default algorithm is stored in the field, so later inits reuse the same value.
            if (algorithm == null)
              algorithm = TrustManagerFactory.getDefaultAlgorithm();
            if (provider == null)
              trustManagerfactory = TrustManagerFactory.getInstance(algorithm);
            else
              trustManagerfactory = TrustManagerFactory.getInstance(algorithm, provider);
            trustManagerfactory.init(trustStore);
            trustManagers = trustManagerfactory.getTrustManagers();
          }
          // Reached only when the managers were built. An exception before this keeps the previous
          // flag and managers.
          isInitialized = true;
        }
    } catch (Exception e) {
      // Exceptions are printed and not rethrown, so init never reports a failure itself. It
      // surfaces only as IllegalStateException from getTrustManagers.
      e.printStackTrace();
    }
  }
  /**
   * Initialisation with parameters is not supported; this does nothing.
   */
  protected void engineInit(ManagerFactoryParameters params)
      throws InvalidAlgorithmParameterException {
    // Nothing to do
  }
  /**
   * Purpose of this method is to return trust Managers 
   * created in {@link #engineInit}
   * @see javax.net.ssl.TrustManagerFactorySpi#engineGetTrustManagers()
   */
  protected TrustManager[] engineGetTrustManagers() {
    // Guards against returning a null array when no init with a non-null trust store has
    // completed.
    if (!isInitialized) {
      throw new IllegalStateException("DataproTrustManagerFactory is not initialized");
    }
    return trustManagers;
  }
  /**
   * @return Trust Manager
   */
  public final TrustManager[] getTrustManagers() {
    return engineGetTrustManagers();
}
  /**
   * Initialize the certificates corresponding to <code>Provider</code>. This is a shallow method that calls
   * <code>engineInit</code>
   * 
   * @param keyStore
   *          Certificate keyStore 
   * @throws KeyStoreException
   * @see #engineInit(KeyStore)
   */
  public final void init(KeyStore keyStore ) throws KeyStoreException {
    this.engineInit(keyStore );
  }
}
