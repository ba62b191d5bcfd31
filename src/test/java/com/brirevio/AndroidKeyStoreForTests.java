/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator share one
 * static map from alias to key, so a key generated from a spec that carries an alias is then found
 * by any Store instance. Nothing reaches disk: engineLoad and engineStore ignore their streams,
 * and entries last as long as the class stays loaded.
 */
package com.brirevio;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Robolectric has no "AndroidKeyStore" (the device's key store), which AppPreferences' MasterKeys and
 * EncryptedSharedPreferences open when the application starts. install() registers an in-memory one: a key store of
 * secret keys and an AES key generator that stores each key under the alias of its KeyGenParameterSpec.
 * Call it before the application is created (a static block or @BeforeClass).
 */
public final class AndroidKeyStoreForTests {

    /**
     * Static and never cleared, so keys survive repeated install calls and later tests in the same
     * JVM.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static void install() {
        // Security.addProvider does nothing when a provider of that name is already installed, so
        // removing it first makes this provider the registered one.
        Security.removeProvider("AndroidKeyStore");
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
            {
                // newInstance builds Store directly and ignores the constructor parameter.
                putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
                    @Override public Object newInstance(Object param) { return new Store(); }
                });
                // addProvider appends at the lowest priority, so KeyGenerator.getInstance("AES")
                // without a provider name may pick another provider; this one is used when
                // AndroidKeyStore is named.
                putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
                    @Override public Object newInstance(Object param) { return new Generator(); }
                });
            }
        };
        Security.addProvider(provider);
    }

    static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Defaults to 256 bits, a 32-byte key, when no init sets a size.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        /**
         * Keeps the current size and the generator's own SecureRandom.
         */
        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {   // android.security.keystore.KeyGenParameterSpec, read by name (its class is the sandbox's)
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                bits = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            // The key has bits / 8 bytes, so 128 gives 16 bytes.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A generator initialised without a spec has no alias: its key is returned but not
            // stored.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Returns the current time on each call, because no creation date is kept.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Raw-byte key entries and certificate entries are dropped.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        /**
         * Enumerates a copy of the aliases taken now, so later puts do not change it.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(List.copyOf(KEYS.keySet())); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
