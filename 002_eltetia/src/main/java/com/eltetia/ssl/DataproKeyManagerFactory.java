package com.eltetia.ssl;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;

/**
 * Customised Key Manager factory for Java client SSL 
 * that is extend from {@link javax.net.ssl.KeyManagerFactorySpi}
 */
public class DataproKeyManagerFactory extends KeyManagerFactorySpi implements DataproSSL {
  /** Declare the key manager */
  private KeyManager[] keyManagers;
  /** Initialize the Key Manager Factory */
  boolean isInitialized = false;

  /**
   * Stays null until the first engineInit with a non-null key store, which replaces it with the
   * platform default algorithm.
   */
  private String algorithm;
  private Provider provider;

  /**
   * This is a factory method for {@link #DataproKeyManagerFactory(String, Provider)}
   * 
   * @param algorithm
   *          X9.509, Sun X.509, Intel/RSA
   * @param provider
   *          such as SUN, Cryptix
   * @return Customised Key Management Factory that is compatible with standard
   *         Key Management Factory
   */
  public static final DataproKeyManagerFactory getInstance(String algorithm,
      String provider) {
    return new DataproKeyManagerFactory(algorithm,
        provider);
  }
  
  /**
   * This is a factory method to return certificate key manager factory 
   * 
   * @param algorithm
   *          X9.509, Sun X.509, Intel/RSA
   * @return Customised Key Management Factory that is compatible with standard
   *         Key Management Factory
   */
  public static final DataproKeyManagerFactory getInstance(String algorithm) {
    return new DataproKeyManagerFactory(algorithm,
        (String)null);
  }
  
  /**
   * This constructor can be used if a special implementation is used for KeyManagerFactory
   * 
   * @param algorithm
   *          X9.509, Sun X.509, Intel/RSA
   * @param provider
   *          such as SUN, Cryptix
   */
  public DataproKeyManagerFactory(String algorithm, Provider provider) {
    this.algorithm = algorithm;
    this.provider = provider;
  }

  /**
   * This is overloaded constructor to initialize the DataproKeyManagerFactory
   * 
   * @param algorithm
   *          X9.509, Sun X.509, Intel/RSA 
   * @param provider
   *          SUN, Cryptix 
   */
  public DataproKeyManagerFactory(String algorithm, String provider) {
    // Security.getProvider returns null for a name that is not installed, and engineInit then
    // takes the default lookup path as if no provider were given.
    this(algorithm, Security.getProvider(provider));
  }

  ///////////////////////////////////////////////////////////////////////////
  // CONCRETE IMPLEMENTATION FOR REQUIRED METHODS                          //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * 
   * <p>
   * Description : Purpose of this method is to create the key managers
   * for the given key store
   * </p>
   * 
   * Nothing is done when <code>keyStore</code> is null
   * 
   * @param keyStore
   *          we are providing keystore instance
   * @param passwd
   *          we are also passing keystore password if there is any
   * @throws KeyStoreException
   * @throws NoSuchAlgorithmException
   * @throws UnrecoverableKeyException
   */
  protected void engineInit(final KeyStore keyStore, final char[] passwd)
      throws KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException {    
    try {
      // A null key store does nothing. isInitialized keeps its value, so after a first call with
      // null, getKeyManagers throws IllegalStateException.
      if(keyStore != null) {
          // depending on the providers, call them
          if (provider != null && "BC".equals(provider.getName())) {
             // Only a provider whose name is exactly "BC" takes this branch, and the algorithm
             // field is not used here.
             keyManagers = new KeyManager[] { new DataproX509KeyManager(keyStore, passwd)};
          } else {
            // KeyManagerFactory is a SPI based factory class to create key
            // managers
            KeyManagerFactory kmfactory = null;
            // The default is written back into the field, so later inits reuse it instead of
            // asking again.
            if(algorithm == null)
              algorithm = KeyManagerFactory.getDefaultAlgorithm();        
            if(provider == null)
              kmfactory = KeyManagerFactory.getInstance(algorithm);
            else
              kmfactory = KeyManagerFactory.getInstance(algorithm, provider);
            kmfactory.init(keyStore, passwd);
            keyManagers = kmfactory.getKeyManagers();
          }
            // Set only after key managers were built. An exception earlier in the block leaves
            // both the flag and any previous key managers unchanged.
            isInitialized = true;
      }
    } catch (Exception e) {
      // Failures are printed and swallowed, so init returns normally. On a first init the caller
      // only sees the failure when getKeyManagers throws IllegalStateException. After an earlier
      // success, the old managers are still returned.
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
   * Purpose of this method is to return key Managers 
   * created in {@link #engineInit}
   * @see javax.net.ssl.KeyManagerFactorySpi#engineGetKeyManagers()
   */
  protected KeyManager[] engineGetKeyManagers() {
    // Throws until an init with a non-null key store has completed without exception.
    if (!isInitialized) {
      throw new IllegalStateException("DataproKeyManagerFactory is not initialized");
    }
    return keyManagers;
  }

  /**
   * Initialize the certificates corresponding to <code>Provider</code>. This is a shallow method that calls
   * <code>engineInit</code>
   * 
   * @param keyStore
   *          Certificate keyStore 
   * @param passwd is a char[]
   * @throws KeyStoreException
   * @throws UnrecoverableKeyException
   * @throws NoSuchAlgorithmException
   * @see #engineInit(KeyStore, char[])
   */
  public final void init(KeyStore keyStore, char[] passwd)
      throws KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException {
    this.engineInit(keyStore, passwd);
  }
  /**
   * Initialize the certificates corresponding to <code>Provider</code>. This is a shallow method that calls
   * <code>engineInit</code>
   * 
   * @param keyStore
   *          Certificate keyStore 
   * @param passwd is a String
   * @throws KeyStoreException
   * @throws UnrecoverableKeyException
   * @throws NoSuchAlgorithmException
   * @see #engineInit(KeyStore, char[])
   */
  public final void init(KeyStore keyStore, String passwd)
      throws KeyStoreException, NoSuchAlgorithmException,
      UnrecoverableKeyException {
    // A null password String throws NullPointerException here, outside the try block in
    // engineInit.
    this.engineInit(keyStore, passwd.toCharArray());
  }
  public final KeyManager[] getKeyManagers() {
    return engineGetKeyManagers();
  }
}
