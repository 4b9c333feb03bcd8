/*
 * Holds shared string names for SSL protocols, security providers, key store types, key and trust
 * manager algorithms and cipher transformations, as passed to the JSSE and JCA getInstance
 * lookups. The key and trust manager factories implement this interface to use these names
 * unqualified.
 */
package com.eltetia.ssl;

/**
 * An interface for defining certificate setting and constants
 */
public interface DataproSSL {
    //supported protocol
    public static final String SECURITY_PROTOCOL_SSL = "SSL";
    public static final String SECURITY_PROTOCOL_TLS = "TLS";

    //supported provider
    public final static String SECURITY_PROVIDER_SUN          = "SUN";
    /**
     * The key and trust manager factories compare the provider's name with the literal "BC", not
     * with this constant, so the two have to change together.
     */
    public final static String SECURITY_PROVIDER_BOUNCY_CASTLE    = "BC";

    //supported key stores
    public final static String KEY_STORE_TYPE_JAVA_DEFAULT       = "JKS";
    public final static String KEY_STORE_TYPE_JAVA_PKCS12          = "PKCS12";
    public final static String KEY_STORE_TYPE_MICROSOFT_PFX          = "PFX";
    public final static String KEY_STORE_TYPE_BOUNCY_CASTLE_DEFAULT     = "BKS";
    /**
     * Same value as KEY_STORE_TYPE_JAVA_PKCS12, so KeyStore.getInstance picks the implementation
     * by the provider given or preferred, not by which constant is used.
     */
    public final static String KEY_STORE_TYPE_BOUNCY_CASTLE_PKCS12        = "PKCS12";
    public final static String KEY_STORE_TYPE_BOUNCY_CASTLE_PKCS12_DEFAULT  = "PKCS12-DEF";
    public final static String KEY_STORE_TYPE_BOUNCY_CASTLE_PKCS12_3DES    = "PKCS12-3DES-3DES";

    //supported key manager algorithm
    public final static String KEY_MANAGER_ALGORITHM_PKIX              = "PKIX";
    /**
     * Used by KeyManagerFactory.getInstance in the non-BC branch; a null algorithm there falls
     * back to KeyManagerFactory.getDefaultAlgorithm().
     */
    public final static String KEY_MANAGER_ALGORITHM_X09               = "X509";
    public final static String KEY_MANAGER_ALGORITHM_SUN_X509          = "SunX509";
    public final static String KEY_MANAGER_ALGORITHM_SUN_NEW_X509      = "NewSunX509";
    public final static String KEY_MANAGER_ALGORITHM_BOUNCY_CASTLE_X09   = "X.509";

    //supported trust manager algorithm
    public final static String TRUST_MANAGER_ALGORITHM_PKIX              = "PKIX";
    public final static String TRUST_MANAGER_ALGORITHM_SUN_X509          = "SunX509";
    public final static String TRUST_MANAGER_ALGORITHM_X509              = "X509";
    public final static String TRUST_MANAGER_ALGORITHM_BOUNCY_CASTLE_X09   = "X.509";

    //supported cipher mode
    public final static String ALGORITHM_SUN_RSA = "RSA/ECB/PKCS1Padding";
    public final static String ALGORITHM_SUN_DES = "DES/CBC/NoPadding";
    /**
     * Holds the same transformation string as the next constant.
     */
    public final static String ALGORITHM_SUN_SHA1 = "RSA/NONE/OAEPPadding";
    public final static String ALGORITHM_BOUNCY_CASTLE_SHA1 = "RSA/NONE/OAEPPadding";

}
