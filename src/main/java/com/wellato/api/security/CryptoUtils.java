/*
 * Encrypts and decrypts strings with the secret key of a CryptoMeta, which the constructor builds
 * from a map and prepares with validateAndGenerateSecretKey. Each call builds a fresh Cipher from
 * the meta's algorithm and key. Encrypt runs the UTF-8 bytes through the cipher and returns the
 * result as lowercase hex; decrypt decodes the hex before the cipher. Every failure, from a bad
 * meta to bad hex, reaches the caller wrapped in EncryptionDecryptionException.
 */
package com.wellato.api.security;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;
import com.wellato.api.auth.exceptions.InvalidEncryptionLengthException;
import com.wellato.api.auth.exceptions.UnsupportedAlgorithmException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class CryptoUtils {

    private CryptoMeta cryptoMeta;

    public CryptoUtils(Map<String, Object> meta) throws EncryptionDecryptionException {
        try {
            cryptoMeta = new CryptoMeta(meta);
            this.cryptoMeta.validateAndGenerateSecretKey();
        } catch(Exception ex){
            throw new EncryptionDecryptionException(ex);
        }
    }

    public String encrypt(String valueToEnc) throws EncryptionDecryptionException{
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
            byte[] encValue = cipher.doFinal(valueToEnc.getBytes("UTF-8"));
            return toHex(encValue);
        } catch(Exception ex){
            throw new EncryptionDecryptionException(ex);
        }
    }

    public String decrypt(String encryptedValue) throws EncryptionDecryptionException {

        try {

            Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
            byte[] decodedValue = fromHex(encryptedValue);
            byte[] tenantKey = cipher.doFinal(decodedValue);
            return new String(tenantKey, "UTF-8");

        } catch(Exception ex){
            throw new EncryptionDecryptionException(ex);
        }
    }

    private Cipher getCipher(int mode) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, 
            UnsupportedAlgorithmException, UnsupportedEncodingException{

        SecretKey secretKey = cryptoMeta.getSecretKey();
        // A bare name such as AES lets the provider pick its default mode and padding, so both
        // directions must run under the same provider defaults.
        Cipher c = Cipher.getInstance(cryptoMeta.getAlgorithm());
        c.init(mode, secretKey);

        return c;
    }

    private static byte[] fromHex(String hex) throws InvalidEncryptionLengthException {

        int hexLen = hex.length();
        // Each byte takes two hex digits, so a string of odd length such as "0a1" is rejected
        // before any parsing.
        if( hexLen % 2 != 0){
            throw new InvalidEncryptionLengthException();
        }

        int hexBase = 16;
        byte[] binary = new byte[hexLen / 2];
        for (int i = 0; i < binary.length; i++) {
            int j = i * 2;
            // Each pair is parsed as 0..255 and narrowed to a byte, so "ff" becomes -1. A non-hex
            // pair throws NumberFormatException, which decrypt wraps.
            binary[i] = (byte) Integer.parseInt(hex.substring(j, j+2), hexBase);
        }

        return binary;
    }

    /**
     * Utility method to convert bytes to a hex value
     * @param array Byte array
     * @return String object. Never null.
     */
    private static String toHex(byte[] array) {

        StringBuilder builder = new StringBuilder();
        for(byte b : array){
            // %02x prints a negative byte in its unsigned form (-1 gives ff), so fromHex can
            // reverse the output.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

}
