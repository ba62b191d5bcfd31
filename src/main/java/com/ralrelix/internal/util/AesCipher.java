/*
 * Encrypts and decrypts byte arrays with AES under a key derived once from a password by PBKDF2
 * with HMAC-SHA1, plus Base64 helpers for carrying the bytes as text. encrypt draws a fresh random
 * 16-byte IV and puts it in front of the ciphertext, and decrypt splits that IV back off. The two
 * methods therefore only work on each other's output, and only with an instance built from the
 * same password.
 */
package com.ralrelix.internal.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static SecureRandom random = new SecureRandom();

    private SecretKeySpec key;

    /**
     * Passes a fixed 8-byte salt, so the same password derives the same key in every instance and
     * every run.
     */
    public AesCipher(final String password) throws Exception {
        this(password, new byte[8]);
    }

    private AesCipher(final String password, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 3 iterations with a 128-bit output, which gives a 16-byte AES key.
        PBEKeySpec PBEKeySpec = new PBEKeySpec(password.toCharArray(), salt, 3, 128);
        SecretKey tmp = factory.generateSecret(PBEKeySpec);

        byte[] raw = tmp.getEncoded();
        key = new SecretKeySpec(raw, "AES");
    }

    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 16 bytes matches the AES block size that CFB mode needs for its IV; the shared static
     * SecureRandom supplies the bytes.
     */
    public byte[] generateIv() {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    public final byte[] encrypt(byte[] unencrypted) throws Exception {
        byte[] iv = generateIv();

        IvParameterSpec ivspec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
        byte[] encryptedData = cipher.doFinal(unencrypted);

        // Output layout: bytes 0 to 15 hold the IV and the rest is the ciphertext, which is the
        // layout decrypt expects.
        byte[] result = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encryptedData, 0, result, iv.length, encryptedData.length);

        return result;
    }

    /**
     * Input shorter than 16 bytes makes the first arraycopy throw; a different password or altered
     * bytes show up as an exception from doFinal or as wrong plaintext.
     */
    public final byte[] decrypt(byte[] encrypted) throws Exception {
        byte[] iv = new byte[16];
        System.arraycopy(encrypted, 0, iv, 0, 16);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        byte[] rawEncryptedData = new byte[encrypted.length - 16];
        System.arraycopy(encrypted, 16, rawEncryptedData, 0, rawEncryptedData.length);

        Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
        return cipher.doFinal(rawEncryptedData);
    }

}
