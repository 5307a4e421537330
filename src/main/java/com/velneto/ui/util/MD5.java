/*
 * Hex MD5 helpers for password and request-signature strings.
 */
package com.velneto.ui.util;

import java.security.MessageDigest;

/**
 * 密码与签名的摘要
 */
public class MD5 {

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masks each byte to 0–255 and pads it, so every byte becomes two lowercase hex
                // digits and the result is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 登录密码：以账号为盐
     */
    public static String MD5Pwd(String account, String pwd) {
        // Hashes the password first, then hashes the account followed by that 32-character hex
        // digest.
        return md5(account + md5(pwd));
    }

    /**
     * 请求签名：参数串加密钥
     */
    public static String MD5Sign2(String params, String key) {
        // Same digest as md5, but in uppercase hex.
        return md5(params + key).toUpperCase();
    }
}
