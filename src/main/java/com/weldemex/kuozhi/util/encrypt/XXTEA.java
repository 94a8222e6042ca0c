/*
 * Turns a string into Base64 ciphertext. toIntArray packs the data and key into little-endian int
 * arrays, encrypt mixes the data words in place with the key words, and the words are then
 * unpacked back to bytes.
 */
package com.weldemex.kuozhi.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 登录密码的 XXTEA 加密：数据按 UTF-8 取字节并在末尾附上长度，密钥取 UTF-8 的前 16 字节（不足补 0），
 * 加密结果再做 Base64
 */
public final class XXTEA {

    private static final int DELTA = 0x9E3779B9;

    private XXTEA() {
    }

    public static String encryptToBase64String(String data, String key) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        if (bytes.length == 0) {
            return "";
        }
        byte[] fixedKey = new byte[16];
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(keyBytes, 0, fixedKey, 0, Math.min(16, keyBytes.length));
        int[] v = encrypt(toIntArray(bytes, true), toIntArray(fixedKey, false));
        // The output keeps every word, including the appended length word: 3 data bytes give 2
        // words, which is 8 bytes and 12 Base64 characters.
        byte[] result = new byte[v.length << 2];
        for (int i = 0; i < result.length; i++) {
            // Little-endian unpacking, so byte 5 is bits 8 to 15 of word 1.
            result[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // The round count shrinks as the data grows: 2 words give 6 + 52 / 2 = 32 rounds.
        int q = 6 + 52 / (n + 1);
        int z = v[n];
        int y;
        int sum = 0;
        while (q-- > 0) {
            sum += DELTA;
            int e = sum >>> 2 & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            // The last word wraps around to v[0], and p equals n after the loop, which selects its
            // key word.
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // By Java precedence, shifts bind before &, & binds before ^, and + binds before ^, so
        // this reads as ((z>>>5 ^ y<<2) + (y>>>3 ^ z<<4)) ^ ((sum ^ y) + (k[(p&3) ^ e] ^ z)).
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    /**
     * 小端序转成 int 数组；includeLength 时多出一位存放原始字节数
     */
    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // n rounds up to whole words: 5 bytes give n = 2, and with includeLength the array is 3
        // long with result[2] = 5.
        int n = (data.length + 3) >>> 2;
        int[] result = new int[includeLength ? n + 1 : n];
        if (includeLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }
}
