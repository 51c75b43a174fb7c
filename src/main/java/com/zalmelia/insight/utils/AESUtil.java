/*
 * Encrypts a string with AES in CBC mode and returns the ciphertext as single-line Base64. Null is
 * returned if any step throws.
 */
package com.zalmelia.insight.utils;

import android.util.Base64;

import com.taurusx.ads.core.api.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static String encrypt(String src, String key, String iv) {
        String result = null;
        try {
            // "算法/模式/补码方式" NoPadding PkcsPadding
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = src.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds the length up to a whole number of blocks, because NoPadding accepts only
                // full blocks. For example, 20 bytes with a 16-byte block becomes 20 + (16 - 4) =
                // 32. The added bytes stay zero because new Java arrays are zero-filled.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // For AES the key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws and
            // null is returned. The key uses UTF-8, while src and iv use the platform default
            // charset.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = cipher.doFinal(plaintext);

            result = Base64.encodeToString(encrypted, Base64.NO_WRAP).trim();
        } catch (Exception exp) {
            LogUtil.e(null, "encrypt error : " + exp);
        }
        return result;
    }
}
